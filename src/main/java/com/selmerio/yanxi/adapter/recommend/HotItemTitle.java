/*
 * Empty type with no members that serves as HotTitleBinder's item type.
 */
package com.selmerio.yanxi.adapter.recommend;

public class HotItemTitle {
}
