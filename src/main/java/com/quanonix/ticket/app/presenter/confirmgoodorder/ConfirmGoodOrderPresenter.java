/*
 * Runs the confirm screen for a goods order: it reads the cinema, a goods parameter JSON string
 * and the selected goods ids, asks OrderService for pay info, and turns the returned privilege,
 * coupons and member card into prices, goods lines and a chosen pay tool on the view.
 * PayInfoCallback stores the pay info and calls refreshPrices. That method rebuilds the selectors,
 * applies the first privilege and recomputes totalPrice. On confirm, onConfirm validates the
 * order, may first show a pay tool chooser, then submitPayment goes through the coupon, member
 * card or pay tool branch to placeOrder. OrderCallback receives the order result. The
 * package-private fields are read and written by both callbacks, so their values are shared state,
 * not local to this class.
 */
package com.quanonix.ticket.app.presenter.confirmgoodorder;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import com.alipics.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.app.presenter.helper.CouponPayHelper;
import com.quanonix.ticket.app.presenter.helper.PayToolHelper;
import com.quanonix.ticket.app.presenter.helper.PriceCalculator;
import com.quanonix.ticket.app.presenter.impl.BaseConfirmOrderPresenter;
import com.quanonix.ticket.app.presenter.privilege.CouponSelector;
import com.quanonix.ticket.app.presenter.privilege.MemberCardSelector;
import com.quanonix.ticket.app.presenter.privilege.PrivilegeSelector;
import com.quanonix.ticket.app.presenter.privilege.SelectorBase;
import com.quanonix.ticket.app.presenter.vInterface.AConfirmGoodOrderVInterface;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.CouponVo;
import com.quanonix.ticket.app.presenter.vModel.GoodVo;
import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;
import com.quanonix.ticket.app.presenter.vModel.OrderPayType;
import com.quanonix.ticket.app.presenter.vModel.PayInfoVo;
import com.quanonix.ticket.app.presenter.vModel.PayToolListVo;
import com.quanonix.ticket.app.presenter.vModel.PayToolVo;
import com.quanonix.ticket.app.presenter.vModel.PrivilegeVo;
import com.quanonix.ticket.biz.model.CouponMo;
import com.quanonix.ticket.biz.model.MemberCardMo;
import com.quanonix.ticket.biz.model.OrderResultMo;
import com.quanonix.ticket.biz.model.PayInfoMo;
import com.quanonix.ticket.biz.requestMo.CreateGoodsOrderRequestMo;
import com.quanonix.ticket.biz.requestMo.GetPayInfoRequestMo;
import com.quanonix.ticket.biz.service.OrderService;
import com.quanonix.ticket.biz.service.impl.OrderServiceImpl;
import com.quanonix.ticket.common.preference.PreferenceUtil;
import com.quanonix.ticket.common.shawshank.ServiceCallback;
import com.quanonix.ticket.common.shawshank.ServiceListCallback;
import com.quanonix.ticket.common.util.CollectionUtils;
import com.quanonix.ticket.common.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfirmGoodOrderPresenter
    extends BaseConfirmOrderPresenter<AConfirmGoodOrderVInterface>
{
    /**
     * Tags every service request made by this instance, so onFinish can cancel only this screen's
     * requests.
     */
    private int requestCode = hashCode();
    private String phoneNum;
    private CinemaVo cinema;
    private String goodsParamsJson;
    private ArrayList<String> selectedGoodsIds;
    /**
     * Written by PayInfoCallback on success; refreshPrices and gotoSelectPrivilege read it.
     */
    PayInfoVo payInfo;
    PayToolListVo payToolList;
    PrivilegeVo privilege;
    MemberCardVo memberCard;
    private ArrayList<CouponVo> coupons;
    private ArrayList<CouponMo> couponMos;
    /**
     * Coupons grouped by card number; OrderCallback and onPrivilegeSelected hand it to
     * CouponPayHelper so a card password reaches every coupon bound to that card.
     */
    HashMap<String, List<CouponVo>> couponMap;
    /**
     * Set by OrderCallback only when the order was created but not yet paid; onResume checks it.
     */
    OrderResultMo orderResult;
    private OrderService orderService;
    /**
     * Remaining amount after the privilege, taken from privilegeSelector in refreshPrices. A value
     * of 0 lets coupon and member card orders be placed without a pay tool.
     */
    private long totalPrice;
    private PayToolVo selectedPayTool;
    private String initPayToolId;
    private ArrayList<CouponVo> allCoupons;
    private List<PayToolVo> payTools;
    private PrivilegeSelector privilegeSelector;
    private CouponSelector couponSelector;
    private MemberCardSelector memberCardSelector;

    private ServiceCallback<PayInfoMo> payInfoCallback;
    private ServiceListCallback<OrderResultMo, List<MemberCardMo>> orderCallback;

    /**
     * Position in payTools chosen in the chooser; -1 means none, and getPayParams then falls back
     * to the TYPE_OTHER defaults.
     */
    private int selectedIndex = -1;
    /**
     * True until the privilege screen has been opened once; handleIntent sets it again when that
     * screen asks for it.
     */
    private boolean needLoadCoupon = true;
    /**
     * When true and no order result exists, onResume fetches pay info again; handleIntent clears
     * it after applying a returned selection so the result is not overwritten by a reload.
     */
    private boolean needRefresh = true;

    @Override
    protected void readArguments(Bundle savedInstanceState, Intent intent)
    {
        // Obtained first because loadPayInfo, placeOrder and onFinish all call it.
        orderService = (OrderService) ShawshankServiceManager.getSafeShawshankService(OrderService.class.getName(), OrderServiceImpl.class.getName());
        // Restored state wins over the intent. Each field is filled only while still null, so
        // values already held by this instance are kept.
        if (savedInstanceState != null)
        {
            if (cinema == null)
            {
                cinema = (CinemaVo) savedInstanceState.get("selectCinema");

            }
            if (goodsParamsJson == null)
            {
                goodsParamsJson = (String) savedInstanceState.get("goodsParamsJson");
            }
            if (selectedGoodsIds == null)
            {
                selectedGoodsIds = (ArrayList<String>) savedInstanceState.getSerializable("com.quanonix.data.SELECTED_GOODS_ID");
            }
        }
        else
        {
            if (intent != null)
            {
                cinema = (CinemaVo) intent.getSerializableExtra("selectCinema");
                goodsParamsJson = intent.getStringExtra("goodsParamsJson");
                selectedGoodsIds = (ArrayList<String>) intent.getSerializableExtra("com.quanonix.data.SELECTED_GOODS_ID");
            }
        }

        // Runs on every readArguments call, so callbacks and placeholder selectors are recreated
        // each time.
        bindCallbacks();
        initSelectors();
        loadUserPhone();
    }

    private void bindCallbacks()
    {
        this.payInfoCallback = new PayInfoCallback(this);
        this.orderCallback = new OrderCallback(this);
    }

    private void initSelectors()
    {
        // These are empty placeholders so refreshPrices always has non-null selectors;
        // updateSelectors swaps in the built ones when present.
        this.privilegeSelector = new PrivilegeSelector(null, null);
        this.couponSelector = new CouponSelector(null, null, null, 0);
        this.memberCardSelector = new MemberCardSelector(null, null);
    }

    private void loadUserPhone()
    {
        if (!isViewAttached())
        {
            return;
        }
        // The stored phone is pushed to the view only when non-empty; an empty value leaves the
        // view's field as it is.
        this.phoneNum = PreferenceUtil.getString(getView().getContext(), "userPhone");
        if (!StringUtil.isEmpty(phoneNum))
        {
            getView().updatePhoneNum(phoneNum);
        }
    }

    /**
     * Does nothing without a view. The flag passed to the view is true only when the warning text
     * is non-empty.
     */
    final void updateAttentionDetail(String warningInfo)
    {
        // Both branches pass the split lines; only the flag differs. Without a view nothing is
        // done.
        if (isViewAttached() && !CollectionUtils.getInstance().isEmptyValue(warningInfo))
        {
            getView().updateAttentionBuyDetail(CollectionUtils.getInstance().splitLines(warningInfo), true);
        }
        else if (isViewAttached())
        {
            getView().updateAttentionBuyDetail(CollectionUtils.getInstance().splitLines(warningInfo), false);
        }
    }

    /**
     * Opens the order detail as a GOODS order and asks it to return to the main screen. It is
     * called from onResume for an unpaid order and from OrderCallback with an order id parsed from
     * a failure message.
     */
    final void gotoMyOrder(String orderId)
    {
        if (!isViewAttached())
        {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        bundle.putString("orderType", "GOODS");
        bundle.putBoolean("should_back_to_main", true);
        getView().gotoMyOrderDetail(bundle);
    }

    /**
     * Order matters: the selectors must be replaced before applyPrivilege reads privilegeSelector,
     * and totalPrice is read only after the selectors have computed the remaining price. With no
     * privileges it returns without touching the view, so the earlier privilege, coupons and price
     * stay in place.
     */
    final void refreshPrices()
    {
        if (payInfo != null)
        {
            if (payInfo.getPrivileges() == null || payInfo.getPrivileges().size() <= 0)
            {
                return;
            }
            updateSelectors();
            applyPrivilege();
            int privilegeType = PayToolHelper.getInstance().getPrivilegePayType(privilege);
            refreshPrivilegeItem();
            initPayToolId = getInitPayToolId(privilege, coupons);
            if ((privilege != null) && (privilege.getGoodsInfos().size() > 0))
            {
                getView().updateGoodsInfo(privilege.getGoodsInfos().get(0).getName(), countGoods(privilege.getGoodsInfos()), 100);
                updateGoodsDetail(privilege, privilegeType);
            }

            updateGoodsPrice(privilege, privilegeType);
            updateTotalPrice();

            // Example: if the remaining price is 0, updateEnsureText gets 0 and calls
            // changeEnsureText(true), and the pay tool search runs with price 0.
            totalPrice = privilegeSelector.getRemainingPrice();
            updateEnsureText(totalPrice);

            // The pay tool chosen here is what submitByPayTool and placeOrder use unless the
            // chooser later replaces it.
            List<PayToolVo> tools = CouponPayHelper.selectPayTools(payToolList, privilege, initPayToolId, coupons, memberCard);
            selectPayTool(tools, totalPrice);
        }
    }

    private void updateSelectors()
    {
        // Each key missing from the returned array keeps the current selector, so the placeholders
        // from initSelectors survive until the helper supplies real ones.
        SparseArray<SelectorBase> selectors = CouponPayHelper.buildPresenterMap(privilegeSelector, couponSelector, memberCardSelector, payInfo, allCoupons, 0);
        if (selectors.get(CouponPayHelper.KEY_PRIVILEGE_PRESENTER) != null)
        {
            privilegeSelector = (PrivilegeSelector) selectors.get(CouponPayHelper.KEY_PRIVILEGE_PRESENTER);
        }
        if (selectors.get(CouponPayHelper.KEY_COUPON_PRESENTER) != null)
        {
            couponSelector = (CouponSelector) selectors.get(CouponPayHelper.KEY_COUPON_PRESENTER);
        }
        if (selectors.get(CouponPayHelper.KEY_POINT_CARD_PRESENTER) != null)
        {
            memberCardSelector = (MemberCardSelector) selectors.get(CouponPayHelper.KEY_POINT_CARD_PRESENTER);
        }
    }

    private void applyPrivilege()
    {
        // Only the first privilege of the pay info is used.
        SparseArray<Object> privilegeData = CouponPayHelper.buildPrivilegeData(privilegeSelector, payInfo.getPrivileges().get(0));

        if (privilegeData.get(CouponPayHelper.KEY_PRIVILEGE) != null)
        {
            privilege = (PrivilegeVo) privilegeData.get(CouponPayHelper.KEY_PRIVILEGE);
        }
        // The coupon list, its model list and its card-number map are set or cleared together, so
        // the three always describe the same coupons. When no privilege is returned, however, the
        // previous privilege is kept.
        if (privilegeData.get(CouponPayHelper.KEY_COUPON_LIST) != null)
        {
            coupons = (ArrayList<CouponVo>) privilegeData.get(CouponPayHelper.KEY_COUPON_LIST);
            couponMos = CouponPayHelper.extractCouponMos(coupons);
            couponMap = CouponPayHelper.groupCouponsByCardNumber(coupons);
        }
        else
        {
            coupons = null;
            couponMos = null;
            couponMap = null;
        }
        if (privilegeData.get(CouponPayHelper.KEY_MEMBER_CARD) != null)
        {
            memberCard = (MemberCardVo) privilegeData.get(CouponPayHelper.KEY_MEMBER_CARD);
        }
        else
        {
            memberCard = null;
        }
    }

    private String getInitPayToolId(PrivilegeVo priv, ArrayList<CouponVo> couponsList)
    {
        Map<String, String> params = CouponPayHelper.buildPrivilegeParams(priv, couponsList);
        return params.get("initPayTooId");
    }

    private void refreshPrivilegeItem()
    {
        if (!isViewAttached())
        {
            return;
        }
        if (privilegeSelector != null)
        {
            // A selected privilege is shown with a leading asterisk; the PRIVILEGE_NONE_ id shows
            // the price text alone.
            if (!"PRIVILEGE_NONE_".equals(privilege.getPrivilegeId()))
            {
                getView().updatePrivilegeItem("*" + privilegeSelector.getSelectedPriceText(), 100);
            }
            else
            {
                getView().updatePrivilegeItem(privilegeSelector.getSelectedPriceText(), 100);
            }
        }
    }

    private void selectPayTool(List<PayToolVo> tools, long price)
    {
        // The stored tool is whatever CouponPayHelper finds usable for this price among the
        // candidates.
        selectedPayTool = CouponPayHelper.findUsableTool(tools, price);
    }

    private void updateGoodsPrice(PrivilegeVo priv, int privilegeType)
    {
        // Without goods info the view gets empty price fields, type TYPE_OTHER and a last argument
        // of 200, where the populated branches pass 100.
        if (priv == null || priv.getGoodsInfos() == null)
        {
            getView().updateGoodsPrice(null, -1, null, "", PayToolHelper.TYPE_OTHER, 200);
            return;
        }

        if (priv.getGoodsInfos().size() > 0)
        {
            String price = priv.getOriginalGoodsTotalPrice();

            // Only a point card privilege passes the card's point discount; every other type
            // passes an empty discount.
            if (privilegeType == PayToolHelper.TYPE_POINT_CARD)
            {
                getView().updateGoodsPrice(price, -1, priv.getGoodsCost(), priv.getCardInfo().getPointDiscount(), PayToolHelper.TYPE_POINT_CARD, 100);
            }
            else
            {
                getView().updateGoodsPrice(price, -1, priv.getGoodsCost(), "", PayToolHelper.TYPE_OTHER, 100);
            }
        }
        else
        {
            getView().updateGoodsPrice(null, -1, null, "", PayToolHelper.TYPE_OTHER, 200);
        }
    }

    private void updateEnsureText(long price)
    {
        if (isViewAttached())
        {
            // Any positive price passes false; zero or a negative price passes true.
            if (price > 0)
            {
                getView().changeEnsureText(false);
            }
            else
            {
                getView().changeEnsureText(true);
            }
        }
    }

    /**
     * Sums getGoodsCount over the list; an empty list gives 0. Example: counts 2 and 3 give 5.
     */
    private int countGoods(List<GoodVo> goodsList)
    {
        int count = 0;
        for (int i = 0; i < goodsList.size(); i++)
        {
            count += goodsList.get(i).getGoodsCount();
        }
        return count;
    }

    private void updateTotalPrice()
    {
        if (isViewAttached())
        {
            if (privilegeSelector != null)
            {
                getView().updateTotalPrice(privilegeSelector.getRemainingPriceText(), 100);
            }
        }
    }

    private void updateGoodsDetail(PrivilegeVo priv, int privilegeType)
    {
        if (priv == null)
        {
            return;
        }
        if (priv.getGoodsInfos().size() > 0)
        {
            // Point and count cards pass the card's consume times and point discount with their
            // own type; every other type passes -1, an empty discount and TYPE_OTHER.
            if (privilegeType == PayToolHelper.TYPE_POINT_CARD || privilegeType == PayToolHelper.TYPE_COUNT_CARD)
            {
                getView().updateGoodsDetail(cinema.getName(), priv.getGoodsInfos(), priv.getCardInfo().getConsumeTm(), priv.getCardInfo().getPointDiscount(), privilegeType);
            }
            else
            {
                getView().updateGoodsDetail(cinema.getName(), priv.getGoodsInfos(), -1, "", PayToolHelper.TYPE_OTHER);
            }
        }
    }

    @Override
    public void gotoSelectPrivilege()
    {
        if (!isViewAttached())
        {
            return;
        }
        // With no privileges there is nothing to choose, so the screen is not opened.
        if (payInfo == null || CollectionUtils.getInstance().isEmpty(payInfo.getPrivileges()))
        {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("payinfo", payInfo);
        bundle.putSerializable("selectCinema", cinema);
        // The flag is put in the bundle only while it is true and is then cleared, so coupons are
        // requested once until handleIntent sets it again.
        if (needLoadCoupon)
        {
            bundle.putSerializable("needLoadCoupon", needLoadCoupon);
            needLoadCoupon = false;
        }
        if (allCoupons != null)
        {
            bundle.putSerializable("allCouponCodeList", allCoupons);
        }
        bundle.putSerializable("com.quanonix.data.SELECTED_GOODS_ID", selectedGoodsIds);
        bundle.putSerializable("goodsParamsJson", goodsParamsJson);
        getView().gotoSelectPrivilege(bundle);
    }

    @Override
    public void gotoBind()
    {
        if (!isViewAttached())
        {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("selectCinema", cinema);
        getView().gotoBind(bundle);
    }

    @Override
    public void onPrivilegeSelected(String cardNumber, String password)
    {
        // Writes the entered password into the privilege, member card or coupon map for that card
        // number, then retries the whole submit path from the top.
        CouponPayHelper.applyCardPassword(privilege, memberCard, couponMap, cardNumber, password);
        submitPayment();
    }

    @Override
    public void handleIntent(Intent intent)
    {
        // Handles the result of the privilege screen. payInfo is replaced only when one is
        // returned, but allCoupons always takes the returned value, and is null when none is
        // returned.
        Serializable payinfo = intent.getSerializableExtra("payinfo");
        if (payinfo != null)
        {
            payInfo = (PayInfoVo) payinfo;
        }
        Serializable subCoupons = intent.getSerializableExtra("allCouponCodeList");
        if (subCoupons != null)
        {
            allCoupons = (ArrayList<CouponVo>) subCoupons;
        }
        else
        {
            allCoupons = null;
        }

        // A refresh request only sets flags; onResume then reloads pay info instead of recomputing
        // from the returned data.
        if (intent.getBooleanExtra("needRefresh", false))
        {
            needRefresh = true;
            needLoadCoupon = true;
            return;
        }
        if (intent.getBooleanExtra("needLoadCoupon", false))
        {
            needLoadCoupon = true;
        }
        needRefresh = false;
        refreshPrices();
    }

    @Override
    public void onPayToolSelected(int position)
    {
        if (!isViewAttached())
        {
            return;
        }
        // Ignores out-of-range positions, tools whose card cannot cover totalPrice and tools
        // marked unusable; the previous selection then stays.
        if (payTools.size() <= position)
        {
            return;
        }
        if (!PayToolHelper.getInstance().isCardUsable(totalPrice, payTools.get(position).getMemberCardVo()))
        {
            return;
        }
        if (!payTools.get(position).isCanUse())
        {
            return;
        }
        selectedIndex = position;
        getView().refreshPayToolSelect(selectedIndex);
    }

    @Override
    public Map<String, Object> getPayParams()
    {
        // Builds the values the chooser shows. With no selection, an index past the list or no
        // privilege, it returns type TYPE_OTHER, an empty discount and -1 consume times. A point
        // card adds its point discount, and a count card adds its consume times.
        int type = 0;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("totalPrice", String.valueOf(totalPrice));
        if ((selectedIndex == -1) || (payTools.size() <= selectedIndex) || (privilege == null))
        {
            map.put("pointDiscount", "");
            map.put("type", PayToolHelper.TYPE_OTHER);
            map.put("consumeTimes", -1);
            return map;
        }
        type = PayToolHelper.getInstance().getPayToolType(payTools.get(selectedIndex));
        if (type == PayToolHelper.TYPE_POINT_CARD)
        {
            map.put("pointDiscount", payTools.get(selectedIndex).getMemberCardVo().getPointDiscount());
            map.put("type", PayToolHelper.TYPE_POINT_CARD);
            map.put("consumeTimes", -1);
        }
        else if (type == PayToolHelper.TYPE_COUNT_CARD)
        {
            map.put("pointDiscount", "");
            map.put("type", PayToolHelper.TYPE_COUNT_CARD);
            map.put("consumeTimes", payTools.get(selectedIndex).getMemberCardVo().getConsumeTm());
        }
        else
        {
            map.put("pointDiscount", "");
            map.put("type", PayToolHelper.TYPE_OTHER);
            map.put("consumeTimes", -1);
        }
        return map;
    }

    @Override
    public void gotoRecharge()
    {
        if (!isViewAttached())
        {
            return;
        }

        // Recharge opens only when the selected tool's card has a charge flag of "Y"; otherwise
        // the view is told it cannot recharge.
        if ("Y".equals(this.selectedPayTool.getMemberCardVo().getCanChargeFlg()))
        {
            Bundle bundle = new Bundle();
            bundle.putSerializable("memberCard", selectedPayTool.getMemberCardVo());
            getView().goMemberCardRechargeView(bundle);
            return;
        }
        getView().cantRecharge();
    }

    @Override
    public void onResume()
    {
        orderService.resume();
        // Reset on every resume, so onPayToolSelected and getPayParams see an empty list until
        // onConfirm rebuilds it.
        payTools = new ArrayList();
        // Pay info loads on the first resume and after handleIntent asked for a refresh; the flag
        // is cleared first so later resumes do not reload.
        if ((orderResult == null) && (needRefresh))
        {
            needRefresh = false;
            loadPayInfo();
            return;
        }
        // An order that awaits a WeChat payment check is shown in order detail when the screen
        // comes back.
        if ((orderResult != null) && (orderResult.isWEIXINNeedToBackCheck))
        {
            gotoMyOrder(orderResult.orderId);
        }
    }

    @Override
    public void loadPayInfo()
    {
        // Both the cinema and a non-empty goods JSON are required; otherwise the view is told the
        // input is illegal. The request carries only the cinema link id and the goods JSON.
        if ((cinema != null) && (!CollectionUtils.getInstance().isEmptyValue(goodsParamsJson)))
        {
            GetPayInfoRequestMo request = new GetPayInfoRequestMo(cinema.getCinemaLinkId(), null, null, null, null, null, goodsParamsJson);
            orderService.getPayInfo(requestCode, request, payInfoCallback);
            return;
        }
        getView().illegalValue();
    }

    @Override
    public void onConfirm()
    {
        if (!isViewAttached())
        {
            return;
        }
        if (!checkOrderValid())
        {
            return;
        }

        // The chooser is shown only when at least one of the three pay tool lists is non-empty and
        // something is left to pay. The candidate list and the index of the current tool are
        // rebuilt right before it is shown.
        if ((payToolList != null)
            && ((!CollectionUtils.getInstance().isEmpty(payToolList.getListPayToolVo()))
                || (!CollectionUtils.getInstance().isEmpty(payToolList.getListPayToolAllCardVo())) || (!CollectionUtils.getInstance().isEmpty(payToolList.getListAllPayToolVo())))
            && (totalPrice > 0L))
        {
            payTools = CouponPayHelper.selectPayTools(payToolList, privilege, initPayToolId, coupons, memberCard);
            selectedIndex = CouponPayHelper.indexOfMatchingTool(payTools, selectedPayTool);

            Map<String, Object> params = getPayParams();
            getView().showPayToolSelector((String) params.get("totalPrice"), (Integer) params.get("consumeTimes"), (String) params.get("pointDiscount"),
                (Integer) params.get("type"), payTools, selectedIndex);
            return;
        }

        // Otherwise only a zero price paid by coupons or a member card submits directly. Any other
        // case shows the chooser with the privilege total and no tools, or does nothing without a
        // privilege.
        if ((memberCard == null && CollectionUtils.getInstance().isEmpty(coupons)) || totalPrice != 0L)
        {
            if (privilege != null)
            {
                getView().showPayToolSelector(privilege.getPrivilegeTotalPrice(), -1, "", PayToolHelper.TYPE_OTHER, null, -1);
            }
            return;
        }

        submitPayment();
    }

    @Override
    public void onPayToolChanged()
    {
        if (!isViewAttached())
        {
            return;
        }
        // Commits the chooser's selection as the pay tool and submits; with no valid index nothing
        // happens.
        if (selectedIndex != -1 && payTools.size() > selectedIndex)
        {
            selectedPayTool = payTools.get(selectedIndex);
            submitPayment();
        }
    }

    /**
     * A non-empty phone from the view that differs from the stored one replaces it and is saved to
     * preferences, and an empty one clears it. The checks then run in order: phone, privilege,
     * some way to pay, cinema. The first failure is reported to the view and false is returned.
     */
    private boolean checkOrderValid()
    {
        if (isViewAttached())
        {
            if ((!CollectionUtils.getInstance().isEmptyValue(getView().getPhoneNum())) && (!getView().getPhoneNum().equals(phoneNum)))
            {
                phoneNum = getView().getPhoneNum();
                PreferenceUtil.putString(getView().getContext(), "userPhone", phoneNum);
            }
            else if (CollectionUtils.getInstance().isEmptyValue(getView().getPhoneNum()))
            {
                phoneNum = "";
            }
        }

        if (CollectionUtils.getInstance().isEmptyValue(phoneNum))
        {
            getView().hasNoPhone();
            return false;
        }
        if (privilege == null)
        {
            getView().hasNoPrivilege();
            return false;
        }

        if ((CollectionUtils.getInstance().isEmpty(coupons) && (memberCard == null) && (selectedPayTool == null)))
        {
            getView().hasNoPayMethod();
            return false;
        }
        if (cinema == null)
        {
            getView().illegalValue();
            return false;
        }
        return true;
    }

    /**
     * Coupons take priority over the member card, and the member card over a plain pay tool.
     */
    final void submitPayment()
    {
        if (!CollectionUtils.getInstance().isEmpty(coupons))
        {
            submitWithCoupon();
        }
        else if (memberCard != null)
        {
            submitWithMemberCard();
        }
        else
        {
            submitByPayTool(null, null);
        }
    }

    private void submitWithCoupon()
    {
        // A coupon whose card still needs a password opens the password dialog; the answer returns
        // through onPrivilegeSelected, which calls submitPayment again.
        CouponVo noBindCard = CouponPayHelper.findCouponNeedingPassword(coupons);
        if (noBindCard == null)
        {
            // With nothing left to pay, the order is placed with the coupons alone; otherwise it
            // goes through the selected pay tool.
            if (totalPrice == 0L)
            {
                placeOrder(null, null, null, null, null, couponMos, OrderPayType.GOODS_ONLY);
            }
            else
            {
                submitByPayTool(null, couponMos);
            }
            return;
        }
        getView().showInputMemberCardPassDialog(noBindCard.getBindCardNumber());
    }

    private void submitWithMemberCard()
    {
        // The card must have credit and non-empty discountPrice, payPoints and needToPayPrice; if
        // any is missing the order stops here.
        if ((!memberCard.creditIsNotEmpty()) || (CollectionUtils.getInstance().isEmptyValue(memberCard.discountPrice))
            || (CollectionUtils.getInstance().isEmptyValue(memberCard.payPoints))
            || (CollectionUtils.getInstance().isEmptyValue(memberCard.needToPayPrice)))
        {
            if (isViewAttached())
            {
                getView().illegalValue();
            }
            return;
        }

        // An unexpired pass means the card's password is already held, so no dialog is needed.
        if (memberCard.isPassIsUnExpired())
        {
            if (totalPrice == 0L)
            {
                placeOrder(null, null, null, null, memberCard, null, OrderPayType.GOODS_ONLY);
            }
            else
            {
                submitByPayTool(memberCard, null);
            }
        }
        else
        {
            getView().showInputMemberCardPassDialog(memberCard.getCardNumber());
        }
    }

    private void submitByPayTool(MemberCardVo mCard, ArrayList<CouponMo> couponMos)
    {
        // A CARD platform tool pays from a card balance. Otherwise a privilege card of grade "A"
        // orders with its own credentials, asking for the password first if the pass has expired.
        // Any other case orders with the given card or coupons.
        if ("CARD".equals(selectedPayTool.getPayToolPlatformType()))
        {
            submitWithBalance(mCard);
            return;
        }
        if ((privilege.getCardInfo() != null) && ("A".equals(privilege.getCardInfo().getGradeType())))
        {
            if (privilege.getCardInfo().isPassIsUnExpired())
            {
                placeOrder(privilege.getCardInfo().getCardCinemaLinkId(), privilege.getCardInfo().getCardNumber(),
                    privilege.getCardInfo().getPassword(), privilege.getCardInfo().getGradeType(), null, null, OrderPayType.GOODS_ONLY);
            }
            else
            {
                getView().showInputMemberCardPassDialog(privilege.getCardInfo().getCardNumber());
            }
        }
        else
        {
            placeOrder(null, null, null, null, mCard, couponMos, OrderPayType.GOODS_ONLY);
        }
    }

    private void submitWithBalance(MemberCardVo mCard)
    {
        if (selectedPayTool.getMemberCardVo() != null)
        {
            // A parsed balance of -1 or a totalPrice of -1 is reported as illegal. Example:
            // balance "50" with totalPrice 30 places the order on that card; balance "20" with
            // flag "Y" shows notEnoughMoney; with any other flag it asks for another pay method.
            int cardBalance = PriceCalculator.getInstance().parseIntOrDefault(selectedPayTool.getMemberCardVo().getBalance());
            if ((cardBalance == -1) || (totalPrice == -1L))
            {
                getView().illegalValue();
            }
            else if (cardBalance >= totalPrice)
            {
                placeOrder(selectedPayTool.getMemberCardVo().getCardCinemaLinkId(), selectedPayTool.getMemberCardVo().getCardNumber(), null,
                    null, mCard, null, OrderPayType.GOODS_ONLY);
            }
            else if ("Y".equals(selectedPayTool.getMemberCardVo().getCanChargeFlg()))
            {
                getView().notEnoughMoney(selectedPayTool.getMemberCardVo().getBalance(), privilege.getPrivilegeTotalPrice());
            }
            else
            {
                getView().changePayMethod();
            }
        }
    }

    @Override
    public void setPhoneNum(String phone)
    {
        phoneNum = phone;
        if (isViewAttached())
        {
            getView().updatePhoneNum(phoneNum);
        }
    }

    private void placeOrder(String memberCardLinkId, String cardNumber, String psw, String gradeType, MemberCardVo memberCard, ArrayList<CouponMo> couponMos,
        String orderPayType)
    {
        // The card model, pay tool id and platform type stay null when there is no card or tool.
        // totalPrice is sent as a string both inside the request and as a separate argument, and
        // the result arrives in orderCallback.
        MemberCardMo cardMo = null;
        if (memberCard != null)
        {
            cardMo = memberCard.getMo();
        }

        String paytoolId = null;
        if (selectedPayTool != null && selectedPayTool.getPayToolId() != null)
        {
            paytoolId = selectedPayTool.getPayToolId();
        }
        String platformType = null;
        if (selectedPayTool != null && selectedPayTool.getPayToolPlatformType() != null)
        {
            platformType = selectedPayTool.getPayToolPlatformType();
        }
        CreateGoodsOrderRequestMo request =
            new CreateGoodsOrderRequestMo(privilege.getPrivilegeId(), cinema.getCinemaLinkId(), phoneNum, goodsParamsJson, platformType, paytoolId,
                String.valueOf(totalPrice), cardMo, couponMos, memberCardLinkId, cardNumber, psw, gradeType, orderPayType, privilegeSelector.getPrivilegeParams());
        orderService.createGoodsOrder(requestCode, getView().getContext(), request, String.valueOf(totalPrice), orderCallback);
    }

    @Override
    public void justBack()
    {
        if (isViewAttached())
        {
            getView().justBack();
        }
    }

    @Override
    public Bundle saveState(Bundle savedInstanceState)
    {
        // Cinema and goods JSON are always written, the rest only when set. readArguments reads
        // back only cinema, goods JSON and goods ids.
        savedInstanceState.putSerializable("selectCinema", cinema);
        savedInstanceState.putSerializable("goodsParamsJson", goodsParamsJson);
        if (selectedPayTool != null)
        {
            savedInstanceState.putSerializable("selectPayToolVo", selectedPayTool);
        }
        if (privilege != null)
        {
            savedInstanceState.putSerializable("selectPrivilege", privilege);
        }
        if (selectedGoodsIds != null)
        {
            savedInstanceState.putSerializable("com.quanonix.data.SELECTED_GOODS_ID", selectedGoodsIds);
        }

        return savedInstanceState;
    }

    final void gotoSuccess(String orderId)
    {
        if (!isViewAttached())
        {
            return;
        }

        // Opens the success screen for a GOODS order; OrderCallback calls it when the order needs
        // no further payment.
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderId", orderId);
        bundle.putSerializable("orderType", "GOODS");
        getView().gotoSuccess(bundle);
    }

    @Override
    public void onFinish(boolean immediate)
    {
        // Cancels this screen's pending requests before the base class finishes.
        orderService.cancel(requestCode);
        super.onFinish(immediate);
    }
}
