/*
 * Wraps a cinema record for display, exposing its fields through getters and turning its raw flag
 * and tag strings into booleans and lists. classifyCinemaSchedule builds a short schedule preview
 * and copies the date field into each ScheduleVo, so date must be set before that call, as
 * DateCinemasVo does. Flags such as refund, goods, card and favorite count as true only for the
 * exact string "Y", and each film-version check compares filmVersion to one fixed string.
 */
package com.quanonix.ticket.app.presenter.vModel;

import android.text.TextUtils;

import com.quanonix.ticket.biz.model.CinemaMo;
import com.quanonix.ticket.biz.model.ScheduleMo;
import com.quanonix.ticket.common.util.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CinemaVo extends BaseVo<CinemaMo> implements Serializable {

    /**
     * Copied into every ScheduleVo built by classifyCinemaSchedule, including the "more"
     * placeholder, so set it before that call.
     */
    public String date;
    private List<ScheduleVo> scheduleVoList;

    public boolean showDistrict = false;

    public CinemaVo(CinemaMo mo) {
        super(mo);
    }

    /**
     * Keeps at most five entries. Up to five schedules are wrapped as they are. When a sixth
     * non-empty one is found, the loop stops, the fifth entry is dropped and a placeholder with a
     * null ScheduleMo and moreSchedule true takes its place. For example, seven schedules give
     * four real entries plus the placeholder, while exactly five give five real ones. Entries that
     * fail the isEmpty check are skipped and don't count. If mo or nearestSchedules is empty, the
     * method returns early and leaves scheduleVoList unchanged, which is null if it was never
     * built.
     */
    public void classifyCinemaSchedule() {
        if (CollectionUtils.getInstance().isEmpty(mo) || CollectionUtils.getInstance().isEmpty(mo.nearestSchedules)) {
            return;
        }
        boolean hasMoreData = false;
        scheduleVoList = new ArrayList<>();
        for (ScheduleMo scheduleMo : mo.nearestSchedules) {
            if (CollectionUtils.getInstance().isEmpty(scheduleMo)) {
                continue;
            }

            if (scheduleVoList.size() < 5) {
                ScheduleVo scheduleVo = new ScheduleVo(scheduleMo);
                scheduleVo.date = date;
                scheduleVo.setMoreSchedule(false);
                scheduleVoList.add(scheduleVo);
            } else {
                hasMoreData = true;
                break;
            }
        }
        if (hasMoreData) {
            // Index 4 is the fifth real schedule; removing it keeps the list at five entries once
            // the placeholder is added.
            scheduleVoList.remove(4);
            ScheduleVo scheduleVo = new ScheduleVo(null);
            scheduleVo.date = date;
            scheduleVo.setMoreSchedule(true);
            scheduleVoList.add(scheduleVo);
        }
    }

    public List<ScheduleVo> getScheduleVoList() {
        return scheduleVoList;
    }

    public String getCinemaLinkId() {
        return mo.cinemaLinkId;
    }

    public String getName() {
        return mo.cinemaName;
    }

    public String getLongitude() {
        return mo.longitude;
    }

    public String getLatitude() {
        return mo.latitude;
    }

    public String getAddress() {
        return mo.address;
    }

    public String getDistance() {
        return mo.distance;
    }

    public String getDistrict() {
        return mo.district;
    }

    public String getHallTypeTags() {
        return mo.specialHallTags;
    }

    /**
     * Cache for getTypeTagList; it stays null until specialHallTags is non-empty during a call.
     */
    List<String> tags;

    public List<String> getTypeTagList() {
        // Splits on a literal "|", escaped because split takes a regex, so "IMAX|4D" gives
        // ["IMAX", "4D"]. The list is built once and reused, and null is returned while the tags
        // string is null or empty. Arrays.asList gives a fixed-size list, so callers can't add or
        // remove entries.
        if (tags == null && !TextUtils.isEmpty(mo.specialHallTags)) {
            tags = Arrays.asList(mo.specialHallTags.split("\\|"));
        }
        return tags;
    }

    public String getPhone() {
        return mo.phone;
    }

    public String getActivityTag() {
        return mo.activityTag;
    }

    public long getBeforeSoldTime() {
        return mo.beforeSoldTime;
    }

    /**
     * True only when cardRights passes the emptiness check and contains "bind"; canApply does the
     * same check for "create".
     */
    public boolean canBindCard() {
        return !CollectionUtils.getInstance().isEmpty(mo.cardRights) &&
                mo.cardRights.contains("bind");
    }

    public boolean canApply() {
        return !CollectionUtils.getInstance().isEmpty(mo.cardRights) &&
                mo.cardRights.contains("create");
    }


    /**
     * The three identity checks read identifyAuth the same way, each looking for one key:
     * "mobile", "name" or "idCard".
     */
    public boolean needInputMobile() {
        return !CollectionUtils.getInstance().isEmpty(mo.identifyAuth) &&
                mo.identifyAuth.contains("mobile");
    }

    public boolean needInputName() {
        return !CollectionUtils.getInstance().isEmpty(mo.identifyAuth) &&
                mo.identifyAuth.contains("name");
    }

    public boolean needIdCard() {
        return !CollectionUtils.getInstance().isEmpty(mo.identifyAuth) &&
                mo.identifyAuth.contains("idCard");
    }


    /**
     * Calling equals on the constant "Y" keeps this false, without throwing, when refundFlag is
     * null; the other flag checks below behave the same.
     */
    public boolean isRefundable() {
        return "Y".equals(mo.refundFlag);
    }

    public boolean isGoodable() {
        return "Y".equals(mo.goodsFlag);
    }

    public boolean isCardable() {
        return "Y".equals(mo.cardFlag);
    }

    public String getVersionTag() {
        return mo.filmVersion;
    }

    public boolean is2D() {
        return "2D".equals(mo.filmVersion);
    }

    public boolean is2Dimax() {
        return "2dimax".equals(mo.filmVersion);
    }

    public boolean is3D() {
        return "3D".equals(mo.filmVersion);
    }

    public boolean is3Dimax() {
        return "IMAX3D".equals(mo.filmVersion);
    }

    public boolean is4D() {
        return "4D".equals(mo.filmVersion);
    }

    public boolean isDubi() {
        return "dubiting".equals(mo.filmVersion);
    }

    public boolean isJiMu() {
        return "JUMU".equals(mo.filmVersion);
    }


    public boolean isFavorite (){
        return "Y".equals(mo.favoriteFlag);
    }
}
