/*
 * Serializable holder for one chat record, exposed through plain getters and setters. It carries
 * the sender's id, icon and name, the message content and its type, a village id and a cp id, a
 * time, and two status strings.
 */
package com.ralsatec.yeweihui.model;

import java.io.Serializable;

public class Chatcontent implements Serializable {

    /**
     * Fields have package access, so code in this package can read and write them without the
     * accessors; every one, ids and time included, is a String.
     */
    String users_id;

    String users_ico;

    String users_name;

    /**
     * Content is kept exactly as set; this class does no trimming, escaping or length checks.
     */
    String cc_content;

    String cc_type;

    String village_id;

    String cp_id;

    /**
     * The time is plain text; nothing here parses it, checks its format or compares two records by
     * it.
     */
    String cc_time;

    String cc_view;

    String cc_ok;


    public String getUsers_id() {
        return users_id;
    }

    public void setUsers_id(String users_id) {
        this.users_id = users_id;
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

    public String getCc_content() {
        return cc_content;
    }

    public void setCc_content(String cc_content) {
        this.cc_content = cc_content;
    }

    public String getCc_type() {
        return cc_type;
    }

    public void setCc_type(String cc_type) {
        this.cc_type = cc_type;
    }

    public String getVillage_id() {
        return village_id;
    }

    public void setVillage_id(String village_id) {
        this.village_id = village_id;
    }

    public String getCp_id() {
        return cp_id;
    }

    public void setCp_id(String cp_id) {
        this.cp_id = cp_id;
    }

    public String getCc_time() {
        return cc_time;
    }

    public void setCc_time(String cc_time) {
        this.cc_time = cc_time;
    }

    public String getCc_view() {
        return cc_view;
    }

    public void setCc_view(String cc_view) {
        this.cc_view = cc_view;
    }

    public String getCc_ok() {
        return cc_ok;
    }

    public void setCc_ok(String cc_ok) {
        this.cc_ok = cc_ok;
    }

    /**
     * Always returns the literal "{}" whatever the field values are, so logging or printing a
     * record shows none of its data.
     */
    @Override
    public String toString() {
        return "{}";
    }
}
