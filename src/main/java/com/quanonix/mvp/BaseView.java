package com.quanonix.mvp;

/**
 * MVP 中 V 层的根接口（标记，方法由各 Contract 声明）。
 */
public interface BaseView {
}
