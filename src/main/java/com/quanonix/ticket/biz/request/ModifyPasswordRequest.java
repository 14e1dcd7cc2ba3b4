/*
 * Describes a password change for the signed-in account, and it needs a login. It carries the old
 * and new password.
 */
package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * 修改密码：原密码错误时服务器拒绝。
 */
public class ModifyPasswordRequest extends BaseRequest {

    public String API_NAME = "ykse.user.modifyPassword";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = true;

    public String oldPassword;
    public String newPassword;

    /**
     * The old password comes first, then the new one. Both are strings, so swapping them would
     * send the new password as the old one.
     */
    public ModifyPasswordRequest(String oldPassword, String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }
}
