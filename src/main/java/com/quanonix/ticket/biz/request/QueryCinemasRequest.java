package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * The city's cinemas, nearest the given position first.
 */
public class QueryCinemasRequest extends BaseRequest {
    public String API_NAME = "ykse.cinema.queryCinemas";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = false;

    public String cityCode;
    public String longitude;
    public String latitude;
}
