/*
 * Defines a data-binding contract for a ticket-info header. The view exposes bindable colors,
 * title, subtitle and button text, and links to a presenter that navigates back or opens city
 * selection.
 */
package com.quanonix.ticket.app.presenter.view;

import android.databinding.Bindable;
import android.databinding.Observable;

import com.quanonix.mvp.BasePresenter;
import com.quanonix.mvp.BaseView;

public interface TicketInfoContract {
    /**
     * M-V-P 的 V层的抽象
     */
    public interface TicketInfoView extends Observable, BaseView {
        @Bindable
        int getTextColor();

        /**
         * Both getTextColor and getColor return an int.
         */
        @Bindable
        int getColor();

        @Bindable
        String getTitle();

        @Bindable
        String getButtonText();

        @Bindable
        String getSubtitle();

        TicketInfoPresenter getPresenter();

        void setPresenter(TicketInfoPresenter presenter);

    }

    /**
     * M-V-P 的 P层的抽象
     */
    interface TicketInfoPresenter extends BasePresenter {
        void goBack();

        void selectCity();
    }
}
