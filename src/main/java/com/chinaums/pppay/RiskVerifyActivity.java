/*
 * Requests an SMS code for the stored user mobile as soon as the page opens, lets the user type
 * it, then sends a quick-pay request that carries the code as both account authorisation and
 * real-time risk check. onCreate reads order and merchant data from the intent's "extra_args"
 * bundle and wires the views. The resend button and the next button both go through onClick. A
 * text watcher enables the next button only while the input holds non-space text and groups the
 * digits with spaces, which onClick strips again before validating. On a "0000" reply the page
 * sets result 100 and finishes, first notifying a remote caller when there is one.
 */
package com.chinaums.pppay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chinaums.pppay.app.NetManager;
import com.chinaums.pppay.model.DefaultPayInfo;
import com.chinaums.pppay.model.UserBasicInfo;
import com.chinaums.pppay.net.ResponseCallback;
import com.chinaums.pppay.net.action.GetIdVerifySmsCodeAction;
import com.chinaums.pppay.net.action.RemoteQuickPayAction;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.quickpay.RemoteResultNotifier;
import com.chinaums.pppay.quickpay.ScanCodePayActivity;
import com.chinaums.pppay.util.Common;
import com.chinaums.pppay.util.DialogUtil;
import com.chinaums.pppay.util.StringUtil;
import com.chinaums.pppay.util.TimerButton;

public class RiskVerifyActivity extends BasicActivity implements View.OnClickListener {

	private DefaultPayInfo payInfo = new DefaultPayInfo();
    EditText codeInput;
	protected String keyId;
	protected String password;
	protected String pageFrom; //来自哪个页面

	Button nextButton;
	private TextView promptView;
	private String smsCode;
	private ImageView returnButton;
	private TimerButton resendButton;
	private String resultStatusKey = "resultStatus";
	private String resultInfoKey = "resultInfo";
	private String timeOut;
	private String orderId = "";
	private String merchantId = "";
	private String merchantUserId = "";
	private String notifyUrl = "";
	private String appendMemo = "";
	private TextView titleView;

	/**
	 * Sends keyId from the intent with the stored mobile number. A "0000" reply starts the resend
	 * button's 60-second countdown tied to the input field. Failures toast the server text, error
	 * text or timeout text.
	 */
	private void requestSmsCode() {
		final GetIdVerifySmsCodeAction.Request request = new GetIdVerifySmsCodeAction.Request();
		request.mobileNo = UserBasicInfo.MOBILE;
		request.smsServiceId = GetIdVerifySmsCodeAction.Request.SMS_SERVICE_6;
		request.keyId = keyId;
		NetManager.sendRequest(this, request, NetManager.TIMEOUT.SLOW,
				GetIdVerifySmsCodeAction.Response.class,
				new ResponseCallback() {

					@Override
					public void onSuccess(Context context, BaseResponse baseResponse) {
						GetIdVerifySmsCodeAction.Response response = (GetIdVerifySmsCodeAction.Response) baseResponse;
						if (response.errCode.equals("0000")) {
							resendButton.resetTime(RiskVerifyActivity.this, 60, codeInput, null);
							DialogUtil.showToast(context, context.getResources().getString(R.string.ppplugin_getsmscode_ok_prompt));
						} else if (!TextUtils.isEmpty(response.errInfo)) {
							DialogUtil.showToast(context, response.errInfo);
						}
					}

					@Override
					public void onError(Context context, String errCode, String errInfo, BaseResponse baseResponse) {
						DialogUtil.showToast(context, errInfo);
					}

					@Override
					public void onTimeout(Context context) {
						DialogUtil.showToast(context, context.getResources().getString(R.string.connect_timeout));
					}
				});
	}

	@Override
	public void onClick(View view) {
		final int id = view.getId();
		if (id == R.id.uptl_return) {
			this.finish();
		} else if (id == R.id.ppplugin_get_verifycode_again_btn) {
			Toast.makeText(this,"开始倒计时",Toast.LENGTH_SHORT).show();
		 	requestSmsCode();
		}  else if (id == R.id.ppplugin_input_verifycode_btn_next) {
			// Removes the spaces the text watcher inserted, so "123 456" becomes "123456" before
			// the empty and length checks.
			smsCode = codeInput.getText().toString().trim().replace(" ", "");
			if (TextUtils.isEmpty(smsCode)) {
				// 验证码为空
				DialogUtil.showToast(this, getResources().getString(R.string.ppplugin_verifycode_empty_prompt));
				return;
			}
			// The payment request is built and sent only when the length check against 6 passes.
			if (Common.checkSmsCodeLength(this, smsCode, 6)) {
				RemoteQuickPayAction.Request request = new RemoteQuickPayAction.Request();
				request.msgType = "21000189";

				// paymentMedium "9" pays from the user's account number and sends no issuer. "8"
				// and every other value send the bank code and card number and differ only in
				// saleType.
				if (payInfo.paymentMedium.equals("9")) {
					request.pAccount = UserBasicInfo.ACCOUNTNO;
					request.saleType = "37";
				} else if(payInfo.paymentMedium.equals("8")) {
					request.issuerNo = payInfo.bankCode;
					request.pAccount = payInfo.cardNum;
					request.saleType = "42";
				} else {
					request.issuerNo = payInfo.bankCode;
					request.pAccount = payInfo.cardNum;
					request.saleType = "36";
				}

				request.mobileId = UserBasicInfo.MOBILE;
				request.carderMobileId = UserBasicInfo.MOBILE; // 持卡人手机号码
				request.acctAuthCode = smsCode; // 短信验证码
				request.accountNo = UserBasicInfo.ACCOUNTNO;

				request.payChannel = payInfo.payChannel;
				request.orderId = orderId;
				request.billsMID = merchantId;

				// The same phone number and code also fill the real-time risk fields, alongside
				// the authorisation fields set above.
				request.realTimeRiskPhoneNumber = UserBasicInfo.MOBILE;
				request.realTimeRiskVerifyCode = smsCode;

				// The request runs behind a loading overlay. Only onSuccess is overridden here.
				NetManager.sendRequestWithLoading(this, request, NetManager.TIMEOUT.SLOW,
						RemoteQuickPayAction.Response.class, true,
						new ResponseCallback() {
					@Override
					public void onSuccess(Context context,
							BaseResponse baseResponse) {
						RemoteQuickPayAction.Response response = (RemoteQuickPayAction.Response) baseResponse;
						if (response.errCode.equals("0000")) {
							// For a remote caller the result is pushed first. If that throws
							// RemoteException, it is printed and the page goes on: the payment
							// went through.
							if (ScanCodePayActivity.isRemoteCall) {
								Bundle payResult = new Bundle();
								payResult.putString("errCode", "0000");
								payResult.putString("errInfo", getResources()
										.getString(R.string.param_success));
								try {
									RemoteResultNotifier.notifyResult(payResult);
								} catch (RemoteException e) {
									e.printStackTrace();
								}

								// When the flow came from the set-password or SMS-verification
								// page, AddCardActivity is started with CLEAR_TOP and
								// "isFinishCurPage" before this page finishes.
								if (!Common.isNullOrEmpty(pageFrom)) {
									if (SetPasswordActivity.class
											.getSimpleName().equals(
													pageFrom)
											|| VerifySmsCodeActivity.class
													.getSimpleName()
													.equals(pageFrom)) {
										Intent intent = new Intent(
												RiskVerifyActivity.this,
												AddCardActivity.class);
										intent.putExtra("isFinishCurPage",
												true);
										intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
										startActivity(intent);
									}
								}
								// Result code 100 is returned on success in both the remote and
								// the local branch, so the caller sees the same code either way.
								RiskVerifyActivity.this.setResult(100);
								finish();
							} else {
								RiskVerifyActivity.this.setResult(100);
								finish();
							}

						} else {
							// The toast shows the raw error code rather than a message.
							DialogUtil.showToast(context, response.errCode);
						}
					}
				});
			}
		}
	}

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.activity_risk_verify);
		// Replaces the placeholder made at declaration with the inherited defaultPayInfo, which
		// onClick later reads for medium, bank code, card number and channel.
		payInfo = defaultPayInfo;
		Intent intent = getIntent();
		// Missing extras become empty strings, so the later isNullOrEmpty and equals checks never
		// see null.
		keyId = intent.hasExtra("keyId") ? intent.getStringExtra("keyId") : "";
		password = intent.hasExtra("password") ? intent.getStringExtra("password") : "";
		pageFrom = intent.hasExtra("pageFrom") ? intent.getStringExtra("pageFrom") : "";

        // The intent must carry an "extra_args" bundle, because the reads below use it directly.
        // Only notifyUrl falls back to ""; the other keys may come back null.
        Bundle extraBundle = intent.getBundleExtra("extra_args");
        orderId = extraBundle.getString("umsOrderId");
        merchantId = extraBundle.getString("merchantId");
        merchantUserId = extraBundle.getString("merchantUserId");
        notifyUrl = extraBundle.getString("notifyUrl", "");
        appendMemo = extraBundle.getString("appendMemo");
        timeOut = extraBundle.getString("timeOut");
		
		titleView = findViewById(R.id.uptl_title);
		titleView.getPaint().setFakeBoldText(true);
		titleView.setTextSize(16);
		titleView.setText(R.string.ppplugin_input_smscode_title);

		returnButton = findViewById(R.id.uptl_return);
		returnButton.setVisibility(View.VISIBLE);
		returnButton.setOnClickListener(this);

		promptView = findViewById(R.id.ppplugin_input_verifycode_prompt);
		// Builds the prompt by placing the phone number, as transformed by
		// Common.changePhoneNumber, between two string resources.
		promptView.setText(getResources().getString(R.string.ppplugin_smsphone_prompt_left) + Common.changePhoneNumber(UserBasicInfo.MOBILE) + getResources().getString(R.string.ppplugin_smsphone_prompt_right));

		resendButton = findViewById(R.id.ppplugin_get_verifycode_again_btn);
		resendButton.setOnClickListener(this);

		codeInput = findViewById(R.id.ppplugin_input_verifycode);
		codeInput.addTextChangedListener(new TextWatcher() {
			// Watcher state: changeStart and changeCount come from onTextChanged, selectionStart
			// is the cursor before the edit, and formattedText is the last formatted result.
			int changeStart;
			int changeCount;
			int selectionStart;
			String formattedText;

			@Override
			public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
				selectionStart = codeInput.getSelectionStart();
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
				changeStart = start;
				changeCount = count;
			}

			@Override
			public void afterTextChanged(Editable editable) {
				// Whitespace-only input counts as empty and keeps the next button disabled.
				if (editable.toString().trim().length() <= 0) {
					nextButton.setClickable(false);
					nextButton.setBackgroundResource(R.drawable.button_initail);
				} else {
					nextButton.setClickable(true);
					nextButton.setBackgroundResource(R.drawable.bg_shape_btn_rounded_rect_red_selector);
				}
				final String curText = editable.toString();
				// 每三位插入一个空格，并尽量保持光标位置
				if (formattedText == null || !formattedText.equals(curText)) {
					formattedText = StringUtil.separateString(curText, 3, 3, ' ');
					if (!formattedText.equals(curText)) {
						codeInput.setText(formattedText);
						// The cursor is placed only for changes that start at index 0. If the
						// editable's length is one less than the inserted count, the cursor goes
						// to the end. If the two are equal, it returns to its position before the
						// edit. Otherwise it stays where setText leaves it.
						if (changeStart == 0) {
							if (editable.length() == changeCount - 1) {
								codeInput.setSelection(formattedText.length());
							} else if(editable.length() == changeCount) {
								codeInput.setSelection(selectionStart);
							}
						}
					}
				}
			}
		});

		// The next button starts disabled and greyed out. It is looked up after the watcher is
		// registered, which works because the watcher touches it only on later text changes.
		nextButton = findViewById(R.id.ppplugin_input_verifycode_btn_next);
		nextButton.setOnClickListener(this);
		nextButton.setClickable(false);
		nextButton.setBackgroundResource(R.drawable.button_initail);
		// The first code is requested automatically when the page opens. Later codes come from the
		// resend button.
		requestSmsCode();
	}
}
