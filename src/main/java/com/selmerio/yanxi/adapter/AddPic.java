/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.selmerio.yanxi.adapter;

public class AddPic {
}
