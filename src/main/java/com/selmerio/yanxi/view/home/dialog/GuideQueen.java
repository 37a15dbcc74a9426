/*
 * Runs startup prompts one at a time in a fixed order: permission, update, then the create, search
 * and org guides. Callers register a Runnable under a tag with add. Nothing runs until every tag
 * in guideMap is true; then next starts the lowest waiting slot. A finished prompt calls next to
 * start the following one, as HollowGuideDialog does on release, and empty slots are skipped. All
 * state is static and shared by the whole app.
 */
package com.selmerio.yanxi.view.home.dialog;

import android.util.SparseArray;

import com.selmerio.yanxi.global.SharedConstant;
import com.selmerio.yanxi.model.shared.ConfigPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class GuideQueen {

    private static int cur = 0;
    private static SparseArray<Runnable> tasks = new SparseArray<>();
    private static Map<String, Boolean> guideMap = new HashMap<>();
    private static final ArrayList<String> order;

    static {
        guideMap.put(SharedConstant.Config.INSTANCE.getPERMISSION(), false);
        guideMap.put(SharedConstant.Config.INSTANCE.getUPDATE(), false);
        // The guide flags start from stored preferences, so a guide stored as true counts as
        // registered from the beginning.
        guideMap.put(SharedConstant.Config.INSTANCE.getGUIDE_CREATE(), ConfigPreferences.Companion.getInstance().getGuide_create());
        guideMap.put(SharedConstant.Config.INSTANCE.getGUIDE_SEARCH(), ConfigPreferences.Companion.getInstance().getGuide_search());
        guideMap.put(SharedConstant.Config.INSTANCE.getGUIDE_ORG(), ConfigPreferences.Companion.getInstance().getGuide_org());
        order = new ArrayList<>();
        order.add(SharedConstant.Config.INSTANCE.getPERMISSION());
        order.add(SharedConstant.Config.INSTANCE.getUPDATE());
        order.add(SharedConstant.Config.INSTANCE.getGUIDE_CREATE());
        order.add(SharedConstant.Config.INSTANCE.getGUIDE_SEARCH());
        order.add(SharedConstant.Config.INSTANCE.getGUIDE_ORG());
    }

    public static void add(String tag, Runnable l) {
        // The slot is the tag's index in order. A tag missing from order goes to slot -1, which
        // next never reaches.
        tasks.put(order.indexOf(tag), l);
        guideMap.put(tag, true);
        Set<Map.Entry<String, Boolean>> e = guideMap.entrySet();
        // Any entry still false means some prompt has not registered yet, so nothing starts.
        for (Iterator<Map.Entry<String, Boolean>> it = e.iterator(); it.hasNext(); ) {
            if (!it.next().getValue()) {
                return;
            }
        }

        next();
    }

    public static void next() {
        // cur only increases, so each slot runs at most once; after the fifth slot, next does
        // nothing.
        if (cur < order.size()) {
            Runnable l = tasks.get(cur);
            tasks.remove(cur);
            cur++;
            if (l != null) {
                l.run();
            } else {
                next();
            }
        }
    }

    public static boolean hasAdd(String tag) {
        return guideMap.get(tag);
    }
}
