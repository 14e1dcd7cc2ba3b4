/*
 * Wraps a BindPhoneRequest filled at construction with mobile, code and country code; getRequest
 * returns that same instance each time.
 */
package com.quanonix.ticket.biz.requestMo;

import com.quanonix.ticket.biz.request.BindPhoneRequest;

public class BindPhoneRequestMo {

    public BindPhoneRequest request;

    public BindPhoneRequestMo(String mobile, String code, String mobileCountryCode) {
        request = new BindPhoneRequest();
        request.mobile = mobile;
        request.code = code;
        request.mobileCountryCode = mobileCountryCode;
    }

    public BindPhoneRequest getRequest() {
        return request;
    }
}
