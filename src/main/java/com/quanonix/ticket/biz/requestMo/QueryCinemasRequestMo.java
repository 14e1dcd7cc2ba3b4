package com.quanonix.ticket.biz.requestMo;

import com.quanonix.ticket.biz.request.QueryCinemasRequest;

public class QueryCinemasRequestMo {

    private QueryCinemasRequest queryCinemasRequest;

    /**
     * longitude and latitude are the device position (may be null: no distance then).
     */
    public QueryCinemasRequestMo(String cityCode, String longitude, String latitude) {
        queryCinemasRequest = new QueryCinemasRequest();
        queryCinemasRequest.cityCode = cityCode;
        queryCinemasRequest.longitude = longitude;
        queryCinemasRequest.latitude = latitude;
    }

    public QueryCinemasRequest getQueryCinemasRequest() {
        return queryCinemasRequest;
    }
}
