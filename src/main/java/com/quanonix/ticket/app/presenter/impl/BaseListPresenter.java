/*
 * Base for goods list presenters. onCreate first reads the arguments through restoreState, then
 * builds goodsBiz by reflection from the class name that getGiveGoodsServiceName returns.
 * Subclasses must therefore have that name ready once restoreState ends.
 */
package com.quanonix.ticket.app.presenter.impl;

import android.content.Intent;
import android.os.Bundle;

import com.quanonix.ticket.app.presenter.biz.GoodsBiz;
import com.quanonix.ticket.app.presenter.vInterface.AGoodListVInterface;
import com.quanonix.ticket.app.presenter.vModel.GoodVo;

/**
 * 卖品列表 Presenter 的基类。参数读完后，按 getGiveGoodsServiceName() 给出的类名建立 goodsBiz：
 * 它决定列表的配置、购买按钮的文字、是否需要锁座与倒计时，以及去哪个支付页。
 */
public abstract class BaseListPresenter extends BasePresenter<AGoodListVInterface> {

    protected GoodsBiz goodsBiz;

    @Override
    protected void onCreate(Bundle savedState, Intent intent) {
        restoreState(savedState, intent);
        // The class needs a no-argument constructor that reflection can reach, and it must
        // implement GoodsBiz or the cast throws ClassCastException.
        try {
            goodsBiz = (GoodsBiz) Class.forName(getGiveGoodsServiceName()).newInstance();
        } catch (ReflectiveOperationException e) {
            // Reflection failures become an IllegalStateException, so the screen cannot start
            // without goodsBiz. A null name throws a NullPointerException from Class.forName,
            // which is not wrapped here.
            throw new IllegalStateException("cannot create " + getGiveGoodsServiceName(), e);
        }
    }

    /**
     * 从保存的状态（重建时）或启动 Intent 读取参数。
     */
    protected abstract void restoreState(Bundle savedState, Intent intent);

    /**
     * goodsBiz 的类名（启动参数 giveGoodsServiceName）。
     */
    protected abstract String getGiveGoodsServiceName();

    public abstract void startCountDown();

    public abstract void goToNext();

    public abstract void requestGoodsList();

    /**
     * position 为分类，groupPos 为分类中的卖品。
     */
    public abstract void onAddClick(int position, int groupPos);

    public abstract void onMinusClick(int position, int groupPos);

    public abstract void increaseSelectCount(GoodVo goodVo);

    public abstract void decreaseSelectCount(GoodVo goodVo);

    public abstract void selectOption(GoodVo goodVo, int categoryIndex, int subCategoryIndex);

    public abstract void clearOption(GoodVo goodVo, int position, int childPosition);

    public abstract void clearOptionalSelection(GoodVo goodVo);

    public abstract void removeLastCandidate(GoodVo goodVo);

    public abstract void selectGoodWithCategories(GoodVo goodVo);

    public abstract void backToSeat();

    /**
     * 界面退出时调用：放开视图。
     */
    public void release(boolean isFinishing) {
        // isFinishing becomes deleteCurrent, so the view is detached with retainInstance true only
        // when the screen is not finishing.
        onExit(isFinishing);
    }
}
