/*
 * Has no fields and an empty constructor, so instances carry nothing.
 */
package com.selmerio.yanxi.entity.info;

public class NewWorkMusicEvent {


    public NewWorkMusicEvent() {
    }

}
