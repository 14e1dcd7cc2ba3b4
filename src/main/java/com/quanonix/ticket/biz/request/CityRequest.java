package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * A request that needs at most a city code: the city list, a city's filter options, the banners.
 */
public class CityRequest extends BaseRequest {
    public String API_NAME;
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = false;

    public String cityCode;

    public CityRequest(String apiName, String cityCode) {
        this.API_NAME = apiName;
        this.cityCode = cityCode;
    }
}
