/*
 * Adds setters that write straight into JHPayInfo's fields, sometimes under names that differ from
 * the field they fill, e.g. setOrderid fills orderId and setRolenid fills roleId. No getter or
 * check is added, so values are stored as given, null or negative included, and are read through
 * JHPayInfo.
 */
package com.dranolix.gamesdk.model.params;

import com.pudding.juhe.bean.JHPayInfo;

/**
 * The order the game pays, under the names the page's params use.
 */
public class OUniPayParams extends JHPayInfo {

    public void setUsername(String username) {
        this.username = username;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setOrderid(String orderId) {
        this.orderId = orderId;
    }

    public void setRolename(String roleName) {
        this.roleName = roleName;
    }

    public void setRolenid(String roleId) {
        this.roleId = roleId;
    }

    public void setProductname(String productName) {
        this.productName = productName;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setGameServerId(String gameServerId) {
        this.gameServerId = gameServerId;
    }

    public void setGameServerName(String gameServerName) {
        this.gameServerName = gameServerName;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
