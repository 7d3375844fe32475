/*
 * Adds setters that write straight into JHRoleInfo's fields; setRolename fills roleName, and
 * roleLevel and submitType take ints. Values are stored as given, without any check.
 */
package com.dranolix.gamesdk.model.params;

import com.pudding.juhe.bean.JHRoleInfo;

/**
 * The game role reported, under the names the page's params use.
 */
public class OUniRoleInfo extends JHRoleInfo {

    public void setSubmitType(int submitType) {
        this.submitType = submitType;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRolename(String roleName) {
        this.roleName = roleName;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }
}
