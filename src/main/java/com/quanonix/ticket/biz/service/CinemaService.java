package com.quanonix.ticket.biz.service;

import com.quanonix.ticket.biz.model.CinemaMo;
import com.quanonix.ticket.biz.requestMo.QueryCinemasRequestMo;
import com.quanonix.ticket.common.shawshank.ShawshankCallback;

import java.util.List;

/**
 * placeholder: owned by issue 3 (only the call the cinema picker makes)
 */
public interface CinemaService {

    void queryCinemas(int requestId, QueryCinemasRequestMo requestMo, ShawshankCallback<List<CinemaMo>> callback);
}
