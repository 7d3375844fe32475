package com.chinaums.pppay;

import android.content.Intent;
import android.os.Bundle;

/**
 * Screen that adds a card. When brought back with isFinishCurPage, the card flow is done and the
 * page closes itself.
 */
public class AddCardActivity extends BasicActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finishIfDone(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		finishIfDone(intent);
	}

	private void finishIfDone(Intent intent) {
		if (intent.getBooleanExtra("isFinishCurPage", false)) {
			finish();
		}
	}
}
