package com.ylmix.layout.demo.wxapi;

import android.app.Activity;

/**
 * Stand-in for the WeChat SDK's entry screen of the channel SDK (outside code no registry
 * serves): a plain Activity that WeChat would start with its results.
 */
public class WXEntryActivity extends Activity {
}
