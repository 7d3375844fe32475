/*
 * Checks which message CountdownTimer sends to its handler, whose what values are collected in
 * messages. The first test lets a short span run out with no plugin screen shown. The second
 * starts two long timers and brings RiskVerifyActivity to the foreground after each: once with no
 * calling activity, once with a host component as caller. It expects one message per timer, in
 * that order.
 */
package com.chinaums.pppay.countdown;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.chinaums.pppay.RiskVerifyActivity;
import com.chinaums.pppay.app.NetManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.PayGateway;
import support.Wait;

@RunWith(RobolectricTestRunner.class)
public class CountdownTimerTest {

	/**
	 * Holds the what of each message in arrival order; the second test compares the whole list.
	 */
	private final List<Integer> messages = new ArrayList<>();
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message message) {
			messages.add(message.what);
		}
	};

	/** Brings a plug-in screen to the foreground, started for a result by caller when given. */
	private void returnToPlugin(ComponentName caller) throws Exception {
		// The screen sends requests when it starts, so PayGateway is started and NetManager
		// pointed at it on each call.
		NetManager.gatewayUrl = PayGateway.start();
		Intent intent = new Intent().putExtra("extra_args", new Bundle());
		ActivityController<RiskVerifyActivity> controller = Robolectric.buildActivity(RiskVerifyActivity.class, intent).create();
		// Set after create and before start and resume, so the caller is in place when the screen
		// comes to the foreground; null means it was not started for a result.
		shadowOf(controller.get()).setCallingActivity(caller);
		controller.start().resume();
	}

	@Test
	public void noReturnInTimeSends9012() throws Exception {
		// A span of 100, which runs out before any plugin screen appears.
		new CountdownTimer(RuntimeEnvironment.getApplication(), handler, 100).start();
		Wait.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return !messages.isEmpty();
			}
		});
		assertEquals(Integer.valueOf(9012), messages.get(0));
	}

	@Test
	public void returnSends9011Or9010ByKnownLauncher() throws Exception {
		// The 60000 span is long enough that neither timer runs out during the test, so each
		// message comes from the screen returning.
		new CountdownTimer(RuntimeEnvironment.getApplication(), handler, 60000).start();
		returnToPlugin(null);
		new CountdownTimer(RuntimeEnvironment.getApplication(), handler, 60000).start();
		returnToPlugin(new ComponentName("com.example.host", "com.example.host.PayActivity"));
		// Idling delivers both posted messages before the list is read: 9011 for no caller, then
		// 9010 for a known launcher.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[9011, 9010]", messages.toString());
	}
}
