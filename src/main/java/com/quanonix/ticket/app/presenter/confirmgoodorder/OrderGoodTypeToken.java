/*
 * Captures the generic type ArrayList<OrderGoodVO> so ConfirmOrderPresenter can parse
 * goodsParamsJson into a typed goods list.
 */
package com.quanonix.ticket.app.presenter.confirmgoodorder;

import com.google.gson.reflect.TypeToken;
import com.quanonix.ticket.app.presenter.vModel.OrderGoodVO;

import java.util.ArrayList;

class OrderGoodTypeToken extends TypeToken<ArrayList<OrderGoodVO>>{
  final ConfirmOrderPresenter confirmOrder;
  OrderGoodTypeToken(ConfirmOrderPresenter confirmOrderPresenter) {
    confirmOrder = confirmOrderPresenter;
  }
}
