/*
 * Empty marker interface that bounds BaseFragment's data type parameter.
 */
package com.altevan.avlib.widget;

public interface IAvData {
}
