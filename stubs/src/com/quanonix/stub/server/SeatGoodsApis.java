// Part of the ticket server stand-in: a small working replacement for the app's back end.
package com.quanonix.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Seat maps, seat locks and goods. A hall's seats are computed from "seatMaps" in data.json (rows,
 * columns, lover rows, sold seats); locks are kept in memory under "seatLocks" and hold their
 * seats for "lockSeconds" unless released. Goods come from "goods" by cinema; the privilege
 * category is offered only with locked seats, privilegeMaxPerSeat pieces per seat.
 */
final class SeatGoodsApis {

    static final int CODE_SEAT_TAKEN = 3001;
    static final int CODE_NO_LOCK = 3002;

    private SeatGoodsApis() {
    }

    static void register(Map<String, ApiHandler> handlers) {
        handlers.put("ykse.seat.getSeatMap", SeatGoodsApis::seatMap);
        handlers.put("ykse.seat.lockSeats", SeatGoodsApis::lockSeats);
        handlers.put("ykse.seat.unlockSeats", SeatGoodsApis::unlockSeats);
        handlers.put("ykse.goods.queryGoods", SeatGoodsApis::queryGoods);
    }

    /** {"oneSeats":[{"seatMo":{seatId,name,row,col},"status":0|1,"lover":..,"loverFlagSeatMo":{..}}]} */
    private static Object seatMap(JsonObject request, JsonObject data) {
        JsonObject halls = data.getAsJsonObject("seatMaps").getAsJsonObject("halls");
        String hallId = string(request, "hallId");
        if (hallId == null || !halls.has(hallId)) {
            // A hall without its own map in the data file is drawn with the first one.
            hallId = halls.keySet().iterator().next();
        }
        JsonObject hall = halls.getAsJsonObject(hallId);
        String scheduleId = string(request, "scheduleId");
        JsonArray seats = new JsonArray();
        int rows = hall.get("rows").getAsInt();
        int cols = hall.get("cols").getAsInt();
        for (int row = 1; row <= rows; row++) {
            boolean loverRow = contains(hall.getAsJsonArray("loverRows"), row);
            for (int col = 1; col <= cols; col++) {
                JsonObject seat = seat(data, hall, hallId, scheduleId, row, col);
                if (loverRow) {
                    // Seats pair up as (1,2), (3,4), ...; each half names the other.
                    int other = col % 2 == 1 ? col + 1 : col - 1;
                    seat.addProperty("lover", true);
                    if (other <= cols) {
                        JsonObject partner = seat(data, hall, hallId, scheduleId, row, other);
                        partner.addProperty("lover", true);
                        seat.add("loverFlagSeatMo", partner);
                    }
                }
                seats.add(seat);
            }
        }
        JsonObject map = new JsonObject();
        map.add("oneSeats", seats);
        return map;
    }

    /** Locks the "|"-separated seatIds of a schedule if all are free: {lockOrderId, timeLeft}. */
    private static Object lockSeats(JsonObject request, JsonObject data) throws ApiException {
        String scheduleId = string(request, "scheduleId");
        String seatIds = string(request, "seatIds");
        if (seatIds == null || seatIds.isEmpty()) {
            throw new ApiException(CODE_SEAT_TAKEN, "请选择座位");
        }
        JsonArray ids = new JsonArray();
        for (String seatId : seatIds.split("\\|")) {
            String[] parts = seatId.split("-");
            JsonObject hall = parts.length == 3 ? data.getAsJsonObject("seatMaps").getAsJsonObject("halls").getAsJsonObject(parts[0]) : null;
            if (hall == null || taken(data, hall, scheduleId, seatId)) {
                throw new ApiException(CODE_SEAT_TAKEN, "座位已被占用，请重新选择");
            }
            ids.add(seatId);
        }
        JsonArray locks = locks(data);
        long lockMillis = data.getAsJsonObject("seatMaps").get("lockSeconds").getAsLong() * 1000;
        JsonObject lock = new JsonObject();
        lock.addProperty("lockOrderId", "L" + (10001 + locks.size()));
        lock.addProperty("scheduleId", scheduleId);
        lock.addProperty("cinemaLinkId", string(request, "cinemaLinkId"));
        lock.add("seatIds", ids);
        lock.addProperty("endTime", System.currentTimeMillis() + lockMillis);
        lock.addProperty("released", false);
        locks.add(lock);
        JsonObject answer = new JsonObject();
        answer.addProperty("lockOrderId", lock.get("lockOrderId").getAsString());
        answer.addProperty("timeLeft", lockMillis);
        return answer;
    }

    /** Releases a lock: its seats are free again. */
    private static Object unlockSeats(JsonObject request, JsonObject data) throws ApiException {
        String lockOrderId = string(request, "lockOrderId");
        for (JsonElement element : locks(data)) {
            JsonObject lock = element.getAsJsonObject();
            if (lock.get("lockOrderId").getAsString().equals(lockOrderId)) {
                lock.addProperty("released", true);
                return new JsonObject();
            }
        }
        throw new ApiException(CODE_NO_LOCK, "锁座订单不存在");
    }

    /** The cinema's goods categories; the privilege ones only for locked seats. */
    private static Object queryGoods(JsonObject request, JsonObject data) {
        JsonObject goods = data.getAsJsonObject("goods").getAsJsonObject(string(request, "cinemaLinkId"));
        String seatIds = string(request, "seatIds");
        int seatCount = seatIds == null || seatIds.isEmpty() ? 0 : seatIds.split("\\|").length;
        JsonArray categories = new JsonArray();
        if (goods != null) {
            for (JsonElement element : goods.getAsJsonArray("categories")) {
                JsonObject category = element.getAsJsonObject().deepCopy();
                if (category.get("type").getAsInt() == 0) {
                    if (seatCount == 0) {
                        continue;
                    }
                    for (JsonElement good : category.getAsJsonArray("goods")) {
                        JsonObject item = good.getAsJsonObject();
                        item.addProperty("privilegeMaxCount", item.get("privilegeMaxPerSeat").getAsInt() * seatCount);
                    }
                }
                categories.add(category);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("categories", categories);
        return answer;
    }

    private static JsonObject seat(JsonObject data, JsonObject hall, String hallId, String scheduleId, int row, int col) {
        String seatId = hallId + "-" + row + "-" + col;
        JsonObject seatMo = new JsonObject();
        seatMo.addProperty("seatId", seatId);
        seatMo.addProperty("name", row + "排" + col + "座");
        seatMo.addProperty("row", row);
        seatMo.addProperty("col", col);
        JsonObject seat = new JsonObject();
        seat.add("seatMo", seatMo);
        seat.addProperty("status", taken(data, hall, scheduleId, seatId) ? 0 : 1);
        return seat;
    }

    /**
     * Sold in the data file, or held by a lock of the schedule that is neither released nor over,
     * or whose order (placed with its lockOrderId) is paid.
     */
    private static boolean taken(JsonObject data, JsonObject hall, String scheduleId, String seatId) {
        String[] parts = seatId.split("-");
        int row = Integer.parseInt(parts[1]);
        int col = Integer.parseInt(parts[2]);
        if (row < 1 || row > hall.get("rows").getAsInt() || col < 1 || col > hall.get("cols").getAsInt()
                || contains(hall.getAsJsonArray("soldSeats"), row + "-" + col)) {
            return true;
        }
        long now = System.currentTimeMillis();
        for (JsonElement element : locks(data)) {
            JsonObject lock = element.getAsJsonObject();
            if ((!lock.get("released").getAsBoolean() && lock.get("endTime").getAsLong() > now || paid(data, lock))
                    && lock.get("scheduleId").getAsString().equals(scheduleId)
                    && contains(lock.getAsJsonArray("seatIds"), seatId)) {
                return true;
            }
        }
        return false;
    }

    private static boolean paid(JsonObject data, JsonObject lock) {
        for (JsonElement element : data.has("orders") ? data.getAsJsonArray("orders") : new JsonArray()) {
            JsonObject order = element.getAsJsonObject();
            if ("PAID".equals(string(order, "orderStatus")) && lock.get("lockOrderId").getAsString().equals(string(order, "lockOrderId"))) {
                return true;
            }
        }
        return false;
    }

    private static JsonArray locks(JsonObject data) {
        if (!data.has("seatLocks")) {
            data.add("seatLocks", new JsonArray());
        }
        return data.getAsJsonArray("seatLocks");
    }

    private static boolean contains(JsonArray array, Object value) {
        for (JsonElement element : array) {
            if (value instanceof Integer ? element.getAsInt() == (Integer) value : element.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static String string(JsonObject request, String key) {
        return request.has(key) && !request.get(key).isJsonNull() ? request.get(key).getAsString() : null;
    }
}
