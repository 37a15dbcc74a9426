/*
 * Names remote configuration keys as ConfigKey constants in the nested Mini interface and gathers
 * them in keyArray so they can be walked together. Each key is built from a dotted string: listen
 * or common, then a group such as switchparam, admodule, sampleparam or otherparam, then the
 * setting.
 */
package com.zaltatro.apmlib.common;

public interface CommonConfigKeys {

    interface Mini {
        ConfigKey switchparam_bootsplash = new ConfigKey("listen.switchparam.bootsplash");   //启动页开屏页
        ConfigKey common_switch_carrierktv = new ConfigKey("common.switch.carrierktv"); //运营商是否免流量开关
        ConfigKey common_switch_carriershow = new ConfigKey("common.switch.carriershow"); //运营商是否免流量开关
        /**
         * The field name says common_, but its string sits under listen.switchparam; the key is
         * built from the string, not the field name.
         */
        ConfigKey common_switch_carriershortvideo = new ConfigKey("listen.switchparam.carriershortvideo"); //t2运营商是否免流量开关
        ConfigKey listen_admodule_index_ad_rotation_conf = new ConfigKey("listen.admodule.index_ad_rotation_conf");     //广告轮播间隔
        ConfigKey listen_admodule_index_ad_max_rotation = new ConfigKey("listen.admodule.index_ad_max_rotation");
        ConfigKey listen_switch_advertise_entry = new ConfigKey("listen.switchparam.nav_advertise_entry");
        ConfigKey sampleparam_behavior = new ConfigKey("listen.sampleparam.behavior");
        ConfigKey sampleparam_behaviorcycle = new ConfigKey("listen.sampleparam.behaviorcycle");
        ConfigKey listen_switchparam_rt_req_splash = new ConfigKey("listen.switchparam.rt_req_splash");
        // 发现 Tab
        ConfigKey common_switch_kan_show = new ConfigKey("listen.switchparam.home_select_show_tab");
        // 发现tab更多 icon
        ConfigKey listen_otherparam_home_more_icon = new ConfigKey("listen.otherparam.home_more_icon_entry");
        ConfigKey listen_kan_tab_red_dot_expire_date = new ConfigKey("listen.otherparam.home_show_tab_reddot_expired");

        // 推屏后第一次app启动时启动登录页
        ConfigKey listen_alert_login_page_switch = new ConfigKey("listen.switchparam.app_boot_alert_login_page");

        /**
         * keyArray lists all fourteen keys declared above, and a new key left out of it is missing
         * from any loop over the array. It must stay below the fields, because a simple-name
         * reference to a field declared later is an illegal forward reference.
         */
        ConfigKey[] keyArray = {
                switchparam_bootsplash,
                common_switch_carrierktv,
                common_switch_carriershow,
                common_switch_carriershortvideo,
                listen_admodule_index_ad_rotation_conf,
                listen_admodule_index_ad_max_rotation,
                listen_switch_advertise_entry,
                sampleparam_behavior,
                sampleparam_behaviorcycle,
                listen_switchparam_rt_req_splash,
                listen_otherparam_home_more_icon,
                common_switch_kan_show,
                listen_kan_tab_red_dot_expire_date,
                listen_alert_login_page_switch
        };

    }
}
