package com.quanonix.ticket.app.ui.activity;

import static com.quanonix.ticket.testing.TestServer.idleUntil;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.quanonix.stub.server.TicketServer;
import com.quanonix.ticket.app.presenter.vModel.LockSeatsVo;
import com.quanonix.ticket.testing.TestServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * The pay screens' tests: the ticket server on a free port, the order as the goods screen hands it
 * over (cinema 1001, show s1 at 45 yuan a seat, goods g102 at 10 yuan).
 */
public abstract class PayTestSupport {

    static final String GOODS_JSON = "[{\"goodsId\":\"g102\",\"type\":1,\"goodsCount\":1}]";

    TicketServer server;
    JsonObject data;

    @Before
    public void startServer() throws Exception {
        server = TestServer.start();
        Field field = TicketServer.class.getDeclaredField("data");
        field.setAccessible(true);
        data = (JsonObject) field.get(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The goods screen's intent to the ticket confirm screen: seats locked for 15 minutes. */
    static Intent ticketOrder(String seatIds, String goodsJson) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class);
        intent.putExtra("selectCinema", GoodsTestSupport.cinema("1001", "Y"));
        intent.putExtra("schudele", GoodsTestSupport.schedule());
        intent.putExtra("lockSeatBack", new LockSeatsVo("L10001", 900000, seatIds, seatIds));
        if (goodsJson != null) {
            intent.putExtra("goodsParamsJson", goodsJson);
        }
        return intent;
    }

    JsonObject card(String cardNumber) {
        for (com.google.gson.JsonElement e : data.getAsJsonArray("memberCards")) {
            if (cardNumber.equals(e.getAsJsonObject().get("cardNumber").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject lastOrder() {
        return data.getAsJsonArray("orders").get(data.getAsJsonArray("orders").size() - 1).getAsJsonObject();
    }

    /** A copy of the intent through a Parcel, as Android hands it to another screen. */
    static Intent parcelled(Intent intent) {
        android.os.Parcel parcel = android.os.Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    /** The first view under root showing this text. */
    static android.view.View withText(android.view.View root, String text) {
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps a row of a data-bound list, scrolled into view first. */
    static void clickRow(final android.support.v7.widget.RecyclerView list, final int position) throws Exception {
        list.scrollToPosition(position);
        idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
