package com.quanonix.ticket.biz.model;

import java.util.List;

/**
 * The options of the cinema filter popup for one city.
 */
public class CinemaFiltersMo {
    public List<String> districts;//有影院的行政区
    public List<String> hallTags;//特色影厅标签
}
