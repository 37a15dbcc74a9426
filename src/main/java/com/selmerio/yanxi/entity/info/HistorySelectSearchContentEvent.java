/*
 * Event carrying the text of a chosen history entry. The string is stored as given, so null or
 * empty text passes through unchanged.
 */
package com.selmerio.yanxi.entity.info;

/**
 * 从搜索历史中选中了一条搜索内容
 */
public class HistorySelectSearchContentEvent {
    private String searchContent;

    public HistorySelectSearchContentEvent(String searchContent) {
        this.searchContent = searchContent;
    }

    public String getSearchContent() {
        return searchContent;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }
}
