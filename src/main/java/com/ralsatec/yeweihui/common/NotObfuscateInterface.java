/*
 * Declares no members, so implementing types gain no methods.
 */
package com.ralsatec.yeweihui.common;

public interface NotObfuscateInterface {
}
