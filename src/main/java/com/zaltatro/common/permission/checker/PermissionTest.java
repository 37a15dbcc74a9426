package com.zaltatro.common.permission.checker;

/**
 * A check that really uses a permission (writes, reads a provider...), for devices where the
 * granted state alone does not tell.
 */
interface PermissionTest {
    boolean test() throws Throwable;
}
