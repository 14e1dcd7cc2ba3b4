/*
 * A link in a chain of SelectorBase selectors that manages a list of PrivilegeVo, with at most one
 * item flagged as selected. Choosing an item updates three caches: discountText from the item's
 * discount prices, and priceText and pointsAmount from its total price and pay type. Each getter
 * first asks the parent selector and uses its own cache only when the parent gives nothing usable.
 * Choosing item 0 defers to the parent's texts, while choosing any other item resets the parent to
 * its default.
 */
package com.quanonix.ticket.app.presenter.privilege;

import android.databinding.ObservableArrayList;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.helper.PayToolHelper;
import com.quanonix.ticket.app.presenter.helper.PriceCalculator;
import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;
import com.quanonix.ticket.app.presenter.vModel.PrivilegeVo;
import com.quanonix.ticket.common.util.CollectionUtils;

public class PrivilegeSelector extends SelectorBase<ObservableArrayList<PrivilegeVo>> {
    /**
     * Filled by updateDiscountText and updatePrice. pointsAmount stays -1 until an item is priced.
     */
    private String  discountText  = null;
    private long    pointsAmount  = -1;
    private String  priceText     = null;

    public PrivilegeSelector(SelectorBase parent, ObservableArrayList<PrivilegeVo> item) {
        super(parent, item);
    }

    @Override
    public String getItemText(int position) {
        String itemTxt = null;
        if (!CollectionUtils.getInstance().isEmpty(items)) {
            // The item is read before any flag changes, so a position outside the list throws
            // without altering the selection.
            PrivilegeVo selectedItem = items.get(position);
            for (int i = 0; i < items.size(); i++) {
                if (i == position) {
                    items.get(i).selected.set(true);
                } else {
                    items.get(i).selected.set(false);
                }
            }

            String childItemText = null;
            if (parent != null) {
                // Item 0 shows the parent's texts, and own prices are computed only when the
                // parent has no remaining text. Other items reset the parent and use their own
                // prices.
                if (position == 0) {
                    itemTxt = parent.getSelectedPriceText();
                    childItemText = parent.getRemainingPriceText();
                } else {
                    parent.selectDefault();
                }
            }

            if (childItemText == null) {
                updatePrice(selectedItem);
            }

            if (itemTxt == null) {
                updateDiscountText(selectedItem);
                itemTxt = discountText;
            }
        } else {
            // With an empty list, the fallback text is "-" followed by the money label and 0.
            itemTxt = "-" + TicketApplication.getContext().getString(R.string.money) + "0";
        }

        return itemTxt;
    }

    @Override
    public void selectDefault() {
        // Selects item 0 and refreshes the caches from it. The parent is reset even when this list
        // is empty.
        if (!CollectionUtils.getInstance().isEmpty(items)) {
            for (int i = 0; i < items.size(); i++) {
                if (i == 0) {
                    items.get(i).selected.set(true);
                } else {
                    items.get(i).selected.set(false);
                }
            }
            updatePrice(items.get(0));
            updateDiscountText(items.get(0));
        }

        if (parent != null) {
            parent.selectDefault();
        }

    }

    @Override
    public String getSelectedPriceText() {
        String itemTxt = null;
        if (parent != null) {
            itemTxt = parent.getSelectedPriceText();
        }

        // A non-empty text from the parent wins. Otherwise the own discount text is used, with an
        // empty one returned as null.
        if (CollectionUtils.getInstance().isEmpty(itemTxt)) {
            itemTxt = CollectionUtils.getInstance().isEmpty(discountText) ? null : discountText;
        }

        return itemTxt;
    }

    @Override
    public String getRemainingPriceText() {
        String itemTxt = null;
        if (parent != null) {
            itemTxt = parent.getRemainingPriceText();
        }

        return CollectionUtils.getInstance().isEmpty(itemTxt) ? priceText : itemTxt;
    }

    @Override
    public long getRemainingPrice() {
        long itemPrice = -1;
        if (parent != null) {
            itemPrice = parent.getRemainingPrice();
        }

        // -1 from the parent means it has no value, so the own pointsAmount is used; with no
        // parent, itemPrice stays -1 and the same fallback applies.
        return itemPrice == -1 ? pointsAmount : itemPrice;
    }

    @Override
    public Object getSelectedItems() {
        Object result = null;

        if (!CollectionUtils.getInstance().isEmpty(items)) {
            for (int i = 0; i < items.size(); i++) {
                // The first flagged item refreshes the caches. If it is item 0 and the parent
                // returns a non-null selection, that selection is the result; otherwise the item
                // itself is.
                if (items.get(i).selected.get()) {
                    updatePrice(items.get(i));
                    updateDiscountText(items.get(i));

                    if (parent != null) {
                        result = parent.getSelectedItems();
                        if (i == 0 && result != null) {
                            break;
                        }
                    }

                    result = items.get(i);
                    break;
                }
            }

            // When nothing is flagged, item 1 is selected if it exists, through getItemText, which
            // also resets the parent. Otherwise item 0 is selected and the parent reset.
            if (result == null) {
                if (items.size() > 1) {
                    getItemText(1);
                    result = items.get(1);
                } else {
                    getItemText(0);
                    if (parent != null) {
                        parent.selectDefault();
                    }
                    result = items.get(0);
                }
            }
        } else {
            // An empty list defers to the parent, or returns null when there is none.
            if (parent != null) {
                result = parent.getSelectedItems();
            }
        }

        return result;
    }

    /**
     * Whether the order is paid with a member card's points (credit): a points card is the
     * selection of the chain. Sent as creditPay with the order.
     */
    public boolean getPrivilegeParams() {
        return getSelectedItems() instanceof MemberCardVo;
    }

    @Override
    public String getTitle() {
        return parent != null ? parent.getTitle() : null;
    }

    @Override
    public boolean isValid() {
        // Without a parent, the selection counts as valid.
        return parent != null ? parent.isValid() : true;
    }

    @Override
    public int getErrorCode() {
        return -1;
    }

    private void updatePrice(PrivilegeVo selectedItem) {
        // Point and count cards format the price with the card's consume time and point discount.
        // Other pay types use -1, an empty discount and TYPE_OTHER.
        int status = PayToolHelper.getInstance().getPrivilegePayType(selectedItem);
        if (status == PayToolHelper.TYPE_POINT_CARD || status == PayToolHelper.TYPE_COUNT_CARD) {
            priceText = PayToolHelper.getInstance().formatPrivilegePrice(selectedItem.getPrivilegeTotalPrice(), selectedItem.getCardInfo().getConsumeTm(),
                selectedItem.getCardInfo().getPointDiscount(), status);
        } else {
            priceText = PayToolHelper.getInstance().formatPrivilegePrice(selectedItem.getPrivilegeTotalPrice(), -1, "", PayToolHelper.TYPE_OTHER);
        }

        pointsAmount = PriceCalculator.getInstance().parseLongOrDefault(selectedItem.getPrivilegeTotalPrice());
    }

    private void updateDiscountText(PrivilegeVo selectedItem) {
        // An item with neither discount price leaves discountText at the previous item's value.
        if (selectedItem.pointDiscountPrice != null || selectedItem.discountPrice != null) {
            // 没有积分优惠价时使用普通优惠价，并去掉括号
            discountText = selectedItem.pointDiscountPrice == null
                           || CollectionUtils.getInstance().isEmpty(selectedItem.pointDiscountPrice.get()) ? selectedItem.discountPrice.get()
                                                                                                           : selectedItem.pointDiscountPrice.get();
            // For example, "(5)" becomes "5".
            discountText = discountText.replace("(", "").replace(")", "");
        }
    }
}
