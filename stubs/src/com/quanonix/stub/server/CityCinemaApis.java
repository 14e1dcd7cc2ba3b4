// Part of the ticket server stand-in: a small working replacement for the app's back end.
package com.quanonix.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Cities, cinemas and banners ("cities", "cinemas", "banners" in data.json). A cinema belongs to
 * the city of its "cityCode".
 */
final class CityCinemaApis {

    private CityCinemaApis() {
    }

    static void register(Map<String, ApiHandler> handlers) {
        handlers.put("ykse.city.queryCities", (request, data) -> {
            JsonObject answer = new JsonObject();
            answer.add("cities", data.get("cities"));
            return answer;
        });
        handlers.put("ykse.cinema.queryCinemas", CityCinemaApis::queryCinemas);
        handlers.put("ykse.cinema.queryCinemaFilters", CityCinemaApis::queryCinemaFilters);
        handlers.put("ykse.banner.queryBanners", (request, data) -> data.get("banners"));
    }

    /**
     * The city's cinemas; with a position (longitude, latitude) each gets its "distance" from it
     * and the nearest comes first.
     */
    static JsonArray queryCinemas(JsonObject request, JsonObject data) {
        List<JsonObject> cinemas = cinemasOf(data, string(request, "cityCode"));
        String longitude = string(request, "longitude");
        String latitude = string(request, "latitude");
        if (longitude != null && latitude != null) {
            double lng = Double.parseDouble(longitude);
            double lat = Double.parseDouble(latitude);
            List<double[]> keyed = new ArrayList<>();
            for (int i = 0; i < cinemas.size(); i++) {
                JsonObject cinema = cinemas.get(i);
                keyed.add(new double[]{kilometres(lat, lng, cinema.get("latitude").getAsDouble(),
                        cinema.get("longitude").getAsDouble()), i});
            }
            keyed.sort((a, b) -> Double.compare(a[0], b[0]));
            List<JsonObject> sorted = new ArrayList<>();
            for (double[] key : keyed) {
                JsonObject cinema = cinemas.get((int) key[1]).deepCopy();
                cinema.addProperty("distance", String.format(Locale.US, "%.1fkm", key[0]));
                sorted.add(cinema);
            }
            cinemas = sorted;
        }
        JsonArray answer = new JsonArray();
        cinemas.forEach(answer::add);
        return answer;
    }

    /**
     * The districts and the feature-hall tags of the city's cinemas, each once, in data order.
     */
    static JsonObject queryCinemaFilters(JsonObject request, JsonObject data) {
        Set<String> districts = new LinkedHashSet<>();
        Set<String> hallTags = new LinkedHashSet<>();
        for (JsonObject cinema : cinemasOf(data, string(request, "cityCode"))) {
            districts.add(cinema.get("district").getAsString());
            String tags = string(cinema, "specialHallTags");
            if (tags != null && !tags.isEmpty()) {
                for (String tag : tags.split("\\|")) {
                    hallTags.add(tag);
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("districts", toArray(districts));
        answer.add("hallTags", toArray(hallTags));
        return answer;
    }

    static List<JsonObject> cinemasOf(JsonObject data, String cityCode) {
        List<JsonObject> cinemas = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("cinemas")) {
            JsonObject cinema = element.getAsJsonObject();
            if (cinema.get("cityCode").getAsString().equals(cityCode)) {
                cinemas.add(cinema);
            }
        }
        return cinemas;
    }

    /** Great-circle distance in kilometres. */
    static double kilometres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    static JsonArray toArray(Set<String> values) {
        JsonArray array = new JsonArray();
        values.forEach(array::add);
        return array;
    }
}
