/*
 * Both fields are set once in the constructor and have no setters, so an option never changes
 * after it is put in an adapter; neither field is checked for null.
 */
package com.ralsatec.yeweihui.adapter.menu;

/**
 * One choice of a Spinner: the value sent to the server and the text shown. toString gives the
 * text, because an ArrayAdapter shows what toString returns.
 */
public class SpinnerOption {
    private String value;
    private String text;

    public SpinnerOption(String value, String text) {
        this.value = value;
        this.text = text;
    }

    public String getValue() {
        return value;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return text;
    }
}
