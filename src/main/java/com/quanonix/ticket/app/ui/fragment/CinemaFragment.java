/*
 * Fragment that shows the cinema list for the selected city, with a banner, an error and refresh
 * panel, and a filter popup, and serves as the view interface for CinemaPresenter. onCreateView
 * injects views with Butter Knife and hands the fragment to a presenter. The presenter then calls
 * back to switch between the list and the error panel, supply data, show dialogs and navigate.
 * City, coordinates and a refresh flag are read from PreferenceUtil on resume and when the
 * fragment is shown again, and they decide whether the list and filter data reload. Each arrival
 * of filter data builds a new popup, which the filter button toggles.
 */
package com.quanonix.ticket.app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.quanonix.ticket.R;
import com.quanonix.ticket.databinding.PopupScreenCinemaListBinding;
import com.quanonix.ticket.app.presenter.coupon.ScreenFilters;
import com.quanonix.ticket.app.presenter.confirmgoodorder.CinemaPresenter;
import com.quanonix.ticket.app.presenter.goods.CinemaFilterPresenter;
import com.quanonix.ticket.app.presenter.vInterface.FCinemaListVInterface;
import com.quanonix.ticket.app.presenter.vModel.BannerVo;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.FilterOptionVo;
import com.quanonix.ticket.app.ui.activity.WebViewActivity;
import com.quanonix.ticket.app.ui.adapter.CinemaListWithDistrictAdapter;
import com.quanonix.ticket.app.ui.widget.dialog.LoadingDialogManager;
import com.quanonix.ticket.common.event.AppStateManager;
import com.quanonix.ticket.common.event.listener.AppStateObserver;
import com.quanonix.ticket.common.preference.PreferenceUtil;
import com.quanonix.ticket.common.util.CollectionUtils;
import com.quanonix.ticket.common.util.StringUtil;
import com.quanonix.ticket.common.widget.IconfontTextView;
import com.quanonix.ticket.common.widget.banner.BannerView;

import java.util.ArrayList;
import java.util.List;

public class CinemaFragment extends BaseFragment implements FCinemaListVInterface {

    /**
     * Passed to BannerView.setHeightRatio in initView.
     */
    private static final float bannerRatio = 0.4063f;

    @Bind(R.id.btn_location)
    TextView btnLocation;
    @Bind(R.id.tv_header_name)
    TextView tvHeaderName;
    @Bind(R.id.btn_cinema_search)
    IconfontTextView btnCinemaSearch;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.ifr_error_img)
    ImageView ifrErrorImg;
    @Bind(R.id.ifr_error_message)
    TextView ifrErrorMessage;
    @Bind(R.id.ifr_refresh_bt)
    Button ifrRefreshBt;
    @Bind(R.id.ifr_refresh_layout)
    LinearLayout ifrRefreshLayout;
    @Bind(R.id.listview_cinema)
    ListView listviewCinema;
    @Bind(R.id.layout_cinema_list)
    LinearLayout layoutCinemaList;
    @Bind(R.id.layout_location)
    LinearLayout layoutLocation;

    //popup
    private PopupWindow screenPopup;
    /**
     * Created together with screenPopup in showScreenPopup, and null until the first
     * setScreenData.
     */
    private PopupScreenCinemaListBinding screenBinder;


    private View rootView;

    private String locationName;

    /**
     * City code of the last load. It is null until the first refreshCity, so the first resume
     * always loads.
     */
    private String cityCode;

    private LayoutInflater layoutInflater;

    boolean pendingRefresh = false;

    /**
     * Created only when missing, so a view recreated on the same fragment instance reuses the
     * existing presenter.
     */
    CinemaPresenter presenter;

    private CinemaListWithDistrictAdapter adapter;

    @Bind(R.id.banner_view)
    BannerView bannerView;

    /**
     * Kept in a field so onDestroyView unregisters the same instance that initListener registered.
     */
    private AppStateObserver cinemaObserver;

    @Bind(R.id.btn_cinema_screen)
    IconfontTextView btnCinemaScreen;

    /**
     * Both filter lists are replaced by the presenter's own lists in setScreenData, not copied.
     */
    private List<FilterOptionVo> screenRegions = new ArrayList<>();
    private List<FilterOptionVo> screenFilters = new ArrayList<>();

    /**
     * Returns the live list that setCinemaVoList refills in place, so callers see later updates.
     */
    public List<CinemaVo> getCinemas() {
        return cinemas;
    }

    private List<CinemaVo> cinemas = new ArrayList<>();

    //region lifecircle
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutInflater = inflater;
        rootView = inflater.inflate(R.layout.fragment_cinema, container, false);

        // Views must be bound before toolbar is used. The cast requires the host activity to be an
        // AppCompatActivity.
        ButterKnife.bind(this, rootView);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        if (presenter == null) {
            presenter = new CinemaPresenter();
        }
        presenter.onCreate(this, savedInstanceState);

        return rootView;
    }

    @Override
    public void showNoBannerData() {
        bannerView.setVisibility(View.GONE);
    }

    @Override
    public void showBannerList() {
        bannerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void initView() {
        bannerView.setHeightRatio(bannerRatio);

        // locationName is still null here unless refreshCity has already run for this instance.
        btnLocation.setText(locationName);
        initListener();

    }

    @Override
    public void initListener() {
        cinemaObserver = new CinemaStateObserver(this);
        AppStateManager.getInstance().register(cinemaObserver);
    }

    @Override
    public void handleEvent(Object eventBundle) {
    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-checks the selected city every time the fragment resumes.
        refreshCity();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Closes the filter popup so it does not stay on screen after the fragment pauses.
        this.dismissScreenPopup();
    }

    @Override
    public void onHiddenChanged(boolean hide) {
        // Acts only when the fragment is attached and becoming visible. The flag is cleared after
        // the reload, so one set flag triggers one refresh.
        if (isAdded() && !hide) {
            if (PreferenceUtil.getInstance(getActivity()).getBoolean("needRefreshMainCinemaList", false)) {
                onClickRefreshBtn();
                PreferenceUtil.getInstance(getActivity()).putBoolean("needRefreshMainCinemaList", false);
            }
        }
        super.onHiddenChanged(hide);
    }

    /**
     * Compares the stored city code with the one in preferences. If the city changed, or on the
     * first run, the label is updated and the filter button is disabled while list and filter data
     * load. If the city is the same, a reload happens only when the refresh flag was set. Example:
     * cityCode "A" and preference "B" gives a full reload, and cityCode becomes "B". The flag is
     * cleared before the comparison, so a city change also uses it up.
     */
    final void refreshCity() {
        if (isAdded()) {
            String selectCityCodeNow = PreferenceUtil.getInstance(getActivity()).getString("selectCityCode");
            // Coordinates are passed to the presenter on every call, even when nothing reloads.
            presenter.setLatitude(PreferenceUtil.getInstance(getActivity()).getString("latitude"));

            presenter.setLongitude(PreferenceUtil.getInstance(getActivity()).getString("longitude"));
            boolean needRefresh = PreferenceUtil.getInstance(getActivity()).getBoolean("needRefreshMainCinemaList", false);
            if (needRefresh) {
                PreferenceUtil.getInstance(getActivity()).putBoolean("needRefreshMainCinemaList", false);
            }

            if (cityCode == null || !cityCode.equals(selectCityCodeNow)) {
                locationName = PreferenceUtil.getInstance(getActivity()).getString("selectCityName ");
                btnLocation.setText(locationName);
                cityCode = selectCityCodeNow;
                presenter.setCityCode(this.cityCode);
                // Stays disabled until setScreenData or showListError enables it again.
                btnCinemaScreen.setEnabled(false);
                presenter.loadCinemaList();
                presenter.loadScreenData();
            } else if (needRefresh) onClickRefreshBtn();
        }
    }

    //endregion


    @OnClick(R.id.layout_location)
    public void onClickLocationBtn() {
        presenter.selectCity();
    }

    @OnClick(R.id.btn_cinema_search)
    public void onClickSearchBtn() {
        presenter.searchCinema();
    }

    @OnItemClick(R.id.listview_cinema)
    public void onCinemaItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        presenter.onCinemaSelected(position);
    }

    @OnClick(R.id.ifr_refresh_bt)
    public void onClickRefreshBtn() {
        // Reloads with the city code the presenter already holds. It does not re-read preferences.
        presenter.loadCinemaList();
        presenter.loadScreenData();
    }

    @OnClick(R.id.btn_cinema_screen)
    public void onClickScreenBtn() {
        // Does nothing before the first filter data arrives, because screenPopup is still null.
        if (this.screenPopup != null) {
            if (this.screenPopup.isShowing()) {
                this.screenPopup.dismiss();
            } else {
                this.screenPopup.showAsDropDown(this.btnCinemaScreen);
            }
        }
    }

    @Override
    public void setLoadingState(boolean isLoading) {
    }

    @Override
    public void onLoadComplete() {
    }

    @Override
    public void showLoadingDialog(String msg) {
        // Shown only when attached and visible, so a hidden fragment does not raise or close the
        // shared loading dialog.
        if (isAdded() && !isHidden()) {
            LoadingDialogManager.getInstance().show(getActivity(), msg, false);
        }
    }

    @Override
    public void cancelLoadingDialog() {
        if (isAdded() && !isHidden()) {
            LoadingDialogManager.getInstance().dismiss();
        }
    }

    @Override
    public void showListError(Throwable e, boolean canRefresh) {
        layoutCinemaList.setVisibility(View.GONE);
        ifrRefreshLayout.setVisibility(View.VISIBLE);
        // Adding "" turns a null exception message into the text "null" instead of passing null.
        ifrErrorMessage.setText(e.getMessage() + "");
        // Here the refresh button is always shown and the filter button is enabled, whatever
        // canRefresh says.
        ifrRefreshBt.setVisibility(View.VISIBLE);

        btnCinemaScreen.setEnabled(true);
    }

    @Override
    public void showNoCinemaListData(Throwable e, boolean canRefresh) {
        layoutCinemaList.setVisibility(View.GONE);
        ifrRefreshLayout.setVisibility(View.VISIBLE);
        ifrErrorMessage.setText(e.getMessage() + "");

        // canRefresh decides whether the retry button is shown.
        if (canRefresh) {
            ifrRefreshBt.setVisibility(View.VISIBLE);
        } else {
            ifrRefreshBt.setVisibility(View.GONE);
        }
    }

    @Override
    public void showTips(String tipMessage) {
        if (isAdded() && !isHidden()) {
            CollectionUtils.getInstance().showToast(getActivity(), tipMessage);
        }
    }

    @Override
    public void showCinemaList() {
        layoutCinemaList.setVisibility(View.VISIBLE);
        ifrRefreshLayout.setVisibility(View.GONE);

    }

    @Override
    public void pageSkip(Bundle bundle) {
        Intent intent = new Intent();
        // The bundle must carry "skipClassName" with a full activity class name. The whole bundle,
        // that key included, is passed on as extras.
        String className = bundle.getString("skipClassName");
        intent.setClassName(getActivity(), className);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void goToWebView(String link) {
        if (!StringUtil.isEmpty(link)) {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("webviewLinkUrl", link);
            startActivity(intent);
        }
    }

    @Override
    public void setBannerListData(List<BannerVo> banners) {
        // A null or empty list leaves the banner's current images in place.
        if (banners == null || banners.size() < 1) return;
        ArrayList<String> imageUrls = new ArrayList<>();
        // URLs are collected in list order, and the full banner list is given to the click
        // listener alongside them.
        for (int j = 0; j < banners.size(); j++) {
            imageUrls.add(banners.get(j).getImgUrl());
        }
        bannerView.setImageUrls(imageUrls,
                new BannerItemClickListener(this, banners));
    }

    @Override
    public void setCinemaData(List<CinemaVo> cinemas) {
        // The adapter is built on the first call only. Later calls swap its data, and the list
        // height is adjusted after each change.
        if (adapter == null) {
            adapter = new CinemaListWithDistrictAdapter(getActivity(), cinemas);
            listviewCinema.setAdapter(adapter);
            CollectionUtils.getInstance().adjustListViewHeight(listviewCinema);
        } else {
            adapter.setData(cinemas);
            CollectionUtils.getInstance().adjustListViewHeight(listviewCinema);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSearchStateChanged(boolean visible) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog is closed only when attached and visible. The observer is unregistered, the
        // presenter destroyed, and finally every bound view field is set back to null.
        if (isAdded() && !isHidden()) LoadingDialogManager.getInstance().dismiss();
        AppStateManager.getInstance().unregister(cinemaObserver);
        presenter.onDestroy(true);
        ButterKnife.unbind(this);

    }

    @Override
    public void setScreenData(List<FilterOptionVo> regions, List<FilterOptionVo> filters) {
        // Keeps the presenter's list references. Each call builds a new popup and re-enables the
        // filter button.
        this.screenRegions = regions;
        this.screenFilters = filters;
        this.showScreenPopup();
        this.btnCinemaScreen.setEnabled(true);
    }

    public void showScreenPopup() {
        // The popup is inflated without a parent and sized to the full display width and height.
        View popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_screen_cinema_list, null, false);
        WindowManager wm = getActivity().getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        this.screenPopup = new PopupWindow(popupView, width, height);
        screenBinder = PopupScreenCinemaListBinding.bind(popupView);
        initScreenPresenters();
    }

    public void dismissScreenPopup() {
        if (this.screenPopup != null && this.screenPopup.isShowing()) {
            this.screenPopup.dismiss();
        }
    }

    public void initScreenPresenters() {
        // The model starts with no area names and hall items built from the regions. The filter
        // presenter gets this fragment, the model and both option lists, and then the binding gets
        // the model and the presenter.
        ScreenFilters filterModel = new ScreenFilters();
        filterModel.setAreaNames(null);
        filterModel.refreshHallItems(this.screenRegions);
        screenBinder.setModel(filterModel);
        CinemaFilterPresenter filterPresenter = new CinemaFilterPresenter();
        filterPresenter.setFragment(this);
        filterPresenter.setFilterModel(filterModel);
        filterPresenter.setOptions(this.screenRegions, this.screenFilters);
        screenBinder.setPresenter(filterPresenter);
    }

    @Override
    public void setCinemaVoList(List<CinemaVo> cinemaList) {
        // Refills in place so the reference from getCinemas stays valid. A null argument throws
        // after the list has already been emptied.
        this.cinemas.clear();
        this.cinemas.addAll(cinemaList);
    }

}
