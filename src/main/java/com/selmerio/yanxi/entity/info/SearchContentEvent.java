/*
 * Event carrying a search string. It is stored as given, with no trimming or null check, so
 * receivers must handle blank input.
 */
package com.selmerio.yanxi.entity.info;

/**
 * 开始搜索 searchContent
 */
public class SearchContentEvent {
    private String searchContent;

    public SearchContentEvent(String searchContent) {
        this.searchContent = searchContent;
    }

    public String getSearchContent() {
        return searchContent;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }
}
