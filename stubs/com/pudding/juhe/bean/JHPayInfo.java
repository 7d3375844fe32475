/*
 * Getter-only order fields, set only by subclasses or package code; unset, amount reads 0 and
 * strings null.
 */
package com.pudding.juhe.bean;

/**
 * Stand-in for the aggregation SDK's order (outside code no registry serves); the game's own
 * params class fills the fields.
 */
public class JHPayInfo {
    protected String username;
    protected int amount;
    protected String productName;
    protected String productDesc;
    protected String gameServerId;
    protected String gameServerName;
    protected String roleId;
    protected String roleName;
    protected String orderId;
    protected String extra;

    public String getUsername() {
        return username;
    }

    public int getAmount() {
        return amount;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getGameServerId() {
        return gameServerId;
    }

    public String getGameServerName() {
        return gameServerName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getExtra() {
        return extra;
    }
}
