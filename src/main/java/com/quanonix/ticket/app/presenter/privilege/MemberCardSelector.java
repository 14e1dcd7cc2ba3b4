/*
 * Manages a single-select list of member cards in which index 0 is the default entry. Selecting a
 * card marks it exclusively and caches its discount text, need-to-pay text and parsed need-to-pay
 * value. The price getters return these cached values in preference to the parent's. Picking any
 * card other than index 0 resets the parent to its default, while picking index 0 returns the
 * parent's price text. needToPayValue stays at -1 until a card is applied, and until then the
 * title, validity and remaining price come from the parent.
 */
package com.quanonix.ticket.app.presenter.privilege;

import android.databinding.ObservableArrayList;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.helper.PriceCalculator;
import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.util.CollectionUtils;

public class MemberCardSelector extends SelectorBase<ObservableArrayList<MemberCardVo>> {

    /**
     * A value of -1 means no card has been applied yet; applyCard replaces it with the parsed
     * need-to-pay value of the card.
     */
    private long needToPayValue = -1L;
    private String discountText;
    private String needToPayText;
    /**
     * Becomes false when the applied card's need-to-pay parses to 0, which makes isValid return
     * false.
     */
    private boolean hasNeedToPay = true;

    public MemberCardSelector(SelectorBase parent, ObservableArrayList<MemberCardVo> memberCardVos) {
        super(parent, memberCardVos);
    }

    @Override
    public String getItemText(int position) {
        if(!CollectionUtils.getInstance().isEmpty(items)){
            MemberCardVo item =items.get(position);
            // Exactly one card, the tapped one, is left selected.
            for (int ii = 0; ii < items.size(); ii++) {
                 if(ii==position){
                    items.get(ii).selected.set(true);
                }else {
                    items.get(ii).selected.set(false);
                }
            }

            String text = null;
            if (parent != null) {
                if (position != 0) {
                    parent.selectDefault();
                } else {
                    text = parent.getSelectedPriceText();
                }
            }
            // The card is applied after the parent has been reset, so the cached values are those
            // of the tapped card.
            applyCard(item);
            // For index 0 with a parent, the parent's text is returned if it is non-null;
            // otherwise the card's discount text is returned.
            return text != null ? text : discountText;
        }
        return null;
    }

    @Override
    public void selectDefault() {
        if(!CollectionUtils.getInstance().isEmpty(items)){
            for (int position = 0; position < items.size(); position++) {
                if (position == 0) {
                    items.get(position).selected.set(true);
                } else {
                    items.get(position).selected.set(false);
                }
            }
            // Applying item 0 makes the cached texts and value match the default card before the
            // reset cascades upward.
            MemberCardVo item = items.get(0);
            applyCard( item);
        }
        if (parent != null) {
            parent.selectDefault();
        }
    }

    private void applyCard(MemberCardVo card) {
        discountText = card.discountPrice;
        needToPayText = card.needToPayPrice;
        // needToPayText and needToPayValue both come from the card, but the value is parsed from
        // getNeedToPay rather than from needToPayPrice.
        needToPayValue = PriceCalculator.getInstance().parseLongOrDefault(card.getNeedToPay());
        try {
            hasNeedToPay = (needToPayValue != 0);
        } catch (Exception e) {
            hasNeedToPay = true;
        }
    }

    @Override
    public String getSelectedPriceText() {
        return CollectionUtils.getInstance().isEmpty(discountText)
                ? (parent != null ? parent.getSelectedPriceText() : null)
                : discountText;
    }

    @Override
    public String getRemainingPriceText() {
        String text = null;
        // The own need-to-pay text is used only when both the discount text and the need-to-pay
        // text are non-empty.
        if (!CollectionUtils.getInstance().isEmpty(discountText)
                && !CollectionUtils.getInstance().isEmpty(needToPayText)) {
            text = needToPayText;
        }
        if (CollectionUtils.getInstance().isEmpty(text)) {
            text = parent != null ? parent.getRemainingPriceText() : null;
        }
        return text;
    }

    @Override
    public long getRemainingPrice() {
        long price = -1;
        if (needToPayValue != -1) {
            price = needToPayValue;
        }
        if ((price == -1) && parent != null) {
            price = parent.getRemainingPrice();
        }
        return price;
    }

    @Override
    public Object getSelectedItems() {
        if (!CollectionUtils.getInstance().isEmpty(items)) {
            // The first selected card is re-applied to refresh the cached values. If that card is
            // index 0, the parent's selection is returned instead.
            for (int position = 0; position < items.size(); position++) {
                if (items.get(position).selected.get()) {
                    applyCard(items.get(position));
                    if (position != 0)
                        return items.get(position);
                }
            }
        }
        return parent != null ? parent.getSelectedItems() : null;
    }

    @Override
    public String getTitle() {
        if (needToPayValue != -1L) {
            return TicketBaseApplication.getInstance().getString(R.string.point);
        } else if (parent != null) {
            return parent.getTitle();
        }
        return null;
    }
    @Override
    public boolean isValid() {
        // Once a card has been applied, validity depends only on whether its need-to-pay is
        // non-zero.
        if (needToPayValue != -1L) {
            return hasNeedToPay;
        } else if (parent != null) {
            return parent.isValid();
        }
        return true;
    }

    @Override
    public int getErrorCode() {
        // This selector never reports an error code.
        return -1;
    }

}
