package com.quanonix.ticket.biz.requestMo;

import com.quanonix.ticket.biz.request.QueryCinemasRequest;

/**
 * placeholder: owned by issue 3
 */
public class QueryCinemasRequestMo {

    private QueryCinemasRequest queryCinemasRequest;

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
