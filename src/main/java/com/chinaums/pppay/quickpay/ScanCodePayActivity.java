package com.chinaums.pppay.quickpay;

import android.os.Bundle;
import android.os.Messenger;

import com.chinaums.pppay.BasicActivity;

/**
 * Entry screen for another app's payment. A caller that passes a Messenger under "messenger" is a
 * remote caller: the payment result is sent back to it through RemoteResultNotifier.
 */
public class ScanCodePayActivity extends BasicActivity {

	public static boolean isRemoteCall = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Messenger caller = getIntent().getParcelableExtra("messenger");
		isRemoteCall = caller != null;
		RemoteResultNotifier.register(caller);
	}
}
