package com.chinaums.pppay.util;

import android.content.Context;
import android.text.TextUtils;

public class Common {

	public static boolean isNullOrEmpty(String text) {
		return text == null || text.length() == 0;
	}

	/**
	 * True when code is exactly length digits; otherwise shows a toast asking for them.
	 */
	public static boolean checkSmsCodeLength(Context context, String code, int length) {
		if (code.length() != length || !TextUtils.isDigitsOnly(code)) {
			DialogUtil.showToast(context, "请输入" + length + "位数字验证码");
			return false;
		}
		return true;
	}

	/**
	 * Masks the middle of a phone number, e.g. 13812345678 becomes 138****5678.
	 */
	public static String changePhoneNumber(String phone) {
		if (phone == null || phone.length() < 7) {
			return phone == null ? "" : phone;
		}
		return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
	}
}
