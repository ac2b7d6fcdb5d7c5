// Part of the stand-in for the app's backend server: the blog requests (logic/blog/protocol):
// categories, sort options, article lists, bloggers, follow, like and bookmark.
package com.tencent.ibg.stubs.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class BlogHandlers {
    private final Store s;

    BlogHandlers(Store s) {
        this.s = s;
    }

    void register(Map<String, StubServer.Handler> m) {
        m.put("BlogFilterRequest", r -> J.o("timestamp", Store.SEED_TS, "list", s.seed.get("blogfilters")));
        m.put("ArticleSortInfoRequest", r -> J.o("timestamp", Store.SEED_TS, "list", s.seed.get("blogsorts")));
        m.put("ArticleSummaryRequest", r -> {
            String id = J.s(s.article(r.need("articleid")), "id");
            s.articleReads.merge(id, 1, Integer::sum);
            return J.o("info", s.articleJson(s.articles.get(id), r));
        });
        m.put("BloggerInfoRequest", r -> J.o("bloggerinfo", s.blogger(blogger(r.need("id")), r)));
        m.put("BloggerArticleListRequest", r -> {
            String bid = blogger(r.need("id"));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject a : s.articles.values()) {
                if (J.s(a, "blogger").equals(bid)) {
                    l.add(a);
                }
            }
            return r.page(sorted(l, "1"), a -> s.articleJson(a, r));
        });
        m.put("RestBlogListRequest", r -> {
            String id = r.need("restaurantid");
            if (!s.restaurants.containsKey(id) && !isList(id)) {
                throw new Req.ApiError(Req.ERR_NOT_FOUND, "unknown restaurant or blog list: " + id);
            }
            List<JsonObject> l = s.restaurants.containsKey(id) ? s.articlesOf(id) : inList(id);
            return r.page(sorted(l, "1"), a -> s.articleJson(a, r));
        });
        m.put("SortedArticleListRequest", r -> {
            // the app's articles tab asks for the list "default": all articles, like "" and "0"
            String list = r.str("listid").equals("default") ? "" : r.str("listid");
            if (!list.isEmpty() && !list.equals("0") && !isList(list)) {
                throw new Req.ApiError(Req.ERR_NOT_FOUND, "unknown blog list: " + list);
            }
            String sort = r.str("sortid").isEmpty() ? "1" : r.str("sortid");
            if (!List.of("1", "2", "3").contains(sort)) {
                throw new Req.ApiError(Req.ERR_PARAM, "bad parameter: sortid");
            }
            List<JsonObject> l = list.isEmpty() || list.equals("0") ? new ArrayList<>(s.articles.values()) : inList(list);
            return r.page(sorted(l, sort), a -> s.articleJson(a, r));
        });
        m.put("FollowBloggerListRequest", r -> {
            String uid = r.about("id");
            List<Map.Entry<String, Long>> followed = new ArrayList<>(s.follows.getOrDefault(uid, Map.of()).entrySet());
            followed.sort(Map.Entry.<String, Long>comparingByValue().reversed());
            return r.page(followed, e -> {
                JsonObject latest = null;
                for (JsonObject a : s.articles.values()) {
                    if (J.s(a, "blogger").equals(e.getKey()) && (latest == null || J.d(a, "ts") > J.d(latest, "ts"))) {
                        latest = a;
                    }
                }
                return J.o("id", e.getKey(), "author", s.blogger(e.getKey(), r),
                        "latest_blog", latest == null ? new JsonObject() : s.articleJson(latest, r));
            });
        });
        m.put("FollowBloggerRequest", r -> {
            String uid = r.user();
            String bid = blogger(r.need("id"));
            Map<String, Long> mine = s.follows.computeIfAbsent(uid, k -> new HashMap<>());
            if (r.integer("follow", 1) == 1) {
                mine.putIfAbsent(bid, Store.now());
            } else {
                mine.remove(bid);
            }
            return null;
        });
        m.put("LikeBlogArticleRequest", r -> mark(r, s.articleLikes, r.bool("addfav")));
        m.put("AddBookmarkRequest", r -> mark(r, s.bookmarks, r.bool("iscollect")));
    }

    private JsonObject mark(Req r, Map<String, Map<String, Long>> marks, boolean on) throws Req.ApiError {
        String uid = r.user();
        String aid = J.s(s.article(r.need("id")), "id");
        Map<String, Long> mine = marks.computeIfAbsent(uid, k -> new HashMap<>());
        if (on) {
            mine.putIfAbsent(aid, Store.now());
        } else {
            mine.remove(aid);
        }
        return null;
    }

    private String blogger(String id) throws Req.ApiError {
        if (!s.bloggers.containsKey(id)) {
            throw new Req.ApiError(Req.ERR_NOT_FOUND, "unknown blogger: " + id);
        }
        return id;
    }

    private boolean isList(String listId) {
        for (com.google.gson.JsonElement f : s.seed.getAsJsonArray("blogfilters")) {
            if (J.s(f.getAsJsonObject(), "listid").equals(listId)) {
                return true;
            }
        }
        return false;
    }

    private List<JsonObject> inList(String listId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject a : s.articles.values()) {
            if (J.strs(a, "lists").contains(listId)) {
                l.add(a);
            }
        }
        return l;
    }

    /** Sort ids of the seed: 1 latest, 2 most liked, 3 most read. */
    private List<JsonObject> sorted(List<JsonObject> l, String sort) {
        Comparator<JsonObject> c = sort.equals("2")
                ? Comparator.comparingInt(a -> J.i(a, "favoritenum") + s.articleLikes(J.s(a, "id")))
                : sort.equals("3") ? Comparator.comparingInt(a -> J.i(a, "readnum") + s.articleReads.getOrDefault(J.s(a, "id"), 0))
                : Comparator.comparingDouble(a -> J.d(a, "ts"));
        List<JsonObject> out = new ArrayList<>(l);
        out.sort(c.reversed());
        return out;
    }
}
