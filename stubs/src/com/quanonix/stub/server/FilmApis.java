// Part of the ticket server stand-in: a small working replacement for the app's back end.
package com.quanonix.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Films and their shows ("films" and "schedules" in data.json; a show's cinema is one of
 * "cinemas"). A show's "day" counts from today (0 today, 1 tomorrow), so the shows stay ahead of
 * the clock; answers carry the real date.
 */
final class FilmApis {

    private static final String[] DAY_TAGS = {"今天", "明天", "后天"};

    private FilmApis() {
    }

    static void register(Map<String, ApiHandler> handlers) {
        handlers.put("ykse.film.getFilmSimpleList", FilmApis::filmList);
        handlers.put("ykse.schedule.getCinemasByFilm", FilmApis::cinemasByFilm);
        handlers.put("ykse.schedule.getSchedulesByCinema", FilmApis::schedulesByCinema);
    }

    /**
     * The films with a show in the city (cityCode), or in one cinema of it (cinemaLinkId, when
     * given). A film not yet showing carries the day of its first show as showDate (yyyyMMdd).
     */
    private static Object filmList(JsonObject request, JsonObject data) {
        String cityCode = text(request, "cityCode");
        String cinemaLinkId = text(request, "cinemaLinkId");
        JsonArray films = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("films")) {
            JsonObject film = element.getAsJsonObject();
            int firstDay = Integer.MAX_VALUE;
            for (JsonObject show : shows(data, film.get("filmId").getAsString(), null)) {
                JsonObject cinema = cinema(data, text(show, "cinemaLinkId"));
                if (cinema != null && cinema.get("cityCode").getAsString().equals(cityCode)
                        && (cinemaLinkId == null || cinemaLinkId.equals(text(show, "cinemaLinkId")))) {
                    firstDay = Math.min(firstDay, show.get("day").getAsInt());
                }
            }
            if (firstDay == Integer.MAX_VALUE) {
                continue;
            }
            JsonObject answer = film.deepCopy();
            if (!"1".equals(text(film, "showStatus"))) {
                answer.addProperty("showDate", Long.parseLong(date(firstDay).format(DateTimeFormatter.BASIC_ISO_DATE)));
            }
            films.add(answer);
        }
        return films;
    }

    /**
     * A film's shows in the city's cinemas, by day: [{date, dateTag, cinemas: [cinema with its
     * nearestSchedules of that day]}], days and shows in time order, cinemas in data order.
     */
    private static Object cinemasByFilm(JsonObject request, JsonObject data) {
        String cityCode = text(request, "cityCode");
        TreeMap<Integer, Map<String, JsonArray>> days = new TreeMap<>();
        for (JsonObject show : shows(data, text(request, "filmId"), null)) {
            JsonObject cinema = cinema(data, text(show, "cinemaLinkId"));
            if (cinema == null || !cinema.get("cityCode").getAsString().equals(cityCode)) {
                continue;
            }
            days.computeIfAbsent(show.get("day").getAsInt(), d -> new HashMap<>())
                    .computeIfAbsent(text(show, "cinemaLinkId"), id -> new JsonArray())
                    .add(schedule(data, show));
        }
        JsonArray answer = new JsonArray();
        for (Map.Entry<Integer, Map<String, JsonArray>> day : days.entrySet()) {
            JsonArray cinemas = new JsonArray();
            for (JsonElement element : data.getAsJsonArray("cinemas")) {
                JsonArray nearest = day.getValue().get(text(element.getAsJsonObject(), "cinemaLinkId"));
                if (nearest != null) {
                    JsonObject cinema = element.getAsJsonObject().deepCopy();
                    cinema.add("nearestSchedules", nearest);
                    cinemas.add(cinema);
                }
            }
            JsonObject item = dateItem(day.getKey());
            item.add("cinemas", cinemas);
            answer.add(item);
        }
        return answer;
    }

    /**
     * A cinema's shows (of one film when filmId is given), by day: [{date, dateTag, schedules}].
     */
    private static Object schedulesByCinema(JsonObject request, JsonObject data) {
        Map<Integer, JsonArray> days = new TreeMap<>();
        for (JsonObject show : shows(data, text(request, "filmId"), text(request, "cinemaLinkId"))) {
            days.computeIfAbsent(show.get("day").getAsInt(), d -> new JsonArray()).add(schedule(data, show));
        }
        JsonArray answer = new JsonArray();
        for (Map.Entry<Integer, JsonArray> day : days.entrySet()) {
            JsonObject item = dateItem(day.getKey());
            item.add("schedules", day.getValue());
            answer.add(item);
        }
        return answer;
    }

    /** The shows of a film and/or a cinema (null: any), in day and time order. */
    private static List<JsonObject> shows(JsonObject data, String filmId, String cinemaLinkId) {
        List<JsonObject> shows = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("schedules")) {
            JsonObject show = element.getAsJsonObject();
            if ((filmId == null || filmId.equals(text(show, "filmId")))
                    && (cinemaLinkId == null || cinemaLinkId.equals(text(show, "cinemaLinkId")))) {
                shows.add(show);
            }
        }
        shows.sort(Comparator.comparingInt((JsonObject s) -> s.get("day").getAsInt()).thenComparing(s -> text(s, "showTime")));
        return shows;
    }

    /** A show as the app reads it: the data's fields and its film's name. */
    private static JsonObject schedule(JsonObject data, JsonObject show) {
        JsonObject schedule = show.deepCopy();
        for (JsonElement film : data.getAsJsonArray("films")) {
            if (text(film.getAsJsonObject(), "filmId").equals(text(show, "filmId"))) {
                schedule.addProperty("filmName", text(film.getAsJsonObject(), "filmName"));
            }
        }
        return schedule;
    }

    private static JsonObject cinema(JsonObject data, String cinemaLinkId) {
        for (JsonElement element : data.getAsJsonArray("cinemas")) {
            if (text(element.getAsJsonObject(), "cinemaLinkId").equals(cinemaLinkId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject dateItem(int day) {
        JsonObject item = new JsonObject();
        item.addProperty("date", date(day).toString());
        item.addProperty("dateTag", day < DAY_TAGS.length ? DAY_TAGS[day] : date(day).format(DateTimeFormatter.ofPattern("M月d日")));
        return item;
    }

    private static LocalDate date(int day) {
        return LocalDate.now().plusDays(day);
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
