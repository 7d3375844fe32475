package com.chinaums.pppay.model;

/**
 * The card or account chosen for the current payment. paymentMedium "9" pays from the account,
 * "8" and others from the card.
 */
public class DefaultPayInfo {
	public String paymentMedium = "";
	public String bankCode = "";
	public String cardNum = "";
	public String payChannel = "";
}
