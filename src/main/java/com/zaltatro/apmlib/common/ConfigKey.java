package com.zaltatro.apmlib.common;

/**
 * Name of one entry of the app's mini config (e.g. "listen.sampleparam.behavior").
 */
public class ConfigKey {
    private final String key;

    public ConfigKey(String key) {
        this.key = key;
    }

    @Override
    public String toString() {
        return key;
    }
}
