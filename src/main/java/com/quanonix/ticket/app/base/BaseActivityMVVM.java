/*
 * Fixes the setup order of a data-bound screen. The base class's onCreate runs first, then each of
 * the four abstract steps runs once, in a fixed order, inside onCreate. A subclass can therefore
 * use its binding in every step after initBinding.
 */
package com.quanonix.ticket.app.base;

import android.os.Bundle;

import com.quanonix.ticket.common.base.TicketBaseActivity;

/**
 * 数据绑定界面的基类。onCreate 依次调用 initBinding、initViews、initListeners、loadData：
 * 绑定在 initBinding 中建立，loadData 时各部分都已就绪。
 */
public abstract class BaseActivityMVVM extends TicketBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBinding();
        initViews();
        initListeners();
        loadData();
    }

    /**
     * 设置布局并建立绑定。
     */
    protected abstract void initBinding();

    /**
     * 建立视图模型，读取启动参数。
     */
    protected abstract void initViews();

    /**
     * 建立处理用户操作的对象。
     */
    protected abstract void initListeners();

    /**
     * 把各部分连起来并开始加载数据。
     */
    protected abstract void loadData();
}
