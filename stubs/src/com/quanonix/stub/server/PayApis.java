// Part of the ticket server stand-in: a small working replacement for the app's back end.
package com.quanonix.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Pay info, coupons, member cards and order creation. Prices (whole cents) come from the schedule
 * ("schedules": price per seat) and the cinema's goods ("goods"); the privileges are no privilege,
 * the cinema's activities ("payActivities": ticketDiscount off each ticket) and the user's bound
 * member cards ("memberCards": cardDiscount and goodsDiscount in percent of the price). A card with
 * enough points ("accumulationPoints", "pointsPerTicket" a ticket) can pay tickets with points.
 * Creating an order applies its coupons, points and card balance for real and keeps the order under
 * "orders"; what Alipay or WeChat would pay (billing) stays unpaid.
 */
final class PayApis {

    static final String NONE = "PRIVILEGE_NONE_";
    static final int CODE_PASSWORD = 2260;
    static final int CODE_BALANCE = 2301;
    static final int CODE_PRICE_CHANGED = 2302;
    static final int CODE_NO_PAY_TOOL = 2303;
    static final int CODE_NO_COUPON = 3001;
    static final int CODE_COUPON_UNUSABLE = 3002;
    static final int CODE_CARD = 4001;
    static final int CODE_CARD_BOUND = 4002;
    static final int CODE_RECHARGE_UNPAID = 4101;

    private PayApis() {
    }

    static void register(Map<String, ApiHandler> handlers) {
        handlers.put("ykse.pay.getPayInfo", (request, data) -> payInfo(data, str(request, "cinemaLinkId"),
                str(request, "scheduleId"), seats(str(request, "seatIds")), str(request, "goodsParamsJson")).answer);
        handlers.put("ykse.coupon.getCoupons", (request, data) -> coupons(data, str(request, "cinemaLinkId"),
                !seats(str(request, "seatIds")).isEmpty(), !empty(str(request, "goodsParamsJson")), str(request, "ticketPrice")));
        handlers.put("ykse.coupon.getGoodsCoupons", (request, data) -> coupons(data, str(request, "cinemaLinkId"), false, true, null));
        handlers.put("ykse.coupon.getCoupon", PayApis::exchangeCoupon);
        handlers.put("ykse.order.createTicketOrder", PayApis::createOrder);
        handlers.put("ykse.order.createGoodsOrder", PayApis::createOrder);
        handlers.put("ykse.card.getMemberCards", (request, data) -> {
            JsonArray cards = new JsonArray();
            for (JsonObject card : boundCards(data, str(request, "cinemaLinkId"))) {
                cards.add(publicCard(card));
            }
            return cards;
        });
        handlers.put("ykse.card.getMemberCardInfo", (request, data) -> publicCard(boundCard(data, str(request, "cardNumber"))));
        handlers.put("ykse.card.bindMemberCard", PayApis::bindCard);
        // Recharging is paid by Alipay or WeChat: billing, which the stand-in does not carry out.
        handlers.put("ykse.card.recharge", (request, data) -> {
            boundCard(data, str(request, "cardNumber"));
            throw new ApiException(CODE_RECHARGE_UNPAID, "充值需通过第三方支付完成，尚未到账");
        });
    }

    /** What an order costs: its pay info answer plus the numbers order creation checks against. */
    static final class Prices {
        JsonObject answer = new JsonObject();
        long ticketPrice;
        int seatCount;
        long goodsTotal;
        JsonArray goodsInfos = new JsonArray();
        JsonObject schedule;
    }

    static Prices payInfo(JsonObject data, String cinemaLinkId, String scheduleId, List<String> seats, String goodsJson) throws ApiException {
        Prices p = new Prices();
        if (!seats.isEmpty()) {
            p.schedule = find(data.getAsJsonArray("schedules"), "scheduleId", scheduleId);
            if (p.schedule == null) {
                throw new ApiException(CODE_PRICE_CHANGED, "场次不存在");
            }
            p.ticketPrice = lng(p.schedule, "price");
            p.seatCount = seats.size();
        }
        if (!empty(goodsJson)) {
            for (JsonElement e : JsonParser.parseString(goodsJson).getAsJsonArray()) {
                JsonObject line = e.getAsJsonObject();
                JsonObject goods = findGoods(data, cinemaLinkId, str(line, "goodsId"), line.get("type").getAsInt());
                int count = line.get("goodsCount").getAsInt();
                long price = lng(goods, "price");
                if (goods.has("categories")) {
                    for (JsonElement option : goods.getAsJsonArray("categories")) {
                        price += lng(option.getAsJsonObject(), "price");
                    }
                }
                // A privilege item's price is for privilegeMinCount pieces.
                int per = goods.has("privilegeMinCount") ? Math.max(goods.get("privilegeMinCount").getAsInt(), 1) : 1;
                p.goodsTotal += price * count / per;
                JsonObject info = new JsonObject();
                info.addProperty("goodsId", str(goods, "goodsId"));
                info.addProperty("name", str(goods, "name"));
                info.addProperty("price", String.valueOf(price));
                info.addProperty("goodsCount", count);
                p.goodsInfos.add(info);
            }
        }
        long tickets = p.ticketPrice * p.seatCount;
        JsonArray privileges = new JsonArray();
        privileges.add(privilege(p, NONE, "不使用优惠", "", p.ticketPrice, p.goodsTotal));
        if (p.seatCount > 0) {
            for (JsonElement e : list(data, "payActivities")) {
                JsonObject activity = e.getAsJsonObject();
                if (cinemaLinkId.equals(str(activity, "cinemaLinkId"))) {
                    JsonObject privilege = privilege(p, str(activity, "privilegeId"), str(activity, "targetUser"), str(activity, "description"),
                            Math.max(p.ticketPrice - lng(activity, "ticketDiscount"), 0), p.goodsTotal);
                    JsonObject info = new JsonObject();
                    info.addProperty("targetUser", str(activity, "targetUser"));
                    info.addProperty("payMethod", str(activity, "payMethod"));
                    privilege.add("activityInfo", info);
                    privileges.add(privilege);
                }
            }
        }
        JsonArray cards = new JsonArray();
        JsonArray pointCards = new JsonArray();
        for (JsonObject card : boundCards(data, cinemaLinkId)) {
            JsonObject privilege = privilege(p, "CARD_" + str(card, "cardNumber"), str(card, "gradeDesc") + "会员价", str(card, "description"),
                    p.ticketPrice * lng(card, "cardDiscount") / 100, p.goodsTotal * lng(card, "goodsDiscount") / 100);
            privilege.addProperty("paytoolOnly", "仅限会员卡支付");
            privilege.add("cardInfo", publicCard(card));
            privileges.add(privilege);
            cards.add(publicCard(card));
            JsonObject credit = credit(p, card);
            if (credit != null) {
                JsonObject pointCard = publicCard(card);
                pointCard.add("credit", credit);
                pointCards.add(pointCard);
            }
        }
        JsonArray payTools = new JsonArray();
        for (JsonElement e : list(data, "payTools")) {
            payTools.add(e.deepCopy());
        }
        p.answer.addProperty("warningInfo", p.seatCount > 0 ? "请提前15分钟到影院取票\n影票售出后如需退票，请在开场前2小时申请" : "卖品请在影院卖品柜台凭取货码领取");
        p.answer.addProperty("refundFlag", p.seatCount > 0 ? "Y" : "N");
        p.answer.addProperty("vouFlag", "Y");
        p.answer.addProperty("pointCardFlag", pointCards.size() > 0 ? "Y" : "N");
        p.answer.add("privileges", privileges);
        p.answer.add("cards", cards);
        p.answer.add("pointCanUseCards", pointCards);
        p.answer.add("payTools", payTools);
        return p;
    }

    private static JsonObject privilege(Prices p, String id, String name, String description, long ticketPrice, long goodsCost) {
        long ticketCost = ticketPrice * p.seatCount;
        JsonObject privilege = new JsonObject();
        privilege.addProperty("privilegeId", id);
        privilege.addProperty("privilegeName", name);
        privilege.addProperty("privilegeDescription", description);
        privilege.addProperty("privilegeTotalPrice", String.valueOf(ticketCost + goodsCost));
        privilege.addProperty("discountPrice", String.valueOf(p.ticketPrice * p.seatCount + p.goodsTotal - ticketCost - goodsCost));
        privilege.addProperty("originalTicketTotalPrice", String.valueOf(p.ticketPrice * p.seatCount));
        privilege.addProperty("ticketCost", String.valueOf(ticketCost));
        privilege.addProperty("originalGoodsTotalPrice", String.valueOf(p.goodsTotal));
        privilege.addProperty("goodsCost", String.valueOf(goodsCost));
        if (p.seatCount > 0) {
            JsonObject ticket = new JsonObject();
            ticket.addProperty("ticketPrivilegePrice", String.valueOf(ticketPrice));
            JsonArray tickets = new JsonArray();
            tickets.add(ticket);
            privilege.add("ticketInfos", tickets);
        }
        if (p.goodsInfos.size() > 0) {
            privilege.add("goodsInfos", p.goodsInfos.deepCopy());
        }
        return privilege;
    }

    /** Points paying whole tickets: as many as the points buy; null when none or no tickets. */
    private static JsonObject credit(Prices p, JsonObject card) {
        long perTicket = card.has("pointsPerTicket") ? lng(card, "pointsPerTicket") : 0;
        int quantity = perTicket <= 0 ? 0 : (int) Math.min(p.seatCount, lng(card, "accumulationPoints") / perTicket);
        if (quantity == 0) {
            return null;
        }
        JsonObject credit = new JsonObject();
        credit.addProperty("creditTicketQuantity", String.valueOf(quantity));
        credit.addProperty("discountPrice", String.valueOf(quantity * p.ticketPrice));
        credit.addProperty("payPoints", String.valueOf(quantity * perTicket));
        credit.addProperty("needToPay", String.valueOf(p.ticketPrice * p.seatCount + p.goodsTotal - quantity * p.ticketPrice));
        return credit;
    }

    // ---- coupons ----

    private static JsonArray coupons(JsonObject data, String cinemaLinkId, boolean tickets, boolean goods, String ticketPrice) {
        JsonArray answer = new JsonArray();
        for (JsonElement e : list(data, "coupons")) {
            JsonObject coupon = e.getAsJsonObject();
            boolean goodsCoupon = "VOUCHER_POLICY_FOR_GOODS".equals(str(coupon, "useType"));
            if (coupon.get("owned").getAsBoolean() && usable(coupon, cinemaLinkId) && (goodsCoupon ? goods : tickets)) {
                answer.add(publicCoupon(coupon, ticketPrice));
            }
        }
        return answer;
    }

    /** Looks a code up; an unused coupon of this cinema becomes the user's. */
    private static Object exchangeCoupon(JsonObject request, JsonObject data) throws ApiException {
        JsonObject coupon = find(list(data, "coupons"), "couponCode", str(request, "couponCode"));
        if (coupon == null) {
            throw new ApiException(CODE_NO_COUPON, "券码不存在");
        }
        if (!usable(coupon, str(request, "cinemaLinkId"))) {
            throw new ApiException(CODE_COUPON_UNUSABLE, "该券已使用或不适用于本影院");
        }
        coupon.addProperty("owned", true);
        return publicCoupon(coupon, str(request, "ticketPrice"));
    }

    private static boolean usable(JsonObject coupon, String cinemaLinkId) {
        return "NORMAL".equals(str(coupon, "status"))
                && (!coupon.has("cinemaLinkIds") || coupon.getAsJsonArray("cinemaLinkIds").contains(new JsonPrimitive(cinemaLinkId)));
    }

    /** The coupon as CouponMo; a ticket coupon's remainPrice is what is left of the ticket price. */
    private static JsonObject publicCoupon(JsonObject coupon, String ticketPrice) {
        JsonObject answer = new JsonObject();
        for (String key : new String[]{"couponCode", "name", "type", "status", "usePolicyDesc", "expireTime", "warning"}) {
            if (coupon.has(key)) {
                answer.add(key, coupon.get(key));
            }
        }
        JsonObject policy = new JsonObject();
        policy.addProperty("useType", str(coupon, "useType"));
        if (coupon.has("policyKey")) {
            JsonObject goodsPolicy = new JsonObject();
            goodsPolicy.addProperty("policyKey", str(coupon, "policyKey"));
            goodsPolicy.addProperty("policyValue", str(coupon, "value"));
            policy.add("goodsPolicy", goodsPolicy);
        } else if (!empty(ticketPrice)) {
            answer.addProperty("remainPrice", String.valueOf(Math.max(Long.parseLong(ticketPrice) - lng(coupon, "value"), 0)));
        }
        answer.add("voucherApplyPolicy", policy);
        return answer;
    }

    // ---- orders ----

    private static Object createOrder(JsonObject request, JsonObject data) throws ApiException {
        String cinemaLinkId = str(request, "cinemaLinkId");
        List<String> seats = new ArrayList<>();
        List<JsonObject> payments = new ArrayList<>();
        List<String> ticketCoupons = new ArrayList<>();
        List<String> goodsCoupons = new ArrayList<>();
        if (!empty(str(request, "tickets"))) {
            for (JsonElement e : JsonParser.parseString(str(request, "tickets")).getAsJsonArray()) {
                seats.add(str(e.getAsJsonObject(), "seatId"));
                collect(e.getAsJsonObject().getAsJsonArray("payments"), payments, ticketCoupons);
            }
        }
        if (!empty(str(request, "goodsPayMethod"))) {
            collect(JsonParser.parseString(str(request, "goodsPayMethod")).getAsJsonArray(), payments, goodsCoupons);
        }
        Prices p = payInfo(data, cinemaLinkId, str(request, "scheduleId"), seats, str(request, "goodsParamsJson"));
        JsonObject privilege = find(p.answer.getAsJsonArray("privileges"), "privilegeId", str(request, "privilegeId"));
        if (privilege == null) {
            throw new ApiException(CODE_PRICE_CHANGED, "优惠已变化，请重新确认");
        }
        List<JsonObject> used = new ArrayList<>();
        JsonObject creditCard = null;
        long remaining;
        if (!ticketCoupons.isEmpty() || !goodsCoupons.isEmpty()) {
            // Coupons go with no privilege: one ticket coupon a seat, goods coupons up to the goods total.
            remaining = p.ticketPrice * p.seatCount + p.goodsTotal;
            for (String code : ticketCoupons) {
                JsonObject coupon = ownCoupon(data, code, cinemaLinkId, used);
                remaining -= p.ticketPrice - Math.max(p.ticketPrice - lng(coupon, "value"), 0);
            }
            long goodsDiscount = 0;
            for (String code : goodsCoupons) {
                JsonObject coupon = ownCoupon(data, code, cinemaLinkId, used);
                goodsDiscount += "1".equals(str(coupon, "policyKey")) ? p.goodsTotal * (100 - lng(coupon, "value")) / 100 : lng(coupon, "value");
            }
            remaining -= Math.min(goodsDiscount, p.goodsTotal);
        } else if (first(payments, "isCredit") != null) {
            JsonObject payment = first(payments, "isCredit");
            creditCard = boundCard(data, str(payment, "payCardNumber"));
            if (!str(creditCard, "password").equals(str(payment, "cardPwd"))) {
                JsonArray refused = new JsonArray();
                refused.add(publicCard(creditCard));
                throw new ApiException(CODE_PASSWORD, "会员卡密码错误", refused);
            }
            JsonObject credit = credit(p, creditCard);
            remaining = credit == null ? p.ticketPrice * p.seatCount + p.goodsTotal : lng(credit, "needToPay");
        } else {
            remaining = lng(privilege, "privilegeTotalPrice");
        }
        if (remaining != Long.parseLong(str(request, "totalPrice"))) {
            throw new ApiException(CODE_PRICE_CHANGED, "订单价格已变化，请重新确认");
        }
        JsonObject tool = first(payments, "payToolId");
        String platform = tool == null ? null : str(tool, "payMethod");
        boolean paid = remaining == 0;
        if (!paid && tool == null) {
            throw new ApiException(CODE_NO_PAY_TOOL, "请选择支付方式");
        }
        if (!paid && "CARD".equals(platform)) {
            JsonObject card = boundCard(data, str(tool, "payCardNumber"));
            if (lng(card, "balance") < remaining) {
                throw new ApiException(CODE_BALANCE, "会员卡余额不足");
            }
            card.addProperty("balance", String.valueOf(lng(card, "balance") - remaining));
            paid = true;
        }
        for (JsonObject coupon : used) {
            coupon.addProperty("status", "REDEEMED");
        }
        if (creditCard != null) {
            JsonObject credit = credit(p, creditCard);
            creditCard.addProperty("accumulationPoints", String.valueOf(lng(creditCard, "accumulationPoints") - lng(credit, "payPoints")));
        }
        JsonObject order = order(data, request, p, seats, remaining, platform, paid);
        if (paid && "CARD".equals(platform)) {
            // The orders' refund returns the amount to this card.
            order.addProperty("payCardNumber", str(tool, "payCardNumber"));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("orderId", str(order, "orderId"));
        answer.addProperty("orderSuccessNotPayYet", !paid);
        answer.addProperty("isWEIXINNeedToBackCheck", !paid && "WEIXIN".equals(platform));
        return answer;
    }

    private static void collect(JsonArray from, List<JsonObject> payments, List<String> coupons) {
        for (JsonElement e : from) {
            JsonObject payment = e.getAsJsonObject();
            if ("COUPON_VOUCHER".equals(str(payment, "payMethod"))) {
                for (String code : str(payment, "couponCodeParams").split(";")) {
                    coupons.add(code);
                }
            } else {
                payments.add(payment);
            }
        }
    }

    private static JsonObject ownCoupon(JsonObject data, String code, String cinemaLinkId, List<JsonObject> used) throws ApiException {
        JsonObject coupon = find(list(data, "coupons"), "couponCode", code);
        if (coupon == null || !coupon.get("owned").getAsBoolean() || !usable(coupon, cinemaLinkId) || used.contains(coupon)) {
            throw new ApiException(CODE_COUPON_UNUSABLE, "优惠券不可用");
        }
        used.add(coupon);
        return coupon;
    }

    /** Keeps the order under "orders", as the order list and detail read it. */
    private static JsonObject order(JsonObject data, JsonObject request, Prices p, List<String> seats, long payPrice,
                                    String platform, boolean paid) {
        if (!data.has("orders")) {
            data.add("orders", new JsonArray());
        }
        JsonArray orders = data.getAsJsonArray("orders");
        String cinemaLinkId = str(request, "cinemaLinkId");
        JsonObject cinema = find(list(data, "cinemas"), "cinemaLinkId", cinemaLinkId);
        JsonObject order = new JsonObject();
        order.addProperty("orderId", String.valueOf(300000001L + orders.size()));
        order.addProperty("orderType", seats.isEmpty() ? "GOODS" : p.goodsInfos.size() > 0 ? "TICKET_AND_GOODS" : "TICKET");
        order.addProperty("orderStatus", paid ? "PAID" : "UNPAID");
        order.addProperty("cinemaLinkId", cinemaLinkId);
        order.addProperty("cinemaName", cinema == null ? "" : str(cinema, "cinemaName"));
        order.addProperty("cinemaPhone", cinema == null ? "" : str(cinema, "phone"));
        if (!seats.isEmpty()) {
            JsonObject film = find(list(data, "films"), "filmId", str(p.schedule, "filmId"));
            List<String> names = new ArrayList<>();
            for (String seat : seats) {
                String[] parts = seat.split("-");
                names.add(parts.length == 3 ? parts[1] + "排" + parts[2] + "座" : seat);
            }
            JsonObject ticket = new JsonObject();
            ticket.addProperty("filmName", film == null ? "" : str(film, "filmName"));
            ticket.addProperty("hallName", str(p.schedule, "hallName"));
            String day = p.schedule.has("day") ? LocalDate.now().plusDays(p.schedule.get("day").getAsInt()) + " " : "";
            ticket.addProperty("showDate", day + str(p.schedule, "showTime"));
            ticket.addProperty("seatNames", String.join("|", names));
            order.add("ticketInfo", ticket);
            order.addProperty("scheduleId", str(p.schedule, "scheduleId"));
            order.addProperty("lockOrderId", str(request, "lockOrderId"));
        }
        if (p.goodsInfos.size() > 0) {
            order.add("goodsInfos", p.goodsInfos.deepCopy());
        }
        // What is left to pay after coupons and points: what the orders' payOrder charges and a refund returns.
        order.addProperty("totalPrice", String.valueOf(payPrice));
        order.addProperty("payToolPlatformType", platform);
        order.addProperty("mobile", str(request, "mobile"));
        order.addProperty("refundFlag", seats.isEmpty() ? "N" : "Y");
        orders.add(order);
        return order;
    }

    // ---- member cards ----

    private static Object bindCard(JsonObject request, JsonObject data) throws ApiException {
        JsonObject card = find(list(data, "memberCards"), "cardNumber", str(request, "cardNumber"));
        if (card == null || !str(request, "cinemaLinkId").equals(str(card, "cinemaLinkId"))
                || !str(card, "password").equals(str(request, "password"))) {
            throw new ApiException(CODE_CARD, "卡号或密码错误");
        }
        if (card.get("bound").getAsBoolean()) {
            throw new ApiException(CODE_CARD_BOUND, "该会员卡已绑定");
        }
        card.addProperty("bound", true);
        return publicCard(card);
    }

    private static List<JsonObject> boundCards(JsonObject data, String cinemaLinkId) {
        List<JsonObject> cards = new ArrayList<>();
        for (JsonElement e : list(data, "memberCards")) {
            JsonObject card = e.getAsJsonObject();
            if (card.get("bound").getAsBoolean() && card.get("cinemaLinkId").getAsString().equals(cinemaLinkId)) {
                cards.add(card);
            }
        }
        return cards;
    }

    private static JsonObject boundCard(JsonObject data, String cardNumber) throws ApiException {
        JsonObject card = find(list(data, "memberCards"), "cardNumber", cardNumber);
        if (card == null || !card.get("bound").getAsBoolean()) {
            throw new ApiException(CODE_CARD, "会员卡不存在");
        }
        return card;
    }

    /** The card as MemberCardMo: without its password; it can pay its cinema's orders. */
    private static JsonObject publicCard(JsonObject card) {
        JsonObject answer = card.deepCopy();
        answer.remove("password");
        answer.remove("bound");
        answer.addProperty("canMemberCardPay", true);
        return answer;
    }

    // ---- data ----

    private static JsonObject findGoods(JsonObject data, String cinemaLinkId, String goodsId, int type) throws ApiException {
        JsonObject cinemaGoods = data.has("goods") ? data.getAsJsonObject("goods").getAsJsonObject(cinemaLinkId) : null;
        if (cinemaGoods != null) {
            for (JsonElement category : cinemaGoods.getAsJsonArray("categories")) {
                if (category.getAsJsonObject().get("type").getAsInt() == type) {
                    JsonObject goods = find(category.getAsJsonObject().getAsJsonArray("goods"), "goodsId", goodsId);
                    if (goods != null) {
                        return goods;
                    }
                }
            }
        }
        throw new ApiException(CODE_PRICE_CHANGED, "卖品不存在");
    }

    private static JsonArray list(JsonObject data, String key) {
        return data.has(key) ? data.getAsJsonArray(key) : new JsonArray();
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        if (array != null) {
            for (JsonElement e : array) {
                if (value != null && value.equals(str(e.getAsJsonObject(), key))) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static JsonObject first(List<JsonObject> payments, String key) {
        for (JsonObject payment : payments) {
            if (!empty(str(payment, key))) {
                return payment;
            }
        }
        return null;
    }

    private static List<String> seats(String seatIds) {
        List<String> seats = new ArrayList<>();
        if (!empty(seatIds)) {
            for (String seat : seatIds.split("\\|")) {
                seats.add(seat);
            }
        }
        return seats;
    }

    static String str(JsonObject object, String key) {
        JsonElement e = object.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static long lng(JsonObject object, String key) {
        String value = str(object, key);
        return empty(value) ? 0 : Long.parseLong(value);
    }

    static boolean empty(String value) {
        return value == null || value.isEmpty();
    }
}
