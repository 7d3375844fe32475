package com.chinaums.pppay.model;

/**
 * The signed-in payer, set when the user's account is known.
 */
public class UserBasicInfo {
	public static String MOBILE = "";
	public static String ACCOUNTNO = "";
}
