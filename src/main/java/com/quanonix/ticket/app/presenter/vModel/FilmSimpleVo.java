package com.quanonix.ticket.app.presenter.vModel;

import android.databinding.BaseObservable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;

import com.quanonix.ticket.R;
import com.quanonix.ticket.biz.model.ActivitySimpleMo;
import com.quanonix.ticket.biz.model.FilmSimpleMo;
import com.quanonix.ticket.biz.model.PrivilegeTagSimpleMo;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.util.CollectionUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * One row of the film list (film_item). Observable: FilmItemBinding rebinds the row on
 * notifyChange. The row shows at most two tags: the ticket-privilege tags first, then the
 * activities. Each tag is a two-part mark (kind, title) followed by a line of text.
 */
public class FilmSimpleVo extends BaseObservable {

    private static final String SHOWING = "1";
    private static final String PRE_SALE = "PRE_SALE";
    private static final String GROUP_BUY = "GROUP_BUY";
    private static final String DISCOUNT = "DISCOUNT";

    private FilmSimpleMo mo;

    /*每个标签依次为 mark1、mark2、说明*/
    private List<String[]> tags = new ArrayList<>();

    /*是否在本行上方显示上映日期，由列表按日期分组时设置*/
    private boolean dateTitleShow = false;

    public FilmSimpleVo(FilmSimpleMo mo) {
        this.mo = mo;
        if (!CollectionUtils.getInstance().isEmpty(mo.privilegeTags)) {
            for (PrivilegeTagSimpleMo tag : mo.privilegeTags) {
                tags.add(new String[]{getString(R.string.film_mark_privilege), tag.tagName, tag.tagDesc});
            }
        }
        if (!CollectionUtils.getInstance().isEmpty(mo.activities)) {
            for (ActivitySimpleMo activity : mo.activities) {
                tags.add(new String[]{activityMark(activity.activityTag), activity.activityTitle, activity.activityDesc});
            }
        }
    }

    private static String getString(int resId) {
        return TicketBaseApplication.getInstance().getString(resId);
    }

    /**
     * The kind shown in an activity's mark: 预售, 团购, 降价, or 活动 for any other type.
     */
    private static String activityMark(String activityTag) {
        if (PRE_SALE.equals(activityTag)) {
            return getString(R.string.film_pre_sale);
        } else if (GROUP_BUY.equals(activityTag)) {
            return getString(R.string.film_mark_group_buy);
        } else if (DISCOUNT.equals(activityTag)) {
            return getString(R.string.film_mark_discount);
        }
        return getString(R.string.film_mark_activity);
    }

    private String tagPart(int tag, int part) {
        return tags.size() > tag ? tags.get(tag)[part] : null;
    }

    private boolean isShowing() {
        return SHOWING.equals(mo.showStatus);
    }

    public String getFilmId() {
        return mo.filmId;
    }

    public String getFilmName() {
        return mo.filmName;
    }

    public String getMaxVersion() {
        return mo.maxVersion;
    }

    public String getPoster() {
        return mo.poster;
    }

    /**
     * The short comment, or the film's genres when there is none.
     */
    public String getMiddleLine() {
        return TextUtils.isEmpty(mo.lightComment) ? mo.filmType : mo.lightComment;
    }

    /**
     * "主演：..." or null without actors.
     */
    public String getLastLine() {
        if (TextUtils.isEmpty(mo.actors)) {
            return null;
        }
        return TicketBaseApplication.getInstance().getString(R.string.film_actors, mo.actors);
    }

    /**
     * The rating with its number enlarged, e.g. "8.5分". Null when the film has no rating (a
     * film not yet showing); the server sends no want-to-see count to show instead.
     */
    public Spanned getRatingOrLikeNumber() {
        if (TextUtils.isEmpty(mo.rating)) {
            return null;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(mo.rating);
        builder.setSpan(new RelativeSizeSpan(1.5f), 0, mo.rating.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(getString(R.string.film_rating_unit));
        return builder;
    }

    /**
     * 购票 for a film now showing, 预售 for one on pre-sale, otherwise 查看.
     */
    public String getBuyBtnText() {
        if (isShowing()) {
            return getString(R.string.film_buy);
        } else if (PRE_SALE.equals(mo.activityTag)) {
            return getString(R.string.film_pre_sale);
        }
        return getString(R.string.film_view);
    }

    /**
     * The show date as "3月15日 星期五"; null when the film has no date (-1) or it is not a
     * yyyyMMdd number.
     */
    public String getComingDate() {
        if (mo.showDate == -1) {
            return null;
        }
        try {
            SimpleDateFormat in = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
            in.setLenient(false);
            SimpleDateFormat out = new SimpleDateFormat("M月d日 EEEE", Locale.CHINA);
            return out.format(in.parse(String.valueOf(mo.showDate)));
        } catch (ParseException e) {
            return null;
        }
    }

    public boolean isDateTitleShow() {
        return dateTitleShow;
    }

    public void setDateTitleShow(boolean dateTitleShow) {
        this.dateTitleShow = dateTitleShow;
        notifyChange();
    }

    public boolean isTag1Show() {
        return tags.size() > 0;
    }

    public boolean isTag2Show() {
        return tags.size() > 1;
    }

    public String getAct1Mark1() {
        return tagPart(0, 0);
    }

    public String getAct1Mark2() {
        return tagPart(0, 1);
    }

    public String getAct1Name() {
        return tagPart(0, 2);
    }

    public String getAct2Mark1() {
        return tagPart(1, 0);
    }

    public String getAct2Mark2() {
        return tagPart(1, 1);
    }

    public String getAct2Name() {
        return tagPart(1, 2);
    }
}
