/*
 * Turns a request object into JSON with Gson, posts it to gatewayUrl on a new thread, and parses
 * the reply body into the caller's response class. The outcome goes back through a Handler on the
 * main looper, so dismissing the optional loading dialog and every ResponseCallback method run on
 * the main thread. A socket timeout becomes onTimeout, any other exception or a null parse becomes
 * onError, and any parsed object becomes onSuccess without its errCode being looked at.
 */
package com.chinaums.pppay.app;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.chinaums.pppay.net.ResponseCallback;
import com.chinaums.pppay.net.base.BaseResponse;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

/**
 * Sends a request to the payment gateway as JSON over HTTP POST, off the main thread, and reports
 * the parsed answer to the callback on the main thread.
 */
public class NetManager {

	/**
	 * Address of the payment gateway; a setting.
	 */
	public static String gatewayUrl = "https://pay.example/gateway";

	/**
	 * SLOW is the only constant, and its millis is a public mutable field, so changing it affects
	 * every later request that passes SLOW.
	 */
	public enum TIMEOUT {
		SLOW;

		/**
		 * Connect and read timeout in milliseconds; a setting.
		 */
		public int millis = 30000;
	}

	public static void sendRequest(Context context, Object request, TIMEOUT timeout,
			Class<? extends BaseResponse> responseClass, ResponseCallback callback) {
		send(context, request, timeout, responseClass, null, callback);
	}

	/**
	 * Same as sendRequest, with a loading dialog shown while the call runs.
	 */
	public static void sendRequestWithLoading(Context context, Object request, TIMEOUT timeout,
			Class<? extends BaseResponse> responseClass, boolean cancelable, ResponseCallback callback) {
		// The dialog is shown on the calling thread before the worker starts, and send dismisses
		// it on the main thread just before the callback runs, whatever the outcome.
		ProgressDialog loading = new ProgressDialog(context);
		loading.setMessage("加载中...");
		loading.setCancelable(cancelable);
		loading.show();
		send(context, request, timeout, responseClass, loading, callback);
	}

	private static void send(final Context context, final Object request, final TIMEOUT timeout,
			final Class<? extends BaseResponse> responseClass, final ProgressDialog loading,
			final ResponseCallback callback) {
		// Bound to the main looper, so the result runnable below runs on the UI thread whichever
		// thread called send.
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				BaseResponse response = null;
				String errInfo = null;
				boolean timedOut = false;
				try {
					// Serialising the request and parsing the reply both happen here, so a Gson
					// failure on either side lands in the general catch; a non-200 status thrown
					// by post also arrives there as the text "HTTP <code>".
					response = new Gson().fromJson(post(new Gson().toJson(request), timeout.millis), responseClass);
				} catch (SocketTimeoutException e) {
					// Caught before the general Exception, so a connect or read timeout reaches
					// onTimeout instead of onError.
					timedOut = true;
				} catch (Exception e) {
					errInfo = e.getMessage();
				}
				final BaseResponse result = response;
				final String error = errInfo;
				final boolean isTimeout = timedOut;
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (loading != null) {
							loading.dismiss();
						}
						if (isTimeout) {
							callback.onTimeout(context);
						} else if (result == null) {
							// The error code is always empty here; error is the exception message,
							// or null when the body parsed to null, and the default onError passes
							// it to the toast unchanged.
							callback.onError(context, "", error, null);
						} else {
							callback.onSuccess(context, result);
						}
					}
				});
			}
		}).start();
	}

	private static String post(String json, int timeoutMillis) throws Exception {
		// Connect and read timeouts use the same value, so with SLOW at 30000 ms each of the two
		// phases may take up to 30 seconds.
		HttpURLConnection connection = (HttpURLConnection) new URL(gatewayUrl).openConnection();
		connection.setConnectTimeout(timeoutMillis);
		connection.setReadTimeout(timeoutMillis);
		connection.setDoOutput(true);
		connection.setRequestMethod("POST");
		connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
		try (OutputStream out = connection.getOutputStream()) {
			out.write(json.getBytes("UTF-8"));
		}
		// Any status other than 200 is turned into an exception before the body is read.
		if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
			throw new Exception("HTTP " + connection.getResponseCode());
		}
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		try (InputStream in = connection.getInputStream()) {
			byte[] buffer = new byte[4096];
			// Copies the body in 4096-byte chunks until end of stream and decodes it only once at
			// the end, so a UTF-8 character split across two chunks still decodes correctly.
			for (int n; (n = in.read(buffer)) != -1; ) {
				body.write(buffer, 0, n);
			}
		}
		return body.toString("UTF-8");
	}
}
