/*
 * Serializable pair of public province fields, with no accessors and no checks.
 */
package com.ralsatec.yeweihui.model;

import java.io.Serializable;

public class Prov implements Serializable {

  public String province_id;// 省份代码
  public String province_title;// 省份名称
}
