/*
 * Reports threads in the calling thread's group: a live count from Thread.activeCount and a JSON
 * array holding each enumerated thread's name, id and state.
 */
package com.zaltatro.common.app.monitor.thread;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThreadsChecker {

    /**
     * 获取活动线程个数：通过Thread.activeCount()方法获得线程数量。
     */
    public static int getActiveCountThread() {
        return Thread.activeCount();
    }

    /**
     * 获取所有线程信息:通过ThreadGroup.enumerate()方法枚举出所有活动线程信息.
     */
    public static JSONArray getAllThreadInfo() {
        ThreadGroup group = Thread.currentThread().getThreadGroup();
        // activeCount is only an estimate; if more threads exist by the time enumerate runs, the
        // extras do not fit and are left out.
        Thread[] threads = new Thread[getActiveCountThread()];
        // enumerate also walks subgroups, so threads from nested groups are included.
        group.enumerate(threads);
        JSONArray jsonArray = new JSONArray();
        try {
            for (Thread thread : threads) {
                // 枚举到的线程可能少于数组长度
                if (thread == null) {
                    continue;
                }
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("name", thread.getName());
                jsonObject.put("id", thread.getId());
                jsonObject.put("state", thread.getState());
                jsonArray.put(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

}
