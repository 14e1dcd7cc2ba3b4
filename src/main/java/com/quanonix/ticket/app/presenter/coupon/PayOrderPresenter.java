/*
 * Presenter behind an order payment screen where the user combines privileges, coupons and member
 * cards. The constructor loads the order state from saved state or the intent. It builds a
 * CouponList for each allowed kind along with its selector, and attaches a SelectionHandler to
 * each list so that a click recomputes priceText across all three selectors. It then computes the
 * initial price text and builds the voucher request. Coupons come from OrderService through
 * CouponLoadCallback, from the picker's result or from the passed list, and all of them go through
 * addCoupons. Results leave through finishEvent, navigations through navigateEvent, and messages
 * through toast.
 */
package com.quanonix.ticket.app.presenter.coupon;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import com.alipics.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.mvvm.BasePresenter;
import com.quanonix.mvvm.binding.list.CouponList;
import com.quanonix.mvvm.binding.listener.CouponItemListener;
import com.quanonix.mvvm.event.model.CouponCategory;
import com.quanonix.mvvm.event.model.CouponStatus;
import com.quanonix.ticket.app.presenter.privilege.CouponSelector;
import com.quanonix.ticket.app.presenter.privilege.MemberCardSelector;
import com.quanonix.ticket.app.presenter.privilege.PrivilegeSelector;
import com.quanonix.ticket.app.presenter.privilege.SelectorBase;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.CouponVo;
import com.quanonix.ticket.app.presenter.vModel.CouponsVo;
import com.quanonix.ticket.app.presenter.vModel.LockSeatsVo;
import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;
import com.quanonix.ticket.app.presenter.vModel.ModelVo;
import com.quanonix.ticket.app.presenter.vModel.PayInfoVo;
import com.quanonix.ticket.app.presenter.vModel.PrivilegeVo;
import com.quanonix.ticket.app.presenter.vModel.ScheduleVo;
import com.quanonix.ticket.biz.model.CouponMo;
import com.quanonix.ticket.biz.requestMo.GetCouponRequestMo;
import com.quanonix.ticket.biz.requestMo.GetCouponsRequestMo;
import com.quanonix.ticket.biz.service.OrderService;
import com.quanonix.ticket.biz.service.impl.OrderServiceImpl;
import com.quanonix.ticket.common.shawshank.ServiceCallback;
import com.quanonix.ticket.common.util.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PayOrderPresenter extends BasePresenter {
    public ObservableField<CouponList<PrivilegeVo>> privileges;
    public ObservableField<CouponList<CouponVo>> coupons;
    public ObservableField<CouponList<MemberCardVo>> memberCards;
    public ObservableField<String> priceText;
    public ObservableField<PayInfoVo> payInfo = new ObservableField();
    public ObservableField<StatusViewModel> checkState;
    public ObservableBoolean noCoupon = new ObservableBoolean(false);
    public ObservableField<CouponStatus> finishEvent = new ObservableField();
    public ObservableField<CouponCategory> navigateEvent = new ObservableField();
    public ObservableField<String> toast = new ObservableField();
    public ObservableBoolean loading = new ObservableBoolean(false);
    /**
     * Set by the privilege and coupon click listeners to the clicked item; onDestroy leaves an
     * empty ModelVo in it.
     */
    public ObservableField<Object> selectedCoupon = new ObservableField();
    public ObservableField<View.OnClickListener> onConfirmClick;
    /**
     * Texts by key; SelectionHandler shows the one matching a selector's error code.
     */
    SparseArray<String> messages;
    /**
     * The presenter's hash code tags the coupon requests so that onDestroy can cancel them.
     */
    private int requestId = hashCode();
    private SparseArray<Class<?>> targetClasses;
    private PrivilegeSelector privilegeSelector;
    private CouponSelector couponSelector;
    private MemberCardSelector cardSelector;
    CinemaVo cinema;
    private ScheduleVo schedule;
    private LockSeatsVo lockSeats;
    private CouponsVo couponsVo;
    private OrderService orderService;
    private ServiceCallback<List<CouponMo>> couponsCallback;
    private int seatCount;
    private GetCouponRequestMo couponRequest;
    private String[] selectedSeatIds;
    private String goodsParams;
    private ArrayList<String> selectedGoodsIds;
    /**
     * Whether coupons may be fetched. An intent without the extra turns it off, and a picker
     * result sets it false; every result sent back includes it.
     */
    boolean needLoadCoupon = true;
    /**
     * Read only in refreshCoupons, where together with needLoadCoupon it decides between a request
     * and noCoupon.
     */
    boolean autoLoad = true;

    public PayOrderPresenter(Bundle icicle, Intent intent, SparseArray<Class<?>> targetClasses, SparseArray<String> messages) {
        this.targetClasses = targetClasses;
        this.messages = messages;
        loadArguments(icicle, intent);
        // Runs after loadArguments because it needs cinema, lockSeats, schedule, selectedSeatIds
        // and goodsParams; refreshCoupons, which has already run, does not use couponRequest.
        initCouponRequest();
    }

    /**
     * Restores from icicle first, otherwise from the intent. payInfo must be present in whichever
     * source is used, because initPrivileges and later steps read it without a null check. Only
     * the intent path reads needLoadCoupon, defaulting to false, so a restore keeps the initial
     * true.
     */
    private void loadArguments(Bundle icicle, Intent intent) {
        this.orderService = (OrderService) ShawshankServiceManager.getSafeShawshankService(OrderService.class.getName(), OrderServiceImpl.class.getName());
        Serializable couponsObj = null;
        if (icicle != null) {
            this.payInfo.set((PayInfoVo) icicle.getSerializable("payinfo"));
            couponsObj = icicle.getSerializable("allCouponCodeList");
            this.cinema = (CinemaVo) icicle.getSerializable("selectCinema");
            Serializable lockSeatsobj = icicle.getSerializable("lockSeatBack");
            if (lockSeatsobj != null) {
                this.lockSeats = (LockSeatsVo) lockSeatsobj;
            }
            Serializable scheduleobj = icicle.getSerializable("schudele");
            if (scheduleobj != null) {
                this.schedule = (ScheduleVo) scheduleobj;
            }
            String paramsJson = icicle.getString("goodsParamsJson");
            if (paramsJson != null) {
                this.goodsParams = paramsJson;
            }
            Serializable goods = icicle.getSerializable("com.quanonix.data.SELECTED_GOODS_ID");
            if (goods != null) {
                this.selectedGoodsIds = (ArrayList) goods;
            }
        } else if (intent != null) {
            this.payInfo.set((PayInfoVo) intent.getSerializableExtra("payinfo"));
            this.cinema = (CinemaVo) intent.getSerializableExtra("selectCinema");
            couponsObj = intent.getSerializableExtra("allCouponCodeList");
            Serializable lockSeatsobj = intent.getSerializableExtra("lockSeatBack");
            if (lockSeatsobj != null) {
                this.lockSeats = (LockSeatsVo) lockSeatsobj;
            }
            Serializable scheduleobj = intent.getSerializableExtra("schudele");
            if (scheduleobj != null) {
                this.schedule = (ScheduleVo) scheduleobj;
            }
            String paramsJson = intent.getStringExtra("goodsParamsJson");
            if (paramsJson != null) {
                this.goodsParams = paramsJson;
            }
            Serializable goods = intent.getSerializableExtra("com.quanonix.data.SELECTED_GOODS_ID");
            if (goods != null) {
                this.selectedGoodsIds = (ArrayList) goods;
            }
            this.needLoadCoupon = intent.getBooleanExtra("needLoadCoupon", false);
        }
        initSeats();
        initPrivileges();
        initPointCards();
        // The passed coupons, if any, after initSeats so that the selector gets the seat count.
        // Without them the call only makes sure the coupon list and selector exist when vouchers
        // are allowed.
        addCoupons((ArrayList) couponsObj);
        // bindSelectors needs every list and selector created above, and updateSummary creates
        // priceText from them. initCouponsCallback must precede refreshCoupons, which passes
        // couponsCallback to the service.
        bindSelectors();
        updateSummary();
        initCheckState();
        initCouponsCallback();
        refreshCoupons();
    }

    /**
     * Unlike coupons and cards, the privilege list and selector are always created; bindSelectors,
     * updateSummary and onDestroy use them without a null check.
     */
    private void initPrivileges() {
        this.privilegeSelector = new PrivilegeSelector(null, null);
        this.privileges = new ObservableField(new CouponList(this.payInfo.get().getPrivileges(), 48, 51));
    }

    /**
     * selectedSeatIds is a '|' separated string, so "a|b|c" gives three ids and seatCount 3.
     * Without lock data, seatCount stays 0 and selectedSeatIds stays null, and initCouponRequest
     * then builds the request without seat fields.
     */
    private void initSeats() {
        this.seatCount = 0;
        if (this.lockSeats != null && !CollectionUtils.getInstance().isEmpty(this.lockSeats.selectedSeatIds)) {
            this.selectedSeatIds = this.lockSeats.selectedSeatIds.split("\\|");
            this.seatCount = this.selectedSeatIds.length;
        }
    }

    /**
     * Does nothing unless vouchers are allowed. The first non-empty batch creates couponsVo from
     * the whole list. A later batch goes through couponsVo.getListNotInAllCoupons, with the coupon
     * selector first reset over the shown items and its selection computed before isLimitReached
     * and hasPrompt are read. The returned list is then appended to both couponsVo and the
     * displayed items.
     */
    void addCoupons(ArrayList<CouponVo> couponVos) {
        if (this.payInfo.get().canUseVou()) {
            // coupons and couponSelector are created together. A non-null couponSelector
            // therefore implies a non-null coupons, and onDestroy relies on this.
            if (this.coupons == null) {
                this.couponSelector = new CouponSelector(null, null, this.payInfo.get(), this.seatCount);
                this.coupons = new ObservableField(new CouponList(null, 8, 13));
            }
            if (!CollectionUtils.getInstance().isEmptyList(couponVos)) {
                ArrayList<CouponVo> showList;
                if (this.couponsVo == null) {
                    // Requires at least one privilege in payInfo; the first one is passed.
                    this.couponsVo = new CouponsVo(couponVos, this.cinema, this.payInfo.get().getPrivileges().get(0), this.couponSelector.isLimitReached(), this.couponSelector.hasPrompt());
                    showList = this.couponsVo.getCouponVos();
                    this.noCoupon.set(false);
                } else {
                    this.couponSelector.reset(null, this.coupons.get().items);
                    this.couponSelector.setArguments(this.payInfo.get(), this.seatCount);
                    this.couponSelector.getSelectedItems();
                    showList = this.couponsVo.getListNotInAllCoupons(couponVos, this.cinema, this.payInfo.get().getPrivileges().get(0), this.couponSelector.isLimitReached(), this.couponSelector.hasPrompt());
                    // Released right after use, as updateSummary and SelectionHandler do with
                    // their selectors.
                    this.couponSelector.release();
                    this.couponsVo.getCouponVos().addAll(showList);
                }
                this.coupons.get().items.addAll(showList);
            }
        }
    }

    /**
     * When cards are not allowed, memberCards and cardSelector stay null, and bindSelectors,
     * updateSummary and onDestroy check for that.
     */
    private void initPointCards() {
        if (this.payInfo.get().canUsePointCanUseCard()) {
            this.cardSelector = new MemberCardSelector(null, null);
            this.memberCards = new ObservableField(new CouponList(this.payInfo.get().getPointCanUseCards(), 38, 39));
        }
    }

    /**
     * Gives each existing list a SelectionHandler under its key (42, 41 or 43), in which the other
     * two lists' selectors come first and the list's own selector last. The privilege and coupon
     * lists also get a listener that publishes the clicked item through selectedCoupon. An absent
     * card or coupon list is passed as null.
     */
    private void bindSelectors() {
        CouponList memberCardList;
        CouponList couponList = null;
        if (this.memberCards == null) {
            memberCardList = null;
        } else {
            memberCardList = this.memberCards.get();
        }
        if (this.coupons != null) {
            couponList = this.coupons.get();
        }
        SparseArray<CouponItemListener> privilegeListen = createSelectionHandler(42, this.privilegeSelector, this.cardSelector, this.couponSelector, this.privileges.get(), memberCardList, couponList, this.payInfo.get(), this.seatCount);
        registerPrivilegeListener(privilegeListen);
        this.privileges.get().setListeners(privilegeListen);
        if (this.coupons != null) {
            SparseArray<CouponItemListener> listens = createSelectionHandler(41, this.couponSelector, this.cardSelector, this.privilegeSelector, this.coupons.get(), memberCardList, this.privileges.get(), this.payInfo.get(), this.seatCount);
            registerCouponListener(listens);
            this.coupons.get().setListeners(listens);
        }
        if (this.memberCards != null) {
            this.memberCards.get().setListeners(createSelectionHandler(43, this.cardSelector, this.couponSelector, this.privilegeSelector, this.memberCards.get(), couponList, this.privileges.get(), this.payInfo.get(), this.seatCount));
        }
    }

    /**
     * Appended to the same SparseArray as the selection handler under another key, so the list
     * carries both listeners; registerCouponListener does the same for coupons.
     */
    private void registerPrivilegeListener(SparseArray<CouponItemListener> listens) {
        listens.append(49, new PrivilegeSelectListener(this));
    }

    private void registerCouponListener(SparseArray<CouponItemListener> listens) {
        listens.append(11, new CouponSelectListener(this));
    }

    /**
     * The arguments are ordered so that the handler's lastSelector and lastList are this list's
     * own selector and items. For the coupon list, for example, the chain is card, then privilege,
     * then coupon.
     */
    private SparseArray<CouponItemListener> createSelectionHandler(int bindingName, SelectorBase selector, SelectorBase nextSelector, SelectorBase lastSelector, CouponList list, CouponList nextList, CouponList lastList, PayInfoVo payInfo, int seatCount) {
        SparseArray<CouponItemListener> listens = new SparseArray();
        listens.append(bindingName, new SelectionHandler(this, nextSelector, nextList, payInfo, seatCount, lastSelector, lastList, selector, list));
        return listens;
    }

    // Chains the card and coupon selectors into the privilege selector to get the discount text.
    private void updateSummary() {
        // A non-null cardSelector or couponSelector implies that its list exists, because each
        // pair is created together.
        SelectorBase last = null;
        if (this.cardSelector != null) {
            this.cardSelector.reset(null, this.memberCards.get().items);
            last = this.cardSelector;
        }
        if (this.couponSelector != null) {
            this.couponSelector.reset(last, this.coupons.get().items);
            last = this.couponSelector;
        }
        // The privilege selector is reset last, with the card and coupon selectors before it in
        // the chain, so it computes the price text over all of them.
        this.privilegeSelector.reset(last, this.privileges.get().items);
        this.privilegeSelector.getSelectedItems();
        String priceStr = this.privilegeSelector.getSelectedPriceText();
        // Falls back to a zero discount text when the selectors yield none.
        if (CollectionUtils.getInstance().isEmpty(priceStr)) {
            priceStr = "-￥0";
        }
        // priceText is created here rather than set, so updateSummary must run before any
        // SelectionHandler click, which calls priceText.set.
        this.priceText = new ObservableField(priceStr);
        this.privilegeSelector.release();
    }

    /**
     * checkState starts hidden, and onConfirmClick wires the confirm action to refreshCoupons.
     */
    private void initCheckState() {
        StatusViewModel model = new StatusViewModel();
        model.setVisible(false);
        this.checkState = new ObservableField(model);
        this.onConfirmClick = new ObservableField(new ConfirmClickListener(this));
    }

    private void initCouponsCallback() {
        this.couponsCallback = new CouponLoadCallback(this);
    }

    /**
     * Without selected seats, the request carries only the cinema, the voucher type and
     * goodsParams. With seats, it also carries the lock order, the schedule id and key, the first
     * seat id and the first ticket's privilege price. cinema must be non-null, and with seats
     * schedule and a first privilege holding a ticket info are needed too.
     */
    private void initCouponRequest() {
        if (this.selectedSeatIds == null || this.selectedSeatIds.length <= 0) {
            this.couponRequest = new GetCouponRequestMo(this.cinema.getCinemaLinkId(), "VOUCHER", null, null, null, null, null, null, this.goodsParams);
        } else {
            this.couponRequest = new GetCouponRequestMo(this.cinema.getCinemaLinkId(), "VOUCHER", null, this.lockSeats.getLockOrderId(), this.schedule.getScheduleId(), this.schedule.getScheduleKey(), this.selectedSeatIds[0], this.payInfo.get().getPrivileges().get(0).getTicketInfos().get(0).getTicketPrivilegePrice(), this.goodsParams);
        }
    }

    // Requests coupons when vouchers are allowed and none are in the list yet.
    public void refreshCoupons() {
        if (this.payInfo.get().canUseVou() && (this.couponSelector == null || this.coupons.get() == null || CollectionUtils.getInstance().isEmptyList(this.coupons.get().items))) {
            // Requests only when needLoadCoupon is true or autoLoad is false; otherwise it sets
            // noCoupon. For example, needLoadCoupon false with autoLoad true shows noCoupon
            // without a request.
            if (!(this.needLoadCoupon || !this.autoLoad)) {
                this.noCoupon.set(true);
            } else if (!CollectionUtils.getInstance().isEmptyList(this.payInfo.get().getPrivileges().get(0).getTicketInfos())) {
                String price = this.payInfo.get().getPrivileges().get(0).getTicketInfos().get(0).getTicketPrivilegePrice();
                this.orderService.getCoupons(this.requestId, new GetCouponsRequestMo(this.cinema.getCinemaLinkId(), this.lockSeats.getLockOrderId(), this.schedule.getScheduleId(), this.schedule.getScheduleKey(), price, this.lockSeats.selectedSeatIds, this.goodsParams), this.couponsCallback);
            } else {
                this.orderService.getGoodsCoupons(this.requestId, this.cinema.getCinemaLinkId(), this.selectedGoodsIds, this.couponsCallback);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back still reports RESULT_OK, through sendResult with needRefresh false.
        sendResult(false);
    }

    /**
     * needRefresh true carries only the refresh flag. Otherwise, once coupons have been loaded
     * into couponsVo, the list from rollBackSelectList is returned. needLoadCoupon is always
     * included.
     */
    private void sendResult(boolean needRefresh) {
        Intent intent = new Intent();
        if (needRefresh) {
            intent.putExtra("needRefresh", needRefresh);
        } else if (!(this.coupons == null || this.coupons.get().items == null || this.couponsVo == null)) {
            intent.putExtra("allCouponCodeList", this.couponsVo.rollBackSelectList());
        }
        intent.putExtra("needLoadCoupon", this.needLoadCoupon);
        this.finishEvent.set(new CouponStatus(Activity.RESULT_OK, intent));
    }

    /**
     * Unlike sendResult, returns the displayed coupon items as they are, along with the current
     * payInfo.
     */
    public void returnWithPayInfo() {
        Intent intent = new Intent();
        if (!(this.coupons == null || this.coupons.get().items == null)) {
            intent.putExtra("allCouponCodeList", this.coupons.get().items);
        }
        intent.putExtra("needLoadCoupon", this.needLoadCoupon);
        intent.putExtra("payinfo", this.payInfo.get());
        this.finishEvent.set(new CouponStatus(Activity.RESULT_OK, intent));
    }

    /**
     * Opens the target class under key 1 with the shown coupons, the voucher request and payInfo;
     * an OK result under request code 1 is merged by addCoupons.
     */
    public void openCouponPicker() {
        Bundle bundle = new Bundle();
        if (!(this.coupons == null || this.coupons.get().items == null)) {
            bundle.putSerializable("allCouponCodeList", this.coupons.get().items);
        }
        bundle.putSerializable("getCouponRequest", this.couponRequest);
        bundle.putSerializable("payinfo", this.payInfo.get());
        this.navigateEvent.set(new CouponCategory(this.targetClasses.get(1), null, bundle, true, 1, null));
    }

    @Override
    public void onRightButtonClick() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("selectCinema", this.cinema);
        this.navigateEvent.set(new CouponCategory(this.targetClasses.get(2), null, bundle, true, 2, null));
    }

    @Override
    public Bundle onSaveInstanceState(Bundle outState) {
        if (this.lockSeats != null) {
            outState.putSerializable("lockSeatBack", this.lockSeats);
        }
        outState.putSerializable("selectCinema", this.cinema);
        if (this.cinema != null) {
            outState.putSerializable("schudele", this.schedule);
        }
        outState.putSerializable("payinfo", this.payInfo.get());
        if (!(this.coupons == null || this.coupons.get().items == null)) {
            outState.putSerializable("allCouponCodeList", this.coupons.get().items);
        }
        if (this.goodsParams != null) {
            outState.putSerializable("goodsParamsJson", this.goodsParams);
        }
        if (this.selectedGoodsIds != null) {
            outState.putSerializable("com.quanonix.data.SELECTED_GOODS_ID", this.selectedGoodsIds);
        }
        return outState;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    addCoupons((ArrayList) data.getSerializableExtra("addedCouponList"));
                    this.needLoadCoupon = false;
                    return;
                case 2:
                    sendResult(true);
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.selectedCoupon.set(new ModelVo());
        this.onConfirmClick.set(null);
        this.onConfirmClick = null;
        this.privileges.get().setListeners(null);
        if (this.couponSelector != null) {
            this.coupons.get().setListeners(null);
        }
        if (this.memberCards != null) {
            this.memberCards.get().setListeners(null);
        }
        this.orderService.cancel(this.requestId);
    }
}
