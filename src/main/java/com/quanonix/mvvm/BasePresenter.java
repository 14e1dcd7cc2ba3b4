package com.quanonix.mvvm;

import android.content.Intent;
import android.databinding.BaseObservable;
import android.os.Bundle;

/**
 * 数据绑定界面的 Presenter 基类。子类由界面以 (Bundle, Intent, 目标界面类, 提示文字) 构造，
 * 作为绑定变量被观察；界面把标题栏按钮、返回键、状态保存、页面结果与销毁转给这里的方法。
 */
public abstract class BasePresenter extends BaseObservable {

    /**
     * 标题栏右侧按钮被点击。
     */
    public void onRightButtonClick() {
    }

    /**
     * 返回键被按下。
     */
    public void onBackPressed() {
    }

    /**
     * 把恢复所需的状态写入 outState 并返回它。
     */
    public Bundle onSaveInstanceState(Bundle outState) {
        return outState;
    }

    /**
     * 由本界面打开的界面返回了结果。
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * 界面销毁。
     */
    public void onDestroy() {
    }
}
