package com.pudding.juhe.bean;

/**
 * Stand-in for the aggregation SDK's role (outside code no registry serves); the game's own role
 * class fills the fields.
 */
public class JHRoleInfo {
    protected int submitType;
    protected String roleId;
    protected int roleLevel;
    protected String roleName;
    protected String serviceId;
    protected String serviceName;

    public int getSubmitType() {
        return submitType;
    }

    public String getRoleId() {
        return roleId;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }
}
