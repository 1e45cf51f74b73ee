/*
 * Serializable record for one village: its id, title, province and city names, address and top
 * picture, plus two extra strings, vm_ok and payto. It also implements a marker interface imported
 * from the include package, while SysUser and Users import one with the same simple name from
 * common.
 */
package com.ralsatec.yeweihui.model;

import com.ralsatec.yeweihui.include.NotObfuscateInterface;

import java.io.Serializable;

public class Home implements Serializable, NotObfuscateInterface {

  /**
   * No field has an initialiser, so each getter returns null until its setter runs.
   */
  private String vm_ok;

  public String getVm_ok() {
    return vm_ok;
  }

  public void setVm_ok(String vm_ok) {
    this.vm_ok = vm_ok;
  }

  public String getPayto() {
    return payto;
  }

  public void setPayto(String payto) {
    this.payto = payto;
  }

  /**
   * Declared below its accessors; field order has no effect on how the class behaves.
   */
  private String payto;

  private String village_id;
  private String village_title;
  private String province_name;
  private String city_name;
  private String village_address;
  /**
   * Stored as given; this class does not check whether the value is a URL, a path or empty.
   */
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
