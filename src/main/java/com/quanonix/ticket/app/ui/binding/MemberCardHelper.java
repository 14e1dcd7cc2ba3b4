/*
 * Maps a membership grade to resource names built by a naming pattern, then applies the matching
 * drawable as a view background or the matching color state list as a text color. Resource ids are
 * found by name through the application's Resources and stored in a shared map keyed by
 * "name|type". Only non-zero ids are stored, so a name with no resource is looked up again on
 * every call. One lazily created instance holds the map and the package name used for lookups.
 */
package com.quanonix.ticket.app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.common.util.CollectionUtils;

import java.util.HashMap;

public class MemberCardHelper {

    /**
     * Read once, when the single instance is built, so the application object must already exist
     * before the first getInstance call.
     */
    private String packageName = TicketApplication.getInstance().getPackageName();

    /**
     * Keys add "|drawable" or "|color" to the resource name, so one name used for both types gets
     * two separate entries.
     */
    private HashMap<String, Integer> resourceCache = new HashMap<>();


    private MemberCardHelper() {

    }

    public static MemberCardHelper getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The holder class is initialized on the first getInstance call, and class initialization
     * creates exactly one instance.
     */
    private static class SingletonHolder {
        private static MemberCardHelper instance = new MemberCardHelper();
    }

    public void applyCardBackground(String grade, View cardView) {
        applyCardBackgroundWithSuffix(grade, cardView, null);
    }

    private void applyCardBackgroundWithSuffix(String grade, View cardView, String suffix) {
        // An empty grade or a null view means nothing is looked up or changed.
        if (CollectionUtils.getInstance().isEmpty(grade) || cardView == null) {
            return;
        }

        // Example: grade "GOLD" with suffix "_rect" gives "bg_member_card_gold_rect", and with no
        // suffix gives "bg_member_card_gold".
        String bgMemberCardName = "bg_member_card_" + grade.toLowerCase();
        if (suffix != null) {
            bgMemberCardName = bgMemberCardName + suffix;
        }

        int resId;
        if (resourceCache.containsKey(bgMemberCardName + "|" + "drawable")) {
            resId = resourceCache.get(bgMemberCardName + "|" + "drawable");
        } else {
            // getIdentifier returns 0 when no drawable has this name. The view then keeps whatever
            // background it already had.
            resId = TicketApplication.getInstance().getResources().getIdentifier(bgMemberCardName, "drawable", packageName);
            if (resId != 0) {
                resourceCache.put(bgMemberCardName + "|" + "drawable", resId);
            }
        }
        if (resId != 0) {
            resourceCache.put(bgMemberCardName + "|" + "drawable", resId);
            cardView.setBackgroundResource(resId);
        }
    }

    public void applyCardRectBackground(String grade, View cardView) {
        applyCardBackgroundWithSuffix(grade, cardView, "_rect");
    }

    public void applyCenterTextColor(String grade, TextView cardCenter) {
        if (CollectionUtils.getInstance().isEmpty(grade) || cardCenter == null) {
            return;
        }

        // Example: grade "VIP" gives the color name "member_card_vip_center".
        String memberCardCenterName = "member_card_" + grade.toLowerCase() + "_center";
        applyTextColorResource(memberCardCenterName, cardCenter);
    }

    public void applyBuyTextColor(String grade, TextView cardBuy) {
        if (CollectionUtils.getInstance().isEmpty(grade) || cardBuy == null) {
            return;
        }

        // Example: grade "VIP" gives "tv_member_card_buy_vip".
        String memberCardBuyName = "tv_member_card_buy_" + grade.toLowerCase();
        applyTextColorResource(memberCardBuyName, cardBuy);
    }

    private void applyTextColorResource(String colorName, TextView textView) {
        if (CollectionUtils.getInstance().isEmpty(colorName) || textView == null) {
            return;
        }

        int resId;
        if (resourceCache.containsKey(colorName + "|" + "color")) {
            resId = resourceCache.get(colorName + "|" + "color");
        } else {
            resId = TicketApplication.getInstance().getResources().getIdentifier(colorName, "color", packageName);
            if (resId != 0) {
                resourceCache.put(colorName + "|" + "color", resId);
            }
        }
        if (resId != 0) {
            // A color state list is used, so a selector resource can vary the color by view state.
            // A plain color resource also resolves this way.
            textView.setTextColor(TicketApplication.getInstance().getResources().getColorStateList(resId));
        }
    }

}
