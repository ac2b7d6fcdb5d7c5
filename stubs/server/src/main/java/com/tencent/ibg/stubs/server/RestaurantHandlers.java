// Part of the stand-in for the app's backend server: the restaurant requests
// (logic/restaurant/protocol): detail, feeds/photos/menus/coupons, post feeds, collect/check in/thumb up,
// rating, browse history.
package com.tencent.ibg.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class RestaurantHandlers {
    private final Store s;

    RestaurantHandlers(Store s) {
        this.s = s;
    }

    void register(Map<String, StubServer.Handler> m) {
        m.put("RestaurantDetailRequest", r -> {
            String rid = r.need("restaurantid");
            JsonObject info = detail(rid, r);
            if (r.uid != null) {
                LinkedHashMap<String, Long> h = s.history.computeIfAbsent(r.uid, k -> new LinkedHashMap<>());
                h.remove(rid);
                h.put(rid, Store.now());
            }
            return J.o("info", info);
        });
        m.put("RestaurantFeedsReviewListRequest", r -> feedList(r, false));
        m.put("RestaurantFeedsPictureListRequest", r -> feedList(r, true));
        m.put("RestaurantMenuListRequest", r -> {
            JsonObject rest = s.restaurant(r.need("restaurantid"));
            List<JsonObject> menus = new ArrayList<>();
            for (JsonElement e : J.arr(rest, "menus")) {
                JsonObject mm = e.getAsJsonObject().deepCopy();
                mm.addProperty("restaurantid", J.s(rest, "id"));
                menus.add(mm);
            }
            return r.timeList(menus, x -> J.s(x, "id"), x -> Store.SEED_TS, x -> x);
        });
        m.put("RestaurantCouponListRequest", r -> {
            String rid = J.s(s.restaurant(r.need("restaurantid")), "id");
            JsonArray list = new JsonArray();
            for (JsonObject c : s.coupons.values()) {
                if (J.strs(c, "restaurants").contains(rid)) {
                    list.add(s.coupon(c));
                }
            }
            return J.o("list", list);
        });
        m.put("PostFeedsRequest", this::post);
        m.put("CollectRestaurantRequest", r -> {
            Store.Rel rel = mark(r);
            rel.fav = r.bool("addfav");
            rel.favTs = rel.fav ? Store.now() : 0;
            return null;
        });
        m.put("CheckInRestaurantRequest", r -> {
            Store.Rel rel = mark(r);
            rel.checkin = r.bool("checkin");
            rel.checkinTs = rel.checkin ? Store.now() : 0;
            return null;
        });
        m.put("ThumbUpRestaurantRequest", r -> {
            Store.Rel rel = mark(r);
            rel.thumb = r.bool("isthumbup");
            rel.thumbTs = rel.thumb ? Store.now() : 0;
            return null;
        });
        m.put("RateRestaurantRequest", r -> {
            Store.Rel rel = mark(r);
            int total = r.integer("total", -1);
            if (total < 1 || total > 5) {
                throw new Req.ApiError(Req.ERR_PARAM, "bad parameter: total");
            }
            boolean first = !rel.rated;
            rel.rated = true;
            rel.lastRating = total;
            return J.o("firsttime", first);
        });
        m.put("BrowseHistoryRequest", r -> {
            List<String> ids = new ArrayList<>(s.history.getOrDefault(r.user(), new LinkedHashMap<>()).keySet());
            java.util.Collections.reverse(ids);
            return r.page(ids, id -> J.o("item_data_type", 1, "summary", s.summary(id, r)));
        });
        m.put("ClearBrowseHistoryRequest", r -> {
            s.history.remove(r.user());
            return null;
        });
        m.put("CommentDetailRequest", r -> s.feedJson(s.feed(r.need("commentid")), r));
        m.put("DeleteCommentRequest", r -> {
            Store.Feed f = own(r, r.need("commentid"));
            f.state = "deleted";
            return null;
        });
        m.put("DeletePictureRequest", r -> {
            Store.Feed f = own(r, r.need("msgid"));
            JsonArray urls;
            try {
                urls = JsonParser.parseString(r.need("picurllist")).getAsJsonArray();
            } catch (RuntimeException e) {
                throw new Req.ApiError(Req.ERR_PARAM, "bad parameter: picurllist");
            }
            for (JsonElement u : urls) {
                String url = u.getAsString();
                f.pics.remove(url.startsWith(s.base) ? url.substring(s.base.length()) : url);
            }
            return null;
        });
    }

    private Store.Rel mark(Req r) throws Req.ApiError {
        String uid = r.user();
        return s.rel(uid, J.s(s.restaurant(r.need("restaurantid")), "id"));
    }

    private Store.Feed own(Req r, String feedId) throws Req.ApiError {
        Store.Feed f = s.feed(feedId);
        if (!f.uid.equals(r.user())) {
            throw new Req.ApiError(Req.ERR_DENIED, "not your feed");
        }
        return f;
    }

    private JsonObject feedList(Req r, boolean pictures) throws Req.ApiError {
        String rid = J.s(s.restaurant(r.need("restaurantid")), "id");
        List<Store.Feed> l = new ArrayList<>();
        for (Store.Feed f : s.restaurantFeeds(rid)) {
            if (pictures ? !f.pics.isEmpty() : !f.comment.isEmpty() || f.score > 0) {
                l.add(f);
            }
        }
        return r.timeList(l, f -> f.id, f -> f.ts, f -> s.feedJson(f, r));
    }

    /** RestaurantDetail: summary, pictures, tags, info cards by type, tabs and the panorama action. */
    JsonObject detail(String rid, Req r) throws Req.ApiError {
        JsonObject rest = s.restaurant(rid);
        JsonArray cards = new JsonArray();
        cards.add(J.o("type", 1, "title", "Phone", "text", J.s(rest, "phone")));
        cards.add(J.o("type", 2, "title", "Address", "text", J.s(rest, "location")));
        cards.add(J.o("type", 9, "title", "Opening hours", "text", J.s(rest, "time")));
        cards.add(J.o("type", 9, "title", "About", "text", J.s(rest, "description")));
        List<String> menuPics = new ArrayList<>();
        for (JsonElement e : J.arr(rest, "menus")) {
            menuPics.add(J.s(e.getAsJsonObject(), "picurl"));
        }
        cards.add(J.o("type", 5, "title", "Photos & menu", "pictitle", "Photos", "menutitle", "Menu",
                "pics", J.arr(rest, "pics"), "menus", J.a(menuPics)));
        List<String> tabs = new ArrayList<>(List.of("review", "photo"));
        JsonArray coupons = new JsonArray();
        for (JsonObject c : s.coupons.values()) {
            if (J.strs(c, "restaurants").contains(rid)) {
                coupons.add(s.coupon(c));
            }
        }
        if (coupons.size() > 0) {
            cards.add(J.o("type", 7, "title", "Coupons", "info", coupons, "hasmore", false));
            tabs.add("coupon");
        }
        if (!menuPics.isEmpty()) {
            tabs.add("menu");
        }
        List<Store.Feed> feeds = s.restaurantFeeds(rid);
        JsonArray top = new JsonArray();
        for (Store.Feed f : feeds.subList(0, Math.min(3, feeds.size()))) {
            top.add(s.feedJson(f, r));
        }
        cards.add(J.o("type", 14, "title", "Reviews", "info", top, "hasmore", feeds.size() > 3, "totalnum", feeds.size()));
        List<JsonObject> blogs = s.articlesOf(rid);
        if (!blogs.isEmpty()) {
            JsonArray b = new JsonArray();
            for (JsonObject a : blogs.subList(0, Math.min(2, blogs.size()))) {
                b.add(s.articleJson(a, r));
            }
            cards.add(J.o("type", 8, "title", "Blogs", "info", b, "hasmore", blogs.size() > 2, "totalnum", blogs.size()));
            tabs.add("blog");
        }
        List<String> friends = s.friendIcons(rid, r);
        if (!friends.isEmpty()) {
            cards.add(J.o("type", 13, "title", "Friends", "subtitle", friends.size() + " friends have been here",
                    "totalnum", friends.size(), "pics", J.a(friends), "action", J.action("restaurantfeeds", "restaurantid", rid)));
        }
        if (!J.s(rest, "award").isEmpty()) {
            cards.add(J.o("type", 12, "title", J.s(rest, "award"), "picurl", "/pic/award/" + rid + ".png", "ratio", 4.0,
                    "action", J.action("restaurantdetail", "restaurantid", rid)));
        }
        cards.add(J.o("type", 10, "title", "", "buttontitle", "Write a review",
                "action", J.action("comment_rest", "restaurantid", rid, "needlogin", 1)));
        List<String> tags = new ArrayList<>();
        tags.add(J.s(s.cuisines.get(J.s(rest, "cuisine")), "name"));
        for (JsonElement t : s.seed.getAsJsonArray("highlights")) {
            if (J.strs(rest, "tags").contains(J.s(t.getAsJsonObject(), "tagid"))) {
                tags.add(J.s(t.getAsJsonObject(), "name"));
            }
        }
        String pano = J.s(rest, "panoid");
        return J.o("description", J.s(rest, "description"), "location", J.s(rest, "location"), "time", J.s(rest, "time"),
                "summary", s.summary(rid, r), "picurls", J.arr(rest, "pics"), "tag", J.a(tags), "infoconfig", cards,
                "tabconfig", J.a(tabs), "panoaction", pano.isEmpty() ? new JsonObject()
                        : J.o("actiontype", "panorama", "actionparam", J.o("panoid", pano, "restaurantid", rid, "pics",
                                List.of(J.o("title", J.s(rest, "name"), "picurl", "/pic/pano/" + pano + ".png")))));
    }

    /** A review/photo feed on a restaurant, or a moment without one; pictures must be uploaded first. */
    private JsonObject post(Req r) throws Req.ApiError {
        String uid = r.user();
        String rid = r.str("restaurantid");
        if (!rid.isEmpty()) {
            s.restaurant(rid);
        }
        double score = r.dbl("score", 0);
        if (score < 0 || score > 5) {
            throw new Req.ApiError(Req.ERR_PARAM, "bad parameter: score");
        }
        String visible = r.str("visibletype").isEmpty() ? "all" : r.str("visibletype");
        if (!List.of("all", "wechat_friend", "path_friend").contains(visible)) {
            throw new Req.ApiError(Req.ERR_PARAM, "bad parameter: visibletype");
        }
        List<String> pics = new ArrayList<>();
        for (String p : r.str("picurls").split(",")) {
            String id = p.trim();
            if (id.isEmpty()) {
                continue;
            }
            if (id.startsWith(s.base)) {
                id = id.substring(s.base.length());
            }
            id = id.replaceFirst("^/upload/", "").replaceAll("\\..*$", "");
            if (!s.uploads.containsKey(id)) {
                throw new Req.ApiError(Req.ERR_NOT_FOUND, "unknown picture: " + p + " (upload it first)");
            }
            pics.add("/upload/" + id + ".jpg");
        }
        String text = r.str("comment").trim();
        if (text.isEmpty() && pics.isEmpty() && score == 0) {
            throw new Req.ApiError(Req.ERR_PARAM, "a feed needs a comment, a picture or a score");
        }
        Store.Feed f = new Store.Feed();
        f.id = s.nextId("f");
        f.itemtype = rid.isEmpty() ? "momentfeeds" : "feeds";
        f.uid = uid;
        f.rid = rid;
        f.comment = text;
        f.score = score;
        f.pics = pics;
        f.visibletype = visible;
        f.ts = Math.max(Store.now(), s.liveFeeds().isEmpty() ? 0 : s.liveFeeds().get(0).ts + 1);
        s.feeds.put(f.id, f);
        if (score > 0 && !rid.isEmpty()) {
            Store.Rel rel = s.rel(uid, rid);
            rel.rated = true;
            rel.lastRating = score;
        }
        if (r.bool("fbpublish")) {
            s.record("fbpublish", r, "feedsid", f.id);
        }
        return s.feedJson(f, r);
    }
}
