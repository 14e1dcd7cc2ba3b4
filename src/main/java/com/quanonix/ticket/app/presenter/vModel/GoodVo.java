package com.quanonix.ticket.app.presenter.vModel;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import com.quanonix.ticket.app.presenter.helper.PriceCalculator;
import com.quanonix.ticket.biz.model.GoodsMo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One goods item of the goods list with the user's selection. A plain or privilege item counts
 * its pieces in selectCount. A package (with option categories) is chosen one piece at a time:
 * addCandidate opens an empty choice (one slot per category), the option dialog fills the slots
 * through getSelection(), and confirmOptionalCandidate adds the complete choice as one piece.
 * Observable for the rows and the option dialog; property 58 is selectCount.
 */
public class GoodVo extends BaseObservable implements Serializable {

    private GoodsMo.Goods mo;
    private int type;
    private boolean lastInGroup;
    private List<CategoryVO> categories = new ArrayList<>();
    private int selectCount;
    /**
     * The confirmed choices of a package, one per piece; each holds the chosen goods id per
     * category.
     */
    private List<String[]> selections = new ArrayList<>();
    /**
     * The choice being made in the option dialog, or null.
     */
    private String[] candidate;

    /**
     * type is the type of the category holding the item (0 privilege, 1 plain, 2 package).
     */
    public GoodVo(GoodsMo.Goods mo, int type, boolean lastInGroup) {
        this.mo = mo;
        this.type = type;
        this.lastInGroup = lastInGroup;
        if (mo.categories != null) {
            for (GoodsMo.OptionCategory category : mo.categories) {
                categories.add(new CategoryVO(category));
            }
        }
    }

    public String getGoodsId() {
        return mo.goodsId;
    }

    public String getName() {
        return mo.name;
    }

    /**
     * The name, with the description in small grey text on a second line when there is one.
     */
    public Spanned getFormatedName() {
        String html = TextUtils.htmlEncode(mo.name == null ? "" : mo.name);
        if (!TextUtils.isEmpty(mo.desc)) {
            html += "<br/><small><font color=\"#999999\">" + TextUtils.htmlEncode(mo.desc) + "</font></small>";
        }
        return Html.fromHtml(html);
    }

    public String getPicUrl() {
        return mo.picUrl;
    }

    /**
     * Price in cents; for a privilege item the price of getPrivilegeMinCount() pieces.
     */
    public String getPrice() {
        return mo.price;
    }

    /**
     * Example: "1250" gives "￥12.5".
     */
    public String getPriceLabel() {
        return "￥" + PriceCalculator.getInstance().formatDoubleString(mo.price);
    }

    /**
     * Empty when the server gives no original price.
     */
    public String getOriginalPriceLabel() {
        return TextUtils.isEmpty(mo.originalPrice) ? "" : "￥" + PriceCalculator.getInstance().formatDoubleString(mo.originalPrice);
    }

    public int getType() {
        return type;
    }

    public boolean isLastInGroup() {
        return lastInGroup;
    }

    public int getMaxCanBuy() {
        return mo.maxCanBuy;
    }

    public List<String> getPrivilegeTags() {
        return mo.privilegeTags;
    }

    public boolean isHasPrivillege() {
        return mo.privilegeTags != null && !mo.privilegeTags.isEmpty();
    }

    /**
     * The first privilege tag, shown in the row's mark.
     */
    public String getPrivText1() {
        return isHasPrivillege() ? mo.privilegeTags.get(0) : null;
    }

    /**
     * The second privilege tag, if any.
     */
    public String getPrivText2() {
        return isHasPrivillege() && mo.privilegeTags.size() > 1 ? mo.privilegeTags.get(1) : null;
    }

    public int getPrivilegeMinCount() {
        return mo.privilegeMinCount;
    }

    public int getPrivilegeMaxCount() {
        return mo.privilegeMaxCount;
    }

    /**
     * Pieces of this item in an order or pay info.
     */
    public int getGoodsCount() {
        return mo.goodsCount;
    }

    /**
     * True for the same goods id in the same type of category, e.g. the copy of an item that came
     * in an intent and the item of a freshly loaded list.
     */
    public boolean isTheSame(GoodVo other) {
        return other != null && type == other.type && TextUtils.equals(getGoodsId(), other.getGoodsId());
    }

    @Bindable
    public int getSelectCount() {
        return selectCount;
    }

    public void setSelectCount(int selectCount) {
        this.selectCount = selectCount;
        notifyPropertyChanged(58);
    }

    public void addSelectCount() {
        setSelectCount(selectCount + 1);
    }

    public void minusSelectCount() {
        if (selectCount > 0) {
            setSelectCount(selectCount - 1);
        }
    }

    /**
     * The option categories of a package; empty for other items.
     */
    public List<CategoryVO> getCategories() {
        return categories;
    }

    /**
     * Goods id of option sub in category category.
     */
    public String getSubId(int category, int sub) {
        return categories.get(category).getGoods().get(sub).getGoodsId();
    }

    /**
     * The confirmed choices of a package, one per piece.
     */
    public List<String[]> getSelections() {
        return selections;
    }

    /**
     * The open choice, one slot per category (null = not chosen yet); null when none is open.
     */
    public String[] getSelection() {
        return candidate;
    }

    /**
     * Opens an empty choice for one more piece of the package.
     */
    public void addCandidate() {
        candidate = new String[categories.size()];
    }

    /**
     * True when every category of the open choice has a goods.
     */
    @Bindable
    public boolean isAllOptionalSelected() {
        if (candidate == null) {
            return false;
        }
        for (String id : candidate) {
            if (id == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * The dialog's button text: the first category still to choose, or the confirmation once all
     * are chosen.
     */
    @Bindable
    public String getSelectionDescription() {
        for (int i = 0; i < categories.size(); i++) {
            if (candidate == null || candidate[i] == null) {
                return "请选择" + categories.get(i).getName();
            }
        }
        return "确定";
    }

    /**
     * A complete open choice becomes one more piece; an incomplete one stays open.
     */
    public void confirmOptionalCandidate() {
        if (isAllOptionalSelected()) {
            selections.add(candidate);
            candidate = null;
            addSelectCount();
        }
    }

    /**
     * Drops the open choice.
     */
    public void clearOptional() {
        candidate = null;
    }

    /**
     * Removes one confirmed piece, the one holding the given choice.
     */
    public void removeCurrentSelection(String[] selection) {
        if (selections.remove(selection)) {
            minusSelectCount();
        }
    }

    /**
     * Removes the last confirmed piece.
     */
    public void removeLastOptionalCandidate() {
        if (!selections.isEmpty()) {
            removeCurrentSelection(selections.get(selections.size() - 1));
        }
    }
}
