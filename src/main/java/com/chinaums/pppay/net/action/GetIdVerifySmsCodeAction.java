package com.chinaums.pppay.net.action;

import com.chinaums.pppay.net.base.BaseResponse;

/**
 * Asks the gateway to send an SMS code to the payer's phone.
 */
public class GetIdVerifySmsCodeAction {

	public static class Request {
		public static final String SMS_SERVICE_6 = "6";

		public String mobileNo;
		public String smsServiceId;
		public String keyId;
	}

	public static class Response extends BaseResponse {
	}
}
