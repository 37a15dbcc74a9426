/*
 * Holds the data for a placeholder row: main and secondary tip text, an image resource id and a
 * text color resource id, set through constructors or setters.
 */
package com.selmerio.yanxi.adapter;

import com.selmerio.yanxi.R;

public class DefaultItem {

    private String tips;
    /**
     * Only the four-argument constructor or setTips2 fills this; otherwise it stays null.
     */
    private String tips2;
    private int imageId;

    /**
     * Text color is a resource id that defaults to black, and constructors that omit it keep
     * black. imageId stays 0 unless given.
     */
    private int textColor= R.color.black;

    public DefaultItem() {
    }

    public DefaultItem(String tips) {
        this.tips = tips;
    }

    public DefaultItem(String tips, int imageId) {
        this.tips = tips;
        this.imageId = imageId;
    }

    public DefaultItem(String tips, int imageId, int textColor) {
        this.tips = tips;
        this.imageId = imageId;
        this.textColor = textColor;
    }

    public DefaultItem(String tips, String tips2, int imageId, int textColor) {
        this.tips = tips;
        this.tips2 = tips2;
        this.imageId = imageId;
        this.textColor = textColor;
    }

    public String getTips2() {
        return tips2;
    }

    public void setTips2(String tips2) {
        this.tips2 = tips2;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }
}
