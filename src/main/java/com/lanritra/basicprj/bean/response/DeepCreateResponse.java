package com.lanritra.basicprj.bean.response;

/**
 * Backend answer to an order: the order id the channel is paid for.
 */
public class DeepCreateResponse {

    private String orderid;

    public String getOrderid() {
        return orderid;
    }
}
