// Part of the ticket server stand-in: a small working replacement for the app's back end.
package com.quanonix.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The discovery tab's articles ("articles" in data.json): each entry holds the summary fields,
 * the detail fields and the film it tells of.
 */
final class ArticleApis {

    /** Error code for an article id that is not in the data. */
    static final int CODE_NO_ARTICLE = 4001;

    private static final String[] SUMMARY = {"id", "type", "titleImg", "title", "commentCount", "likeCount"};
    private static final String[] DETAIL = {"id", "type", "title", "author", "gmtPublish", "film", "content"};

    private ArticleApis() {
    }

    static void register(Map<String, ApiHandler> handlers) {
        // The article list, newest first as the data holds them.
        handlers.put("ykse.article.getArticles", (request, data) -> {
            JsonArray list = new JsonArray();
            for (JsonElement article : data.getAsJsonArray("articles")) {
                list.add(pick(article.getAsJsonObject(), SUMMARY));
            }
            return list;
        });
        // One article, by its id (request field articleId).
        handlers.put("ykse.article.getArticle", (request, data) -> {
            String id = request.has("articleId") ? request.get("articleId").getAsString() : null;
            for (JsonElement article : data.getAsJsonArray("articles")) {
                if (article.getAsJsonObject().get("id").getAsString().equals(id)) {
                    return pick(article.getAsJsonObject(), DETAIL);
                }
            }
            throw new ApiException(CODE_NO_ARTICLE, "文章不存在");
        });
    }

    private static JsonObject pick(JsonObject article, String[] names) {
        JsonObject result = new JsonObject();
        for (String name : names) {
            if (article.has(name)) {
                result.add(name, article.get(name));
            }
        }
        return result;
    }
}
