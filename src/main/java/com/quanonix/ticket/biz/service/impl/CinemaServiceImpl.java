package com.quanonix.ticket.biz.service.impl;

import com.google.gson.reflect.TypeToken;
import com.quanonix.ticket.biz.model.CinemaMo;
import com.quanonix.ticket.biz.requestMo.QueryCinemasRequestMo;
import com.quanonix.ticket.biz.service.CinemaService;
import com.quanonix.ticket.common.shawshank.ShawshankCallback;
import com.quanonix.ticket.common.shawshank.ShawshankClient;

import java.util.List;

/**
 * placeholder: owned by issue 3 (only the call the cinema picker makes)
 */
public class CinemaServiceImpl implements CinemaService {

    @Override
    public void queryCinemas(int requestId, QueryCinemasRequestMo requestMo, ShawshankCallback<List<CinemaMo>> callback) {
        ShawshankClient.send(requestId, requestMo.getQueryCinemasRequest(),
                new TypeToken<List<CinemaMo>>() {}.getType(), callback);
    }
}
