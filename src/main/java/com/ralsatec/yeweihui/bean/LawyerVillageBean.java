/*
 * Carries one village's details for a lawyer-related screen as plain String fields with getters
 * and setters. It implements Serializable with no serialVersionUID, so Java works out a default id
 * from the class shape; adding, removing or retyping a field changes that id and breaks reading
 * objects written before the change.
 */
package com.ralsatec.yeweihui.bean;

import java.io.Serializable;

public class LawyerVillageBean implements Serializable {
    /**
     * Stored as text, so callers compare it as a String, not as a number or enum.
     */
    private String lawyer_entry_status;

    public String getLawyer_entry_status() {
        return lawyer_entry_status;
    }

    public void setLawyer_entry_status(String lawyer_entry_status) {
        this.lawyer_entry_status = lawyer_entry_status;
    }

    public String getPayto() {
        return payto;
    }

    public void setPayto(String payto) {
        this.payto = payto;
    }

    /**
     * Declared after its accessors; field order has no effect on behaviour or serialization here.
     */
    private String payto;

    /**
     * village_id is a String, unlike the int ids in the index beans, so matching it against those
     * needs a conversion.
     */
    private String village_id;
    private String village_title;
    private String province_name;
    private String city_name;
    private String village_address;
    private String top_pic;

    public String getVillage_id() {
        return village_id;
    }

    public void setVillage_id(String village_id) {
        this.village_id = village_id;
    }

    public String getVillage_title() {
        return village_title;
    }

    public void setVillage_title(String village_title) {
        this.village_title = village_title;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getVillage_address() {
        return village_address;
    }

    public void setVillage_address(String village_address) {
        this.village_address = village_address;
    }

    public String getTop_pic() {
        return top_pic;
    }

    public void setTop_pic(String top_pic) {
        this.top_pic = top_pic;
    }
}
