/*
 * Serializable record that pairs a success string and a Users object with text fields for
 * relation, group, two times, a token, a system class and an update time. Every one of these text
 * fields except success starts as "". Their getters therefore return "" rather than null, unless a
 * setter has stored null.
 */
package com.ralsatec.yeweihui.model;

import com.ralsatec.yeweihui.common.NotObfuscateInterface;

import java.io.Serializable;

public class SysUser implements Serializable, NotObfuscateInterface {
    /**
     * Has no initialiser, unlike the other strings, so it reads as null until it is set.
     */
    private String success;

    /**
     * Public and also behind accessors, so it can be replaced directly. It starts null, so code
     * reading getUsers must handle a record with no user attached.
     */
    public Users users;

    private String usersRelation = "";

    private String usersgroup = "";

    /**
     * Both time values are kept as strings; nothing here parses them or orders them.
     */
    private String ut_outtime = "";

    private String ut_time = "";

    /**
     * The token is stored and returned exactly as set; this class neither checks nor transforms
     * it.
     */
    private String ui_token = "";

    private String systemclass = "";

    private String updateTime = "";

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public Users getUsers() {
        return users;
    }

    public void setUsers(Users users) {
        this.users = users;
    }

    public String getUsersRelation() {
        return usersRelation;
    }

    public void setUsersRelation(String usersRelation) {
        this.usersRelation = usersRelation;
    }

    public String getUsersgroup() {
        return usersgroup;
    }

    public void setUsersgroup(String usersgroup) {
        this.usersgroup = usersgroup;
    }

    public String getUt_outtime() {
        return ut_outtime;
    }

    public void setUt_outtime(String ut_outtime) {
        this.ut_outtime = ut_outtime;
    }

    public String getUt_time() {
        return ut_time;
    }

    public void setUt_time(String ut_time) {
        this.ut_time = ut_time;
    }

    public String getUi_token() {
        return ui_token;
    }

    public void setUi_token(String ui_token) {
        this.ui_token = ui_token;
    }

    public String getSystemclass() {
        return systemclass;
    }

    public void setSystemclass(String systemclass) {
        this.systemclass = systemclass;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * Like every setter here, it accepts null and overwrites the "" default.
     */
    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
