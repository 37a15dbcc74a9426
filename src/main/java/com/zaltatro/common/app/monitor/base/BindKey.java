/*
 * String constants used as key names for binding values such as the database path, root path,
 * process names, version and package name.
 */
package com.zaltatro.common.app.monitor.base;

public class BindKey {
    public static final String DATABASE_PATH = "dbPath";
    public static final String ROOT_PATH = "rootPath";
    public static final String PROCESS_NAME = "processName";
    public static final String MAIN_PROCESS_NAME = "mainProcessName";
    public static final String GIT_VERSION = "gitversion";
    public static final String VERSION_NAME = "versionName";
    public static final String PACKAGE_NAME = "packageName";
}
