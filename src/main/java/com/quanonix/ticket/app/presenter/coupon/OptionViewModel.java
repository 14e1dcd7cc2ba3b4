package com.quanonix.ticket.app.presenter.coupon;

import android.databinding.BaseObservable;

import com.quanonix.ticket.app.presenter.view.QuantityContract;

/**
 * @ClassName OptionViewModel
 * @Description 选项模型
 */
public class OptionViewModel extends BaseObservable implements QuantityContract.QuantityView{
    /**
     * getMin returns primaryValue while enabled, otherwise secondaryValue. getMax returns count.
     * getCount returns position, which setStep sets.
     */
    QuantityContract.QuantityPresenter presenter;
    int primaryValue,secondaryValue;
    int count,position;
    boolean primary;
    public OptionViewModel(){

    }
    public OptionViewModel(int primaryValue, int secondaryValue,int count,int position,boolean primary) {
        this.primaryValue = primaryValue;
        this.secondaryValue = secondaryValue;
        this.count=count;
        this.position=position;
        this.primary=primary;
    }

    @Override
    public void setMin(int value) {
        if (primaryValue != value) {
            primaryValue = value;
            notifyPropertyChanged(30);
        }
    }

    @Override
    public void setMax(int value) {
        if (secondaryValue != value) {
            secondaryValue = value;
            notifyPropertyChanged(30);
        }
    }

    @Override
    public int getMin() {
        return  isAvailable()?primaryValue:secondaryValue;
    }

    @Override
    public void setCount(int c) {
        if (count != c) {
            count = c;
            notifyPropertyChanged(66);
        }
    }

    @Override
    public int getMax() {
        return count;
    }

    @Override
    public void setStep(int p) {
        // Sets position without notifying any binding.
        position = p;
    }

    @Override
    public int getCount() {
        return position;
    }

    @Override
    public void setEnabled(boolean available) {
        // The enabled flag also decides which value getMin returns, so the min property is
        // notified along with the flag.
        if (primary != available) {
            primary = available;
            notifyPropertyChanged(59);
            notifyPropertyChanged(30);
        }
    }

    @Override
    public boolean isAvailable() {
        return primary;
    }

    @Override
    public void setPresenter(QuantityContract.QuantityPresenter presenter) {
        this.presenter=presenter;
    }

    @Override
    public QuantityContract.QuantityPresenter getPresenter() {
        return presenter;
    }
}
