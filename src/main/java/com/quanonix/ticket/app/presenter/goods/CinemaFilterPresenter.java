/*
 * Filters the cinemas held by a CinemaFragment by area or by brand and shows the result.
 * setFilterType records the mode and pushes that mode's option list into the shared ScreenFilters
 * model. applyFilter then takes the value of the option at the chosen position in that model,
 * keeps the matching cinemas from the fragment, hands them back and closes the popup. The
 * fragment, filter model and options must be set, and setFilterType called, before applyFilter
 * runs.
 */
package com.quanonix.ticket.app.presenter.goods;

import com.quanonix.ticket.app.presenter.coupon.ScreenFilters;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.FilterOptionVo;
import com.quanonix.ticket.app.ui.fragment.CinemaFragment;
import com.quanonix.ticket.app.ui.fragment.filter.AreaFilter;
import com.quanonix.ticket.app.ui.fragment.filter.BrandFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * 影院筛选 Presenter
 */
public class CinemaFilterPresenter{
    /**
     * 0 means area and 1 means brand. With any other value, setFilterType refreshes nothing and
     * applyFilter hands the fragment an empty list.
     */
    private int filterType = 0;

    private List<FilterOptionVo> areaOptions = new ArrayList<>();

    private String defaultAreaLabel = "全部";
    private AreaFilter areaFilter = new AreaFilter();

    private List<FilterOptionVo> brandOptions = new ArrayList<>();

    private String defaultBrandLabel = "全部";
    private BrandFilter brandFilter = new BrandFilter();

    /**
     * Reused on every call: applyFilter clears it first and passes this same instance to the
     * fragment each time.
     */
    private List<CinemaVo>             filteredCinemas     = new ArrayList<>();

    //数据源
    private CinemaFragment           fragment;

    //筛选器
    private ScreenFilters            filterModel;

    /**
     * filterModel must be set first, because it is dereferenced here.
     */
    public void setFilterType(int filterType){
        this.filterType = filterType;

        switch (filterType){
            case 0:
                filterModel.refreshHallItems(areaOptions);
                break;
            case 1:
                filterModel.refreshHallItems(brandOptions);
                break;
        }
    }

    public void applyFilter(int position){

        // Clearing first drops the previous result, so filters never stack; each run starts from
        // the fragment's full list.
        filteredCinemas.clear();

        switch (filterType){
            case 0:
                // position indexes filterModel.hallItems, which setFilterType filled with the
                // options for the current type.
                areaFilter.setCondition(filterModel.hallItems.get(position).getValue());
                // With no cinemas the result stays empty, and the fragment is still given the
                // empty list.
                if(fragment.getCinemas().size() > 0){
                    for (CinemaVo cinema : fragment.getCinemas()){
                        if(areaFilter.matches(cinema)){
                            filteredCinemas.add(cinema);
                        }
                    }
                }
                break;
            case 1:
                brandFilter.setCondition(filterModel.hallItems.get(position).getValue());
                if(fragment.getCinemas().size() > 0){
                    for (CinemaVo cinema : fragment.getCinemas()){
                        if(brandFilter.matches(cinema)){
                            filteredCinemas.add(cinema);
                        }
                    }
                }
                break;
        }

        fragment.setCinemaData(filteredCinemas);

        // The popup is closed even when nothing matched.
        fragment.dismissScreenPopup();
    }

    public void setFragment(CinemaFragment fragment){
        this.fragment = fragment;
    }

    public void setFilterModel(ScreenFilters filterModel){
        this.filterModel = filterModel;
    }

    /**
     * Replaces the lists without refreshing filterModel. Call setFilterType afterwards to show
     * the new options.
     */
    public void setOptions(List<FilterOptionVo> areaOptions, List<FilterOptionVo> brandOptions){
        this.areaOptions = areaOptions;
        this.brandOptions = brandOptions;
    }
}
