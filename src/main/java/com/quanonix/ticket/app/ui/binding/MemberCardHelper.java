package com.quanonix.ticket.app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.common.util.CollectionUtils;

import java.util.HashMap;

public class MemberCardHelper {

    private String packageName = TicketApplication.getInstance().getPackageName();

    private HashMap<String, Integer> resourceCache = new HashMap<>();


    private MemberCardHelper() {

    }

    public static MemberCardHelper getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static MemberCardHelper instance = new MemberCardHelper();
    }

    public void applyCardBackground(String grade, View cardHect) {
        applyCardBackgroundWithSuffix(grade, cardHect, null);
    }

    private void applyCardBackgroundWithSuffix(String grade, View cardHect, String suffix) {
        if (CollectionUtils.getInstance().isEmpty((Object) grade) || cardHect == null) {
            return;
        }

        String bgMemberCardName = "bg_member_card_" + grade.toLowerCase();
        if (suffix != null) {
            bgMemberCardName = bgMemberCardName + suffix;
        }

        int resId;
        if (resourceCache.containsKey(bgMemberCardName + "|" + "drawable")) {
            resId = resourceCache.get(bgMemberCardName + "|" + "drawable");
        } else {
            resId = TicketApplication.getInstance().getResources().getIdentifier(bgMemberCardName, "drawable", packageName);
            if (resId != 0) {
                resourceCache.put(bgMemberCardName + "|" + "drawable", resId);
            }
        }
        if (resId != 0) {
            resourceCache.put(bgMemberCardName + "|" + "drawable", resId);
            cardHect.setBackgroundResource(resId);
        }
    }

    public void applyCardRectBackground(String grade, View cardHect) {
        applyCardBackgroundWithSuffix(grade, cardHect, "_rect");
    }

    public void applyCenterTextColor(String grade, TextView cardCenter) {
        if (CollectionUtils.getInstance().isEmpty((Object) grade) || cardCenter == null) {
            return;
        }

        String memberCardCenterName = "member_card_" + grade.toLowerCase() + "_center";
        applyTextColorResource(memberCardCenterName, cardCenter);
    }

    public void applyBuyTextColor(String grade, TextView cardBuy) {
        if (CollectionUtils.getInstance().isEmpty((Object) grade) || cardBuy == null) {
            return;
        }

        String memberCardBuyName = "tv_member_card_buy_" + grade.toLowerCase();
        applyTextColorResource(memberCardBuyName, cardBuy);
    }

    private void applyTextColorResource(String memberCardBuyName, TextView cardBuy) {
        if (CollectionUtils.getInstance().isEmpty((Object) memberCardBuyName) || cardBuy == null) {
            return;
        }

        int resId;
        if (resourceCache.containsKey(memberCardBuyName + "|" + "color")) {
            resId = resourceCache.get(memberCardBuyName + "|" + "color");
        } else {
            resId = TicketApplication.getInstance().getResources().getIdentifier(memberCardBuyName, "color", packageName);
            if (resId != 0) {
                resourceCache.put(memberCardBuyName + "|" + "color", resId);
            }
        }
        if (resId != 0) {
            cardBuy.setTextColor(TicketApplication.getInstance().getResources().getColorStateList(resId));
        }
    }

}
