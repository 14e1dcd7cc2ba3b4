// Part of the ticket server stand-in: a small working replacement for the app's back end.
package com.quanonix.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.Map;

/**
 * The city's cinemas ("cinemas" in data.json), in data order.
 * placeholder: owned by issue 3 (registered first, so the owner's handler of the name wins)
 */
final class CinemaListPlaceholder {

    private CinemaListPlaceholder() {
    }

    static void register(Map<String, ApiHandler> handlers) {
        handlers.put("ykse.cinema.queryCinemas", (request, data) -> {
            JsonArray cinemas = new JsonArray();
            for (JsonElement cinema : data.getAsJsonArray("cinemas")) {
                if (cinema.getAsJsonObject().get("cityCode").equals(request.get("cityCode"))) {
                    cinemas.add(cinema);
                }
            }
            return cinemas;
        });
    }
}
