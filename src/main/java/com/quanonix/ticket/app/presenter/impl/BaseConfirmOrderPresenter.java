package com.quanonix.ticket.app.presenter.impl;

import android.content.Intent;
import android.os.Bundle;

import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.Map;

/**
 * Base of the two confirm-order presenters (tickets with or without goods, goods alone). It
 * declares the screens' actions under the names each presenter uses; a presenter implements those
 * its screen calls, the others do nothing. readArguments receives the saved state or the launching
 * intent, and onExit ends in onFinish.
 */
public abstract class BaseConfirmOrderPresenter<V extends MvpView> extends BasePresenter<V> {

    @Override
    protected void onCreate(Bundle savedState, Intent intent) {
        readArguments(savedState, intent);
    }

    protected void readArguments(Bundle savedState, Intent intent) {
    }

    @Override
    public void onExit(boolean deleteCurrent) {
        onFinish(deleteCurrent);
    }

    /**
     * The screen goes away: the view is released.
     */
    public void onFinish(boolean deleteCurrent) {
        super.onExit(deleteCurrent);
    }

    /** Loads the pay info (submitOrder on the ticket screen). */
    public void loadPayInfo() {
    }

    public void submitOrder(boolean isLogin) {
    }

    /** The pay button (showPayDialog on the ticket screen). */
    public void onConfirm() {
    }

    public void showPayDialog() {
    }

    /** A pay tool of the selector tapped, by position. */
    public void onPayToolSelected(int position) {
    }

    /** The pay tool selector confirmed: pay with the tool chosen. */
    public void onPayToolChanged() {
    }

    /** The values the pay tool selector shows (getPayToolParams on the ticket screen). */
    public Map<String, Object> getPayParams() {
        return null;
    }

    public Map<String, Object> getPayToolParams() {
        return null;
    }

    /** A member card or coupon password entered (applyCoupon on the ticket screen). */
    public void onPrivilegeSelected(String cardNumber, String password) {
    }

    public void applyCoupon(String cardNumber, String password) {
    }

    /** Opens the privilege screen. */
    public void gotoSelectPrivilege() {
    }

    /** Opens the recharge of the paying card (gotoMemberCardRecharge on the ticket screen). */
    public void gotoRecharge() {
    }

    public void gotoMemberCardRecharge() {
    }

    public void gotoBind() {
    }

    public void setPhoneNum(String phone) {
    }

    public void justBack() {
    }

    public void showOrderDetail() {
    }

    public void gotoSelectSeat() {
    }
}
