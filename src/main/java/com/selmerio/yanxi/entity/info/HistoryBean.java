/*
 * Wraps an entire search history as one object. The no-arg constructor leaves histories null until
 * setHistories is called.
 */
package com.selmerio.yanxi.entity.info;

import java.util.List;

/**
 * 搜索历史（整段历史作为列表中的一条）
 */
public class HistoryBean {
    private List<String> histories;

    public HistoryBean() {
    }

    public List<String> getHistories() {
        return histories;
    }

    public void setHistories(List<String> histories) {
        this.histories = histories;
    }
}
