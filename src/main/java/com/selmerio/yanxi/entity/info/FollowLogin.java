/*
 * Stateless type whose constructor just invokes super(); instances hold no fields.
 */
package com.selmerio.yanxi.entity.info;

/**
 * 登录请求界面
 */

public class FollowLogin {

    public FollowLogin(){
        super();

    }
}
