package com.quanonix.ticket.app.presenter.vModel;

/**
 * One option of the cinema filter popup: a district, or a feature-hall tag. Its value is both the
 * text of its row and the condition handed to the area or brand filter.
 */
public class FilterOptionVo {

    private String value;

    public FilterOptionVo(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
