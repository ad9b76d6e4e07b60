/*
 * Declares MemberAdapter with no fields, no methods and no supertype beyond Object.
 */
package com.teldavik.android.my.adapter;

public class MemberAdapter {
}
