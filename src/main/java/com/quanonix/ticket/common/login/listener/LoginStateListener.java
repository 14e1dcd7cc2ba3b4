/*
 * Callback pair marking the start and the end of a login process.
 */
package com.quanonix.ticket.common.login.listener;

/**
 * 登录过程的开始与结束。
 */
public interface LoginStateListener {

    void onLoginStart();

    void onLoginEnd();
}
