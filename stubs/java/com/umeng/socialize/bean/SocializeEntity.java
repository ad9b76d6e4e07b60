// A stand-in for the Umeng share SDK (com.umeng.socialize), which is not rebuilt: it shares nothing.
package com.umeng.socialize.bean;

/**
 * The share service's record of a share; it holds nothing here.
 */
public class SocializeEntity {
}
