/*
 * Plain holder for where a village sits among regions. Province, city, area government, street
 * government and committee each have an id paired with a title or name, and the village has its
 * own id, title and address. Unlike Home it is not Serializable, so it cannot be put into an
 * Intent or Bundle through putExtra's Serializable overload. Fields are declared between their
 * accessors, and all start as null.
 */
package com.ralsatec.yeweihui.model;

public class VillageMessage {
    /**
     * The address is the only field that is not part of an id and title or name pair.
     */
    private String village_address;

    public String getArea_gov_id() {
        return area_gov_id;
    }

    public void setArea_gov_id(String area_gov_id) {
        this.area_gov_id = area_gov_id;
    }

    public String getArea_gov_title() {
        return area_gov_title;
    }

    public void setArea_gov_title(String area_gov_title) {
        this.area_gov_title = area_gov_title;
    }

    /**
     * Area government id and title; this class keeps no link between them and the street or
     * committee fields.
     */
    private String area_gov_id;
    private String area_gov_title;

    public String getCommittee_id() {
        return Committee_id;
    }

    /**
     * No this. is needed because the parameter is named committeeId, while the field is
     * Committee_id.
     */
    public void setCommittee_id(String committeeId) {
        Committee_id = committeeId;
    }

    public String getCommittee_title() {
        return Committee_title;
    }

    public void setCommittee_title(String committeeTitle) {
        Committee_title = committeeTitle;
    }

    /**
     * These two fields start with a capital letter, unlike the rest, while their getters still
     * read getCommittee_id and getCommittee_title.
     */
    private String Committee_id;
    private String Committee_title;

    public String getStreet_gov_title() {
        return street_gov_title;
    }

    public void setStreet_gov_title(String street_gov_title) {
        this.street_gov_title = street_gov_title;
    }

    public String getStreet_gov_id() {
        return street_gov_id;
    }

    public void setStreet_gov_id(String street_gov_id) {
        this.street_gov_id = street_gov_id;
    }

    /**
     * The street pair is declared id first, but its accessors above come title first; order has no
     * effect.
     */
    private String street_gov_id;
    private String street_gov_title;

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    /**
     * city_id pairs with city_name further down, separated only by where they are declared.
     */
    private String city_id;


    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    /**
     * province_id and province_name are set on their own; nothing here keeps them consistent with
     * each other.
     */
    private String province_id;
    private String province_name;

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

    private String city_name;
    private String village_title;
    /**
     * Held as text; nothing here checks it against the id in Home or Chatcontent.
     */
    private String village_id;

    public String getVillage_title() {
        return village_title;
    }

    public void setVillage_title(String village_title) {
        this.village_title = village_title;
    }

    public String getVillage_id() {
        return village_id;
    }

    public void setVillage_id(String village_id) {
        this.village_id = village_id;
    }

    public String getVillage_address() {
        return village_address;
    }

    public void setVillage_address(String village_address) {
        this.village_address = village_address;
    }
}
