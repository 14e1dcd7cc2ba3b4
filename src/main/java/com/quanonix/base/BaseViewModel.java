/*
 * Keeps the activity a view model belongs to; it stays null until attach is called, and each later
 * attach replaces it.
 */
package com.quanonix.base;

import android.app.Activity;
import android.databinding.BaseObservable;

/**
 * 视图模型基类：可被绑定观察（notifyPropertyChanged），并通过 attach 挂到所在界面。
 */
public class BaseViewModel extends BaseObservable {

    protected Activity activity;

    /**
     * 挂到所在界面。
     */
    public void attach(Activity activity) {
        this.activity = activity;
    }
}
