/*
 * Holds a target area's offset, size, highlight shape and radius.
 */
package com.selmerio.yanxi.widget.guideview;

public class ViewInfo {
    public int offsetX;
    public int offsetY;
    public int width;
    public int height;
    public LightType lightType;
    public int radius;
}
