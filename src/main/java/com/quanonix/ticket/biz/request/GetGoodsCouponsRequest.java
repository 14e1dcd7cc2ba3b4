/*
 * Login-required request for the ykse.coupon.getGoodsCoupons API, version 1.0, built from one
 * cinema link id and the list of goods ids whose coupons are wanted.
 */
package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

import java.io.Serializable;
import java.util.ArrayList;

public class GetGoodsCouponsRequest extends BaseRequest implements Serializable {
    public String API_NAME = "ykse.coupon.getGoodsCoupons";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = true;

    public String cinemaLinkId;
    public ArrayList<String> goodsIds;

    public GetGoodsCouponsRequest(String cinemaLinkId, ArrayList<String> goodsIds)
    {
      super();
        this.cinemaLinkId = cinemaLinkId;
        this.goodsIds = goodsIds;
    }

}
