package com.quanonix.ticket.biz.model;

import java.util.List;

/**
 * The city list; the last one received is kept in the preferences as JSON.
 */
public class CitiesMo {
    public List<CityMo> cities;
}
