/*
 * Drives the order confirmation screen for locked seats, with or without goods. It restores
 * cinema, schedule, locked seats and goods JSON from saved state or the launching intent, then
 * requests pay info through the order service. Once payInfo is set, refreshPrivileges runs the
 * privilege, coupon and member-card selectors and pushes prices and a chosen pay tool to the view.
 * On confirmation, checkOrderPreconditions gates the flow and submitPayment routes to coupon,
 * member-card or pay-tool payment, which can end in requestPay creating the order. Fields such as
 * privilege, coupons, memberCard, totalPrice and payTool are shared by all these steps, so
 * refreshPrivileges must have run before any payment path reads them.
 */
package com.quanonix.ticket.app.presenter.confirmgoodorder;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import com.alipics.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.app.presenter.impl.BaseConfirmOrderPresenter;
import com.quanonix.ticket.app.presenter.helper.CouponPayHelper;
import com.quanonix.ticket.app.presenter.helper.PayToolHelper;
import com.quanonix.ticket.app.presenter.helper.PriceCalculator;
import com.quanonix.ticket.app.presenter.privilege.CouponSelector;
import com.quanonix.ticket.app.presenter.privilege.MemberCardSelector;
import com.quanonix.ticket.app.presenter.privilege.PrivilegeSelector;
import com.quanonix.ticket.app.presenter.privilege.SelectorBase;
import com.quanonix.ticket.app.presenter.vInterface.AConfirmOrderVInterface;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.CouponVo;
import com.quanonix.ticket.app.presenter.vModel.LockSeatsVo;
import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;
import com.quanonix.ticket.app.presenter.vModel.OrderGoodVO;
import com.quanonix.ticket.app.presenter.vModel.OrderPayType;
import com.quanonix.ticket.app.presenter.vModel.PayInfoVo;
import com.quanonix.ticket.app.presenter.vModel.PayToolListVo;
import com.quanonix.ticket.app.presenter.vModel.PayToolVo;
import com.quanonix.ticket.app.presenter.vModel.PrivilegeVo;
import com.quanonix.ticket.app.presenter.vModel.ScheduleVo;
import com.quanonix.ticket.app.presenter.vModel.TicketOrderInfoVo;
import com.quanonix.ticket.biz.service.OrderService;
import com.quanonix.ticket.biz.service.impl.OrderServiceImpl;
import com.quanonix.ticket.biz.model.CouponMo;
import com.quanonix.ticket.biz.model.MemberCardMo;
import com.quanonix.ticket.biz.model.OrderResultMo;
import com.quanonix.ticket.biz.model.PayInfoMo;
import com.quanonix.ticket.biz.model.TicketOrderMo;
import com.quanonix.ticket.biz.requestMo.CreateTicketOrderRequestMo;
import com.quanonix.ticket.biz.requestMo.GetPayInfoRequestMo;
import com.quanonix.ticket.common.preference.PreferenceUtil;
import com.quanonix.ticket.common.util.CollectionUtils;
import com.quanonix.ticket.common.util.JsonUtil;
import com.quanonix.ticket.common.util.StringUtil;
import com.quanonix.ticket.common.shawshank.ServiceCallback;
import com.quanonix.ticket.common.shawshank.ServiceListCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品支付确认订单界面的Presenter
 */
public class ConfirmOrderPresenter extends BaseConfirmOrderPresenter<AConfirmOrderVInterface> {


    /**
     * Receives the reply to orderService.getPayInfo; created in initCallbacks with a reference to
     * this presenter.
     */
    private ServiceCallback<PayInfoMo> requestCallback;

    /**
     * Saved state wins over the intent: with savedState present, each field is read from it only
     * while still null, and the intent is used only on a fresh start. orderType is then chosen
     * from goodsParamsJson, so a null or empty goods JSON gives TICKET_ONLY. The three init calls
     * must follow this restoration, because loadGoodsCounts parses goodsParamsJson and
     * initSelectors reads ticketCount.
     */
    @Override
    protected void onCreate(Bundle savedState,Intent data) {
        // Every request and cancel in this presenter goes through this service, looked up by
        // interface and implementation class names.
        orderService = (OrderService) ShawshankServiceManager.getSafeShawshankService(
                OrderService.class.getName(),
                OrderServiceImpl.class.getName());

        if (savedState != null){
            if (cinema == null){
                cinema = (CinemaVo) savedState.get("selectCinema");
            }
            if (schedule == null){
                // The key "schudele" must stay identical to the one used in saveState,
                // gotoSelectPrivilege and gotoSelectSeat, or the schedule is lost between
                // screens.
                schedule = (ScheduleVo) savedState.get("schudele");
            }
            if (goodsParamsJson == null){
                goodsParamsJson = (String) savedState.get("goodsParamsJson");
            }
            if (lockSeats == null){
                lockSeats = (LockSeatsVo) savedState.get("lockSeatBack");
            }
            // The coupon list is restored only from saved state; on a fresh start it is not read
            // from the intent and arrives later through handleIntent.
            if (allCouponCodes == null){
                allCouponCodes = (ArrayList<CouponVo>) savedState.get("allCouponCodeList");
            }
        } else if (data != null){
            cinema = (CinemaVo)data.getSerializableExtra("selectCinema");
            schedule = (ScheduleVo) data.getSerializableExtra("schudele");
            lockSeats = (LockSeatsVo) data.getSerializableExtra("lockSeatBack");
            goodsParamsJson = data.getStringExtra("goodsParamsJson");
        }
        if (CollectionUtils.getInstance().isEmpty(goodsParamsJson)){
            orderType = OrderPayType.TICKET_ONLY;
        }else {
            orderType = OrderPayType.TICKET_WITH_GOODS;
        }
        loadGoodsCounts();
        initSelectors();
        initCallbacks();
    }

    /**
     * These selectors start with null inputs. updateSelectors replaces each one only when
     * the helper returns an entry for its key. CouponSelector receives the ticketCount held at
     * this moment, which is 0 unless buildTicketOrderInfo has already run.
     */
    private void initSelectors() {
        privilegeSelector = new PrivilegeSelector(null, null);
        couponSelector = new CouponSelector(null,null,null,ticketCount);
        memberCardSelector = new MemberCardSelector(null,null);
    }

    /**
     * Runs only with a view attached, since both the stored phone number and the phone field need
     * the view. Goods with a categoryId count as category goods and the rest as normal goods; for
     * example three goods where one has a categoryId give categoryGoodsCount 1 and
     * normalGoodsCount 2. updateGoodsPrice passes both counts to the view.
     */
    private void loadGoodsCounts() {
        if (isViewAttached()){
            userPhone = PreferenceUtil.getString(getView().getContext(),"userPhone");
            if (!StringUtil.isEmpty(userPhone)){
                getView().updatePhoneNum(userPhone);
            }
            if (!CollectionUtils.getInstance().isEmpty(goodsParamsJson)){
                // The TypeToken subclass keeps the generic ArrayList<OrderGoodVO> type, so the
                // JSON parser builds typed list elements.
                java.lang.reflect.Type type = new OrderGoodTypeToken(this).getType();
                ArrayList<OrderGoodVO> orderGoodVOList = (ArrayList<OrderGoodVO>) JsonUtil.fromJson(goodsParamsJson, type);
                categoryGoodsCount = 0;
                for (int i = 0; i < orderGoodVOList.size(); i++){
                    if (orderGoodVOList.get(i).categoryId != null){
                        categoryGoodsCount++;
                    }
                }
                normalGoodsCount = orderGoodVOList.size() - categoryGoodsCount;
            }
        }
    }



    /**
     * Called on every resume so the countdown follows the lock's end time; nothing is shown while
     * lockSeats is null.
     */
    private void refreshTimeLeft() {
        if (isViewAttached()){
            if (lockSeats!=null){
                getView().updateTimeLeft(lockSeats.getEndTime());
            }
        }
    }
    /**
     * Must run before onResume can call submitOrder, since getPayInfo is handed requestCallback
     * and requestPay is handed payCallback.
     */
    private void initCallbacks(){
        requestCallback = new PayInfoRequestCallback(this);
        payCallback = new OrderRequestCallback(this);
    }

    /**
     * 刷新购票详情icon和text
     *
     *@param message : String 优惠券还是套餐的详情
     */
    final void refreshAttentionDetail(String message) {
        // The flag passed to the view is true only when a view is attached and the message is
        // non-empty; otherwise the formatted message goes with false.
        if (isViewAttached() && !CollectionUtils.getInstance().isEmpty(message)){
            getView().updateAttentionBuyDetail(CollectionUtils.getInstance().formatText(message),true);
        }else {
            getView().updateAttentionBuyDetail(CollectionUtils.getInstance().formatText(message),false);
        }
    }

    /**
     * 放弃登陆时，带上影院和影片信息返回
     */
    final void gotoLoginCancel(){
        // Hands back the cinema and the schedule's film id in the bundle given to loginCancel.
        if (isViewAttached()){
            Bundle back = new Bundle();
            back.putSerializable("selectCinema",cinema);
            back.putSerializable("filmId",schedule.getFilmId());
            getView().loginCancel(back);
        }
    }


    /**
     * 跳转至订单详情
     */
    final void gotoOrderDetail(String orderID) {
        // Also reached from onResume when an existing orderResult is flagged
        // isWEIXINNeedToBackCheck, sending the user to the order detail instead of requesting pay
        // info again.
        if (isViewAttached()){
            Bundle bundle = new Bundle();
            bundle.putString("orderId",orderID);
            bundle.putString("orderType", orderType);
            bundle.putBoolean("should_back_to_main",true);
            getView().gotoMyOrderDetail(bundle);
        }
    }

    /**
     *跳转至支付成功页面
     */
    final void gotoSuccess(String orderID) {
        if (isViewAttached()){
            Bundle bundle = new Bundle();
            bundle.putSerializable("orderId",orderID);
            bundle.putSerializable("orderType", orderType);
            getView().gotoSuccess(bundle);
        }
    }
    
    /**
     * 构造vModel对象，用于订单界面上显示的内容
     */
    final TicketOrderInfoVo buildTicketOrderInfo(){

        TicketOrderMo ticketOrderMo = new TicketOrderMo();
        if (cinema !=null){
            ticketOrderMo.cinemaName = cinema.getName();
        }
        if (schedule !=null){
            ticketOrderMo.filmName = schedule.getFilmName();
            ticketOrderMo.hallName = schedule.getHallName();
            ticketOrderMo.showDate = schedule.getShowTime();
            ticketOrderMo.filmLanguage = schedule.getFilmLang();
            ticketOrderMo.filmVersion = schedule.getFilmVersion();
        }
        // Reset first, so a missing lock or an empty seat id string leaves the count at 0.
        ticketCount = 0;
        if (lockSeats !=null){
            ticketOrderMo.seatNames = lockSeats.selectedSeatNames;
            if (!CollectionUtils.getInstance().isEmpty(lockSeats.selectedSeatIds)){
                // Seat ids are pipe-separated; for example "a|b|c" gives three ids and ticketCount
                // 3, and "a|b|" gives 2 because split drops trailing empty strings.
                seatIdArray = lockSeats.selectedSeatIds.split("\\|");
                ticketCount = seatIdArray.length;
            }
        }
        TicketOrderInfoVo ticketOrderInfoVo = new TicketOrderInfoVo(ticketOrderMo);
        ticketOrderInfoVo.setTicketCount(ticketCount);
        return ticketOrderInfoVo;
    }


    /**
     * Set only by buildTicketOrderInfo and sent as the seat list in requestPay; stays null until
     * that method has run with seat ids.
     */
    private String[] seatIdArray;
    /**
     * Passed to CouponSelector and buildPresenterMap so coupon handling knows how many seats the
     * order holds.
     */
    private int ticketCount;



    /**
     * These fields are restored in onCreate from saved state or the intent and written back in
     * saveState under the same keys.
     */
    private CinemaVo cinema;
    private ScheduleVo schedule;
    private LockSeatsVo lockSeats;
    private String goodsParamsJson;
    private int normalGoodsCount ;
    private int categoryGoodsCount;
    /**
     * The full coupon list carried between this screen and the privilege screen; passed to
     * buildPresenterMap and cleared by handleIntent when the screen returns none.
     */
    private ArrayList<CouponVo> allCouponCodes;
    /**
     * Prefilled from preferences, synced with the phone field in checkOrderPreconditions, and sent
     * with the order.
     */
    private String userPhone;
    /**
     * Set in onCreate to TICKET_ONLY or TICKET_WITH_GOODS only, and sent with navigation bundles
     * and every payment request.
     */
    private String orderType;

    /** Saves the state of the presenter into the given bundle and returns it. */
    @Override
    public Bundle saveState(Bundle bundle){
        // Goods JSON and coupon list are written only when non-empty; onCreate reads each key only
        // while the matching field is still null.
        bundle.putSerializable("selectCinema",cinema);
        bundle.putSerializable("schudele",schedule);
        bundle.putSerializable("lockSeatBack",lockSeats);
        if (!CollectionUtils.getInstance().isEmpty(goodsParamsJson)){
            bundle.putSerializable("goodsParamsJson",goodsParamsJson);
        }
        if (allCouponCodes!=null && !allCouponCodes.isEmpty()){
            bundle.putSerializable("allCouponCodeList",allCouponCodes);
        }
        return bundle;
    }

    /**
     * While true, onResume requests pay info again; handleIntent sets it false when the privilege
     * screen returns without needRefresh, so the prices recomputed there are kept.
     */
    private boolean needRefresh = true;
    /**
     * Sent to the privilege screen once, then false until handleIntent sets it again.
     */
    private boolean needLoadCoupon = true;

    @Override
    public void onResume() {
        // The service is resumed before any request is made from this method.
        orderService.resume();
        refreshTimeLeft();
        // Pay tools are reset and pay info requested only while needRefresh holds. When an order
        // result already exists, the only follow-up is the detail jump for results flagged
        // isWEIXINNeedToBackCheck.
        if (needRefresh){
            payTools = new ArrayList<PayToolVo>();
            // An end time of 0 or below skips the pay-info request, as does a missing lock.
            if (lockSeats ==null || lockSeats.getEndTime()<=0){
                return;
            }
            if (orderResult == null){
                submitOrder(false);
            }else {
                if (orderResult.isWEIXINNeedToBackCheck){
                    gotoOrderDetail(orderResult.orderId);
                }
            }
        }
    }
    /**
     * 请求支付信息
     */
    @Override
    public void submitOrder(boolean isLogin) {
        // Without cinema, schedule or locked seats the view is told the data is illegal and no
        // request goes out.
        if (cinema == null || schedule == null || lockSeats == null){
            getView().illegalValue();
            return;
        }
        GetPayInfoRequestMo mo = new GetPayInfoRequestMo(
                cinema.getCinemaLinkId(),
                schedule.getFilmId(),
                schedule.getHallId(),
                schedule.getScheduleId(),
                schedule.getScheduleKey(),
                lockSeats.selectedSeatIds,goodsParamsJson
        );
        // Tagged with requestId so onExit can cancel it; the reply goes to requestCallback.
        orderService.getPayInfo(requestId,mo,requestCallback);
    }




    /**
     * Supplies the remaining price, price texts, title and privilege params; starts empty from
     * initSelectors and may be swapped in updateSelectors.
     */
    private PrivilegeSelector privilegeSelector;
    /**
     * 刷新优惠信息
     */
    final void refreshPrivileges() {
        // Runs only when payInfo has at least one privilege. Order matters: updateSelectors
        // refreshes the selectors, applyPrivilegeResult reads the first privilege into privilege,
        // coupons and memberCard, and only then are the pay type, initial pay-tool id and prices
        // derived. totalPrice is read from the selector after the view's total is updated, and the
        // pay tool is chosen against that total.
        if (payInfo!=null && payInfo.getPrivileges()!=null && payInfo.getPrivileges().size() > 0){
            updateSelectors();
            applyPrivilegeResult();
            int type = PayToolHelper.getInstance().getPrivilegePayType(privilege);
            refreshPrivilegeItem();
            initPayToolId = getInitPayToolId(privilege,coupons);
            updateTicketPrice(privilege,type);
            updateGoodsPrice(privilege,type);
            updateTotalPrice();
            // This long total drives updateEnsureText, pay-tool choice and each payment path; a
            // total of 0 lets coupon and card payments skip the pay tool.
            totalPrice = privilegeSelector.getRemainingPrice();
            updateEnsureText(totalPrice);
            selectPayTool(CouponPayHelper.selectPayTools(payToolList, privilege, initPayToolId, coupons, memberCard),totalPrice);
        }
    }


    /**
     * Taken from the privilege params in refreshPrivileges and passed to selectPayTools there and
     * in showPayDialog.
     */
    private String initPayToolId;
    /**
     * Index into payTools, with -1 treated as no selection; set in showPayDialog and
     * onPayToolSelected and checked against payTools' size before use.
     */
    private int selectedPayToolIndex;


    /**
     * Not read directly here; handed to buildPresenterMap, which may return a replacement.
     */
    private CouponSelector couponSelector;

    /**
     * A selector is replaced only when the helper's map has an entry for its key, so a missing
     * entry keeps the previous selector instead of clearing it.
     */
    private void updateSelectors() {
        SparseArray<SelectorBase> selectors = CouponPayHelper.buildPresenterMap(privilegeSelector, couponSelector, memberCardSelector, payInfo, allCouponCodes, ticketCount);

        if (selectors.get(CouponPayHelper.KEY_PRIVILEGE_PRESENTER) != null){
            privilegeSelector = (PrivilegeSelector) selectors.get(CouponPayHelper.KEY_PRIVILEGE_PRESENTER);
        }

        if (selectors.get(CouponPayHelper.KEY_COUPON_PRESENTER) != null){
            couponSelector = (CouponSelector) selectors.get(CouponPayHelper.KEY_COUPON_PRESENTER);
        }

        if (selectors.get(CouponPayHelper.KEY_POINT_CARD_PRESENTER) != null){
            memberCardSelector = (MemberCardSelector) selectors.get(CouponPayHelper.KEY_POINT_CARD_PRESENTER);
        }

    }
    /**
     * Like couponSelector, only passed to buildPresenterMap and possibly replaced from its result.
     */
    private MemberCardSelector memberCardSelector;
    /**
     * Only the first privilege in payInfo is used. privilege keeps its old value when the helper
     * returns none, but coupons, couponMos, couponMap and memberCard are cleared when absent, so
     * an earlier coupon or card choice does not carry into submitPayment.
     */
    private void applyPrivilegeResult() {
        SparseArray<Object> privilegeData = CouponPayHelper.buildPrivilegeData(privilegeSelector, payInfo.getPrivileges().get(0));
        if (privilegeData.get(CouponPayHelper.KEY_PRIVILEGE) != null){
            privilege = (PrivilegeVo) privilegeData.get(CouponPayHelper.KEY_PRIVILEGE);
        }
        if (privilegeData.get(CouponPayHelper.KEY_COUPON_LIST) != null){
            coupons = (ArrayList<CouponVo>) privilegeData.get(CouponPayHelper.KEY_COUPON_LIST);
            // couponMos becomes the coupon argument of requestPay, and couponMap goes to
            // applyCardPassword together with the entered card number.
            couponMos = CouponPayHelper.extractCouponMos(coupons);
            couponMap = CouponPayHelper.groupCouponsByCardNumber(coupons);
        } else {
            coupons = null;
            couponMos = null;
            couponMap = null;
        }
        if (privilegeData.get(CouponPayHelper.KEY_MEMBER_CARD)!=null){
            memberCard=(MemberCardVo) privilegeData.get(CouponPayHelper.KEY_MEMBER_CARD);
        }else {
            memberCard = null;
        }

    }

    private long totalPrice;
    MemberCardVo memberCard;
    HashMap<String,List<CouponVo>> couponMap;
    private ArrayList<CouponVo> coupons;

    /**
     * The id PRIVILEGE_NONE_ shows the price text as is; any other privilege gets a leading
     * asterisk.
     */
    private void refreshPrivilegeItem() {
        if (isViewAttached()){
            if (privilegeSelector != null){
                if (!"PRIVILEGE_NONE_".equals(privilege.getPrivilegeId())){
                    getView().updatePrivilegeItem("*"+privilegeSelector.getSelectedPriceText(), 100);
                }else {
                    getView().updatePrivilegeItem(privilegeSelector.getSelectedPriceText(), 100);
                }
            }
        }
    }

    /**
     * Reads the value stored under the key initPayTooId in the helper's params; null when that key
     * is absent.
     */
    private String getInitPayToolId(PrivilegeVo privilege, ArrayList<CouponVo> coupons) {
        Map<String, String> params = CouponPayHelper.buildPrivilegeParams(privilege, coupons);
        return params.get("initPayTooId");
    }
    /**
     * Only the usable tool for this total is kept; payTools itself is filled later in
     * showPayDialog.
     */
    private void selectPayTool(List<PayToolVo> payTools,long totalPrice){
        payTool = CouponPayHelper.findUsableTool(payTools, totalPrice);
    }
    /**
     * Null until refreshPrivileges finds one; checkOrderPreconditions reports a null privilege
     * through hasNoPrivilege.
     */
    PrivilegeVo privilege;
    PayToolListVo payToolList;
    /**
     * Set to an empty list on each refreshing onResume and filled in showPayDialog;
     * onPayToolChanged and getPayToolParams index it with selectedPayToolIndex.
     */
    private List<PayToolVo> payTools;
    /**
     * The tool a payment will use: chosen by findUsableTool in refreshPrivileges, replaced in
     * onPayToolChanged, and read by payByMethod, payByCard and requestPay.
     */
    private PayToolVo payTool;
    /**
     * 刷新票价
     */
    private void updateTicketPrice(PrivilegeVo privilege, int type) {
        if (privilege!=null){
            String ticketTotalPrice = privilege.getOriginalTicketTotalPrice();
            // Point and count cards pass the card's consume count and point discount; any other
            // type sends -1, an empty discount and TYPE_OTHER.
            if (type == PayToolHelper.TYPE_POINT_CARD || type == PayToolHelper.TYPE_COUNT_CARD){
                getView().updateTicketPrice(ticketTotalPrice,privilege.getCardInfo().getConsumeTm(),privilege.getTicketCost(),privilege.getCardInfo().getPointDiscount(),type,100);
            }else {
                getView().updateTicketPrice(ticketTotalPrice, -1, privilege.getTicketCost(), "", PayToolHelper.TYPE_OTHER, 100);
            }
        }
    }

    private void updateGoodsPrice(PrivilegeVo privilege,int payType) {

        // Missing or empty goods info sends a null price with 200 as the last argument instead of
        // 100. Only point cards carry a discount for goods, so count cards fall back to TYPE_OTHER
        // here, unlike updateTicketPrice.
        if (privilege == null || privilege.getGoodsInfos() == null){
            getView().updateGoodsPrice(null,-1,normalGoodsCount,categoryGoodsCount,"",PayToolHelper.TYPE_OTHER, 200);
            return;
        }
        if (privilege.getGoodsInfos().size()>0){
            String goodsTotalPrice = privilege.getOriginalGoodsTotalPrice();
            if (payType == PayToolHelper.TYPE_POINT_CARD){
                getView().updateGoodsPrice(goodsTotalPrice,-1,normalGoodsCount,categoryGoodsCount,privilege.getCardInfo().getPointDiscount(),PayToolHelper.TYPE_POINT_CARD, 100);
            }else {
                getView().updateGoodsPrice(goodsTotalPrice,-1,normalGoodsCount,categoryGoodsCount,"",PayToolHelper.TYPE_OTHER, 100);
            }
        }else {
            getView().updateGoodsPrice(null,-1,normalGoodsCount,categoryGoodsCount,"",PayToolHelper.TYPE_OTHER, 200);
        }
    }

    /**
     * 刷新确认付款的text
     */
    private void updateEnsureText(long totalPrice) {
        if (isViewAttached()){
            if (totalPrice>0){
                getView().changeEnsureText(false);
            }else {
                getView().changeEnsureText(true);
            }
        }
    }
    /**
     * Replaced by handleIntent when the privilege screen returns one, and read by
     * refreshPrivileges, updateSelectors and gotoSelectPrivilege.
     */
    PayInfoVo payInfo;

    /**
     * 跳转至选择优惠页面
     */
    @Override
    public void gotoSelectPrivilege() {

        // Opens only when payInfo has privileges. The keys payinfo and allCouponCodeList match
        // what handleIntent reads back, and needLoadCoupon is sent true at most once until
        // handleIntent sets it again.
        if (isViewAttached()){
            //判断是否有可用优惠
            if (payInfo!=null && !CollectionUtils.getInstance().isEmptyList(payInfo.getPrivileges())){
                Bundle bundle = new Bundle();
                bundle.putSerializable("payinfo",payInfo);
                bundle.putSerializable("lockSeatBack",lockSeats);
                bundle.putSerializable("selectCinema",cinema);
                bundle.putSerializable("schudele",schedule);
                if (needLoadCoupon){
                    bundle.putBoolean("needLoadCoupon",needLoadCoupon);
                    needLoadCoupon = false;
                }
                if (allCouponCodes !=null){
                    bundle.putSerializable("allCouponCodeList",allCouponCodes);
                }
                if (!CollectionUtils.getInstance().isEmpty(goodsParamsJson)){
                    bundle.putSerializable("goodsParamsJson",goodsParamsJson);
                }
                getView().gotoSelectPrivilege(bundle);
            }
        }
    }

    /**
     * 刷新总价
     */
    private void updateTotalPrice() {
        if (isViewAttached()){
            if (privilegeSelector != null){
                getView().updateTotalPrice(privilegeSelector.getRemainingPriceText(),100);
            }
        }
    }

    @Override
    public void gotoMemberCardRecharge() {
        if (isViewAttached()){
            // Recharge opens only when the tool's card has canChargeFlg Y, the same flag payByCard
            // checks before offering notEnoughMoney.
            if ("Y".equals(payTool.getMemberCardVo().getCanChargeFlg())){
                Bundle bundle = new Bundle();
                bundle.putSerializable("memberCard", payTool.getMemberCardVo());
                getView().goMemberCardRechargeView(bundle);
            }
        }
    }




    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    /**
     * Commits the index chosen in onPayToolSelected to payTool and pays at once; -1 or an index
     * past the end of payTools does nothing.
     */
    @Override
    public void onPayToolChanged() {
        if (isViewAttached()){
            if (selectedPayToolIndex != -1 && payTools.size() > selectedPayToolIndex){
                payTool = payTools.get(selectedPayToolIndex);
                submitPayment();
            }
        }
    }

    @Override
    public void showPayDialog() {
        // After the preconditions pass, three cases: with any pay tool list non-empty and a
        // positive total, the tool selector opens with the current tool preselected; with no
        // coupons and no card, or a nonzero total, a dialog shows the privilege total without
        // tools; otherwise coupons or a card cover a zero total and payment starts directly. For
        // example a total of 0 with one coupon skips both dialogs and pays.
        if (isViewAttached() && checkOrderPreconditions()){
            //支付方式列表不为空,并且总价大于零
            if (payToolList!=null && (!CollectionUtils.getInstance().isEmptyList(payToolList.getListPayToolVo())||!CollectionUtils.getInstance().isEmptyList(payToolList.getListPayToolAllCardVo())||!CollectionUtils.getInstance().isEmptyList(payToolList.getListAllPayToolVo())) && totalPrice>0){
                // Recomputed here because onResume resets payTools and refreshPrivileges keeps
                // only the single chosen tool.
                payTools = CouponPayHelper.selectPayTools(payToolList,privilege,initPayToolId,coupons,memberCard);
                selectedPayToolIndex = CouponPayHelper.indexOfMatchingTool(payTools, payTool);
                Map<String, Object> params = getPayToolParams();
                if (params!=null){
                    String priceText = (String) params.get("totalPrice");
                    String pointDiscount = (String) params.get("pointDiscount");
                    Integer consumeTimes = (Integer) params.get("consumeTimes");
                    Integer dialogType= (Integer) params.get("type");
                    getView().showPayToolSelector(priceText,consumeTimes,pointDiscount,dialogType,payTools,selectedPayToolIndex);
                }
            }else if ((memberCard == null && CollectionUtils.getInstance().isEmptyList(coupons)) || totalPrice != 0){
                if (privilege!=null)
                    getView().showPayToolSelector(privilege.getPrivilegeTotalPrice(), -1, "", PayToolHelper.TYPE_OTHER, null,-1);
            }else {
                //直接走支付流程
                submitPayment();
            }
        }
    }

    /**
     * Reads results from the privilege screen: a returned payInfo replaces the current one, while
     * a missing coupon list clears allCouponCodes. With needRefresh the next onResume requests pay
     * info again; without it onResume skips the request and prices are recomputed right away from
     * payInfo.
     */
    @Override
    public void handleIntent(Intent data) {

        Serializable payInfo = data.getSerializableExtra("payinfo");
        if (payInfo!=null){
            this.payInfo = (PayInfoVo) payInfo;
        }
        Serializable couponList = data.getSerializableExtra("allCouponCodeList");
        if (couponList!=null){
            this.allCouponCodes = (ArrayList<CouponVo>) couponList;
        }else {
            allCouponCodes = null;
        }
        if (data.getBooleanExtra("needRefresh",false)){
            needRefresh = true;
            needLoadCoupon = true;
        }else {
            if (data.getBooleanExtra("needLoadCoupon",false)){
                needLoadCoupon = true;
            }
            needRefresh = false;
            refreshPrivileges();
        }
    }

    /**
     * 检测点击确定时的前置条件
     */
    private boolean checkOrderPreconditions() {
        // The phone field is synced first: a new non-empty number is saved to preferences and an
        // empty field clears userPhone. Checks then run in order of phone, privilege, some way to
        // pay (coupons, card or tool) and complete order data, and the first failure is reported
        // to the view.
        if (isViewAttached()){
            if (!CollectionUtils.getInstance().isEmpty(getView().getPhoneNum()) && !getView().getPhoneNum().equals(userPhone)){//说明改变了手机号码，保存新的号码
                userPhone = getView().getPhoneNum();
                PreferenceUtil.putString(getView().getContext(),"userPhone",userPhone);
            }else if (CollectionUtils.getInstance().isEmpty(getView().getPhoneNum())){//手机号码为空
                userPhone = "";
            }
        }
        if (CollectionUtils.getInstance().isEmpty(userPhone)){//没有手机号
            getView().hasNoPhone();
            return false;
        }else if (privilege == null){
            getView().hasNoPrivilege();
            return false;
        }else if (CollectionUtils.getInstance().isEmptyList(coupons) && memberCard == null && payTool == null){
            getView().hasNoPayMethod();
            return false;
        }else if (cinema == null || schedule == null || lockSeats == null){
            getView().illegalValue();//data不完整
            return false;
        }else {
            return true;
        }
    }

    /**
     * Coupons take precedence over a member card, which takes precedence over a plain pay tool;
     * each route may ask for a password, report a problem, or end in requestPay.
     */
    final void submitPayment() {
        if (!CollectionUtils.getInstance().isEmptyList(coupons)){  // 有优惠券 >>> 优惠券支付
            payWithCoupon();
        } else if (memberCard!=null) { // memberCard  >>> 会员卡支付
            payWithMemberCard();
        } else {  //>>> 其他支付方式
            payByMethod(null,null);
        }
    }

    /**
     * A tool of platform type CARD pays from its card balance. Otherwise a privilege card of grade
     * type A pays with its stored password when unexpired or opens the password dialog; any other
     * case sends the given card and coupons with the pay tool. Without a tool the view reports no
     * pay method.
     */
    private void payByMethod(MemberCardVo memberCard, ArrayList<CouponMo> couponMoList) {
        if (payTool!=null){
            if ("CARD".equals(payTool.getPayToolPlatformType())){
                payByCard(memberCard);
            }else {
                if (privilege.getCardInfo() != null && "A".equals(privilege.getCardInfo().getGradeType())){
                    if (privilege.getCardInfo().isPassIsUnExpired()){
                        requestPay(null,privilege.getCardInfo().getCardNumber(),privilege.getCardInfo().getPassword(),privilege.getCardInfo().getGradeType(),null,privilege.getCardInfo().getCardCinemaLinkId(),orderType,String.valueOf(totalPrice));
                    }else {
                        getView().showInputMemberCardPassDialog(privilege.getCardInfo().getCardNumber());
                    }
                }else {
                    requestPay(memberCard,null,null,null,couponMoList,null,orderType,String.valueOf(totalPrice));
                }
            }
        }else {
            getView().hasNoPayMethod();
        }
    }

    private ArrayList<CouponMo> couponMos;

    private void payWithMemberCard() {

        // The card needs credit and non-empty discount price, pay points and price-to-pay, or the
        // data is reported illegal. An expired password opens the dialog, whose entry returns
        // through applyCoupon. A zero total pays with the card alone; a positive one still needs a
        // pay tool.
        if (memberCard.creditIsNotEmpty() && !CollectionUtils.getInstance().isEmpty(memberCard.discountPrice) && !CollectionUtils.getInstance().isEmpty(memberCard.payPoints) && !CollectionUtils.getInstance().isEmpty(memberCard.needToPayPrice)){
            if (memberCard.isPassIsUnExpired()){
                if (totalPrice == 0){
                    requestPay(memberCard,null,null,null,null,null,orderType,String.valueOf(totalPrice));
                }else {
                    payByMethod(memberCard,null);
                }
            }else {
                getView().showInputMemberCardPassDialog(memberCard.getCardNumber());
            }
        }else {
            if (isViewAttached()){
                getView().illegalValue();
            }

        }

    }

    /**
     * 用会员卡支付
     */
    private void payByCard(MemberCardVo memberCard) {
        // The balance is parsed to an int and compared with totalPrice, and -1 in either stops
        // with illegalValue. For example balance 5000 with total 4800 pays; balance 4000 offers
        // recharge when canChargeFlg is Y, otherwise asks for another method.
        if (payTool.getMemberCardVo() == null){
            return;
        }
        int cardBalance = PriceCalculator.getInstance().parseIntOrDefault(payTool.getMemberCardVo().getBalance());
        if (cardBalance == -1 || totalPrice == -1){
            getView().illegalValue();
            return;
        }
        if (cardBalance >= totalPrice){
            //余额大于总价
            requestPay(memberCard,payTool.getMemberCardVo().getCardNumber(),null,null,null,payTool.getMemberCardVo().getCardCinemaLinkId(),orderType,String.valueOf(totalPrice));
        }else {//余额不足
            if ("Y".equals(payTool.getMemberCardVo().getCanChargeFlg())){
                getView().notEnoughMoney(payTool.getMemberCardVo().getBalance(),String.valueOf(totalPrice));
            }else {
                getView().changePayMethod();//余额不足且不可充值，提示换支付方式
            }
        }
    }


    /**
     * 根据优惠券号码来支付的请求
     */
    private void payWithCoupon() {
        // When the helper returns a coupon, the password dialog opens with its bound card number
        // and nothing is paid until applyCoupon resubmits. Otherwise a zero total pays with
        // coupons only and a positive total adds a pay tool through payByMethod.
        CouponVo couponVo = CouponPayHelper.findCouponNeedingPassword(coupons);
        if (couponVo == null){
            if (totalPrice == 0){
                requestPay(null,null,null,null,couponMos,null,orderType,String.valueOf(totalPrice));
            }else {
                payByMethod(null,couponMos);
            }
        }else {
            getView().showInputMemberCardPassDialog(couponVo.getBindCardNumber());
        }
    }


    /**
     * 最后的请求支付信息时调用的方法
     */
    private void requestPay(MemberCardVo memberCard, String cardNumber, String cardPass, String usePwFlag, ArrayList<CouponMo> trustCoupons, String orderCinemaId, String orderType, String totalPrice) {
        // A null card or pay tool becomes null fields in the request. The orderType and totalPrice
        // parameters shadow the fields; totalPrice is the field's string form and goes both into
        // the request and to createTicketOrder. It reads privilege, cinema, schedule, lockSeats,
        // seatIdArray and privilegeSelector, so refreshPrivileges and buildTicketOrderInfo must
        // have run first.
        MemberCardMo memberCardMo = null;
        if (memberCard == null){
            memberCardMo = null;
        }else {
            memberCardMo = memberCard.getMo();
        }
        String payToolId = null;
        if (payTool == null || payTool.getPayToolId() == null){
            payToolId = null;
        }else {
            payToolId = payTool.getPayToolId();
        }
        String payToolPlatformType = null;
        if (payTool == null || payTool.getPayToolPlatformType() == null){
            payToolPlatformType = null;
        }else {
            payToolPlatformType = payTool.getPayToolPlatformType();
        }
        CreateTicketOrderRequestMo ticketOrderRequestMo = new CreateTicketOrderRequestMo(
                privilege.getPrivilegeId(),
                cinema.getCinemaLinkId(),
                schedule.getScheduleId(),
                schedule.getScheduleKey(),
                lockSeats.getLockOrderId(),
                seatIdArray,
                payToolPlatformType,
                payToolId,
                memberCardMo,
                cardNumber,
                cardPass,
                usePwFlag,
                totalPrice,
                userPhone,
                goodsParamsJson,
                trustCoupons,
                orderCinemaId,
                orderType,
                privilegeSelector.getPrivilegeParams(),
                privilege.getTicketCost());



        orderService.createTicketOrder(requestId,getView().getContext(),ticketOrderRequestMo,totalPrice,payCallback);
    }

    /**
     * position is used as an index into payTools. It is ignored unless in range, usable for the
     * total and card, and marked usable.
     */
    @Override
    public void onPayToolSelected(int position) {
        // Only records the index and refreshes the highlight; payTool changes later in
        // onPayToolChanged.
        if (isViewAttached()){
            if (payTools.size()>position && PayToolHelper.getInstance().isCardUsable(totalPrice,payTools.get(position).getMemberCardVo()) && payTools.get(position).isCanUse()){
                selectedPayToolIndex = position;
                getView().refreshPayToolSelect(selectedPayToolIndex);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A cinema without goods asks the view to cancel its timer on back; otherwise the view
        // just goes back.
        if (isViewAttached()){
            if (!cinema.isGoodable()){
                getView().backShouldCancelTimer();
            }else {
                getView().justBack();
            }
        }
    }

    /**
     * 显示优惠券，会员卡信息的详情
     */
    @Override
    public void showOrderDetail() {
        // Point and count card privileges show the card's consume count and discount without a
        // title; others show the selector's title and selected price text.
        if (isViewAttached()){
            if (privilegeSelector!=null){
                int type = PayToolHelper.getInstance().getPrivilegePayType(privilege);
                if (type == PayToolHelper.TYPE_POINT_CARD || type == PayToolHelper.TYPE_COUNT_CARD){
                    getView().showOrderDetail(privilege,null,null,privilege.getCardInfo().getConsumeTm(),privilege.getCardInfo().getPointDiscount(),type, 100);
                }else {
                    getView().showOrderDetail(privilege, privilegeSelector.getTitle(), privilegeSelector.getSelectedPriceText(), -1, "", PayToolHelper.TYPE_OTHER, 100);
                }
            }
        }
    }

    @Override
    public void onExit(boolean deleteCurrent) {
        // Cancels requests tagged with requestId before the base exit runs.
        orderService.cancel(requestId);
        super.onExit(deleteCurrent);
    }

    private OrderService orderService;
    /**
     * onResume requests pay info again only while this is null.
     */
    OrderResultMo orderResult;
    /**
     * The presenter's hashCode, used to tag its service requests and cancel them in onExit.
     */
    private int requestId = hashCode();
    // Callbacks to confirm order information
    private ServiceListCallback<OrderResultMo, List<MemberCardMo>> payCallback;

    @Override
    public void onHide() {

    }

    @Override
    public void gotoSelectSeat() {
        if (isViewAttached()){
            Bundle bundle = new Bundle();
            bundle.putSerializable("schudele",schedule);
            bundle.putSerializable("selectCinema",cinema);
            getView().gotoSelectSeatActivity(bundle);
        }

    }

    /**
     * totalPrice goes in as a string. With no valid selection or no privilege, the result is
     * TYPE_OTHER with an empty discount and consume times -1; a point card tool adds its point
     * discount and a count card tool its consume count. showPayDialog reads these four keys to set
     * up the dialog.
     */
    @Override
    public Map<String, Object> getPayToolParams() {
        HashMap<String,Object> params = new HashMap<>();
        params.put("totalPrice",String.valueOf(totalPrice));
        if (selectedPayToolIndex == -1 || payTools.size() <= selectedPayToolIndex ||privilege == null){
            params.put("pointDiscount", "");
            params.put("type",PayToolHelper.TYPE_OTHER);
            params.put("consumeTimes", -1);
            return params;
        }
        int type = PayToolHelper.getInstance().getPayToolType(payTools.get(selectedPayToolIndex));
        if (type == PayToolHelper.TYPE_POINT_CARD){
            params.put("pointDiscount", payTools.get(selectedPayToolIndex).getMemberCardVo().getPointDiscount());
            params.put("type",PayToolHelper.TYPE_POINT_CARD);
            params.put("consumeTimes", -1);
        }else if (type == PayToolHelper.TYPE_COUNT_CARD){
            params.put("pointDiscount","");
            params.put("type", PayToolHelper.TYPE_COUNT_CARD);
            params.put("consumeTimes",payTools.get(selectedPayToolIndex).getMemberCardVo().getConsumeTm());
        }else{
            params.put("pointDiscount", "");
            params.put("type",PayToolHelper.TYPE_OTHER);
            params.put("consumeTimes", -1);
        }
        return params;
    }

    /** 当输入了卡密码时，验证会员卡或优惠券密码的回调 */
    @Override
    public void applyCoupon(String cardNumber, String password) {
        // Passes the entered card number and password to the helper with privilege, memberCard and
        // couponMap, then reruns submitPayment so the coupon, card or tool route is chosen again.
        CouponPayHelper.applyCardPassword(privilege, memberCard, couponMap, cardNumber, password);
        submitPayment();
    }
}
