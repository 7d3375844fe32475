package com.huosdk.gamesdk.model;

/** Stand-in for the channel SDK's payment error (a sign-in and billing service, not rebuilt here). */
public class PaymentErrorMsg {
    public int code;
    public String msg;

    public PaymentErrorMsg(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
