/*
 * Stateless type; its constructor only calls Object's constructor, so instances carry no data.
 */
package com.selmerio.yanxi.entity.info;

/**
 * 关注空界面
 */

public class EmptyFollow {


    public EmptyFollow(){
        super();
    }
}
