package com.quanonix.mvp;

/**
 * MVP 中 P 层的根接口。
 */
public interface BasePresenter {

    /**
     * 界面就绪后开始工作。
     */
    void start();
}
