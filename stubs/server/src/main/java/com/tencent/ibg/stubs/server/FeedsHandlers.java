// Part of the stand-in for the app's backend server: the feeds requests (logic/feeds/protocol and the
// frequent-area feeds of logic/freqarea/protocol): timelines, detail, comments, likes, votes, deletes.
// Likes and comments on someone's feed give that user a user message.
package com.tencent.ibg.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class FeedsHandlers {
    private final Store s;

    FeedsHandlers(Store s) {
        this.s = s;
    }

    void register(Map<String, StubServer.Handler> m) {
        m.put("FeedsDetailRequest", r -> s.feedJson(seen(r, r.need("feedsid")), r));
        m.put("FeedsTabListRequest", r -> {
            JsonObject o = r.timeList(timeline(r), f -> f.id, f -> f.ts, f -> s.feedJson(f, r));
            o.add("userinfo", s.userInfo(r.uid));
            o.add("toplist", r.integer("flag", 0) == 0 ? topList(r) : new JsonArray());
            List<Store.Feed> all = s.liveFeeds();
            o.addProperty("last_modify_ts", all.isEmpty() ? 0 : all.get(0).ts);
            return o;
        });
        m.put("FeedsTabTopListRequest", r -> J.o("toplist", topList(r)));
        m.put("FriendFeedsRequest", r -> userFeeds(r, false));
        m.put("IndividualFeedsRequest", r -> userFeeds(r, true));
        m.put("RestaurantFeedsRequest", r -> {
            String rid = J.s(s.restaurant(r.need("rid")), "id");
            JsonObject o = r.timeList(s.restaurantFeeds(rid), f -> f.id, f -> f.ts, f -> s.feedJson(f, r));
            o.add("userinfo", s.userInfo(r.uid));
            o.add("toplist", new JsonArray());
            return o;
        });
        m.put("FeedsCommentListRequest", r -> {
            List<Store.Comment> cs = new ArrayList<>(seen(r, r.need("feedsid")).comments);
            java.util.Collections.reverse(cs);
            return r.timeList(cs, c -> c.id, c -> c.ts, s::comment);
        });
        m.put("FeedsPraiseListRequest", r -> {
            Store.Feed f = seen(r, r.need("feedsid"));
            List<Map.Entry<String, Long>> likes = new ArrayList<>(f.likes.entrySet());
            java.util.Collections.reverse(likes);
            return r.timeList(likes, e -> f.id + "_" + e.getKey(), Map.Entry::getValue,
                    e -> J.o("id", f.id + "_" + e.getKey(), "timestamp", e.getValue(), "author", s.userInfo(e.getKey())));
        });
        m.put("LikeFeedsRequest", r -> {
            String uid = r.user();
            Store.Feed f = seen(r, r.need("feedsid"));
            if (r.integer("islike", 1) == 1) {
                if (!f.likes.containsKey(uid)) {
                    f.likes.put(uid, Store.now());
                    notify(f.uid, uid, "like", f.id, "liked your post");
                }
            } else {
                f.likes.remove(uid);
            }
            return s.feedJson(f, r);
        });
        m.put("CommentFeedsRequest", r -> {
            String uid = r.user();
            Store.Feed f = seen(r, r.need("feedsid"));
            Store.Comment c = new Store.Comment();
            c.id = s.nextId("c");
            c.uid = uid;
            c.desc = r.need("comment");
            c.ts = Store.now();
            String replyTo = r.str("commentid");
            if (!replyTo.isEmpty() && !replyTo.equals("0")) {
                c.target = comment(f, replyTo).uid;
                notify(c.target, uid, "reply", f.id, c.desc);
            }
            f.comments.add(c);
            if (!f.uid.equals(c.target)) {
                notify(f.uid, uid, "comment", f.id, c.desc);
            }
            return s.feedJson(f, r);
        });
        m.put("DeleteFeedsCommentRequest", r -> {
            String uid = r.user();
            Store.Feed f = seen(r, r.need("feedsid"));
            Store.Comment c = comment(f, r.need("commentid"));
            if (!c.uid.equals(uid) && !f.uid.equals(uid)) {
                throw new Req.ApiError(Req.ERR_DENIED, "not your comment");
            }
            f.comments.remove(c);
            return s.feedJson(f, r);
        });
        m.put("DeleteFeedsInfoRequest", r -> {
            Store.Feed f = s.feed(r.need("feedsid"));
            if (!f.uid.equals(r.user())) {
                throw new Req.ApiError(Req.ERR_DENIED, "not your feed");
            }
            f.state = "deleted";
            return s.feedJson(f, r);
        });
        m.put("FeedsOptionsRequest", r -> {
            String uid = r.user();
            Store.Feed f = seen(r, r.need("feedsid"));
            String option = r.need("optionid");
            boolean known = false;
            for (com.google.gson.JsonElement e : f.options) {
                known |= J.s(e.getAsJsonObject(), "id").equals(option);
            }
            if (!known) {
                throw new Req.ApiError(Req.ERR_NOT_FOUND, "unknown option: " + option);
            }
            f.votes.put(uid, option);
            return s.feedJson(f, r);
        });
        m.put("GetFreqareaFeedsRequest", r -> {
            List<String> areas = UserHandlers.areaIds(s, r.str("areaids"), r);
            String section = r.str("item_section");
            List<Store.Feed> friends = areaFeeds(r, areas, true);
            List<Store.Feed> others = areaFeeds(r, areas, false);
            JsonObject o = r.timeList(section.equals("friends") ? friends : others, f -> f.id, f -> f.ts,
                    f -> s.feedJson(f, r));
            JsonArray list = o.remove("list").getAsJsonArray();
            JsonArray friendList = new JsonArray();
            if (section.isEmpty()) {
                for (Store.Feed f : friends.subList(0, Math.min(3, friends.size()))) {
                    friendList.add(s.feedJson(f, r));
                }
            }
            o.add("friendlist", section.equals("friends") ? list : friendList);
            o.add("otherslist", section.equals("friends") ? new JsonArray() : list);
            o.add("area_info", s.areaGroup(areas));
            o.addProperty("has_friend_more", friends.size() > (section.equals("friends") ? list.size() : friendList.size()) ? 1 : 0);
            return o;
        });
        m.put("GetFreqareaFriendsFeedsRequest", r -> {
            List<String> areas = UserHandlers.areaIds(s, r.str("areaids"), r);
            List<Store.Feed> friends = areaFeeds(r, areas, true);
            String from = r.str("fromid");
            if (!from.isEmpty() && r.str("id").isEmpty()) {
                r.p.put("id", from);
            }
            JsonObject o = r.timeList(friends, f -> f.id, f -> f.ts, f -> s.feedJson(f, r));
            o.add("area_info", s.areaGroup(areas));
            o.addProperty("has_friend_more", o.get("bottommore").getAsInt());
            return o;
        });
    }

    /** A feed the viewer may see. */
    private Store.Feed seen(Req r, String id) throws Req.ApiError {
        Store.Feed f = s.feed(id);
        if (!s.visible(f, r.uid)) {
            throw new Req.ApiError(Req.ERR_DENIED, "this feed is visible to friends only");
        }
        return f;
    }

    private Store.Comment comment(Store.Feed f, String id) throws Req.ApiError {
        for (Store.Comment c : f.comments) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        throw new Req.ApiError(Req.ERR_NOT_FOUND, "unknown comment: " + id);
    }

    private void notify(String to, String from, String kind, String feedId, String content) {
        if (to == null || to.isEmpty() || to.equals(from) || !s.users.containsKey(to)) {
            return;
        }
        Store.Msg msg = new Store.Msg();
        msg.id = s.nextId("um");
        msg.owner = to;
        msg.kind = kind;
        msg.from = from;
        msg.feedId = feedId;
        msg.content = content;
        msg.ts = Store.now();
        s.msgs.put(msg.id, msg);
    }

    /** Feeds tab: the viewer's and friends' feeds plus official ones, less the options feeds voted on; guests see every public feed. */
    private List<Store.Feed> timeline(Req r) {
        Store.User me = r.uid == null ? null : s.users.get(r.uid);
        List<Store.Feed> l = new ArrayList<>();
        for (Store.Feed f : s.liveFeeds()) {
            boolean mine = me == null || f.uid.isEmpty() || f.uid.equals(me.id) || me.friends.contains(f.uid);
            // an options feed leaves the viewer's timeline once voted on (the app drops it and refreshes)
            if (mine && s.visible(f, r.uid) && !f.votes.containsKey(String.valueOf(r.uid))) {
                l.add(f);
            }
        }
        return l;
    }

    /** Head of the feeds tab: unread replies, people to befriend, a banner. */
    private JsonArray topList(Req r) {
        JsonArray top = new JsonArray();
        top.add(J.o("type", "banner", "id", "feedsbanner", "ratio", 3.0, "list", J.a(List.of(J.o("id", "fb1",
                "picurl", "/pic/banner/feeds.png", "action", J.action("restaurantdetail", "restaurantid", "r1"))))));
        if (r.uid == null) {
            return top;
        }
        int unread = 0;
        for (Store.Msg msg : s.msgs.values()) {
            unread += msg.owner.equals(r.uid) && !msg.read ? 1 : 0;
        }
        if (unread > 0) {
            top.add(J.o("type", "reply", "id", "reply_" + r.uid, "replytype", "usermessage", "desc",
                    unread + " new messages", "iconurl", "/pic/msg/reply.png",
                    "action", J.o("actiontype", "usermessage", "actionparam", new JsonObject())));
        }
        Store.User me = s.users.get(r.uid);
        List<Object> strangers = new ArrayList<>();
        for (Store.User u : s.users.values()) {
            if (me != null && !u.id.equals(me.id) && !me.friends.contains(u.id)) {
                strangers.add(s.userInfo(u.id));
            }
        }
        if (!strangers.isEmpty()) {
            top.add(J.o("type", "newfriends", "id", "newfriends_" + r.uid, "title", "People you may know",
                    "list", J.a(strangers)));
        }
        return top;
    }

    private JsonObject userFeeds(Req r, boolean withUser) throws Req.ApiError {
        Store.User u = s.user(r.need("userid"));
        List<Store.Feed> l = new ArrayList<>();
        for (Store.Feed f : s.liveFeeds()) {
            if (f.uid.equals(u.id) && s.visible(f, r.uid)) {
                l.add(f);
            }
        }
        JsonObject o = r.timeList(l, f -> f.id, f -> f.ts, f -> s.feedJson(f, r));
        if (withUser) {
            o.add("userinfo", s.userInfo(u.id));
        }
        return o;
    }

    private List<Store.Feed> areaFeeds(Req r, List<String> areas, boolean friends) {
        Store.User me = r.uid == null ? null : s.users.get(r.uid);
        List<Store.Feed> l = new ArrayList<>();
        for (Store.Feed f : s.liveFeeds()) {
            if (f.rid.isEmpty() || !s.visible(f, r.uid)) {
                continue;
            }
            boolean inArea = false;
            for (String a : s.areaChain(J.s(s.restaurants.get(f.rid), "area"))) {
                inArea |= areas.contains(a);
            }
            boolean friend = me != null && (me.friends.contains(f.uid) || me.id.equals(f.uid));
            if (inArea && friend == friends) {
                l.add(f);
            }
        }
        return l;
    }
}
