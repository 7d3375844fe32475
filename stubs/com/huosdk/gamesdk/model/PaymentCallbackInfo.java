package com.huosdk.gamesdk.model;

/** Stand-in for the channel SDK's payment result (a sign-in and billing service, not rebuilt here). */
public class PaymentCallbackInfo {
    public String cp_order_id;
    public float money;
}
