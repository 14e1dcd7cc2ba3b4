package com.quanonix.ticket.biz.model;

/**
 * A city the app sells tickets in.
 */
public class CityMo {
    public String cityCode;//城市编码，市一级的行政区划代码，如 440300
    public String cityName;//城市名称
}
