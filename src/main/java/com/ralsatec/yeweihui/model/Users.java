/*
 * Serializable set of a user's id, phone number, icon and display name, all strings with null
 * defaults and plain accessors. SysUser holds one of these in its users field.
 */
package com.ralsatec.yeweihui.model;

import com.ralsatec.yeweihui.common.NotObfuscateInterface;

import java.io.Serializable;

public class Users implements Serializable, NotObfuscateInterface {

    /**
     * The setters do no validation, so the id and phone number are stored exactly as given,
     * including null or "".
     */
    private String users_id;
    private String users_tel;
    /**
     * Only the stored text is kept; this class neither loads nor checks the icon.
     */
    private String users_ico;
    private String users_name;

    public String getUsers_id() {
        return users_id;
    }

    public void setUsers_id(String users_id) {
        this.users_id = users_id;
    }

    public String getUsers_tel() {
        return users_tel;
    }

    public void setUsers_tel(String users_tel) {
        this.users_tel = users_tel;
    }

    public String getUsers_ico() {
        return users_ico;
    }

    public void setUsers_ico(String users_ico) {
        this.users_ico = users_ico;
    }

    public String getUsers_name() {
        return users_name;
    }

    public void setUsers_name(String users_name) {
        this.users_name = users_name;
    }
}
