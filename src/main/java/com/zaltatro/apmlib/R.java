package com.zaltatro.apmlib;

public final class R {
    private R() {
    }
    public static final class raw {
        private raw() {
        }
        public static final int configmini=0x7f090000;        
        public static final int cscc_config=configmini+1;
    }   
}
