// A stand-in for the Umeng share SDK (com.umeng.socialize), which is not rebuilt: it shares nothing.
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.ShareContent;

/**
 * Content for WeChat Moments.
 */
public class CircleShareContent extends ShareContent {
}
