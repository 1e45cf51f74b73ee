/*
 * Declares no methods, so implementing it adds only this type to a class.
 */
package com.ralsatec.yeweihui.interfaceModel;

public interface LocalBinder {
}
