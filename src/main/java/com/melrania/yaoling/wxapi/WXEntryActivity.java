/*
 * Exposes the library's WXEntryActivity unchanged under this app's own package, adding nothing.
 */
package com.melrania.yaoling.wxapi;

public class WXEntryActivity extends com.ylmix.layout.demo.wxapi.WXEntryActivity {
}
