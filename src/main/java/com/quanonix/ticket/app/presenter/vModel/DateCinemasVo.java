/*
 * Wraps one date's list of cinemas and converts it into CinemaVo objects in the constructor. Each
 * CinemaVo receives this date before classifyCinemaSchedule runs, because that call copies the
 * date into every schedule preview entry.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.CinemaMo;
import com.quanonix.ticket.biz.model.DateCinemasMo;
import com.quanonix.ticket.common.util.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DateCinemasVo extends BaseVo<DateCinemasMo> implements Serializable{

    public DateCinemasVo(DateCinemasMo mo) {
        super(mo);
        classifyDateCinema();
    }

    private List<CinemaVo> cinemaVoList;

    /**
     * Returns early and leaves cinemaVoList unchanged, null after construction, when mo or its
     * cinema list fails the isEmpty check. Entries that fail the check are skipped, and calling
     * again rebuilds the list.
     */
    public void classifyDateCinema() {
        if (CollectionUtils.getInstance().isEmpty(mo) || CollectionUtils.getInstance().isEmpty(mo.cinemas)) {
            return;
        }
        cinemaVoList = new ArrayList<>();
        for (CinemaMo cinemaMo : mo.cinemas) {
            if (CollectionUtils.getInstance().isEmpty(cinemaMo)) {
                continue;
            }
            CinemaVo cinemaVo = new CinemaVo(cinemaMo);
            cinemaVo.date = getDate();
            cinemaVo.classifyCinemaSchedule();
            cinemaVoList.add(cinemaVo);
        }
    }

    public String getDateTags() {
        return mo.dateTag;
    }

    public String getDate() {
        return mo.date;
    }

    public List<CinemaVo> getCinemaVoList() {
        return cinemaVoList;
    }
}
