package com.ralsatec.yeweihui.presenter;

/**
 * The commonly used menu; read with the inherited myMenu(asset, "list").
 */
public class CommonlyusedBusiness extends ParentBusiness {
}
