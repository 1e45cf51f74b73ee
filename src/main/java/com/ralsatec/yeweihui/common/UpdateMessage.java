/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.ralsatec.yeweihui.common;

public class UpdateMessage {
}
