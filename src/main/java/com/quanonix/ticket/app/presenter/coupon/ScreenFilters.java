/*
 * Holds the two lists of a cinema screening filter, area names and hall options, each with the row
 * layout that binds it.
 */
package com.quanonix.ticket.app.presenter.coupon;

import android.databinding.ObservableArrayList;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.FilterOptionVo;

import java.util.ArrayList;
import java.util.List;

import me.tatarka.bindingcollectionadapter.ItemView;

public class ScreenFilters {
    public List<String> areaNames=new ObservableArrayList<>();
    public final ItemView areaBinding = ItemView.of(44, R.layout.listitem_screen_cinema1);
    public List<FilterOptionVo> hallItems=new ObservableArrayList<>();
    public final ItemView hallBinding = ItemView.of(45, R.layout.listitem_screen_cinema2);

    /**
     * Replaces the list reference rather than copying into it; a null argument installs a list of
     * two default labels.
     */
    public void setAreaNames(List<String> areaNames) {
        if(areaNames!=null){
            this.areaNames=areaNames;
        }else{
            List<String> list=new ArrayList<>();
            list.add("行政区");
            list.add("特色影厅");
            this.areaNames=list;
        }
    }

    /**
     * refresh hall items with new data
     * @param data
     */
    public void refreshHallItems(List<FilterOptionVo> data) {
        // Clears and refills the same observable list so bound views get change events; data must
        // not be null, because addAll would throw.
        hallItems.clear();
        hallItems.addAll(data);
    }
}
