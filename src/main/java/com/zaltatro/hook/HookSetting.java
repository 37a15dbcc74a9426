/*
 * Process-wide static switchboard of bit flags: one bit per hook kind, an enable mask, a
 * stack-recording mask and a binder timing threshold. BitmapRecord and IOPointCreator call
 * isStackEnable before capturing a stack, and HookPoint.toString maps a type back to a name. The
 * masks change by OR and AND-NOT on the given bits, so several hooks can be switched in one call
 * by combining flags with |.
 */
package com.zaltatro.hook;

/**
 * Hook配置
 */
public class HookSetting {

    /**
     * Each constant is a distinct single bit, 0x1 up to 0x200, so values combine with | without
     * overlapping.
     */
    public static final int HOOK_THREAD_CREATE = 0x1;
    public static final int HOOK_BINDER = 0x2;
    public static final int HOOK_BITMAP = 0x4;
    public static final int HOOK_IO = 0x8;
    public static final int HOOK_INFLATE = 0x10;
    public static final int HOOK_VIEW_INIT = 0x20;
    public static final int HOOK_CONTENT_PROVIDER = 0x40;

    public static final int HOOK_MEASURE = 0x80;
    public static final int HOOK_LAYOUT = 0x100;
    public static final int HOOK_DRAW = 0x200;

    //配置Hook设置中 启用Hook的开关标志
    private static int HOOK_CONFIG = 0;
    //配置Hook设置中 是否需要存储堆栈的标志
    private static int RECORD_STACK = 0;
    //Binder记录的阈值 当前的调用消耗的纳秒时间
    private static int binderThresholdNanos = 5;


    // ----- Hook 总开关 -----

    /**
     * 初始化参数 配置Hook的启用状态
     *
     * @param hookType    Hook标志 详见 HOOK_XXX 静态标志
     * @param recordStack 是否使用堆栈记录
     */
    public static void enableHook(int hookType, boolean recordStack) {
        // Enabling only adds bits, while the stack mask is set or cleared for exactly the given
        // bits. For example, with HOOK_CONFIG 0x8, enableHook(HOOK_BITMAP | HOOK_BINDER, true)
        // gives HOOK_CONFIG 0xE and adds 0x6 to RECORD_STACK.
        HookSetting.HOOK_CONFIG |= hookType;
        if (recordStack) {
            HookSetting.RECORD_STACK |= hookType;
        } else {
            HookSetting.RECORD_STACK &= ~hookType;
        }
    }

    /**
     * 将指定位设置堆栈记录
     */
    public static void enableRecordStack(int hookType) {
        HookSetting.RECORD_STACK |= hookType;
    }

    /**
     * 启用全部Hook
     */
    public static void enableHookAll() {
        // 0x03FF is the OR of all ten flags. Because this is an assignment, any other bits are
        // cleared, and RECORD_STACK is left as it was.
        HookSetting.HOOK_CONFIG = 0x03FF;
    }

    /**
     * 关闭指定位的Hook
     */
    public static void disableHook(int hookType) {
        // Clearing the stack bits as well means a hook enabled again later records no stack unless
        // asked.
        HookSetting.HOOK_CONFIG &= ~hookType;
        HookSetting.RECORD_STACK &= ~hookType;
    }

    /**
     * 关闭全部Hook
     */
    public static void disableHookAll() {
        HookSetting.HOOK_CONFIG = 0;
        HookSetting.RECORD_STACK = 0;
    }

    /**
     * 直接设置Hook开关与堆栈记录标志
     */
    public static void useConfig(int hook, int record) {
        HookSetting.HOOK_CONFIG = hook;
        HookSetting.RECORD_STACK = record;
    }

    public static int getHookConfig() {
        return HOOK_CONFIG;
    }

    public static int getRecordStack() {
        return RECORD_STACK;
    }

    /**
     * 检查指定位的Hook是否启用
     */
    public static boolean isHookEnable(int hookType) {
        // True if any bit of the argument is on, so isHookEnable(HOOK_IO | HOOK_DRAW) is true when
        // only IO is enabled.
        return (HookSetting.HOOK_CONFIG & hookType) != 0;
    }

    /**
     * 检测指定的Hook是否开启堆栈记录
     */
    public static boolean isStackEnable(int hookType) {
        return (HookSetting.RECORD_STACK & hookType) != 0;
    }

    /**
     * 根据Hook标志 获取对应的名称
     */
    public static String getNameByHookType(int type) {
        String name = "NULL";
        // Only exact single-flag values match; 0 or a combination such as 0x3 falls through to
        // "NULL".
        switch (type) {
            case HOOK_THREAD_CREATE:
                name = "thread_create";
                break;
            case HOOK_BINDER:
                name = "binder";
                break;
            case HOOK_BITMAP:
                name = "bitmap";
                break;
            case HOOK_IO:
                name = "io";
                break;
            case HOOK_INFLATE:
                name = "inflate";
                break;
            case HOOK_VIEW_INIT:
                name = "view init";
                break;
            case HOOK_CONTENT_PROVIDER:
                name = "provider";
                break;
            case HOOK_MEASURE:
                name = "measure";
                break;
            case HOOK_LAYOUT:
                name = "layout";
                break;
            case HOOK_DRAW:
                name = "draw";
                break;
        }

        return name;
    }

    /**
     * 设置Binder记录的阈值
     */
    public static void setBinderThresholdNanos(int threshold) {
        binderThresholdNanos = threshold;
    }

    public static int getBinderThresholdNanos() {
        return binderThresholdNanos;
    }
}
