/*
 * Drives the goods selection screen. loadGoods asks GoodsService for the goods, and
 * GoodsLoadCallback writes the reply into the view model. selectGood and unselectGood change
 * counts on GoodVo after checkSelectLimit applies the purchase and privilege rules. Goods with
 * categories go through an option dialog. When seats are locked, a countdown runs and sends the
 * user back to seat selection once it ends. goToConfirm gathers the selected goods into an Intent
 * for the matching confirmation screen. The activity and view fields must be assigned before any
 * method runs, since almost every method uses them.
 */
package com.quanonix.ticket.app.presenter.goods;

import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alipics.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.coupon.GoodsSelectViewModel;
import com.quanonix.ticket.app.presenter.helper.ActivityHelper;
import com.quanonix.ticket.app.presenter.vModel.GoodVo;
import com.quanonix.ticket.app.presenter.vModel.OrderGoodVO;
import com.quanonix.ticket.app.ui.activity.ConfirmGoodOrderActivity;
import com.quanonix.ticket.app.ui.activity.ConfirmOrderActivity;
import com.quanonix.ticket.app.ui.activity.NewGoodListActivity;
import com.quanonix.ticket.app.ui.adapter.GoodsGroupAdapter;
import com.quanonix.ticket.app.ui.adapter.OptionalGoodsAdapter;
import com.quanonix.ticket.app.ui.widget.dialog.LoadingDialogManager;
import com.quanonix.ticket.biz.model.GoodsMo;
import com.quanonix.ticket.biz.service.GoodsService;
import com.quanonix.ticket.biz.service.impl.GiveGoodsService;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.shawshank.ShawshankCallback;
import com.quanonix.ticket.common.util.CollectionUtils;
import com.quanonix.ticket.common.util.JsonUtil;
import com.quanonix.ticket.databinding.PopupChooseOptionalFoodBinding;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class GoodsListPresenter {
    /**
     * Results of checkSelectLimit; selectGood turns each one other than OK into a toast.
     */
    public static final int STATUS_OK = 0;
    public static final int STATUS_TOO_MANY = 1;
    public static final int STATUS_PRIVILEGE_MISMATCH = 2;
    public static final int STATUS_PRIVILEGE_LIMIT = 3;

    GoodsService goodsService = (GoodsService) ShawshankServiceManager.getSafeShawshankService(GoodsService.class.getName(), GiveGoodsService.class.getName());
    /**
     * A single callback instance serves every loadGoods request.
     */
    ShawshankCallback<GoodsMo> goodsCallback = new GoodsLoadCallback(this);

    /**
     * Not set here; the caller must assign both before use.
     */
    public NewGoodListActivity  activity;
    public GoodsSelectViewModel view;

    /**
     * Holds at most one optional-goods dialog; dismissOptionalDialog closes it and clears the
     * reference.
     */
    Dialog               optionalDialog;

    /**
     * Set by startLockCountdown and cleared by cancelLockTimer.
     */
    CountDownTimer lockTimer;

    /**
     * Creates the adapter on the first call and only updates its data afterwards. Both paths
     * expand every group so that no items stay collapsed.
     */
    public void refreshAdapter() {
        if (view.groupAdapter != null) {
            view.groupAdapter.updateData(view.goodVos);
            ActivityHelper.expandGroups(view.binding.goodsList, view.groupAdapter.getGroupCount());
        } else {
            view.groupAdapter = new GoodsGroupAdapter(this, view.goodVos);
            view.binding.goodsList.setAdapter(view.groupAdapter);
            ActivityHelper.setupList(view.binding.goodsList);
            ActivityHelper.expandGroups(view.binding.goodsList, view.groupAdapter.getGroupCount());
        }
    }

    public void reloadGoods() {
        loadGoods();
    }

    public void startLockCountdown() {
        // The end time is used as the remaining milliseconds, with a 1000 ms tick. For example,
        // 90000 counts down for 90 s, while 800 shows the timeout dialog at once. Without locked
        // seats nothing happens.
        if (view.lockSeats != null && view.lockSeats.getEndTime() > 1000l) {
            view.groupSummary.setVisible(true);
            lockTimer = new LockCountdownTimer(this, view.lockSeats.getEndTime(), 1000l);
            lockTimer.start();
        } else if (view.lockSeats != null) {
            showLockTimeout();
        }
    }

    void showLockTimeout() {
        // No dialog is shown over a finishing activity. Confirming the dialog goes to
        // SeatRedirectListener.
        if (!activity.isFinishing()) {
            LoadingDialogManager.getInstance()
                    .createDialog(activity, activity.getString(R.string.lock_seat_timeout), activity.getString(R.string.i_know), null, new SeatRedirectListener(this), false)
                    .show();
        }
    }

    public void loadGoods() {
        // Seat and schedule ids are sent as null when absent. The request is tagged with this
        // presenter's hashCode, and the result arrives in goodsCallback.
        String seatIds = view.lockSeats != null ? view.lockSeats.selectedSeatIds : null;
        String scheduleId = view.schedule != null ? view.schedule.getScheduleId() : null;
        goodsService.queryGoods(hashCode(), view.cinema.getCinemaLinkId(), scheduleId, seatIds, goodsCallback);
    }

    public void toggleSummary() {
        // The summary opens only when at least one good is selected, and the list is refreshed
        // after it opens.
        if (view.isSummaryVisible()) {
            view.hideSummary();
        } else if (view.computeSelectedCount() > 0) {
            view.showSummary();
            refreshAdapter();
        }
    }

    public void resetSelection(GoodsGroupAdapter.ItemInfo holder) {
        // Observable.from with no scheduler emits on the calling thread, so every matching good is
        // reset before refreshDisplay runs.
        Observable.from(view.goodVos).filter(new GoodsMatchFilter(this, holder)).subscribe(new GoodRemovalAction(this, holder));
        view.refreshDisplay();
    }

    public void showOptionalDialog(GoodVo goodsVO) {
        // Closes any open dialog first, so a second tap never stacks two dialogs.
        dismissOptionalDialog();
        optionalDialog = new Dialog(activity, R.style.custom_dialog);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_choose_optional_food, null);
        optionalDialog.setContentView(contentView);
        // The dialog fills the window in both dimensions.
        optionalDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        PopupChooseOptionalFoodBinding binding = PopupChooseOptionalFoodBinding.bind(contentView);
        binding.setGood(goodsVO);
        binding.setPresenter(this);
        ActivityHelper.setupList(binding.selectionList);

        OptionalGoodsAdapter adapter = new OptionalGoodsAdapter(goodsVO, activity);
        binding.selectionList.setAdapter(adapter);
        // The groups are expanded so that every option shows without tapping.
        ActivityHelper.expandGroups(binding.selectionList, adapter.getGroupCount());
        optionalDialog.show();
    }

    public void confirmOptionalGood(GoodVo goodsVO) {
        dismissOptionalDialog();
        goodsVO.confirmOptionalCandidate();
        view.refreshDisplay();
    }

    public void clearOptionalGood(GoodVo goodsVO) {
        dismissOptionalDialog();
        goodsVO.clearOptional();
        view.refreshDisplay();
    }

    public void goToConfirm() {
        // paramsList and goodsIds are filled in step by OrderGoodsCollector, so index i in each
        // list refers to the same selected good.
        List<OrderGoodVO> paramsList = new ArrayList<>();
        ArrayList<String> goodsIds = new ArrayList<>();
        Intent intent = null;

        Observable.from(view.goodVos).filter(new GoodsSelectedFilter(this)).subscribe(new OrderGoodsCollector(this, paramsList, goodsIds));

        // With nothing selected and no locked seats, only a toast is shown. With locked seats, the
        // order is confirmed as seats only, without goods extras.
        if (paramsList.isEmpty()) {
            if (view.lockSeats == null) {
                CollectionUtils.getInstance().showToast(activity, "请选择卖品");
            } else {
                intent = new Intent(activity, ConfirmOrderActivity.class);
            }
        } else {
            // Goods without locked seats go to the goods-only confirmation screen; with seats they
            // go to the combined one.
            if (view.lockSeats == null) {
                intent = new Intent(activity, ConfirmGoodOrderActivity.class);
            } else {
                intent = new Intent(activity, ConfirmOrderActivity.class);
            }
            intent.putExtra("goodsParamsJson", JsonUtil.toJson(paramsList));
            intent.putExtra("com.quanonix.data.SELECTED_GOODS_ID", goodsIds);
        }
        // Cinema, schedule and lock data are added to any Intent that is launched, under these
        // exact keys.
        if (intent != null) {
            intent.putExtra("selectCinema", view.cinema);
            intent.putExtra("schudele", view.schedule);
            intent.putExtra("lockSeatBack", view.lockSeats);
            activity.startActivity(intent);
        }
    }

    /**
     * A good already at its maximum is rejected at once. A privileged good fails if any other
     * privileged good is already selected, or if its own count plus the privilege minimum exceeds
     * the privilege maximum. For example, a count of 3 with a minimum of 2 and a maximum of 4
     * gives 5 > 4, which is LIMIT.
     */
    int checkSelectLimit(GoodVo goodsVO) {
        int status;
        if (goodsVO.getSelectCount() >= goodsVO.getMaxCanBuy()) {
            status = STATUS_TOO_MANY;
        } else {
            int sameIdCount = goodsVO.getSelectCount();
            CollectionUtils utils = CollectionUtils.getInstance();
            if (!utils.isEmpty(goodsVO.getPrivilegeTags())) {
                // 已选的优惠卖品必须是同一商品
                for (GoodVo goods : view.goodVos) {
                    if (goods.getSelectCount() > 0 && !utils.isEmpty(goods.getPrivilegeTags())) {
                        if (!goodsVO.getGoodsId().equals(goods.getGoodsId())) {
                            return STATUS_PRIVILEGE_MISMATCH;
                        }
                        if (goodsVO.getSelectCount() + goodsVO.getPrivilegeMinCount() > goodsVO.getPrivilegeMaxCount()) {
                            return STATUS_PRIVILEGE_LIMIT;
                        }
                    } else if (goods.getSelectCount() > 0 && goodsVO.getGoodsId().equals(goods.getGoodsId())) {
                        // Selected goods of the same id that are not privileged count toward the
                        // shared limit. For example, an own count of 1 plus 1 such good gives 2;
                        // with a privilege minimum of 2 and maxCanBuy 5, 2+2 <= 5 returns OK.
                        sameIdCount += goods.getSelectCount();
                    }
                }
                status = goodsVO.getPrivilegeMinCount() + sameIdCount <= goodsVO.getMaxCanBuy() ? STATUS_OK : STATUS_TOO_MANY;
            } else {
                // 累计同一商品的优惠选择数量
                for (GoodVo goods : view.goodVos) {
                    // The count starts at the good's own count and adds the counts of privileged
                    // goods with the same id. For example, 2 own plus 2 privileged is 4: with
                    // maxCanBuy 5 that is OK, and with 4 it is TOO_MANY.
                    sameIdCount = !utils.isEmpty(goods.getPrivilegeTags()) && goodsVO.getGoodsId().equals(goods.getGoodsId())
                            ? sameIdCount + goods.getSelectCount() : sameIdCount;
                }
                status = sameIdCount < goodsVO.getMaxCanBuy() ? STATUS_OK : STATUS_TOO_MANY;
            }
        }
        return status;
    }

    public void selectGood(GoodVo goodsVO) {
        int status = checkSelectLimit(goodsVO);
        switch (status) {
            case STATUS_OK:
                // A good without categories is counted at once. One with categories adds a
                // candidate that the option dialog then confirms or clears.
                if (isEmptyList(goodsVO.getCategories())) {
                    goodsVO.addSelectCount();
                } else {
                    goodsVO.addCandidate();
                    showOptionalDialog(goodsVO);
                }
                view.refreshDisplay();
                break;
            // Statuses other than OK leave every count unchanged and only show a toast.
            case STATUS_TOO_MANY:
                CollectionUtils.getInstance().showToast(activity, TicketBaseApplication.getResString(R.string.select_too_much));
                break;
            case STATUS_PRIVILEGE_MISMATCH:
                CollectionUtils.getInstance().showToast(activity, TicketBaseApplication.getResString(R.string.select_not_same_privilege));
                break;
            case STATUS_PRIVILEGE_LIMIT:
                CollectionUtils.getInstance().showToast(activity, TicketBaseApplication.getResString(R.string.select_too_much_privielge));
                break;
        }
    }

    public void unselectGood(GoodVo goodVO) {
        // Goods with categories cannot be decremented here; only a tip is shown, yet the display
        // is still refreshed.
        if (isEmptyList(goodVO.getCategories())) {
            goodVO.minusSelectCount();
        } else {
            CollectionUtils.getInstance().showToast(activity, TicketBaseApplication.getResString(R.string.optional_good_delete_tip));
        }
        view.refreshDisplay();
    }

    boolean isEmptyList(List list) {
        return list == null || list.isEmpty();
    }

    void dismissOptionalDialog() {
        // Can be called repeatedly, because the reference is cleared after dismissing.
        if (optionalDialog != null) {
            optionalDialog.dismiss();
            optionalDialog = null;
        }
    }

    public void cancelLockTimer() {
        // Safe to call when no countdown is running.
        if (lockTimer != null) {
            lockTimer.cancel();
            lockTimer = null;
        }
    }
}
