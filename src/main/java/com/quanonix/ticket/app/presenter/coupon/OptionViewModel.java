/*
 * Reuses the QuantityContract view interface as an option item for data binding. Its quantity
 * setters store two icon resources, a title resource, an index and a selected flag instead of
 * counts. Setters raise a property notification only when the value changes, and setEnabled also
 * raises the notification that setMin and setMax use, because the icon getMin returns depends on
 * selected.
 */
package com.quanonix.ticket.app.presenter.coupon;

import android.databinding.BaseObservable;

import com.quanonix.ticket.app.presenter.view.QuantityContract;

/**
 * @ClassName OptionViewModel
 * @Description 选项模型
 */
public class OptionViewModel extends BaseObservable implements QuantityContract.QuantityView{
    /**
     * getMin returns selectedIcon while enabled, otherwise unselectedIcon. getMax returns titleRes.
     * getCount returns index, which setStep sets.
     */
    QuantityContract.QuantityPresenter presenter;
    int selectedIcon,unselectedIcon;
    int titleRes,index;
    boolean selected;
    public OptionViewModel(){

    }
    /**
     * Starts with the given state and raises no notifications.
     */
    public OptionViewModel(int selectedIcon, int unselectedIcon,int titleRes,int index,boolean selected) {
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
        this.titleRes=titleRes;
        this.index=index;
        this.selected=selected;
    }

    @Override
    public void setMin(int value) {
        // setMax raises this same notification, since getMin returns one icon or the other.
        if (selectedIcon != value) {
            selectedIcon = value;
            notifyPropertyChanged(30);
        }
    }

    @Override
    public void setMax(int value) {
        if (unselectedIcon != value) {
            unselectedIcon = value;
            notifyPropertyChanged(30);
        }
    }

    @Override
    public int getMin() {
        return  isAvailable()?selectedIcon:unselectedIcon;
    }

    @Override
    public void setCount(int c) {
        if (titleRes != c) {
            titleRes = c;
            notifyPropertyChanged(66);
        }
    }

    @Override
    public int getMax() {
        return titleRes;
    }

    @Override
    public void setStep(int p) {
        // Sets index without notifying any binding.
        index = p;
    }

    @Override
    public int getCount() {
        return index;
    }

    @Override
    public void setEnabled(boolean available) {
        // Toggling the flag changes both the selection state and the icon getMin returns, so two
        // notifications are raised.
        if (selected != available) {
            selected = available;
            notifyPropertyChanged(59);
            notifyPropertyChanged(30);
        }
    }

    @Override
    public boolean isAvailable() {
        return selected;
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
