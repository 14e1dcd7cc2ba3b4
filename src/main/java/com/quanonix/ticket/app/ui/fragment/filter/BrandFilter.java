package com.quanonix.ticket.app.ui.fragment.filter;

import com.quanonix.ticket.app.presenter.vModel.CinemaVo;

import java.util.List;

/**
 * Keeps the cinemas with one feature hall (a tag of specialHallTags); the condition "全部" keeps
 * every cinema.
 */
public class BrandFilter {

    private String condition;

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public boolean matches(CinemaVo cinema) {
        List<String> tags = cinema.getTypeTagList();
        return "全部".equals(condition) || (tags != null && tags.contains(condition));
    }
}
