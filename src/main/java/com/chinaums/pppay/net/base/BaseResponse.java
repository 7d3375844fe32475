package com.chinaums.pppay.net.base;

/**
 * Fields every gateway answer carries; errCode "0000" is success.
 */
public class BaseResponse {
	public String errCode;
	public String errInfo;
}
