/*
 * Drives the member card screen in two modes, chosen by which object the intent's bundle holds.
 * With a cinema it lists the user's cards there and binds new ones; with a card it loads that
 * card's details and recharges it. Every request goes through MemberCardService under one request
 * id and shows loading first. Results come back through the shared Callback, which hides loading
 * and then either shows the result or puts the failure message on the status line. A successful
 * bind or recharge sets changed and reloads the matching view.
 */
package com.quanonix.ticket.app.presenter.impl;

import android.content.Intent;
import android.os.Bundle;

import com.alipics.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.app.presenter.helper.PriceCalculator;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.MemberCardInfoVo;
import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;
import com.quanonix.ticket.app.presenter.view.MemberCardContract;
import com.quanonix.ticket.biz.model.MemberCardMo;
import com.quanonix.ticket.biz.service.MemberCardService;
import com.quanonix.ticket.biz.service.impl.MemberCardServiceImpl;
import com.quanonix.ticket.common.shawshank.ServiceCallback;

import java.util.List;

/**
 * The member card screen: with a cinema (extra "bundle" holding selectCinema) it lists the user's
 * cards there and binds another; with a card (memberCard) it shows that card and recharges it.
 * Messages (a refused password, an unpaid recharge) go to the status line.
 */
public class MemberCardPresenterImpl extends MemberCardContract.MemberCardPresenter {

    /**
     * One id serves all requests, so a single cancel drops whatever is pending.
     */
    private final int requestId = hashCode();
    private final MemberCardService service = (MemberCardService) ShawshankServiceManager.getSafeShawshankService(
            MemberCardService.class.getName(), MemberCardServiceImpl.class.getName());
    private CinemaVo cinema;
    private MemberCardVo card;
    private boolean changed;

    @Override
    public void handleIntent(Intent intent) {
        // Without the bundle extra, both fields keep their earlier values.
        Bundle bundle = intent.getBundleExtra("bundle");
        if (bundle != null) {
            cinema = (CinemaVo) bundle.getSerializable("selectCinema");
            card = (MemberCardVo) bundle.getSerializable("memberCard");
        }
    }

    @Override
    public CinemaVo getCinema() {
        return cinema;
    }

    /**
     * Whether a card was bound or recharged here, so the order's prices must be fetched again.
     */
    public boolean isChanged() {
        return changed;
    }

    @Override
    public void loadMemberCards() {
        start();
        // Reads the cinema set by handleIntent, so the intent must have carried selectCinema.
        service.getMemberCards(requestId, cinema.getCinemaLinkId(), new Callback<List<MemberCardMo>>() {
            @Override
            void show(MemberCardContract.MemberCardView view, List<MemberCardMo> cards) {
                // No cards shows the empty view; otherwise the list is shown and filled one card
                // at a time.
                if (cards.isEmpty()) {
                    view.showEmptyView();
                    return;
                }
                view.showCardList();
                for (MemberCardMo mo : cards) {
                    view.showCard(new MemberCardVo(mo));
                }
            }
        });
    }

    @Override
    public void loadMemberCardInfo() {
        start();
        service.getMemberCardInfo(requestId, card.getCardNumber(), new Callback<MemberCardMo>() {
            @Override
            void show(MemberCardContract.MemberCardView view, MemberCardMo mo) {
                view.showCardInfo(new MemberCardInfoVo(mo));
                // A negative parsed point count is shown as 0; for example, -5 becomes 0.
                view.showPoints(Math.max(PriceCalculator.getInstance().parseIntOrDefault(mo.accumulationPoints), 0));
                view.showStatus(mo.gradeDesc, true);
            }
        });
    }

    public void bindCard(String cardNumber, String password) {
        start();
        service.bindMemberCard(requestId, cinema.getCinemaLinkId(), cardNumber, password, new Callback<MemberCardMo>() {
            @Override
            void show(MemberCardContract.MemberCardView view, MemberCardMo mo) {
                // Set before the reload, so isChanged is true even if the reload then fails.
                changed = true;
                loadMemberCards();
            }
        });
    }

    public void recharge(String amount) {
        start();
        service.recharge(requestId, card.getCardNumber(), amount, new Callback<MemberCardMo>() {
            @Override
            void show(MemberCardContract.MemberCardView view, MemberCardMo mo) {
                changed = true;
                // Fetches the card info again after the recharge.
                loadMemberCardInfo();
            }
        });
    }

    private void start() {
        if (isViewAttached()) {
            getView().showLoading();
        }
    }

    @Override
    public void detachView(boolean retainInstance) {
        // Cancelled on every detach, retained or not, before the view is released.
        service.cancel(requestId);
        super.detachView(retainInstance);
    }

    /**
     * Success and failure are only acted on while a view is attached; show receives that attached
     * view.
     */
    private abstract class Callback<T> extends ServiceCallback<T> {
        abstract void show(MemberCardContract.MemberCardView view, T result);

        @Override
        public void onSuccess(T result) {
            if (isViewAttached()) {
                getView().hideLoading();
                show(getView(), result);
            }
        }

        @Override
        public void onFailure(int resultCode, int clientCode, String msg) {
            if (isViewAttached()) {
                getView().hideLoading();
                // A failure message goes to the status line with the same flag true as the card
                // grade text.
                getView().showStatus(msg, true);
            }
        }
    }
}
