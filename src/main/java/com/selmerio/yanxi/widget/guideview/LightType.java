package com.selmerio.yanxi.widget.guideview;

/**
 * Shape of the highlighted area described by a ViewInfo.
 */
public enum LightType {
    Rectangle,
    Circle,//正圆
    Oval,//椭圆
    RadiusRect,//有圆角的矩形
}
