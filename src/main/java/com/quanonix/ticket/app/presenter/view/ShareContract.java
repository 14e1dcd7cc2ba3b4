/*
 * Defines a data-binding share contract: the view exposes a bindable share URL and links to its
 * presenter, which shares to WeChat, Weibo or QQ, or copies the link.
 */
package com.quanonix.ticket.app.presenter.view;

import android.databinding.Bindable;
import android.databinding.Observable;

import com.quanonix.mvp.BasePresenter;
import com.quanonix.mvp.BaseView;

public interface ShareContract {
    /**
     * M-V-P 的 V层的抽象
     */
    public interface ShareView extends Observable, BaseView {
        SharePresenter getPresenter();

        void setPresenter(SharePresenter presenter);

        @Bindable
        public String getShareUrl();
    }

    /**
     * M-V-P 的P(内容提供)层的抽象
     */
    public interface SharePresenter extends BasePresenter {
        void shareWeChat();

        void shareWeibo();

        void shareQq();

        void copyLink();
    }
}
