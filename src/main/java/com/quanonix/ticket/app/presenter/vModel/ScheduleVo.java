package com.quanonix.ticket.app.presenter.vModel;

import android.text.TextUtils;

import com.quanonix.ticket.biz.model.ScheduleMo;

import java.io.Serializable;

/**
 * One show as the screens read it. The model is null for the "more shows" placeholder built by
 * CinemaVo; only date and the more flag are set on it, so the getters below must not be called
 * on it.
 */
public class ScheduleVo extends BaseVo<ScheduleMo> implements Serializable {

    /**
     * The day of the show (yyyy-MM-dd), copied from the list that holds it.
     */
    public String date;

    private boolean moreSchedule = false;

    public ScheduleVo(ScheduleMo mo) {
        super(mo);
    }

    public void setMoreSchedule(boolean moreSchedule) {
        this.moreSchedule = moreSchedule;
    }

    public boolean isMoreSchedule() {
        return moreSchedule;
    }

    public String getScheduleId() {
        return mo.scheduleId;
    }

    public String getScheduleKey() {
        return mo.scheduleKey;
    }

    public String getFilmId() {
        return mo.filmId;
    }

    public String getFilmName() {
        return mo.filmName;
    }

    public String getHallId() {
        return mo.hallId;
    }

    public String getHallName() {
        return mo.hallName;
    }

    /**
     * Day and start time, e.g. "2024-03-15 19:30"; just the time when no date was copied in.
     */
    public String getShowTime() {
        if (TextUtils.isEmpty(date)) {
            return mo.showTime;
        }
        return date + " " + mo.showTime;
    }

    public String getFilmLang() {
        return mo.filmLang;
    }

    public String getFilmVersion() {
        return mo.filmVersion;
    }
}
