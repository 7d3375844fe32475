/*
 * Holds the last game role reported. MainSDK.upRoleMsg posts its level, id, name and server fields
 * to the backend and passes the whole object on to the channel adapter.
 */
package com.lanritra.basicprj.bean;

/**
 * The game role last reported.
 */
public class RoleInfoBean {

    /**
     * role_type, like the two time fields below, has a setter but no getter, so this class offers
     * no way to read it back.
     */
    private int role_type;
    private String role_id;
    /**
     * Sent to the backend as its decimal string, e.g. level 35 is posted as "35".
     */
    private int role_level;
    private String role_name;
    private String server_id;
    private String server_name;
    /**
     * Both times are longs, and they can only be set.
     */
    private long rolelevel_ctime;
    private long rolelevel_mtime;

    public void setRole_type(int role_type) {
        this.role_type = role_type;
    }

    public String getRole_id() {
        return role_id;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public int getRole_level() {
        return role_level;
    }

    public void setRole_level(int role_level) {
        this.role_level = role_level;
    }

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public String getServer_id() {
        return server_id;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    public String getServer_name() {
        return server_name;
    }

    public void setServer_name(String server_name) {
        this.server_name = server_name;
    }

    public void setRolelevel_ctime(long rolelevel_ctime) {
        this.rolelevel_ctime = rolelevel_ctime;
    }

    public void setRolelevel_mtime(long rolelevel_mtime) {
        this.rolelevel_mtime = rolelevel_mtime;
    }
}
