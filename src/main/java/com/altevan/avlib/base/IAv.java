/*
 * Contract for types that hand out fresh holder and data objects.
 */
package com.altevan.avlib.base;

public interface IAv<H,D> {
	public H newHolder();
	public D newData();
}
