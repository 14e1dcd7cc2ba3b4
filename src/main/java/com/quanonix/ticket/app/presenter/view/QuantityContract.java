/*
 * Defines a data-binding contract for a quantity picker. The view holds min, max, count, step and
 * an enabled state, and the presenter is told about each new value through onValueChanged.
 */
package com.quanonix.ticket.app.presenter.view;

import android.databinding.Bindable;
import android.databinding.Observable;

import com.quanonix.mvp.BasePresenter;
import com.quanonix.mvp.BaseView;

public interface QuantityContract {


    interface QuantityView extends Observable, BaseView {

        @Bindable
        public int getMin();

        public void setMin(int min);

        @Bindable
        public int getMax();


        public void setMax(int max);

        public int getCount();

        public void setCount(int count);

        public void setStep(int step);

        @Bindable
        public boolean isAvailable();

        public void setEnabled(boolean enabled);



        public QuantityPresenter getPresenter();

        public void setPresenter(QuantityPresenter presenter);

    }

    /**
     * M-V-P 的 P层的抽象
     */
    public interface QuantityPresenter extends BasePresenter {
        void onValueChanged(int value);
    }
}
