/*
 * Global mutable statics shared across the library: a byte-order flag plus error-log and storage
 * paths.
 */
package com.renritec.audiolibrary;

public class Variable {

    public static boolean isBigEnding=false;//网络序
    //错误单词日志路径
    public static String ErrorFilePath;
    public static String StorageDirectoryPath;

}
