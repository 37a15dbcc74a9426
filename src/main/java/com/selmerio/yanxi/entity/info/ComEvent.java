/*
 * Carries an int event code in what and an untyped payload in obj, which starts null.
 */
package com.selmerio.yanxi.entity.info;

public class ComEvent {

    public static final int DELETE_WORK_SUCEESS = 1;

    public int what;

    public Object obj;

    public ComEvent(int what) {
        this.what = what;
    }

}
