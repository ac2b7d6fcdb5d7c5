// Part of the stand-in for the app's backend server: regions, config polling, UI config, guidance,
// alert, update, reports/feedback, share, stat/analytics/push reports, photo upload and the recommend
// home page (logic/region, config, uiconfig, guidance, alert, setting, report, share, stat, push, upload,
// recommend).
package com.tencent.ibg.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class MiscHandlers {
    private final Store s;

    MiscHandlers(Store s) {
        this.s = s;
    }

    void register(Map<String, StubServer.Handler> m) {
        m.put("RegionListRequest", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement c : s.seed.getAsJsonArray("countries")) {
                list.add(country(c.getAsJsonObject()));
            }
            return J.o("timestamp", Store.SEED_TS, "list", list);
        });
        m.put("RegionFastChangeListRequest", r -> {
            JsonArray list = new JsonArray();
            // every city, the current one too: the city bar finds its name here by id
            for (JsonObject c : s.cities.values()) {
                list.add(city(c));
            }
            return J.o("list", list);
        });
        m.put("RegionLocationInfoRequest", this::location);
        m.put("ConfigRequest", this::config);
        m.put("UIConfigRequest", r -> J.o("timestamp", Store.SEED_TS, "list", s.seed.get("uiconfig")));
        m.put("UIReviewConfigRequest", r -> {
            JsonObject o = s.seed.getAsJsonObject("reviewconfig").deepCopy();
            o.addProperty("timestamp", Store.SEED_TS);
            return o;
        });
        m.put("GuidanceBtnConfigRequest", r -> s.seed.getAsJsonObject("guidance"));
        m.put("AlertMessageRequest", r -> s.seed.getAsJsonObject("alert"));
        m.put("UpdateRequest", r -> {
            JsonObject u = s.seed.getAsJsonObject("update").deepCopy();
            // an install older than the oldest version still served must update
            u.addProperty("isforce", newer(J.s(u, "minversion"), r.str("version")));
            u.remove("minversion");
            return newer(J.s(u, "version"), r.str("version")) ? u : null;
        });
        m.put("FeedBackRequest", r -> {
            String email = r.str("email").trim();
            if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw new Req.ApiError(Req.ERR_PARAM, "bad parameter: email");
            }
            s.record("feedback", r, "text", r.need("text"), "email", email);
            return null;
        });
        m.put("ReportCategoryRequest", r -> J.o("timestamp", Store.SEED_TS, "type", r.str("type"),
                "list", s.seed.get("reportcategories")));
        m.put("ReportRequest", r -> {
            String category = r.need("reporttype");
            boolean known = false;
            for (JsonElement c : s.seed.getAsJsonArray("reportcategories")) {
                known |= J.s(c.getAsJsonObject(), "reporttype").equals(category);
            }
            if (!known) {
                throw new Req.ApiError(Req.ERR_PARAM, "bad parameter: reporttype");
            }
            s.record("report", r, "id", r.need("id"), "type", r.need("type"), "picurl", r.str("picurl"),
                    "reporttype", category, "reason", r.str("reason"));
            return null;
        });
        m.put("GetShareLinkRequest", this::shareLink);
        m.put("PathSharePhotoRequest", r -> {
            Store.User u = s.user(r.user());
            if (!u.bound.containsKey("path") && r.str("opencode").isEmpty()) {
                throw new Req.ApiError(Req.ERR_DENIED, "no Path account bound");
            }
            s.record("pathshare", r, "share_pic", r.need("share_pic"), "share_text", r.str("share_text"));
            return null;
        });
        m.put("ShareFinishActionRequest", r -> {
            String page = r.str("param");
            s.record("sharefinish", r, "channel", r.integer("channel", 0), "param", page);
            return J.o("type", page, "info", J.o("result", r.uid == null ? 2 : 1));
        });
        m.put("StatActionReportRequest", r -> {
            s.record("stat", r, "type", r.need("type"), "param", r.str("param"));
            return null;
        });
        m.put("MobAnalyticesReport", r -> {
            // the analytics library posts one form field, data: {"header":{…},"data":[logs]}
            JsonObject report;
            try {
                report = JsonParser.parseString(r.need("data")).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Req.ApiError(Req.ERR_PARAM, "bad parameter: data");
            }
            s.record("analytics", r, "header", report.get("header"), "logs", report.get("data"));
            return null;
        });
        m.put("PushReportRequest", r -> {
            s.record("push", r, "deviceid", r.need("deviceid"));
            return null;
        });
        m.put("UploadPhotoRequest", r -> {
            r.user();
            byte[] data = r.files.get("picdata");
            if (data == null || data.length == 0) {
                throw new Req.ApiError(Req.ERR_PARAM, "missing parameter: picdata");
            }
            String id = s.nextId("p");
            s.uploads.put(id, data);
            return J.o("picurl", "/upload/" + id + ".jpg");
        });
        m.put("RecommendHomePageRequest", this::home);
        m.put("RecommendSubPageRequest", r -> {
            String id = r.str("listid").isEmpty() ? "0" : r.str("listid");
            JsonObject pages = s.seed.getAsJsonObject("subpages");
            if (!pages.has(id)) {
                throw new Req.ApiError(Req.ERR_NOT_FOUND, "unknown list: " + id);
            }
            return J.o("timestamp", Store.SEED_TS, "listid", id, "list", Store.actionsAsText(s.out(pages.get(id))));
        });
    }

    private JsonObject city(JsonObject c) {
        JsonObject country = s.countryOfCity.get(J.s(c, "id"));
        return J.o("id", J.s(c, "id"), "name", J.s(c, "name"), "picture", J.s(c, "picture"),
                "countryid", J.s(country, "id"), "languagelist", c.get("languages"));
    }

    private JsonObject country(JsonObject c) {
        JsonArray cities = new JsonArray();
        for (JsonElement city : J.arr(c, "cities")) {
            cities.add(city(city.getAsJsonObject()));
        }
        return J.o("id", J.s(c, "id"), "name", J.s(c, "name"), "icon", J.s(c, "icon"), "citylist", cities);
    }

    /** The city nearest the sent position (the saved city, else the first, without one) and its country first. */
    private JsonObject location(Req r) throws Req.ApiError {
        double[] pos = r.pos();
        String current = s.cities.containsKey(r.str("city")) ? r.str("city") : s.cities.keySet().iterator().next();
        if (pos != null) {
            double best = Double.MAX_VALUE;
            for (JsonObject c : s.cities.values()) {
                double d = Store.distance(pos[0], pos[1], J.d(c, "lat"), J.d(c, "lng"));
                if (d < best) {
                    best = d;
                    current = J.s(c, "id");
                }
            }
        }
        JsonObject mine = s.countryOfCity.get(current);
        JsonArray more = new JsonArray();
        for (JsonElement c : s.seed.getAsJsonArray("countries")) {
            if (c.getAsJsonObject() != mine) {
                more.add(country(c.getAsJsonObject()));
            }
        }
        return J.o("currentcity", current, "showmore", more.size() > 0, "list", J.a(List.of(country(mine))), "morelist", more);
    }

    /** checkfactor: [{"type":t,"factor":ts,"parameter":{..}}]; a type needs an update when its factor is older. */
    private JsonObject config(Req r) throws Req.ApiError {
        JsonArray checks;
        try {
            checks = JsonParser.parseString(r.str("checkfactor").isEmpty() ? "[]" : r.str("checkfactor")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new Req.ApiError(Req.ERR_PARAM, "bad parameter: checkfactor");
        }
        JsonArray list = new JsonArray();
        for (JsonElement c : checks) {
            JsonObject o = c.getAsJsonObject();
            // myzonefilter: as of the user's last change of frequent areas, another user's copy differing from it
            boolean stale = J.s(o, "type").equals("myzonefilter")
                    ? J.d(o, "factor") != s.freqareaTs.getOrDefault(r.owner(), Store.SEED_TS)
                    : J.d(o, "factor") < Store.SEED_TS;
            JsonObject param = o.has("parameter") && o.get("parameter").isJsonObject() ? o.getAsJsonObject("parameter") : new JsonObject();
            if (J.s(o, "type").equals("feedsmsg")) {
                // the feeds tab's badge: the user's unread messages newer than the newest one the app has
                int fresh = 0;
                for (Store.Msg m : s.msgs.values()) {
                    fresh += m.owner.equals(r.uid) && !m.read && m.ts > J.d(o, "factor") ? 1 : 0;
                }
                stale = fresh > 0;
                param = J.o("new_update_count", fresh);
            } else if (J.s(o, "type").equals("ratingalert")) {
                // the rating prompt, while the app says it has not shown it
                stale = J.i(param, "has_show") == 0;
                param = J.o("need_show", stale ? 1 : 0);
            }
            list.add(J.o("type", J.s(o, "type"), "needupdate", stale ? 1 : 0,
                    "update_description", stale ? J.s(o, "type") + " changed" : "", "update_param", param));
        }
        return J.o("list", list);
    }

    static boolean newer(String latest, String have) {
        String[] a = latest.split("\\.");
        String[] b = have.isEmpty() ? new String[] {"0"} : have.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? num(a[i]) : 0;
            int y = i < b.length ? num(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }

    private static int num(String v) {
        String d = v.replaceAll("\\D.*$", "");
        return d.isEmpty() ? 0 : Integer.parseInt(d);
    }

    /** A share page url built from sharetype and the share params, with a title/content from what they name. */
    private JsonObject shareLink(Req r) throws Req.ApiError {
        String type = r.need("sharetype");
        int platform = r.integer("shareplatform", 0);
        JsonObject param;
        try {
            param = r.str("shareparam").isEmpty() ? new JsonObject() : JsonParser.parseString(r.str("shareparam")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Req.ApiError(Req.ERR_PARAM, "bad parameter: shareparam");
        }
        StringBuilder url = new StringBuilder("/share/").append(URLEncoder.encode(type, StandardCharsets.UTF_8))
                .append("?platform=").append(platform);
        List<String> keys = new ArrayList<>(param.keySet());
        java.util.Collections.sort(keys);
        // a type without an item here: empty, so the app keeps its own title and text
        String title = "";
        String content = "";
        String icon = "/pic/share/ipick.png";
        for (String k : keys) {
            String v = J.s(param, k);
            url.append('&').append(URLEncoder.encode(k, StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(v, StandardCharsets.UTF_8));
            if (k.contains("restaurant") && s.restaurants.containsKey(v)) {
                JsonObject rest = s.restaurants.get(v);
                title = J.s(rest, "name");
                content = J.s(rest, "description");
                icon = J.strs(rest, "pics").isEmpty() ? icon : J.strs(rest, "pics").get(0);
            } else if ((k.contains("article") || k.equals("blogid")) && s.articles.containsKey(v)) {
                title = J.s(s.articles.get(v), "title");
                content = J.s(s.articles.get(v), "description");
                icon = J.s(s.articles.get(v), "picurl");
            } else if (k.equals("partyid") && s.parties.containsKey(v)) {
                Store.Party p = s.parties.get(v);
                JsonObject rest = s.restaurants.get(p.rid);
                title = p.title;
                content = !p.desc.isEmpty() ? p.desc : "Join me at " + (rest == null ? p.customRest : J.s(rest, "name"));
                icon = rest == null ? icon : J.strs(rest, "pics").get(0);
            } else if (k.contains("feed") && s.feeds.containsKey(v)) {
                Store.Feed f = s.feeds.get(v);
                title = s.userInfo(f.uid).get("nick").getAsString() + " on iPick";
                content = f.comment;
                icon = f.pics.isEmpty() ? icon : f.pics.get(0);
            }
        }
        s.record("sharelink", r, "sharetype", type, "shareplatform", platform);
        return J.o("url", url.toString(), "title", title, "content", content, "icon", icon);
    }

    /** Seed groups, then "Top rated in <city>" computed from the city's restaurants. */
    private JsonObject home(Req r) {
        JsonArray groups = Store.actionsAsText(s.out(s.seed.get("homepage"))).getAsJsonArray();
        String city = s.cities.containsKey(r.str("city")) ? r.str("city") : "hongkong";
        List<JsonObject> rests = new ArrayList<>();
        for (JsonObject rest : s.restaurants.values()) {
            if (J.s(rest, "city").equals(city)) {
                rests.add(rest);
            }
        }
        rests.sort((a, b) -> Double.compare(s.rating(b), s.rating(a)));
        JsonArray grid = new JsonArray();
        for (JsonObject rest : rests.subList(0, Math.min(4, rests.size()))) {
            grid.add(J.o("iconurl", J.strs(rest, "pics").get(0), "title", J.s(rest, "name"),
                    "action", J.action("restaurantdetail", "restaurantid", J.s(rest, "id"))));
        }
        groups.add(J.o("header", J.o("iconurl", "/pic/home/top.png", "title", "Top rated in " + J.s(s.cities.get(city), "name")),
                "list", J.a(List.of(J.o("type", "picturegrid", "display", J.o("ratio", 1.0), "list", grid)))));
        return J.o("timestamp", Store.SEED_TS, "list", groups);
    }
}
