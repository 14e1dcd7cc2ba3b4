/*
 * Bindable state for a status or empty view: visibility, status code, message, hint, retry and
 * progress flags. Each setter stores its value and notifies only when it differs from the current
 * one, so repeated calls with the same value don't rebind.
 */
package com.quanonix.ticket.app.presenter.coupon;

import android.databinding.Bindable;

import com.quanonix.base.BaseViewModel;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.helper.EqualityHelper;
import com.quanonix.ticket.common.base.TicketBaseApplication;

public class StatusViewModel extends BaseViewModel {
    @Bindable
    public int status;
    /**
     * 状态显示与否
     */
    @Bindable
    public boolean visible;
    /**
     * 状态描述信息，如没有数据显示
     */
    @Bindable
    public String message;

    /**
     * 指导信息，如没有数据显示，或者错误在操作如何
     */
    @Bindable
    public String hint;
    @Bindable
    public boolean retryable;

    /**
     * 是否显示进度
     */
    @Bindable
    public boolean inProgress;

    /**
     * The hint defaults to the check-network string; the other fields start at their Java defaults
     * of false, 0 and null.
     */
    public StatusViewModel() {
        hint = TicketBaseApplication.getInstance().getString(R.string.check_net_work);
    }

    /**
     * CouponLoadCallback sets the message before calling this, so the text is in place when the
     * view appears.
     */
    public void setVisible(boolean flag) {
        if (visible != flag) {
            visible = flag;
            notifyPropertyChanged(55);
        }
    }

    public void setStatus(int s) {
        if (status != s) {
            status = s;
            notifyPropertyChanged(54);
        }
    }

    public void setRetryable(boolean flag) {
        if (retryable != flag) {
            retryable = flag;
            notifyPropertyChanged(53);
        }
    }

    public void setMessage(String msg) {
        if (!EqualityHelper.areEqual(message, msg)) {
            message = msg;
            notifyPropertyChanged(18);
        }
    }

    public void setHint(String msg) {
        if (!EqualityHelper.areEqual(hint, msg)) {
            hint = msg;
            notifyPropertyChanged(19);
        }
    }

    public void setInProgress(boolean b) {
        if (inProgress != b) {
            inProgress = b;
            notifyPropertyChanged(20);
        }
    }
}
