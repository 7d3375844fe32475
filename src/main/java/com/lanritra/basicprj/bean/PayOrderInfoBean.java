/*
 * Mutable holder of one order's sixteen fields with no validation: strings that were never set
 * stay null and numbers stay zero. Not every field has both accessors: productSum, exchangeRate
 * and currencyName have setters but no getters, so they cannot be read back through this class,
 * while playerLevelName has a getter but no setter, so no method here assigns it.
 */
package com.lanritra.basicprj.bean;

/**
 * One order: sent to the backend to be created, then to the channel to be paid.
 */
public class PayOrderInfoBean {

    /**
     * Stored as a float, so a decimal amount is held as the nearest float value, e.g. 0.1f is not
     * exactly one tenth.
     */
    private float amount;
    private String productName;
    private String productDesc;
    private int productSum;
    private String productId;
    /**
     * An int, so a fractional exchange rate cannot be stored here.
     */
    private int exchangeRate;
    private String currencyName;
    private String serverNum;
    private String serverName;
    private String playerCode;
    private String playerName;
    /**
     * The player level is text here, while OUniRoleInfo keeps roleLevel as an int.
     */
    private String playerLevel;
    private String playerLevelName;
    private String order;
    /**
     * Free-form text carried with the order; nothing in this class reads or checks it.
     */
    private String extra;
    private String userName;

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setProductSum(int productSum) {
        this.productSum = productSum;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setExchangeRate(int exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    public String getServerNum() {
        return serverNum;
    }

    public void setServerNum(String serverNum) {
        this.serverNum = serverNum;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getPlayerCode() {
        return playerCode;
    }

    public void setPlayerCode(String playerCode) {
        this.playerCode = playerCode;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public String getPlayerLevel() {
        return playerLevel;
    }

    public void setPlayerLevel(String playerLevel) {
        this.playerLevel = playerLevel;
    }

    public String getPlayerLevelName() {
        return playerLevelName;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
