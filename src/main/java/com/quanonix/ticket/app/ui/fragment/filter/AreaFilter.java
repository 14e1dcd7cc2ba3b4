package com.quanonix.ticket.app.ui.fragment.filter;

import com.quanonix.ticket.app.presenter.vModel.CinemaVo;

/**
 * Keeps the cinemas of one district; the condition "全部" keeps every cinema.
 */
public class AreaFilter {

    private String condition;

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public boolean matches(CinemaVo cinema) {
        return "全部".equals(condition) || (condition != null && condition.equals(cinema.getDistrict()));
    }
}
