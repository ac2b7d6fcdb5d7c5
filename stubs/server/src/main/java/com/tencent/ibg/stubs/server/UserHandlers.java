// Part of the stand-in for the app's backend server: the user requests (logic/user: profile page,
// account info, favourites/check-ins/photos/reviews/coupons/bookmarks lists), the message center
// (logic/message/protocol) and the frequent areas (logic/freqarea/protocol).
package com.tencent.ibg.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

final class UserHandlers {
    private final Store s;
    /** The credit cards (activity ids) each user picked in the account editor. */
    private final Map<String, Set<String>> cards = new HashMap<>();

    UserHandlers(Store s) {
        this.s = s;
    }

    void register(Map<String, StubServer.Handler> m) {
        m.put("UserCollectListRequest", r -> marked(r, true));
        m.put("UserCheckInListRequest", r -> marked(r, false));
        m.put("UserFeedsPictureListRequest", r -> {
            JsonObject o = r.timeList(feedsOf(r, true), f -> f.id, f -> f.ts, f -> s.feedJson(f, r));
            o.addProperty("defaultviewtype", 1);
            o.addProperty("needswitchview", true);
            return o;
        });
        m.put("UserFeedsReviewListRequest", r -> r.timeList(feedsOf(r, false), f -> f.id, f -> f.ts, f -> s.feedJson(f, r)));
        m.put("UserCouponListRequest", r -> r.timeList(coupons(r.about("userid", "uid")), c -> J.s(c, "coupon_id"),
                c -> Store.SEED_TS, s::coupon));
        m.put("UserArticleListRequest", r -> {
            String uid = r.about("userid", "uid");
            List<Map.Entry<String, Long>> l = new ArrayList<>(s.bookmarks.getOrDefault(uid, Map.of()).entrySet());
            l.sort(Map.Entry.<String, Long>comparingByValue().reversed());
            return r.page(l, e -> s.articleJson(s.articles.get(e.getKey()), r));
        });
        m.put("UserPageInfoRequest", this::pageInfo);
        m.put("AccountInfoRequest", r -> account(s.user(r.user())));
        m.put("UpdateAccountInfoRequest", r -> {
            Store.User u = s.user(r.user());
            String nick = r.str("nick").isEmpty() ? r.str("nickname") : r.str("nick");
            if (!nick.isEmpty()) {
                u.nick = nick;
            }
            int gender = r.integer("gender", -1);
            if (gender > 2) {
                throw new Req.ApiError(Req.ERR_PARAM, "bad parameter: gender");
            }
            u.gender = gender >= 0 ? gender : u.gender;
            u.birthday = r.lng("birthday", u.birthday);
            String city = r.str("usercity").isEmpty() ? r.str("city") : r.str("usercity");
            u.city = city.isEmpty() ? u.city : city;
            u.iconurl = r.str("iconurl").isEmpty() ? u.iconurl : r.str("iconurl").replace(s.base, "");
            if (r.p.containsKey("creditcard")) {
                cards.put(u.id, new HashSet<>(List.of(r.str("creditcard").split(","))));
            }
            return account(u);
        });
        m.put("MessageListRequest", this::messages);
        m.put("MessageStateUpdateRequest", r -> {
            String id = r.need("id");
            if (systemMessage(id) != null) {
                s.systemRead.computeIfAbsent(r.owner(), k -> new HashSet<>()).add(id);
            } else {
                userMessage(r, id).read = true;
            }
            return null;
        });
        m.put("DeleteMessageRequest", r -> {
            String id = r.need("id");
            if (systemMessage(id) != null) {
                s.systemDeleted.computeIfAbsent(r.owner(), k -> new HashSet<>()).add(id);
            } else {
                s.msgs.remove(userMessage(r, id).id);
            }
            return null;
        });
        m.put("ReadAllSystemMsgRequest", r -> {
            Set<String> read = s.systemRead.computeIfAbsent(r.owner(), k -> new HashSet<>());
            for (com.google.gson.JsonElement e : s.seed.getAsJsonArray("systemmessages")) {
                read.add(J.s(e.getAsJsonObject(), "id"));
            }
            return null;
        });
        m.put("GetFreqareaRequest", r -> {
            String city = s.cities.containsKey(r.str("city")) ? r.str("city") : "hongkong";
            double[] pos = r.pos();
            String near = "";
            double best = Double.MAX_VALUE;
            for (JsonObject rest : s.restaurants.values()) {
                double d = pos == null ? 0 : Store.distance(pos[0], pos[1], J.d(rest, "lat"), J.d(rest, "lng"));
                if (pos != null && d < best) {
                    best = d;
                    near = J.s(rest, "area");
                }
            }
            JsonObject location = near.isEmpty() ? new JsonObject() : J.o("areaid", near, "name",
                    J.s(s.areas.get(near), "name"), "issum", false, "expanded", false, "showtype", "normal",
                    "sublist", new JsonArray());
            return J.o("arealist", s.tree(s.areas, "areaid", city), "selectedlist", J.a(freqareas(s, r)),
                    "locationareainfo", location, "limitnum", J.i(s.seed.getAsJsonObject("freqarea"), "limitnum"));
        });
        m.put("SetFreqareaRequest", r -> {
            List<String> ids = areaIds(s, r.need("areaids"), r);
            int limit = J.i(s.seed.getAsJsonObject("freqarea"), "limitnum");
            if (ids.size() > limit) {
                throw new Req.ApiError(Req.ERR_PARAM, "at most " + limit + " areas");
            }
            s.freqareas.put(r.owner(), ids);
            s.freqareaTs.put(r.owner(), Math.max(Store.now(), s.freqareaTs.getOrDefault(r.owner(), Store.SEED_TS) + 1));
            return null;
        });
    }

    /** The user's (or device's) frequent areas, the seed default until set. */
    static List<String> freqareas(Store s, Req r) {
        List<String> l = s.freqareas.get(r.owner());
        return l != null ? l : J.strs(s.seed.getAsJsonObject("freqarea"), "default");
    }

    /** Comma-separated area ids, each known; empty gives the frequent areas. */
    static List<String> areaIds(Store s, String csv, Req r) throws Req.ApiError {
        List<String> l = new ArrayList<>();
        for (String id : csv.split(",")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            if (!s.areas.containsKey(id.trim())) {
                throw new Req.ApiError(Req.ERR_NOT_FOUND, "unknown area: " + id.trim());
            }
            l.add(id.trim());
        }
        return l.isEmpty() ? freqareas(s, r) : l;
    }

    /** The coupons of the restaurants the user has marked a favourite or checked in at. */
    private List<JsonObject> coupons(String uid) {
        Map<String, Store.Rel> mine = s.rels.getOrDefault(uid, Map.of());
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : s.coupons.values()) {
            for (String rid : J.strs(c, "restaurants")) {
                Store.Rel rel = mine.get(rid);
                if (rel != null && (rel.fav || rel.checkin) && !l.contains(c)) {
                    l.add(c);
                }
            }
        }
        return l;
    }

    private JsonObject marked(Req r, boolean favourites) throws Req.ApiError {
        String uid = r.about("userid", "uid");
        s.user(uid);
        List<Map.Entry<String, Store.Rel>> l = new ArrayList<>();
        for (Map.Entry<String, Store.Rel> e : s.rels.getOrDefault(uid, Map.of()).entrySet()) {
            if (favourites ? e.getValue().fav : e.getValue().checkin) {
                l.add(e);
            }
        }
        l.sort((a, b) -> Long.compare(ts(b.getValue(), favourites), ts(a.getValue(), favourites)));
        return r.timeList(l, Map.Entry::getKey, e -> ts(e.getValue(), favourites), e -> s.summary(e.getKey(), r));
    }

    private static long ts(Store.Rel rel, boolean fav) {
        return fav ? rel.favTs : rel.checkinTs;
    }

    private List<Store.Feed> feedsOf(Req r, boolean pictures) throws Req.ApiError {
        String uid = r.about("userid", "uid");
        s.user(uid);
        List<Store.Feed> l = new ArrayList<>();
        for (Store.Feed f : s.liveFeeds()) {
            if (f.uid.equals(uid) && s.visible(f, r.uid) && (pictures ? !f.pics.isEmpty() : !f.rid.isEmpty())) {
                l.add(f);
            }
        }
        return l;
    }

    private JsonObject account(Store.User u) {
        JsonArray picked = new JsonArray();
        for (com.google.gson.JsonElement e : s.seed.getAsJsonArray("activities")) {
            if (cards.getOrDefault(u.id, Set.of()).contains(J.s(e.getAsJsonObject(), "activityid"))) {
                picked.add(e);
            }
        }
        return J.o("userinfo", s.userInfo(u.id), "city", u.city, "gender", u.gender, "birthday", u.birthday,
                "nickname_desc", "Your name as friends see it", "birthday_desc", "We'll surprise you on your birthday",
                "credit_desc", "Cards with offers", "creditcard", picked);
    }

    /** The profile page: userdetail{mode, userinfo, menucolumn, menulist}, favourite restaurants, bookmarks and their counts. */
    private JsonObject pageInfo(Req r) throws Req.ApiError {
        String uid = r.about("userid", "uid", "id");
        Store.User u = s.user(uid);
        Map<String, Store.Rel> rels = s.rels.getOrDefault(uid, Map.of());
        List<Object> favs = new ArrayList<>();
        int checkins = 0;
        for (Map.Entry<String, Store.Rel> e : rels.entrySet()) {
            if (e.getValue().fav) {
                favs.add(s.summary(e.getKey(), r));
            }
            checkins += e.getValue().checkin ? 1 : 0;
        }
        List<Object> marks = new ArrayList<>();
        for (String aid : s.bookmarks.getOrDefault(uid, Map.of()).keySet()) {
            marks.add(s.articleJson(s.articles.get(aid), r));
        }
        int photos = 0;
        int created = 0;
        int replied = 0;
        for (Store.Feed f : s.liveFeeds()) {
            photos += f.uid.equals(uid) ? f.pics.size() : 0;
        }
        for (Store.Party p : s.parties.values()) {
            created += p.author.equals(uid) ? 1 : 0;
            replied += !p.author.equals(uid) && p.replies.containsKey(uid) && !p.replies.get(uid)[0].equals("2") ? 1 : 0;
        }
        JsonObject counts = J.o("restaurantfavnum", favs.size(), "reviewfavnum", marks.size(), "partycreatenum", created,
                "partyreplynum", replied);
        JsonArray menu = new JsonArray();
        menu.add(item("favorite", "user_rest_collect_list", favs.size(), uid, counts));
        menu.add(item("checkin", "user_rest_checkin_list", checkins, uid, counts));
        menu.add(item("photo", "user_rest_photo_list", photos, uid, counts));
        menu.add(item("party", "user_part_info", created + replied, uid, counts));
        menu.add(item("coupon", "user_rest_coupon_list", coupons(uid).size(), uid, counts));
        // the followed bloggers' entry opens its screen itself: no action
        menu.add(item("follow", null, s.follows.getOrDefault(uid, Map.of()).size(), uid, counts));
        JsonObject detail = J.o("mode", r.uid != null ? "logined" : "unlogined", "userinfo", s.userInfo(u.id),
                "menucolumn", 3, "menulist", menu);
        return J.o("userdetail", detail, "restaurantlist", J.a(favs), "articlelist", J.a(marks),
                "bookrestnum", favs.size(), "bookblognum", marks.size());
    }

    /** A menu entry: type is the app's menu type (UserMenuItem.MenuType), the action (if any) and the counts are read from param. */
    private JsonObject item(String type, String action, int sum, String uid, JsonObject counts) {
        JsonObject param = counts.deepCopy();
        if (action != null) {
            param.add("action", J.o("actiontype", action, "actionparam", J.o("userid", uid)));
        }
        return J.o("type", type, "sum", sum, "param", param);
    }

    private JsonObject systemMessage(String id) {
        for (com.google.gson.JsonElement e : s.seed.getAsJsonArray("systemmessages")) {
            if (J.s(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private Store.Msg userMessage(Req r, String id) throws Req.ApiError {
        Store.Msg msg = s.msgs.get(id);
        if (msg == null || !msg.owner.equals(r.user())) {
            throw new Req.ApiError(Req.ERR_NOT_FOUND, "unknown message: " + id);
        }
        return msg;
    }

    /** MessageListRequest: type systemmsg or feedsmsg, paged by time, with the counts of each kind and of the unread. */
    private JsonObject messages(Req r) throws Req.ApiError {
        String type = r.str("type").isEmpty() ? "systemmsg" : r.str("type");
        long lastRead = r.lng("last_read_ts", 0);
        Set<String> read = s.systemRead.getOrDefault(r.owner(), Set.of());
        Set<String> deleted = s.systemDeleted.getOrDefault(r.owner(), Set.of());
        List<JsonObject> system = new ArrayList<>();
        for (com.google.gson.JsonElement e : s.seed.getAsJsonArray("systemmessages")) {
            if (!deleted.contains(J.s(e.getAsJsonObject(), "id"))) {
                system.add(e.getAsJsonObject());
            }
        }
        system.sort((a, b) -> Double.compare(J.d(b, "ts"), J.d(a, "ts")));
        List<Store.Msg> mine = new ArrayList<>();
        if (r.uid != null) {
            for (Store.Msg msg : s.msgs.values()) {
                if (msg.owner.equals(r.uid)) {
                    mine.add(0, msg);
                }
            }
        }
        int unreadSystem = 0;
        for (JsonObject m : system) {
            unreadSystem += read.contains(J.s(m, "id")) ? 0 : 1;
        }
        int unreadUser = (int) mine.stream().filter(x -> !x.read).count();
        JsonObject o;
        long newest;
        int fresh;
        if (type.equals("feedsmsg")) {
            r.user();
            o = r.timeList(mine, x -> x.id, x -> x.ts, x -> J.o("itemtype", "feedsmsg", "msgsummary", userMsg(x, r)));
            newest = mine.isEmpty() ? 0 : mine.get(0).ts;
            fresh = (int) mine.stream().filter(x -> x.ts > lastRead).count();
        } else if (type.equals("systemmsg")) {
            o = r.timeList(system, x -> J.s(x, "id"), x -> (long) J.d(x, "ts"),
                    x -> J.o("itemtype", "systemmsg", "msgsummary", systemMsg(x, read)));
            newest = system.isEmpty() ? 0 : (long) J.d(system.get(0), "ts");
            fresh = (int) system.stream().filter(x -> J.d(x, "ts") > lastRead).count();
        } else {
            throw new Req.ApiError(Req.ERR_PARAM, "bad parameter: type");
        }
        o.addProperty("new_msg_count", fresh);
        o.addProperty("last_modify_ts", newest);
        o.addProperty("user_msg_num", mine.size());
        o.addProperty("system_msg_num", system.size());
        o.addProperty("unread_msg_num", unreadUser + unreadSystem);
        return o;
    }

    private JsonObject systemMsg(JsonObject m, Set<String> read) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        long ts = (long) J.d(m, "ts");
        return J.o("id", J.s(m, "id"), "title", J.s(m, "title"), "timestamp", ts, "publishtime", f.format(new Date(ts * 1000)),
                "summary", J.s(m, "summary"), "iconurl", J.s(m, "iconurl"), "hasread", read.contains(J.s(m, "id")),
                "action", J.s(m, "action"), "picurl", J.s(m, "picurl"), "picratio", J.d(m, "picratio"),
                "author", s.userInfo("0"));
    }

    private JsonObject userMsg(Store.Msg msg, Req r) {
        Store.Feed f = s.feeds.get(msg.feedId);
        String who = s.users.containsKey(msg.from) ? s.users.get(msg.from).nick : "";
        String title = msg.kind.equals("like") ? who + " liked your post"
                : msg.kind.equals("reply") ? who + " replied to you" : who + " commented on your post";
        return J.o("id", msg.id, "type", msg.kind, "timestamp", msg.ts, "content", msg.content,
                "action", J.action("feedsdetail", "id", msg.feedId), "title", title,
                "iconurl", s.userInfo(msg.from).get("iconurl").getAsString(), "author", s.userInfo(msg.from),
                "target", s.userInfo(msg.owner), "feeds", f == null ? new JsonObject() : s.feedJson(f, r));
    }
}
