package com.chinaums.pppay;

import android.app.Activity;

import com.chinaums.pppay.app.ForegroundMonitor;
import com.chinaums.pppay.model.DefaultPayInfo;

/**
 * Base of the plug-in's screens. Holds the pay info chosen for the current payment, and tells
 * ForegroundMonitor whenever one of the screens comes to the foreground.
 */
public class BasicActivity extends Activity {

	/**
	 * Shared by all screens of one payment; set by the screen or host that chose the card.
	 */
	public static DefaultPayInfo defaultPayInfo = new DefaultPayInfo();

	@Override
	protected void onResume() {
		super.onResume();
		ForegroundMonitor.getInstance().onForeground(this);
	}
}
