/*
 * Drives the goods selection screen. It reads cinema, schedule, locked seats and a preselected
 * good id from saved state or the launching intent, then queries goods through a service looked up
 * at attach time. It keeps selectedGoods in step with the counts held on the displayed GoodVo
 * items. Every add goes through checkSelectState, which limits counts per good and between goods
 * with and without privilege tags; every change rebuilds the totals in calculateSelection and
 * refreshes the view. goToNext asks goodsBiz whether to continue and, by pay type, hands a bundle
 * with a goodsParas string to a pay screen.
 */
package com.quanonix.ticket.app.presenter.confirmgoodorder;

import android.content.Intent;
import android.os.Bundle;

import com.alipics.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.app.presenter.impl.BaseListPresenter;
import com.quanonix.ticket.app.presenter.vInterface.AGoodListVInterface;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.GoodCategoryVo;
import com.quanonix.ticket.app.presenter.vModel.GoodVo;
import com.quanonix.ticket.app.presenter.vModel.GoodsListVo;
import com.quanonix.ticket.app.presenter.vModel.LockSeatsVo;
import com.quanonix.ticket.app.presenter.vModel.ScheduleVo;
import com.quanonix.ticket.biz.service.GoodsService;
import com.quanonix.ticket.biz.service.impl.GiveGoodsService;
import com.quanonix.ticket.biz.model.GoodsMo;
import com.quanonix.ticket.common.util.CollectionUtils;
import com.quanonix.ticket.common.shawshank.ShawshankCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GoodListPresenter extends BaseListPresenter {
    private GoodsService goodsService;
    private ShawshankCallback<GoodsMo> goodsCallback;
    /**
     * Latest goods result, written by GoodListCallback just before it calls updateGoods.
     */
    GoodsMo goods;
    /**
     * Null until the first goods result arrives, so the add, minus and preselect handlers need a
     * loaded list; after that it is updated in place rather than rebuilt.
     */
    GoodsListVo goodsListVo;
    private CinemaVo cinema;
    private ScheduleVo schedule;
    private LockSeatsVo lockSeats;
    /**
     * Goods with a positive count, one entry per object as judged by equals; updateSelectedGoods
     * keeps it in sync, while restore and refreshGoodsList replace it wholesale.
     */
    private ArrayList<GoodVo> selectedGoods = new ArrayList<>();
    private List<GoodVo> candidateGoods = new ArrayList<>();
    /**
     * Totals of selected counts for goods with and without privilege tags, rebuilt from zero by
     * calculateSelection.
     */
    private int privilegeSelectCount = 0;
    private int normalSelectCount = 0;
    private String giveGoodsServiceName = null;
    private String goodsTip = null;
    String selectedGoodId = null;
    /**
     * Seat count passed to the view: -1 when goodsBiz does not limit by seat count or no seats
     * were locked.
     */
    int seatCount;

    /**
     * Results of checkSelectState; only stateAllowed lets a count grow, and stateMismatch produces
     * no message to the user.
     */
    private int stateAllowed = 0;
    private int stateTooMuch = 1;
    private int stateMismatch = 2;
    private int statePrivilegeTooMuch = 3;

    @Override
    public void attachView(AGoodListVInterface vInterface, Bundle savedState, Intent intent) {
        // The service and the callback are set up before super.attachView, because later calls to
        // requestGoodsList and release use both.
        goodsService = (GoodsService) ShawshankServiceManager
                .getSafeShawshankService(GoodsService.class.getName(), GiveGoodsService.class.getName());
        initCallback();
        super.attachView(vInterface, savedState, intent);
    }

    @Override
    protected void restoreState(Bundle savedState, Intent intent) {
        // Saved state wins over the intent; in this branch fields already set on this instance are
        // kept, while selectedGoods and selectedGoodId are replaced from the bundle.
        if (savedState != null) {
            if (lockSeats == null) {
                lockSeats = (LockSeatsVo) savedState.getSerializable("lockSeatBack");
            }
            if (giveGoodsServiceName == null) {
                giveGoodsServiceName = savedState.getString("giveGoodsServiceName");
            }
            if (cinema == null) {
                cinema = (CinemaVo) savedState.get("selectCinema");
            }
            if (schedule == null) {
                schedule = (ScheduleVo) savedState.get("schudele");
            }
            selectedGoods = (ArrayList<GoodVo>) savedState.get("selectGoods");
            selectedGoodId = savedState.getString("selectGoodId");
        } else if (intent != null) {
            lockSeats = (LockSeatsVo) intent.getSerializableExtra("lockSeatBack");
            giveGoodsServiceName = intent.getStringExtra("giveGoodsServiceName");
            cinema = (CinemaVo) intent.getSerializableExtra("selectCinema");
            schedule = (ScheduleVo) intent.getSerializableExtra("schudele");
            selectedGoodId = intent.getStringExtra("selectGoodId");
        }
    }

    @Override
    protected String getGiveGoodsServiceName() {
        return giveGoodsServiceName;
    }

    @Override
    public Bundle saveState(Bundle outState) {
        // Uses the same keys that restoreState reads; the service name is written with
        // putSerializable and read back with getString.
        outState.putSerializable("selectGoods", selectedGoods);
        outState.putSerializable("lockSeatBack", lockSeats);
        outState.putSerializable("giveGoodsServiceName", giveGoodsServiceName);
        outState.putSerializable("selectCinema", cinema);
        outState.putSerializable("schudele", schedule);
        return outState;
    }

    @Override
    public void onResume() {
        // Recomputed on every resume: with the seat count limited and 2 locked seats it is 2,
        // otherwise -1.
        seatCount = goodsBiz.isSeatCountLimited() && lockSeats != null ? lockSeats.getSeatCount() : -1;

        if (isViewAttached()&&goodsBiz!=null) {
            getView().setPosBuyText(goodsBiz.getNoSelectionBuyText());
            // Goods are requested only when goodsBiz needs no seat lock, or when locked seats
            // exist and their end time is above zero.
            if ( (goodsBiz.needLockSeats()&&lockSeats!=null&&lockSeats.getEndTime()>0)||!goodsBiz.needLockSeats() ){
                requestGoodsList();
            }
        }
    }

    //开始计时
    @Override
    public void startCountDown(){
        // Counts down to the lock end time when goodsBiz needs a countdown; with no locked seats,
        // the view's illegal handler is called instead.
        if(isViewAttached()){
            if (goodsBiz.needCountDown()){
                if (lockSeats!=null){
                    getView().startCountDownTime(lockSeats.getEndTime());
                }else{
                    getView().illegal();
                }
            }
        }
    }

    private void initCallback() {
        goodsCallback = new GoodListCallback(this);
    }

    /**
     * Reached from GoodListCallback on failure status 3. Action 301 hands the cinema and the
     * schedule's film id to the view, 302 just goes back, and any other value does nothing.
     */
    final void handleLoginResult() {
        if (isViewAttached()) {
            Bundle bundle = new Bundle();
            switch (goodsBiz.getLoginCancelAction()) {
                case 301:
                    bundle.putSerializable("selectCinema", cinema);
                    bundle.putSerializable("filmId", schedule.getFilmId());
                    getView().loginCancel(bundle);
                    break;
                case 302:
                    getView().justBack();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Both branches use goodsBiz's list config; previous selections are then reapplied to the new
     * items.
     */
    void updateGoods(GoodsMo result) {
        if (goodsListVo == null) {
            goodsListVo = new GoodsListVo(result, goodsBiz.getListConfig());
        } else {
            goodsListVo.update(result, goodsBiz.getListConfig());
        }
        refreshGoodsList();
    }

    private void refreshGoodsList() {
        // Runs only when something was selected before, for example after a restore or a repeated
        // result; with no selection the view is not refreshed here.
        if (!CollectionUtils.getInstance().isEmpty(selectedGoods)) {
            ArrayList<GoodVo> temps = new ArrayList<>();
            // Matches each previous selection to the first new item with the same goods id; a
            // selection with no match is dropped from the list.
            for (GoodVo selected : selectedGoods) {
                boolean find = false;
                for (GoodCategoryVo category : goodsListVo.getCategoryList()) {
                    for (GoodVo node : category.getGoods()) {
                        if (selected.getGoodsId().equals(node.getGoodsId())) {
                            // Counts are clamped to the item's current maximum: a saved count of 4
                            // with maxCanBuy 2 sets both the selection and the item to 2.
                            if (node.getMaxCanBuy()>=selected.getSelectCount()){
                                node.setSelectCount(selected.getSelectCount());
                            }else {
                                selected.setSelectCount(node.getMaxCanBuy());
                                node.setSelectCount(selected.getSelectCount());
                            }
                            temps.add(selected);
                            find = true;
                            break;
                        }
                    }
                    if (find) {
                        break;
                    }
                }
            }
            // temps keeps the earlier GoodVo objects, whose counts now equal those on the new
            // items.
            selectedGoods = temps;
            int sum = calculateSelection();
            boolean buyEnabled = (sum>0)&&goodsBiz.isBuyEnabled();
            // Passes -1 for both positions and false for the add flag, unlike refreshPosItem,
            // which passes the clicked row.
            getView().refreshSelectPos(-1,-1,String.valueOf(sum), goodsListVo.getCategoryList(), normalSelectCount, privilegeSelectCount, goodsTip,buyEnabled,false,seatCount);
        }
    }

    @Override
    public void goToNext() {
        if (!isViewAttached()) {
            return;
        }

        // The returned map must hold a Boolean under canGoToNext; when it is false, the
        // canNotGoToNextTip string is shown.
        HashMap<String, Object> result = goodsBiz.checkCanGoToNext(selectedGoods);

        if ((boolean) result.get("canGoToNext")) {
            gotoPayPage(goodsBiz.getPayType());
        } else {
            getView().cantGoToNext((String) result.get("canNotGoToNextTip"));
        }
    }

    @Override
    public void requestGoodsList() {
        if (!isViewAttached()){
            return;
        }
        // Seat ids and schedule id stay null when no seats were locked or no schedule was given;
        // cinema must be set.
        String seatIdsParam = null;
        String scheduleId = null;

        if (lockSeats!=null){
            seatIdsParam = lockSeats.selectedSeatIds;
        }

        // The request is tagged with this presenter's hashCode, the same value release passes to
        // cancel, and its results arrive in goodsCallback.
        if (schedule!=null){
            scheduleId = schedule.getScheduleId();
        }

        // 请求商品
        goodsService.queryGoods(hashCode(), cinema.getCinemaLinkId(), scheduleId, seatIdsParam, goodsCallback);
    }

    /*首次默认选中的商品*/
    void selectGoodsById(List<GoodCategoryVo> goodsVoList, String selectedGoodId) {
        // Called after a successful load. Every item whose id equals selectedGoodId gets one unit
        // through addGoods with the add flag off, so a refused add stays silent. An id that
        // CollectionUtils reports empty skips the scan.
        if (!CollectionUtils.getInstance().isEmpty(selectedGoodId)) {
            for (int i = 0; i < goodsVoList.size(); i++) {
                if (CollectionUtils.getInstance().isEmpty(goodsVoList.get(i).getGoods())) {
                    continue;
                }
                for (int j = 0; j < goodsVoList.get(i).getGoods().size(); j++) {
                    if (selectedGoodId.equals(goodsVoList.get(i).getGoods().get(j).getGoodsId())) {
                        addGoods(i, j, false);
                    }
                }
            }
        }
    }

    @Override
    public void onAddClick(int position, int groupPos) {
        // position indexes the category and groupPos the item inside it, the order addGoods uses.
        addGoods(position, groupPos, true);
    }

    private void addGoods(int position, int groupPos, boolean isOnAdd) {
        // Adds one unit only when checkSelectState allows it; refused user taps show a too-much
        // message, while stateMismatch and the silent preselection show nothing.
        int type = checkSelectState(goodsListVo.getCategoryList().get(position).getGoods().get(groupPos));

        if (type == stateAllowed) {
            goodsListVo.getCategoryList().get(position).getGoods().get(groupPos).addSelectCount();
            refreshPosItem(position, groupPos, isOnAdd);
        } else if (isViewAttached() && isOnAdd) {
            if (type == stateTooMuch) {
                getView().selectTooMuch();
            } else if (type == statePrivilegeTooMuch) {
                getView().selectTooMuchPrivilege();
            }
        }
    }

    /**
     * Decides whether one more unit of goodVo may be added; once selectCount reaches maxCanBuy,
     * the answer is stateTooMuch.
     */
    private int checkSelectState(GoodVo goodVo) {

        if (goodVo.getSelectCount() < goodVo.getMaxCanBuy()) {

            // Item without privilege tags: its own count plus the counts of selected privileged
            // entries with the same goods id must stay below maxCanBuy. For example, a count of 1
            // plus a privileged entry of 1 against a max of 3 gives 2 < 3, so the add is allowed.
            if (CollectionUtils.getInstance().isEmpty(goodVo.getPrivilegeTags())) {
                int totalCount = goodVo.getSelectCount();
                for (GoodVo selected : selectedGoods) {
                    if (CollectionUtils.getInstance().isEmpty(selected.getPrivilegeTags())) {
                        continue;
                    }

                    if (goodVo.getGoodsId().equals(selected.getGoodsId())) {
                        totalCount += selected.getSelectCount();
                    }

                }

                return totalCount < goodVo.getMaxCanBuy() ? stateAllowed : stateTooMuch;
            } else {
                // Item with privilege tags: the first selected privileged entry with another goods
                // id returns stateMismatch. One with the same id returns statePrivilegeTooMuch
                // when the count plus privilegeMinCount exceeds privilegeMaxCount.
                int totalCount = goodVo.getSelectCount();

                for (GoodVo selected : selectedGoods) {
                    if (!CollectionUtils.getInstance().isEmpty(selected.getPrivilegeTags())) {
                        if (goodVo.getGoodsId().equals(selected.getGoodsId())) {
                            if (goodVo.getSelectCount() + goodVo.getPrivilegeMinCount() > goodVo.getPrivilegeMaxCount()) {
                                return statePrivilegeTooMuch;
                            }
                        } else {
                            return stateMismatch;
                        }
                    } else {

                        // Non-privileged entries with the same id add their counts to the total
                        // that is checked below.
                        if (goodVo.getGoodsId().equals(selected.getGoodsId())) {
                            totalCount += selected.getSelectCount();
                        }
                    }
                }

                // privilegeMinCount is counted on top: count 1, min 2 and max 3 give 3 <= 3, so
                // allowed, while count 2 would give 4 and be refused.
                return totalCount + goodVo.getPrivilegeMinCount() <= goodVo.getMaxCanBuy() ? stateAllowed : stateTooMuch;
            }

        }

        return stateTooMuch;
    }

    @Override
    public void onMinusClick(int position, int groupPos) {

        // Decrements only a positive count, then syncs the selected list and the view with the add
        // flag off.
        GoodVo tmpGood = goodsListVo.getCategoryList().get(position).getGoods().get(groupPos);

        if (hasSelectCount(tmpGood)) {
            goodsListVo.getCategoryList().get(position).getGoods().get(groupPos).minusSelectCount();
            refreshPosItem(position, groupPos, false);
        }
    }

    @Override
    public void increaseSelectCount(GoodVo goodVo) {
        goodVo.addSelectCount();
    }

    @Override
    public void decreaseSelectCount(GoodVo goodVo) {
        // Never goes below zero; like increaseSelectCount, it changes only the item, leaving
        // selectedGoods and the totals untouched.
        if (goodVo.getSelectCount() > 0) {
            goodVo.minusSelectCount();
        }
    }

    @Override
    public void selectOption(GoodVo goodVo, int categoryIndex, int subCategoryIndex) {
        // Writes the chosen sub id into the item's selection array in place; categoryIndex must
        // lie within that array.
        String[] selection = goodVo.getSelection();
        selection[categoryIndex] = goodVo.getSubId(categoryIndex, subCategoryIndex);
    }

    @Override
    public void clearOption(GoodVo goodVo, int position, int childPosition) {
        String[] selection = goodVo.getSelection();
        // Clears that category's choice in place; childPosition is not used.
        selection[position] = null;
    }

    @Override
    public void clearOptionalSelection(GoodVo goodVo) {

        goodVo.clearOptional();
    }

    @Override
    public void removeLastCandidate(GoodVo goodVo) {
        goodVo.removeLastOptionalCandidate();
    }

    @Override
    public void selectGoodWithCategories(GoodVo goodVo) {
        // Runs the same limit check as addGoods; an item with categories gets one unit and opens
        // the package chooser, others just get one unit. Neither path updates selectedGoods or the
        // totals.
        int status = checkSelectState(goodVo);
        if (status == stateAllowed) {

            if (null != goodVo.getCategories() && !goodVo.getCategories().isEmpty()) {
                increaseSelectCount(goodVo);
                getView().showSelectGroupPackage(goodVo);
            } else {
                goodVo.addSelectCount();
            }

        } else if (isViewAttached()) {
            if (status == stateTooMuch) {
                getView().selectTooMuch();
            } else if (status == statePrivilegeTooMuch) {
                getView().selectTooMuchPrivilege();
            }
        }
    }

    /**
     * 增加可选商品数量
     */
    void addCandidateGood(GoodVo goodVo) {
        goodVo.addCandidate();
    }


    private boolean hasSelectCount(GoodVo goodVo) {
        if (goodVo.getSelectCount() > 0) {
            return true;
        }
        return false;
    }

    private void refreshPosItem(int position, int groupPos, boolean isAdd) {
        if (!isViewAttached()) {
            return;
        }
        // Syncs selectedGoods with the clicked item before summing, so the total includes this
        // change.
        int sum = updateSelectedGoods(position, groupPos);

        boolean buyEnabled = (sum>0)&&goodsBiz.isBuyEnabled();
        getView().refreshSelectPos(position, groupPos, String.valueOf(sum), goodsListVo.getCategoryList(), normalSelectCount, privilegeSelectCount, goodsTip,buyEnabled, isAdd,seatCount);
    }


    /*更新选定的商品*/
    private int updateSelectedGoods(int position, int groupPos) {
        // Adds the item on its first positive count and removes it at zero; the contains check
        // prevents a second entry for the same item.
        GoodVo node = goodsListVo.getCategoryList().get(position).getGoods().get(groupPos);

        if (node.getSelectCount() > 0) {
            if (!selectedGoods.contains(node)) {
                selectedGoods.add(node);
            }

        } else {
            selectedGoods.remove(node);
        }
        return calculateSelection();
    }

    /*汇总选定商品的数量和总价*/
    private int calculateSelection() {
        // Totals start from zero on every call. Price is parsed as an integer string, so a count
        // of 2 at price "15" adds 30, and a non-numeric price throws NumberFormatException. The
        // buy text then switches between goodsBiz's selection and no-selection texts.
        privilegeSelectCount = 0;
        normalSelectCount = 0;
        int sum = 0;
        for (GoodVo selected : selectedGoods) {
            if (!CollectionUtils.getInstance().isEmpty(selected.getPrice())) {
                sum += selected.getSelectCount() * Integer.parseInt(selected.getPrice());
            }
            if (!CollectionUtils.getInstance().isEmpty(selected.getPrivilegeTags())) {
                privilegeSelectCount += selected.getSelectCount();
            } else {
                normalSelectCount += selected.getSelectCount();
            }
        }
        if (!CollectionUtils.getInstance().isEmpty(selectedGoods)){
            getView().setPosBuyText(goodsBiz.getSelectionBuyText());
        }else {
            getView().setPosBuyText(goodsBiz.getNoSelectionBuyText());
        }
        return sum;
    }

    @Override
    public void backToSeat() {
        if (isViewAttached()) {

            // Returns cinema and schedule under the keys restoreState reads, so the seat screen
            // can rebuild from them.
            Bundle bundle = new Bundle();
            bundle.putSerializable("selectCinema", cinema);
            bundle.putSerializable("schudele", schedule);
            getView().backToSeat(bundle);
        }


    }

    @Override
    public void onStop() {

    }

    private void gotoPayPage(int payConstant) {
        Bundle bundle = new Bundle();
        // Pay type 201 sends only the cinema and goods; 202 also sends the schedule and locked
        // seats to the mixed pay screen; any other value does nothing. goodsParas is left out when
        // nothing is selected.
        switch (payConstant) {
            case 201:
                if (isViewAttached()) {
                    bundle.putSerializable("selectCinema", cinema);
                    if (!CollectionUtils.getInstance().isEmpty(selectedGoods)) {
                        bundle.putString("goodsParas", buildGoodsParas());
                    }

                    getView().gotoGoodsPay(bundle);
                }
                break;
            case 202:
                if (isViewAttached()) {
                    bundle.putSerializable("selectCinema", cinema);
                    bundle.putSerializable("schudele", schedule);
                    bundle.putSerializable("lockSeatBack", lockSeats);
                    if (!CollectionUtils.getInstance().isEmpty(selectedGoods)) {
                        bundle.putString("goodsParas", buildGoodsParas());
                    }

                    getView().gotoMixPay(bundle);
                }
                break;
            default:
                break;
        }
    }

    private String buildGoodsParas() {
        // Sums the counts per goods id and joins them as id-count pairs separated by "|": A with 2
        // and B with 1 give "A-2|B-1", in HashMap iteration order. Returns null when nothing is
        // selected.
        String paras = null;
        if (!CollectionUtils.getInstance().isEmpty(selectedGoods)) {
            HashMap<String, Integer> counts = new HashMap<>();
            for (GoodVo selected : selectedGoods) {
                if (!counts.containsKey(selected.getGoodsId())) {
                    counts.put(selected.getGoodsId(), selected.getSelectCount());
                } else {
                    counts.put(selected.getGoodsId(), counts.get(selected.getGoodsId()) + selected.getSelectCount());
                }
            }
            paras = "";
            for (String goodsId : counts.keySet()) {
                paras += goodsId + "-" + counts.get(goodsId) + "|";
            }
            // Drops the trailing separator; the map is not empty here, so at least one pair
            // remains.
            paras = paras.substring(0, paras.length() - 1);
        }
        return paras;
    }

    @Override
    public void release(boolean isFinishing) {
        super.release(isFinishing);
        // Cancels pending goods requests tagged with this presenter's hashCode.
        goodsService.cancel(hashCode());
    }
}
