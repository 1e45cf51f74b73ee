/*
 * Holds the icon resource id and label of one menu entry. Both are fixed at construction and only
 * read afterwards.
 */
package com.ralsatec.yeweihui.toprightmenu;

/**
 * One entry of a TopRightMenu: an icon resource and its text.
 */
public class MenuItem {
    private int icon;
    private String text;

    public MenuItem(int icon, String text) {
        this.icon = icon;
        this.text = text;
    }

    public int getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }
}
