package com.zaltatro.hook;

/**
 * Never thrown: created only to capture the stack of a hook point, labelled with the point
 * ("bmp", "io/read", ...).
 */
public class HookStack extends Throwable {
    public HookStack(String point) {
        super(point);
    }
}
