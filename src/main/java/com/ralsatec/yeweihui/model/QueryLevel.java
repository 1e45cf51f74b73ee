/*
 * Holds a village title, vy_type and pv_title as plain strings, along with four more fields whose
 * getters turn a missing value into "0". Three of those getters also write "0" back into the
 * field, so every later read sees it. getYe writes "0" back for an empty value but not for null.
 */
package com.ralsatec.yeweihui.model;

import android.text.TextUtils;

public class QueryLevel {

    private String village_title;

    public String getVillage_title() {
        return village_title;
    }

    public void setVillage_title(String village_title) {
        this.village_title = village_title;
    }

    public String getVy_type() {
        return vy_type;
    }

    public void setVy_type(String vy_type) {
        this.vy_type = vy_type;
    }

    private String vy_type;

    public String getPv_title() {
        return pv_title;
    }

    public void setPv_title(String pv_title) {
        this.pv_title = pv_title;
    }

    private String pv_title;

    private String ye;

    /**
     * For null it returns "0" and leaves ye null, while for "" it stores "0"; so setYe(null) then
     * getYe() keeps ye null, but setYe("") then getYe() leaves ye equal to "0".
     */
    public String getYe() {
        if (ye == null) {
            return "0";
        }
        // TextUtils.isEmpty is true for null as well as "", but null has already returned above,
        // so this branch only handles "". A value such as " " is not empty and is returned as it
        // is.
        if (TextUtils.isEmpty(ye)) {
            ye = "0";
        }
        return ye;
    }

    public void setYe(String ye) {
        this.ye = ye;
    }

    private String yememberlevel;

    public String getYememberlevel() {
        // Reading this getter changes the field: once it returns "0" for a null value, the field
        // holds "0" until setYememberlevel is called again.
        if (yememberlevel == null) {
            yememberlevel = "0";
        }
        if (TextUtils.isEmpty(yememberlevel)) {
            yememberlevel = "0";
        }
        return yememberlevel;
    }

    public void setYememberlevel(String yememberlevel) {
        this.yememberlevel = yememberlevel;
    }

    private String p;

    /**
     * Same rule as getYememberlevel: the null check is also covered by TextUtils.isEmpty, and
     * either case leaves p as "0".
     */
    public String getP() {
        if (p == null) {
            p = "0";
        }
        if (TextUtils.isEmpty(p)) {
            p = "0";
        }
        return p;
    }

    public void setP(String p) {
        this.p = p;
    }

    private String plevel;

    /**
     * Null or "" becomes a stored "0". Any other string, including a non-numeric one, is returned
     * unchanged.
     */
    public String getPlevel() {
        if (plevel == null) {
            plevel = "0";
        }
        if (TextUtils.isEmpty(plevel)) {
            plevel = "0";
        }
        return plevel;
    }

    public void setPlevel(String plevel) {
        this.plevel = plevel;
    }
}
