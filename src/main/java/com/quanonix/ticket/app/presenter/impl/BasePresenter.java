package com.quanonix.ticket.app.presenter.impl;

import android.content.Intent;
import android.os.Bundle;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * 界面 Presenter 的基类。视图以弱引用保存（getView()/isViewAttached() 来自 MvpBasePresenter），
 * attachView(view, 保存的状态, 启动 Intent) 挂上视图后调用 onCreate；其余方法由界面在对应时机转来。
 */
public abstract class BasePresenter<V extends MvpView> extends MvpBasePresenter<V> {

    /**
     * 挂上视图，再以保存的状态（重建时）或启动 Intent 调用 onCreate。
     */
    public void attachView(V view, Bundle savedState, Intent intent) {
        attachView(view);
        onCreate(savedState, intent);
    }

    /**
     * 从保存的状态或启动 Intent 读取参数；调用时视图已挂上。
     */
    protected void onCreate(Bundle savedState, Intent intent) {
    }

    /**
     * 把重建所需的状态写入 bundle 并返回它。
     */
    public Bundle saveState(Bundle bundle) {
        return bundle;
    }

    public void onStart() {
    }

    public void onResume() {
    }

    /**
     * 界面被其它界面盖住。
     */
    public void onHide() {
    }

    public void onStop() {
    }

    /**
     * 由本界面打开的界面带回的结果。
     */
    public void handleIntent(Intent data) {
    }

    public void onBackPressed() {
    }

    /**
     * 界面退出：放开视图。deleteCurrent 为 false 时 Presenter 还会被重建后的界面再用。
     */
    public void onExit(boolean deleteCurrent) {
        detachView(!deleteCurrent);
    }
}
