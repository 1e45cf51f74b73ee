/*
 * Holds a host string and port number as mutable public static fields that any code can read or
 * change.
 */
package com.ralsatec.yeweihui.include;

public class SocketUrls {

    public static String IP = "192.168.1.3";
    public static int PORT = 8063;

}
