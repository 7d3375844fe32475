/*
 * Drives RiskVerifyActivity, the SMS-code step of a payment, under Robolectric against PayGateway,
 * whose address setUp puts into NetManager.gatewayUrl. Each test opens the screen through start,
 * which waits for the toast confirming the SMS code was sent. It then types a code with submit and
 * calls waitForPayRequest before checking PayGateway.lastRequest, the latest toast or the
 * activity's result. UserBasicInfo, BasicActivity.defaultPayInfo, ScanCodePayActivity and
 * NetManager hold static fields shared by every test, so setUp and tearDown set them to known
 * values around each test.
 */
package com.chinaums.pppay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcel;
import android.os.RemoteException;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.chinaums.pppay.app.NetManager;
import com.chinaums.pppay.model.UserBasicInfo;
import com.chinaums.pppay.quickpay.ScanCodePayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import standin.PayGateway;
import support.Wait;

@RunWith(RobolectricTestRunner.class)
public class RiskVerifyActivityTest {

	/**
	 * Replaced on every call to start; a test that starts the screen more than once checks only
	 * the latest instance.
	 */
	private RiskVerifyActivity activity;

	@Before
	public void setUp() throws Exception {
		// setPaid(false) makes pay replies unpaid, so only tests that call setPaid(true) see a
		// successful payment.
		NetManager.gatewayUrl = PayGateway.start();
		PayGateway.setPaid(false);
		// The first test expects MOBILE masked in the prompt and unmasked as mobileNo in the SMS
		// request; saleTypeFollowsPaymentMedium expects ACCOUNTNO as pAccount when the medium is
		// 9.
		UserBasicInfo.MOBILE = "13812345678";
		UserBasicInfo.ACCOUNTNO = "6222000011112222";
		// An empty paymentMedium is the default case; cardNum is what pAccount carries for media 8
		// and 1.
		BasicActivity.defaultPayInfo.paymentMedium = "";
		BasicActivity.defaultPayInfo.cardNum = "6212000033334444";
		// Set back to false before each test, because the remote-caller tests build
		// ScanCodePayActivity with a messenger in its intent.
		ScanCodePayActivity.isRemoteCall = false;
	}

	@After
	public void tearDown() {
		// silentGatewayGivesTimeoutToast lowers this shared timeout to 300, so it is restored here
		// or later tests would time out early.
		NetManager.TIMEOUT.SLOW.millis = 30000;
	}

	/** Starts the screen as a host app does and waits for the first SMS code. */
	private void start(String pageFrom) throws Exception {
		// extra_args carries the order and merchant ids as a nested Bundle inside the intent.
		Bundle extra = new Bundle();
		extra.putString("umsOrderId", "ORDER-1");
		extra.putString("merchantId", "M-1");
		Intent intent = new Intent().putExtra("keyId", "K1").putExtra("password", "")
				.putExtra("pageFrom", pageFrom).putExtra("extra_args", extra);
		// setup() runs create, start and resume, which sends the SMS request; once its success
		// toast shows, PayGateway.lastRequest holds that request and the resend countdown has
		// begun.
		activity = Robolectric.buildActivity(RiskVerifyActivity.class, intent).setup().get();
		Wait.until(toastIs(activity.getString(R.string.ppplugin_getsmscode_ok_prompt)));
	}

	/**
	 * True only while the most recent toast equals text, so a matching toast that another toast
	 * has since covered no longer counts.
	 */
	private Callable<Boolean> toastIs(final String text) {
		return new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		};
	}

	/**
	 * The input may reformat what is typed, as typedCodeIsGroupedAndEnablesNext shows with 123
	 * 456.
	 */
	private void submit(String code) {
		((EditText) activity.findViewById(R.id.ppplugin_input_verifycode)).setText(code);
		activity.findViewById(R.id.ppplugin_input_verifycode_btn_next).performClick();
	}

	private void waitForPayRequest() throws Exception {
		Wait.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// && binds before ||: the wait ends when the request carrying saleType has reached
				// PayGateway and a toast beyond the SMS one has shown, or as soon as the activity
				// is finishing, even with no second toast.
				return PayGateway.lastRequest.has("saleType") && ShadowToast.shownToastCount() > 1
						|| activity.isFinishing();
			}
		});
	}

	/**
	 * The resend button is disabled right after start; idling the main looper 61 seconds runs the
	 * delayed countdown steps, so the countdown ends within that span.
	 */
	@Test
	public void opensWithTitleMaskedPhoneAndCountdown() throws Exception {
		start("");
		assertEquals(activity.getString(R.string.ppplugin_input_smscode_title),
				((TextView) activity.findViewById(R.id.uptl_title)).getText().toString());
		// Masked form keeps the first three and last four digits of the mobile number.
		assertTrue(((TextView) activity.findViewById(R.id.ppplugin_input_verifycode_prompt)).getText()
				.toString().contains("138****5678"));
		assertEquals("13812345678", PayGateway.lastRequest.get("mobileNo").getAsString());
		Button resend = activity.findViewById(R.id.ppplugin_get_verifycode_again_btn);
		assertFalse(resend.isEnabled());
		ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
		assertTrue(resend.isEnabled());
	}

	/**
	 * Six typed digits are shown as two groups of three, and only then is Next clickable.
	 */
	@Test
	public void typedCodeIsGroupedAndEnablesNext() throws Exception {
		start("");
		Button next = activity.findViewById(R.id.ppplugin_input_verifycode_btn_next);
		assertFalse(next.isClickable());
		EditText input = activity.findViewById(R.id.ppplugin_input_verifycode);
		input.setText("123456");
		assertEquals("123 456", input.getText().toString());
		assertTrue(next.isClickable());
	}

	@Test
	public void emptyOrWrongLengthCodeIsRefused() throws Exception {
		start("");
		// Cleared so the last assertion proves neither refused click sent a request to PayGateway.
		PayGateway.lastRequest = null;
		activity.findViewById(R.id.ppplugin_input_verifycode_btn_next).performClick();
		assertEquals(activity.getString(R.string.ppplugin_verifycode_empty_prompt), ShadowToast.getTextOfLatestToast());
		// Five digits: not empty, so this hits the length check and its own toast rather than the
		// empty-code prompt.
		submit("12345");
		assertEquals("请输入6位数字验证码", ShadowToast.getTextOfLatestToast());
		assertEquals(null, PayGateway.lastRequest);
	}

	@Test
	public void saleTypeFollowsPaymentMedium() throws Exception {
		// Each row is paymentMedium, expected saleType and expected pAccount: medium 9 pays from
		// ACCOUNTNO, media 8 and 1 from cardNum.
		String[][] cases = {{"9", "37", "6222000011112222"}, {"8", "42", "6212000033334444"}, {"1", "36", "6212000033334444"}};
		for (String[] c : cases) {
			// Resetting the toast count for each case keeps toasts from the previous case from
			// ending waitForPayRequest before the new request is sent.
			ShadowToast.reset();
			BasicActivity.defaultPayInfo.paymentMedium = c[0];
			start("");
			submit("123456");
			waitForPayRequest();
			assertEquals(c[1], PayGateway.lastRequest.get("saleType").getAsString());
			assertEquals(c[2], PayGateway.lastRequest.get("pAccount").getAsString());
			assertEquals("123456", PayGateway.lastRequest.get("realTimeRiskVerifyCode").getAsString());
		}
	}

	/**
	 * With the default unpaid reply, the latest toast is the error code PayGateway returns and the
	 * screen stays open for another try.
	 */
	@Test
	public void unpaidShowsErrCodeAndStays() throws Exception {
		start("");
		submit("123456");
		waitForPayRequest();
		assertEquals("1001", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void paidReturnsResult100() throws Exception {
		// Paid reply: the activity sets result code 100 for whoever started it.
		PayGateway.setPaid(true);
		start("");
		submit("123456");
		waitForPayRequest();
		assertEquals(100, shadowOf(activity).getResultCode());
	}

	@Test
	public void remoteCallerGetsResultAndAddCardIsBroughtBack() throws Exception {
		final Bundle[] received = new Bundle[1];
		// The Handler runs on the main looper and stores the data Bundle of whatever message the
		// activity sends back.
		Messenger caller = new Messenger(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message message) {
				received[0] = message.getData();
			}
		});
		Robolectric.buildActivity(ScanCodePayActivity.class,
				new Intent().putExtra("messenger", caller)).setup();
		PayGateway.setPaid(true);
		// A pageFrom naming SetPasswordActivity is the case that also starts AddCardActivity
		// afterwards.
		start(SetPasswordActivity.class.getSimpleName());
		submit("123456");
		waitForPayRequest();
		// Messenger.send posts to the Handler's queue, so the main looper is idled before
		// received[0] is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("0000", received[0].getString("errCode"));
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(AddCardActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(next.getBooleanExtra("isFinishCurPage", false));
		// Compared with ==, so CLEAR_TOP must be the only flag set.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags());
		assertEquals(100, shadowOf(activity).getResultCode());
		// Started from that intent with isFinishCurPage true, AddCardActivity finishes itself
		// during setup.
		assertTrue(Robolectric.buildActivity(AddCardActivity.class, next).setup().get().isFinishing());
	}

	@Test
	public void goneRemoteCallerStillGetsResult100() throws Exception {
		// Every transaction on this Binder throws DeadObjectException, so sending to the Messenger
		// fails as if the caller had died; the activity must still set 100 and finish.
		Messenger gone = new Messenger(new Binder() {
			@Override
			protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
				throw new DeadObjectException();
			}
		});
		Robolectric.buildActivity(ScanCodePayActivity.class,
				new Intent().putExtra("messenger", gone)).setup();
		PayGateway.setPaid(true);
		start("");
		submit("123456");
		waitForPayRequest();
		assertEquals(100, shadowOf(activity).getResultCode());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void silentGatewayGivesTimeoutToast() throws Exception {
		start("");
		// Port 0 lets the OS choose a free port; the socket listens but never answers, so the pay
		// request waits until the 300 timeout set below, and try-with-resources closes it
		// afterwards.
		try (ServerSocket silent = new ServerSocket(0)) {
			NetManager.gatewayUrl = "http://127.0.0.1:" + silent.getLocalPort() + "/";
			NetManager.TIMEOUT.SLOW.millis = 300;
			submit("123456");
			Wait.until(toastIs(activity.getString(R.string.connect_timeout)));
		}
	}
}
