/*
 * Empty marker interface that bounds BaseFragment's holder type parameter.
 */
package com.altevan.avlib.widget;

public interface IAvHolder {
}
