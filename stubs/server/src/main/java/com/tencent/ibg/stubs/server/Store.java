// Part of the stand-in for the app's backend server: the in-memory state, seeded from seed.json,
// and the JSON of the modules the app's responses read (RestaurantSummary, feeds, users, ...).
package com.tencent.ibg.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class Store {
    static final long SEED_TS = 1700000000L;

    static final class User {
        String id, nick, iconurl, city = "", logintype = "";
        int gender, mark, usertype;
        long birthday;
        boolean fbPublish;
        final Set<String> friends = new HashSet<>();
        /** Bound platform ("wechat"/"facebook"/"path") → the code or token it was bound with. */
        final Map<String, String> bound = new LinkedHashMap<>();
    }

    static final class Comment {
        String id, uid, target, desc;
        long ts;
    }

    static final class Feed {
        String id, itemtype, uid = "", rid = "", comment = "", visibletype = "all", state = "normal";
        String title = "", subtitle = "", iconurl = "";
        double score;
        long ts;
        boolean seeded;
        List<String> pics = new ArrayList<>();
        final LinkedHashMap<String, Long> likes = new LinkedHashMap<>();
        final List<Comment> comments = new ArrayList<>();
        JsonArray options = new JsonArray();
        final Map<String, String> votes = new HashMap<>();
    }

    /** One user's marks on one restaurant. */
    static final class Rel {
        boolean fav, checkin, thumb, rated;
        long favTs, checkinTs, thumbTs;
        double lastRating;
    }

    static final class Party {
        String id, title, desc = "", rid = "", customRest = "", author, status = "alive";
        long eventtime, aheadseconds, createtime;
        boolean isprivate;
        /** user → {option (1 yes, 2 no, 3 maybe), comment, ts}. */
        final LinkedHashMap<String, String[]> replies = new LinkedHashMap<>();
        final Set<String> invited = new HashSet<>();
        /** openudid → reminder ids. */
        final Map<String, Set<String>> notifies = new HashMap<>();
    }

    static final class Msg {
        String id, owner, kind, from, feedId, content;
        long ts;
        boolean read;
    }

    final JsonObject seed;
    String base = "http://127.0.0.1:8080";
    final Map<String, JsonObject> cities = new LinkedHashMap<>();
    final Map<String, JsonObject> countryOfCity = new HashMap<>();
    final Map<String, JsonObject> areas = new LinkedHashMap<>();
    final Map<String, JsonObject> cuisines = new LinkedHashMap<>();
    final Map<String, JsonObject> restaurants = new LinkedHashMap<>();
    final Map<String, JsonObject> coupons = new LinkedHashMap<>();
    final Map<String, JsonObject> bloggers = new LinkedHashMap<>();
    final Map<String, JsonObject> articles = new LinkedHashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> identities = new HashMap<>();
    final Map<String, String> sessions = new HashMap<>();
    final Set<String> tokens = new HashSet<>();
    final Map<String, Feed> feeds = new LinkedHashMap<>();
    final Map<String, Map<String, Rel>> rels = new HashMap<>();
    final Map<String, LinkedHashMap<String, Long>> history = new HashMap<>();
    final Map<String, Map<String, Long>> follows = new HashMap<>();
    final Map<String, Map<String, Long>> articleLikes = new HashMap<>();
    final Map<String, Map<String, Long>> bookmarks = new HashMap<>();
    final Map<String, Integer> articleReads = new HashMap<>();
    final Map<String, Party> parties = new LinkedHashMap<>();
    final Map<String, Msg> msgs = new LinkedHashMap<>();
    final Map<String, Set<String>> systemRead = new HashMap<>();
    final Map<String, Set<String>> systemDeleted = new HashMap<>();
    final Map<String, List<String>> freqareas = new HashMap<>();
    /** When each owner last changed the frequent areas (the myzonefilter config's timestamp). */
    final Map<String, Long> freqareaTs = new HashMap<>();
    final List<String> searchHistory = new ArrayList<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    /** Stored reports of every kind: feedback, content reports, stats, push ids, shares, installs. */
    final List<JsonObject> records = new ArrayList<>();
    private long seq = 100;

    Store() {
        try (InputStream in = openSeed()) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (JsonElement c : seed.getAsJsonArray("countries")) {
            for (JsonElement city : J.arr(c.getAsJsonObject(), "cities")) {
                cities.put(J.s(city.getAsJsonObject(), "id"), city.getAsJsonObject());
                countryOfCity.put(J.s(city.getAsJsonObject(), "id"), c.getAsJsonObject());
            }
        }
        index("areas", areas, "id");
        index("cuisines", cuisines, "id");
        index("restaurants", restaurants, "id");
        index("coupons", coupons, "coupon_id");
        index("bloggers", bloggers, "id");
        index("articles", articles, "id");
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.id = J.s(o, "id");
            u.nick = J.s(o, "nick");
            u.iconurl = J.s(o, "iconurl");
            u.gender = J.i(o, "gender");
            u.birthday = (long) J.d(o, "birthday");
            u.city = J.s(o, "city");
            u.friends.addAll(J.strs(o, "friends"));
            users.put(u.id, u);
        }
        for (JsonElement e : seed.getAsJsonArray("feeds")) {
            JsonObject o = e.getAsJsonObject();
            Feed f = new Feed();
            f.id = J.s(o, "id");
            f.itemtype = J.s(o, "itemtype");
            f.uid = J.s(o, "uid");
            f.rid = J.s(o, "rid");
            f.comment = J.s(o, "comment");
            f.score = J.d(o, "score");
            f.pics = J.strs(o, "pics");
            f.ts = (long) J.d(o, "ts");
            f.title = J.s(o, "title");
            f.subtitle = J.s(o, "subtitle");
            f.iconurl = J.s(o, "iconurl");
            f.options = J.arr(o, "options");
            f.seeded = true;
            for (String l : J.strs(o, "likes")) {
                f.likes.put(l, f.ts + 60);
            }
            for (JsonElement ce : J.arr(o, "comments")) {
                Comment c = new Comment();
                c.id = nextId("c");
                c.uid = J.s(ce.getAsJsonObject(), "uid");
                c.desc = J.s(ce.getAsJsonObject(), "desc");
                c.ts = (long) J.d(ce.getAsJsonObject(), "ts");
                f.comments.add(c);
            }
            feeds.put(f.id, f);
        }
    }

    /** seed.json from the class path, else from the source tree (when only the sources are compiled in). */
    private static InputStream openSeed() throws IOException {
        InputStream in = Store.class.getResourceAsStream("/seed.json");
        if (in != null) {
            return in;
        }
        for (String f : new String[] {"stubs/server/src/main/resources/seed.json", "src/main/resources/seed.json"}) {
            java.nio.file.Path path = java.nio.file.Paths.get(System.getProperty("user.dir"), f);
            if (java.nio.file.Files.isRegularFile(path)) {
                return java.nio.file.Files.newInputStream(path);
            }
        }
        throw new IllegalStateException("seed.json is neither on the class path nor under stubs/server/src/main/resources");
    }

    private void index(String key, Map<String, JsonObject> into, String idKey) {
        for (JsonElement e : seed.getAsJsonArray(key)) {
            into.put(J.s(e.getAsJsonObject(), idKey), e.getAsJsonObject());
        }
    }

    String nextId(String prefix) {
        return prefix + (++seq);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** A copy of a reply with every relative picture or page path made absolute on this server. */
    JsonElement out(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                o.add(en.getKey(), out(en.getValue()));
            }
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                a.add(out(x));
            }
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            if (s.startsWith("/pic/") || s.startsWith("/upload/") || s.startsWith("/blog/")
                    || s.startsWith("/download/") || s.startsWith("/share/")) {
                return new JsonPrimitive(base + s);
            }
        }
        return e;
    }

    /** Seed data with every "action" object turned into the JSON text the app's modules read. */
    static JsonElement actionsAsText(JsonElement e) {
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                a.add(actionsAsText(x));
            }
            return a;
        }
        if (!e.isJsonObject()) {
            return e;
        }
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
            boolean text = en.getKey().equals("action") && en.getValue().isJsonObject();
            o.add(en.getKey(), text ? new JsonPrimitive(en.getValue().toString()) : actionsAsText(en.getValue()));
        }
        return o;
    }

    // ---------------------------------------------------------------- look-ups

    String sessionUser(String loginuid, String session) {
        String u = sessions.get(session);
        return u != null && u.equals(loginuid) ? u : null;
    }

    JsonObject restaurant(String id) throws Req.ApiError {
        JsonObject r = restaurants.get(id);
        if (r == null) {
            throw new Req.ApiError(Req.ERR_NOT_FOUND, "unknown restaurant: " + id);
        }
        return r;
    }

    User user(String id) throws Req.ApiError {
        User u = users.get(id);
        if (u == null) {
            throw new Req.ApiError(Req.ERR_NOT_FOUND, "unknown user: " + id);
        }
        return u;
    }

    Feed feed(String id) throws Req.ApiError {
        Feed f = feeds.get(id);
        if (f == null || f.state.equals("deleted")) {
            throw new Req.ApiError(Req.ERR_NOT_FOUND, "unknown feed: " + id);
        }
        return f;
    }

    JsonObject article(String id) throws Req.ApiError {
        JsonObject a = articles.get(id);
        if (a == null) {
            throw new Req.ApiError(Req.ERR_NOT_FOUND, "unknown article: " + id);
        }
        return a;
    }

    Party party(String id) throws Req.ApiError {
        Party p = parties.get(id);
        if (p == null) {
            throw new Req.ApiError(Req.ERR_NOT_FOUND, "unknown party: " + id);
        }
        return p;
    }

    Rel rel(String uid, String rid) {
        return rels.computeIfAbsent(uid, k -> new HashMap<>()).computeIfAbsent(rid, k -> new Rel());
    }

    /** The area and all its parents. */
    List<String> areaChain(String areaId) {
        List<String> l = new ArrayList<>();
        for (String a = areaId; a != null && !a.isEmpty() && areas.containsKey(a); a = J.s(areas.get(a), "parent")) {
            l.add(a);
        }
        return l;
    }

    List<String> cuisineChain(String id) {
        List<String> l = new ArrayList<>();
        for (String c = id; c != null && !c.isEmpty() && cuisines.containsKey(c); c = J.s(cuisines.get(c), "parent")) {
            l.add(c);
        }
        return l;
    }

    String cityOfArea(String areaId) {
        List<String> chain = areaChain(areaId);
        return chain.isEmpty() ? "" : J.s(areas.get(chain.get(chain.size() - 1)), "city");
    }

    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static String distanceText(double m) {
        return m < 1000 ? Math.round(m) + "m" : String.format(java.util.Locale.ROOT, "%.1fkm", m / 1000);
    }

    List<Feed> liveFeeds() {
        List<Feed> l = new ArrayList<>();
        for (Feed f : feeds.values()) {
            if (!f.state.equals("deleted")) {
                l.add(f);
            }
        }
        l.sort(Comparator.comparingLong((Feed f) -> f.ts).reversed());
        return l;
    }

    /** Whether viewer may see the feed: public feeds, or friends-only feeds of the viewer or a friend. */
    boolean visible(Feed f, String viewer) {
        if (f.visibletype.equals("all") || f.uid.equals(viewer)) {
            return true;
        }
        User u = users.get(f.uid);
        return viewer != null && u != null && u.friends.contains(viewer);
    }

    List<Feed> restaurantFeeds(String rid) {
        List<Feed> l = new ArrayList<>();
        for (Feed f : liveFeeds()) {
            if (f.rid.equals(rid) && f.visibletype.equals("all")) {
                l.add(f);
            }
        }
        return l;
    }

    List<JsonObject> articlesOf(String restaurantId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject a : articles.values()) {
            if (J.strs(a, "restaurants").contains(restaurantId)) {
                l.add(a);
            }
        }
        return l;
    }

    int count(String rid, java.util.function.Predicate<Rel> p) {
        int n = 0;
        for (Map<String, Rel> m : rels.values()) {
            Rel r = m.get(rid);
            if (r != null && p.test(r)) {
                n++;
            }
        }
        return n;
    }

    double rating(JsonObject r) {
        double sum = J.d(r, "rating") * J.i(r, "scorenum");
        int n = J.i(r, "scorenum");
        for (Feed f : restaurantFeeds(J.s(r, "id"))) {
            if (!f.seeded && f.score > 0) {
                sum += f.score;
                n++;
            }
        }
        return n == 0 ? 0 : Math.round(sum / n * 10) / 10.0;
    }

    void record(String kind, Req r, Object... kv) {
        JsonObject o = J.o(kv);
        o.addProperty("kind", kind);
        o.addProperty("owner", r.owner());
        o.addProperty("timestamp", now());
        records.add(o);
    }

    // ---------------------------------------------------------------- module JSON

    JsonObject userInfo(String uid) {
        User u = users.get(uid);
        if (u == null) {
            return J.o("id", "0", "nick", "iPick", "iconurl", "/pic/user/ipick.png", "mark", 1, "usertype", 1);
        }
        return J.o("id", u.id, "nick", u.nick, "iconurl", u.iconurl, "mark", u.mark, "usertype", u.usertype);
    }

    JsonObject summary(String rid, Req r) {
        JsonObject s = restaurants.get(rid);
        List<String> pics = J.strs(s, "pics");
        List<String> tagNames = new ArrayList<>();
        for (JsonElement t : seed.getAsJsonArray("highlights")) {
            if (J.strs(s, "tags").contains(J.s(t.getAsJsonObject(), "tagid"))) {
                tagNames.add(J.s(t.getAsJsonObject(), "name"));
            }
        }
        List<String> icons = new ArrayList<>();
        String discount = "";
        for (JsonObject c : coupons.values()) {
            if (J.strs(c, "restaurants").contains(rid)) {
                discount = discount.isEmpty() ? J.s(c, "title") : discount;
                icons.add("/pic/act/" + J.s(c, "activityid") + ".png");
            }
        }
        List<Feed> rf = restaurantFeeds(rid);
        int photos = 0;
        int comments = 0;
        for (Feed f : rf) {
            photos += f.pics.size();
            comments += f.comment.isEmpty() ? 0 : 1;
        }
        String distance = "";
        try {
            double[] pos = r == null ? null : r.pos();
            if (pos != null) {
                distance = distanceText(distance(pos[0], pos[1], J.d(s, "lat"), J.d(s, "lng")));
            }
        } catch (Req.ApiError ignored) {
            // a bad position gives no distance
        }
        Rel rel = r == null || r.uid == null ? new Rel() : rel(r.uid, rid);
        JsonObject related = J.o("hasbeen", rel.checkin, "isfavorite", rel.fav, "checkintimestamp", rel.checkinTs,
                "hasrating", rel.rated, "lastrating", rel.lastRating, "isthumbup", rel.thumb, "thumbuptimestamp",
                rel.thumbTs, "liketimestamp", rel.favTs);
        return J.o("id", rid, "name", J.s(s, "name"), "name_origin", J.s(s, "name_origin"),
                "picurl", pics.isEmpty() ? "" : pics.get(0), "pic_cover_url", pics.isEmpty() ? "" : pics.get(0),
                "area", J.s(areas.get(J.s(s, "area")), "name"), "type", J.s(cuisines.get(J.s(s, "cuisine")), "name"),
                "rating", rating(s), "spending", J.s(s, "spending"), "spendingvalue", J.i(s, "spendingvalue"),
                "favoritenum", J.i(s, "favoritenum") + count(rid, x -> x.fav),
                "checkinnum", J.i(s, "checkinnum") + count(rid, x -> x.checkin),
                "thumbupnum", J.i(s, "thumbupnum") + count(rid, x -> x.thumb),
                "latitudewei", J.d(s, "lat"), "longitudejing", J.d(s, "lng"), "phone", J.s(s, "phone"),
                "phone_list", J.a(List.of(J.s(s, "phone"))), "commentnum", comments,
                "scorenum", J.i(s, "scorenum") + (int) rf.stream().filter(f -> !f.seeded && f.score > 0).count(),
                "photonum", photos + pics.size(), "menunum", J.arr(s, "menus").size(), "blognum", articlesOf(rid).size(),
                "location", J.s(s, "location"), "distance", distance, "panoid", J.s(s, "panoid"),
                "award", J.s(s, "award"), "displaytags", String.join(",", tagNames), "discount", discount,
                "singleicon", icons.isEmpty() ? "" : icons.get(0), "status", "normal", "status_mark_url", "",
                "iconurls", J.a(icons), "socialiconurls", J.a(friendIcons(rid, r)), "marks", new JsonArray(),
                "userrelated", related);
    }

    /** Icons of the viewer's friends who have been to or posted about the restaurant. */
    List<String> friendIcons(String rid, Req r) {
        List<String> l = new ArrayList<>();
        User me = r == null || r.uid == null ? null : users.get(r.uid);
        if (me == null) {
            return l;
        }
        for (String fid : me.friends) {
            User f = users.get(fid);
            boolean been = rels.containsKey(fid) && rels.get(fid).containsKey(rid) && rels.get(fid).get(rid).checkin;
            for (Feed feed : restaurantFeeds(rid)) {
                been |= feed.uid.equals(fid);
            }
            if (f != null && been) {
                l.add(f.iconurl);
            }
        }
        return l;
    }

    JsonObject coupon(JsonObject c) {
        return J.o("coupon_id", J.s(c, "coupon_id"), "coupon_picurl", J.s(c, "picurl"), "desc", J.s(c, "desc"),
                "title", J.s(c, "title"), "weburl", "/share/coupon/" + J.s(c, "coupon_id"), "timestamp", SEED_TS,
                "validity_period", J.o("start", J.s(c, "start"), "end", J.s(c, "end")),
                "start", J.s(c, "start"), "end", J.s(c, "end"), "restaurant", J.arr(c, "restaurants"));
    }

    JsonObject comment(Comment c) {
        return J.o("id", c.id, "author", userInfo(c.uid), "target", c.target == null ? null : userInfo(c.target),
                "desc", c.desc, "timestamp", c.ts);
    }

    JsonObject feedJson(Feed f, Req r) {
        String viewer = r == null ? null : r.uid;
        JsonObject o = J.o("id", f.id, "state", f.state, "itemtype", f.itemtype, "timestamp", f.ts,
                "visibletype", f.visibletype, "can_delete", viewer != null && viewer.equals(f.uid),
                "disable_like_comment", 0);
        if (f.itemtype.equals("optionsfeeds")) {
            JsonArray opts = new JsonArray();
            String mine = viewer == null ? null : f.votes.get(viewer);
            for (JsonElement e : f.options) {
                JsonObject op = e.getAsJsonObject().deepCopy();
                String oid = J.s(op, "id");
                op.addProperty("num", f.votes.values().stream().filter(oid::equals).count());
                op.addProperty("selected", oid.equals(mine));
                opts.add(op);
            }
            o.addProperty("iconurl", f.iconurl);
            o.addProperty("desc", f.subtitle);
            o.addProperty("title", f.title);
            o.addProperty("subtitle", f.subtitle);
            o.add("options", opts);
            return o;
        }
        List<JsonElement> likers = new ArrayList<>();
        for (String l : f.likes.keySet()) {
            likers.add(userInfo(l));
        }
        List<JsonElement> cs = new ArrayList<>();
        for (Comment c : f.comments) {
            cs.add(comment(c));
        }
        o.add("userinfo", userInfo(f.uid));
        o.addProperty("icon", userInfo(f.uid).get("iconurl").getAsString());
        o.addProperty("islike", viewer != null && f.likes.containsKey(viewer));
        o.add("like_user_list", J.a(likers));
        o.add("comment_list", J.a(cs));
        o.addProperty("comment", f.comment);
        o.addProperty("likednum", f.likes.size());
        o.addProperty("commentnum", f.comments.size());
        o.add("pics", J.a(f.pics));
        if (!f.rid.isEmpty() && restaurants.containsKey(f.rid)) {
            o.add("restaurant", summary(f.rid, r));
            o.add("restaurantpics", J.a(J.strs(restaurants.get(f.rid), "pics")));
            o.addProperty("score", f.score > 0 ? String.valueOf(f.score) : "");
            // the app's review types: text, photos, both, or a rating alone
            o.addProperty("type", f.comment.isEmpty() ? (f.pics.isEmpty() ? "score" : "photo")
                    : f.pics.isEmpty() ? "comment" : "photo_comment");
            o.addProperty("merchant_comment", "");
        }
        return o;
    }

    JsonObject blogger(String bid, Req r) {
        JsonObject b = bloggers.get(bid);
        boolean followed = r != null && r.uid != null && follows.getOrDefault(r.uid, Map.of()).containsKey(bid);
        return J.o("id", bid, "nick", J.s(b, "nick"), "iconurl", J.s(b, "iconurl"), "gender", J.i(b, "gender"),
                "desc", J.s(b, "desc"), "followed", followed, "link", J.s(b, "link"));
    }

    int articleLikes(String aid) {
        int n = 0;
        for (Map<String, Long> m : articleLikes.values()) {
            n += m.containsKey(aid) ? 1 : 0;
        }
        return n;
    }

    JsonObject articleJson(JsonObject a, Req r) {
        String aid = J.s(a, "id");
        String uid = r == null ? null : r.uid;
        Long liked = uid == null ? null : articleLikes.getOrDefault(uid, Map.of()).get(aid);
        Long marked = uid == null ? null : bookmarks.getOrDefault(uid, Map.of()).get(aid);
        List<String> rids = J.strs(a, "restaurants");
        String rest = rids.isEmpty() ? "" : J.s(restaurants.get(rids.get(0)), "name");
        String distance = "";
        try {
            double[] pos = r == null ? null : r.pos();
            if (pos != null && !rids.isEmpty()) {
                JsonObject s = restaurants.get(rids.get(0));
                distance = distanceText(distance(pos[0], pos[1], J.d(s, "lat"), J.d(s, "lng")));
            }
        } catch (Req.ApiError ignored) {
            // no distance
        }
        return J.o("id", aid, "title", J.s(a, "title"), "subtitle", J.s(a, "subtitle"),
                "description", J.s(a, "description"), "picurl", J.s(a, "picurl"), "pic_width", 640, "pic_height", 360,
                "link", "/blog/" + J.s(a, "blogger") + "/" + aid, "timestamp", (long) J.d(a, "ts"),
                "favoritenum", J.i(a, "favoritenum") + articleLikes(aid), "picurls", J.a(List.of(J.s(a, "picurl"))),
                "author", blogger(J.s(a, "blogger"), r), "readnum", J.i(a, "readnum") + articleReads.getOrDefault(aid, 0),
                "tag", J.s(a, "tag"), "restaurantname", rest, "distance", distance,
                "socialiconurls", new JsonArray(), "socialnames", new JsonArray(),
                "userrelated", J.o("isfavorite", liked != null, "liketimestamp", liked == null ? 0 : liked,
                        "iscollect", marked != null, "collecttimestamp", marked == null ? 0 : marked));
    }

    JsonObject recentUser(Party p, String uid, String[] reply) {
        User u = users.get(uid);
        return J.o("user_id", uid, "nickname", u == null ? "" : u.nick, "iconurl", u == null ? "" : u.iconurl,
                "mark", 0, "gender", u == null ? 0 : u.gender, "birthday", u == null ? 0 : u.birthday,
                "comment", reply == null ? "" : reply[1], "type", 1, "option", reply == null ? 0 : Integer.parseInt(reply[0]),
                "timestamp", reply == null ? 0 : Long.parseLong(reply[2]), "activity_id", p.id, "openid", uid);
    }

    JsonObject partyJson(Party p, Req r) {
        String status = p.status.equals("alive") && p.eventtime > 0 && p.eventtime < now() ? "expired" : p.status;
        Map<Integer, List<JsonElement>> byOption = new HashMap<>();
        int[] sums = new int[4];
        List<JsonElement> recent = new ArrayList<>();
        for (Map.Entry<String, String[]> e : p.replies.entrySet()) {
            int opt = Integer.parseInt(e.getValue()[0]);
            sums[opt]++;
            byOption.computeIfAbsent(opt, k -> new ArrayList<>()).add(recentUser(p, e.getKey(), e.getValue()));
            recent.add(recentUser(p, e.getKey(), e.getValue()));
        }
        List<JsonElement> notResponded = new ArrayList<>();
        for (String inv : p.invited) {
            if (!p.replies.containsKey(inv)) {
                notResponded.add(recentUser(p, inv, null));
            }
        }
        String viewer = r.uid;
        String[] mine = viewer == null ? null : p.replies.get(viewer);
        // the viewer's answer as a relation state: 1 yes, 2 maybe, 0 no; -1 not replied
        int state = mine == null ? -1 : mine[0].equals("1") ? 1 : mine[0].equals("3") ? 2 : 0;
        List<JsonElement> notify = new ArrayList<>();
        for (String nid : p.notifies.getOrDefault(r.str("openudid"), Set.of())) {
            notify.add(J.o("openudid", r.str("openudid"), "notify_id", nid));
        }
        JsonObject info = J.o("id", p.id, "title", p.title, "description", p.desc, "eventtime", p.eventtime,
                "customer_restaurant", p.customRest, "createtime", p.createtime, "isprivate", p.isprivate,
                "expired", status.equals("expired"), "aheadseconds", p.aheadseconds, "joinedsum", sums[1],
                "maybesum", sums[3], "refusedsum", sums[2], "status", status, "author", userInfo(p.author),
                "recentusers", J.a(recent), "restaurant", p.rid.isEmpty() ? null : summary(p.rid, r),
                "userrelated", J.o("isCreator", p.author.equals(viewer), "isInvited", viewer != null
                        && (p.invited.contains(viewer) || !p.isprivate), "state", state, "notify_info", J.a(notify)));
        return J.o("eventinfo", info, "participant_list", J.o(
                "accept", J.a(byOption.getOrDefault(1, List.of())), "refuse", J.a(byOption.getOrDefault(2, List.of())),
                "uncertain", J.a(byOption.getOrDefault(3, List.of())), "notrespond", J.a(notResponded)));
    }

    /** SearchAreaFilter / SearchCuisineFilter tree: every group lists an "all of it" entry, then its children. */
    JsonArray tree(Map<String, JsonObject> nodes, String idKey, String city) {
        JsonArray out = new JsonArray();
        for (JsonObject n : nodes.values()) {
            if (!J.s(n, "parent").isEmpty() || (city != null && !J.s(n, "city").equals(city))) {
                continue;
            }
            String id = J.s(n, "id");
            JsonArray sub = new JsonArray();
            for (JsonObject c : nodes.values()) {
                if (J.s(c, "parent").equals(id)) {
                    sub.add(J.o(idKey, J.s(c, "id"), "name", J.s(c, "name"), "issum", false, "expanded", false,
                            "showtype", "normal", "sublist", new JsonArray()));
                }
            }
            JsonArray withAll = new JsonArray();
            withAll.add(J.o(idKey, id, "name", "All " + J.s(n, "name"), "issum", true, "expanded", false,
                    "showtype", "normal", "sublist", new JsonArray()));
            withAll.addAll(sub);
            out.add(J.o(idKey, id, "name", J.s(n, "name"), "issum", false, "expanded", false,
                    "showtype", "expand", "sublist", withAll));
        }
        return out;
    }

    /** AreaGroup (area_info) for the given area ids. */
    JsonObject areaGroup(List<String> ids) {
        List<JsonElement> items = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (String id : ids) {
            if (areas.containsKey(id)) {
                names.add(J.s(areas.get(id), "name"));
                items.add(J.o("id", id, "name", J.s(areas.get(id), "name")));
            }
        }
        return J.o("title", String.join(" · ", names), "collections",
                J.a(List.of(J.o("name", "My areas", "checked", true, "area_list", J.a(items)))));
    }

    String newSession(String uid) {
        String s = UUID.randomUUID().toString().replace("-", "");
        sessions.put(s, uid);
        return s;
    }
}
