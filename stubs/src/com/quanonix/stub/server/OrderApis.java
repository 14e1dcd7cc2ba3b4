// Part of the ticket server stand-in: a small working replacement for the app's back end.
package com.quanonix.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The account's orders: data key "orders", the data file's own and those placed at run time (the
 * order creation appends them there). An order is an object with orderId, orderType, orderStatus
 * (UNPAID, PAID, CANCELED, REFUNDED), cinemaLinkId, cinemaName and cinemaPhone (looked up in
 * "cinemas" when absent), ticketInfo (filmName, hallName, showDate, seatNames), goodsInfos (name,
 * goodsCount), totalPrice (cents), refundFlag (Y/N), payEndTime (ms; an unpaid order without one
 * gets PAY_MINUTES from when it is first read), codes (made when it is paid) and payCardNumber
 * (the member card that paid it). Member cards: data key "memberCards" (cardNumber, cinemaLinkId,
 * balance in cents; only the bound ones pay); other pay tools: data key "payTools". Third-party
 * payment leaves the order unpaid.
 */
final class OrderApis {

    static final long PAY_MINUTES = 15;

    private OrderApis() {
    }

    static void register(Map<String, ApiHandler> handlers) {
        handlers.put("ykse.order.getOrders", OrderApis::getOrders);
        handlers.put("ykse.order.getOrderDetail", OrderApis::getOrderDetail);
        handlers.put("ykse.order.cancelOrder", OrderApis::cancelOrder);
        handlers.put("ykse.order.refundOrder", OrderApis::refundOrder);
        handlers.put("ykse.order.payOrder", OrderApis::payOrder);
    }

    /** orderStatus UNPAID: the unpaid orders; PAID: the bought ones (paid or refunded). Newest first. */
    private static Object getOrders(JsonObject request, JsonObject data) {
        boolean unpaid = "UNPAID".equals(string(request, "orderStatus"));
        JsonArray result = new JsonArray();
        JsonArray orders = orders(data);
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject order = update(orders.get(i).getAsJsonObject(), data);
            String status = string(order, "orderStatus");
            if (unpaid ? "UNPAID".equals(status) : "PAID".equals(status) || "REFUNDED".equals(status)) {
                result.add(order);
            }
        }
        return result;
    }

    /** The order, with the pay tools it can be paid with while it is unpaid. */
    private static Object getOrderDetail(JsonObject request, JsonObject data) throws ApiException {
        JsonObject order = find(request, data).deepCopy();
        if ("UNPAID".equals(string(order, "orderStatus"))) {
            long total = Long.parseLong(string(order, "totalPrice"));
            JsonArray tools = new JsonArray();
            for (JsonElement element : array(data, "memberCards")) {
                JsonObject card = element.getAsJsonObject();
                if (string(card, "cinemaLinkId").equals(string(order, "cinemaLinkId")) && card.get("bound").getAsBoolean()) {
                    long balance = Long.parseLong(string(card, "balance"));
                    JsonObject tool = new JsonObject();
                    tool.addProperty("payToolId", string(card, "cardNumber"));
                    tool.addProperty("payToolName", String.format("会员卡 %s（余额 ¥%.2f）", string(card, "cardNumber"), balance / 100.0));
                    tool.addProperty("payToolPlatformType", "CARD");
                    tool.addProperty("canUse", balance >= total);
                    tools.add(tool);
                }
            }
            tools.addAll(array(data, "payTools"));
            order.add("payTools", tools);
        }
        return order;
    }

    private static Object cancelOrder(JsonObject request, JsonObject data) throws ApiException {
        JsonObject order = find(request, data);
        if (!"UNPAID".equals(string(order, "orderStatus"))) {
            throw new ApiException(4102, "该订单不能取消");
        }
        order.addProperty("orderStatus", "CANCELED");
        return order;
    }

    /** A refund returns the amount to the member card that paid. */
    private static Object refundOrder(JsonObject request, JsonObject data) throws ApiException {
        JsonObject order = find(request, data);
        if (!"PAID".equals(string(order, "orderStatus")) || !"Y".equals(string(order, "refundFlag"))) {
            throw new ApiException(4103, "该订单不支持退款");
        }
        JsonObject card = card(data, string(order, "payCardNumber"));
        if (card != null) {
            long balance = Long.parseLong(string(card, "balance")) + Long.parseLong(string(order, "totalPrice"));
            card.addProperty("balance", String.valueOf(balance));
        }
        order.addProperty("orderStatus", "REFUNDED");
        return order;
    }

    /**
     * payToolPlatformType CARD pays from the card payToolId (its balance must cover the amount);
     * any other tool is third-party payment, which answers unpaid.
     */
    private static Object payOrder(JsonObject request, JsonObject data) throws ApiException {
        JsonObject order = find(request, data);
        if (!"UNPAID".equals(string(order, "orderStatus"))) {
            throw new ApiException(4104, "订单已失效，不能支付");
        }
        JsonObject result = new JsonObject();
        result.addProperty("orderId", string(order, "orderId"));
        if (!"CARD".equals(string(request, "payToolPlatformType"))) {
            result.addProperty("orderSuccessNotPayYet", true);
            return result;
        }
        JsonObject card = card(data, string(request, "payToolId"));
        if (card == null || !string(card, "cinemaLinkId").equals(string(order, "cinemaLinkId"))) {
            throw new ApiException(4105, "该会员卡不能支付此订单");
        }
        long balance = Long.parseLong(string(card, "balance")) - Long.parseLong(string(order, "totalPrice"));
        if (balance < 0) {
            throw new ApiException(4106, "会员卡余额不足");
        }
        card.addProperty("balance", String.valueOf(balance));
        order.addProperty("orderStatus", "PAID");
        order.addProperty("payCardNumber", string(card, "cardNumber"));
        update(order, data);
        result.addProperty("orderSuccessNotPayYet", false);
        return result;
    }

    private static JsonObject find(JsonObject request, JsonObject data) throws ApiException {
        String orderId = string(request, "orderId");
        for (JsonElement element : orders(data)) {
            if (orderId.equals(string(element.getAsJsonObject(), "orderId"))) {
                return update(element.getAsJsonObject(), data);
            }
        }
        throw new ApiException(4101, "订单不存在");
    }

    /**
     * What time and payment change: an unpaid order past its pay time is canceled; a paid order
     * gets its codes (取票码 for tickets, 取货码 for goods); the cinema's name and phone are filled in.
     */
    private static JsonObject update(JsonObject order, JsonObject data) {
        long now = System.currentTimeMillis();
        String status = string(order, "orderStatus");
        if ("UNPAID".equals(status)) {
            if (!order.has("payEndTime")) {
                order.addProperty("payEndTime", now + PAY_MINUTES * 60000);
            }
            if (order.get("payEndTime").getAsLong() <= now) {
                order.addProperty("orderStatus", "CANCELED");
            }
        } else if ("PAID".equals(status) && !order.has("codes")) {
            JsonArray codes = new JsonArray();
            if (order.has("ticketInfo")) {
                codes.add(code("取票码", order, 1));
            }
            if (order.has("goodsInfos")) {
                codes.add(code("取货码", order, 2));
            }
            order.add("codes", codes);
        }
        if (!order.has("cinemaName")) {
            for (JsonElement element : array(data, "cinemas")) {
                JsonObject cinema = element.getAsJsonObject();
                if (string(cinema, "cinemaLinkId").equals(string(order, "cinemaLinkId"))) {
                    order.addProperty("cinemaName", string(cinema, "cinemaName"));
                    order.addProperty("cinemaPhone", string(cinema, "phone"));
                }
            }
        }
        return order;
    }

    /** An 8-digit code made from the order id. */
    private static JsonObject code(String name, JsonObject order, int kind) {
        JsonObject code = new JsonObject();
        code.addProperty("name", name);
        code.addProperty("code", String.format("%08d", Math.floorMod((string(order, "orderId") + kind).hashCode(), 100000000)));
        return code;
    }

    private static JsonObject card(JsonObject data, String cardNumber) {
        for (JsonElement element : array(data, "memberCards")) {
            if (string(element.getAsJsonObject(), "cardNumber").equals(cardNumber) && element.getAsJsonObject().get("bound").getAsBoolean()) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray orders(JsonObject data) {
        if (!data.has("orders")) {
            data.add("orders", new JsonArray());
        }
        return data.getAsJsonArray("orders");
    }

    private static JsonArray array(JsonObject data, String key) {
        return data.has(key) ? data.getAsJsonArray(key) : new JsonArray();
    }

    private static String string(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
    }
}
