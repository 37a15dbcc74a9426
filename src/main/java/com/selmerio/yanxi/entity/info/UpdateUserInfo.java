package com.selmerio.yanxi.entity.info;

//更新用户信息事件
public class UpdateUserInfo {
}
