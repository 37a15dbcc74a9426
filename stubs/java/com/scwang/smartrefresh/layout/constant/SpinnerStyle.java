// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.constant.SpinnerStyle), which no
// registry serves: how a header moves while the content is pulled. This stand-in lays every header out
// above the content and slides it in with the content (Translate).
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate, Scale, FixedBehind, FixedFront, MatchLayout
}
