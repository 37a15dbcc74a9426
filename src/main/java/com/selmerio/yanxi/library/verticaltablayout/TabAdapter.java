/*
 * Supplies a tab layout with the tab count and, for each position, its icon, title, badge and
 * background.
 */
package com.selmerio.yanxi.library.verticaltablayout;

public interface TabAdapter {
    /*总数*/
    int getCount();
    /*Item*/
    QTabView.TabIcon getIcon(int position);
    QTabView.TabTitle getTitle(int position);

    int getBadge(int position);

    /*背景颜色*/
    int getBackground(int position);
}
