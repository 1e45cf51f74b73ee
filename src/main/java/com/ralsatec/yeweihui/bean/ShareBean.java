/*
 * A plain data holder with no logic beyond its getters and setters.
 */
package com.ralsatec.yeweihui.bean;

/**
 * One entry of the share sheet: the platform's name and the picture shown above it.
 */
public class ShareBean {
    private String name;
    /**
     * Held as an int, not as a path or a bitmap.
     */
    private int image;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }
}
