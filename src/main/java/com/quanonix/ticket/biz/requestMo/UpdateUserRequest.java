/*
 * Describes a profile update for the signed-in account, and it needs a login. It has six optional
 * string fields, all set by one constructor.
 */
package com.quanonix.ticket.biz.requestMo;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * 修改用户资料：只改传入的非空字段（null 不发送）。
 */
public class UpdateUserRequest extends BaseRequest {

    public String API_NAME = "ykse.user.updateUserInfo";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = true;

    public String nickname;
    public String avatar;
    public String gender;
    public String birthday;
    public String email;
    public String signature;

    /**
     * Arguments follow the field order: nickname, avatar, gender, birthday, email, signature. All
     * are strings, so a swapped argument still compiles but sends a value under the wrong field.
     */
    public UpdateUserRequest(String nickname, String avatar, String gender, String birthday, String email, String signature) {
        this.nickname = nickname;
        this.avatar = avatar;
        this.gender = gender;
        this.birthday = birthday;
        this.email = email;
        this.signature = signature;
    }
}
