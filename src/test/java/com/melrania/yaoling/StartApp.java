package com.melrania.yaoling;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.huosdk.gamesdk.HuoSdkManager;
import com.melrania.yaoling.customwebview.x5webview.X5WebView;
import com.melrania.yaoling.customwebview.x5webview.X5WebViewJSInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import standin.AggregationBackend;
import support.RecordingWebView;

/**
 * Starts the app under Robolectric with the stand-ins (README: "Start the app"). It plays the
 * player, who signs in on the channel, and the page, which reports that it is ready; it prints the
 * app's log and every URL the page received. Not a test: it checks nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingWebView.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		ShadowLog.stream = System.out;
		AggregationBackend.start();
		HuoSdkManager.queueLogin("player1", "channel-token", "10001");
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		X5WebView x5WebView = (X5WebView) ((FrameLayout) activity.findViewById(R.id.center_layout)).getChildAt(0);
		X5WebViewJSInterface page = (X5WebViewJSInterface) shadowOf((WebView) x5WebView.getView())
				.getJavascriptInterface(X5WebView.JS_INTERFACE_NAME);
		page.reqInitEnd("{}");
		for (int i = 0; i < 300 && activity.loginParamStr.isEmpty(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		for (String url : RecordingWebView.loaded) {
			System.out.println("page received: " + url);
		}
	}
}
