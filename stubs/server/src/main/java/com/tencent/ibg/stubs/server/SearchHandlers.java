// Part of the stand-in for the app's backend server: the search requests (logic/search/protocol):
// restaurant search with the app's conditions and sort orders, nearby search, search tips, filter combos,
// landmarks, result bar config, discounts.
package com.tencent.ibg.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class SearchHandlers {
    private final Store s;

    SearchHandlers(Store s) {
        this.s = s;
    }

    void register(Map<String, StubServer.Handler> m) {
        m.put("SearchRestaurantRequest", this::search);
        m.put("SearchRestaurantDetailRequest", r -> {
            List<String> hits = find(r);
            if (hits.isEmpty()) {
                throw new Req.ApiError(Req.ERR_NOT_FOUND, "no restaurant matches");
            }
            return J.o("info", new RestaurantHandlers(s).detail(hits.get(0), r));
        });
        m.put("SearchByLBSRequest", this::nearby);
        m.put("SearchTipsRequest", this::tips);
        m.put("SearchTipsClearRequest", r -> {
            s.searchHistory.clear();
            return null;
        });
        m.put("SearchTipsShortcutRequest", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement c : s.seed.getAsJsonArray("cuisines")) {
                JsonObject o = c.getAsJsonObject();
                if (J.s(o, "parent").isEmpty()) {
                    list.add(J.o("type", 0, "icontype", 1, "title", J.s(o, "name"), "iconurl", "/pic/cuisine/"
                            + J.s(o, "id") + ".png", "search", J.o("cuisineids", J.s(o, "id"), "name", J.s(o, "name"))));
                }
            }
            return J.o("list", list);
        });
        m.put("SearchAdvanceFilterRequest", this::combo);
        m.put("SearchNormalFilterRequest", this::combo);
        m.put("SearchNearbyFilterRequest", this::combo);
        m.put("SearchFreqareaFilterRequest", this::combo);
        m.put("SearchLandmarkRequest", this::landmarks);
        m.put("SearchFilterRequest", r -> {
            JsonArray cuisines = new JsonArray();
            for (JsonObject c : s.cuisines.values()) {
                cuisines.add(J.o("type", "cuisine", "name", J.s(c, "name"),
                        "value", J.o("cuisineids", J.s(c, "id"), "name", J.s(c, "name"))));
            }
            return J.o("timestamp", Store.SEED_TS, "price_unit", unit(r), "distance_unit", "km", "list", J.a(List.of(
                    J.o("type", "price", "name", "Price", "value", s.seed.get("prices")),
                    J.o("type", "activity", "name", "Offers", "value", s.seed.get("activities")),
                    J.o("type", "cuisine", "name", "Cuisine", "value", cuisines))));
        });
        m.put("SearchRecommendRequest", r -> J.o("timestamp", Store.SEED_TS,
                "list", Store.actionsAsText(s.seed.get("searchrecommend"))));
        m.put("SearchResultBarConfigRequest", r -> J.o("timestamp", Store.SEED_TS, "list", s.seed.get("searchresultbar")));
        m.put("DisCountListRequest", r -> J.o("timestamp", Store.SEED_TS, "list", s.seed.get("activities")));
    }

    private String unit(Req r) {
        String city = r.str("city");
        return city.equals("bangkok") || city.equals("chiangmai") ? "฿" : city.equals("kualalumpur") ? "RM" : "HK$";
    }

    private static List<String> ids(String csv) {
        List<String> l = new ArrayList<>();
        for (String x : csv.split(",")) {
            if (!x.trim().isEmpty()) {
                l.add(x.trim());
            }
        }
        return l;
    }

    private static boolean any(List<String> wanted, List<String> have) {
        for (String w : wanted) {
            if (have.contains(w)) {
                return true;
            }
        }
        return wanted.isEmpty();
    }

    /** The search position: the condition's latitudewei/longitudejing, else the device position. */
    private double[] where(Req r) throws Req.ApiError {
        double lat = r.dbl("latitudewei", 360);
        double lon = r.dbl("longitudejing", 360);
        return Req.validPos(lat, lon) ? new double[] {lat, lon} : r.pos();
    }

    /** The sent keyword; "*" (the advanced search's) matches every restaurant. */
    private static String keyword(Req r) {
        String kw = r.str("keyword").trim();
        return kw.equals("*") ? "" : kw;
    }

    /** Ids of the restaurants matching the sent condition, in the sent sort order. */
    private List<String> find(Req r) throws Req.ApiError {
        String kw = keyword(r).toLowerCase(Locale.ROOT);
        List<String> areaIds = ids(r.str("areaids"));
        areaIds.addAll(ids(r.str("areasub").isEmpty() ? r.str("areamain") : r.str("areasub")));
        List<String> cuisineIds = ids(r.str("cuisineids"));
        cuisineIds.addAll(ids(r.str("cuisinesub").isEmpty() ? r.str("cuisinemain") : r.str("cuisinesub")));
        List<String> foods = ids(r.str("foodids"));
        List<String> acts = ids(r.str("activityids"));
        List<String> landmarks = ids(r.str("landmarkids"));
        List<String> tags = ids(r.str("extendtags"));
        List<String> realtags = ids(r.str("realtags"));
        int minPrice = r.integer("minprice", -1);
        int maxPrice = r.integer("maxprice", -1);
        double minRate = r.dbl("minrate", -1);
        double maxRate = r.dbl("maxrate", -1);
        int range = r.integer("range", 0);
        boolean nearby = r.integer("issearchnearby", 0) == 1;
        long opening = r.lng("openinghour", 0);
        double[] pos = where(r);
        if ((nearby || range > 0) && pos == null) {
            throw new Req.ApiError(Req.ERR_PARAM, "a nearby search needs latitudewei/longitudejing or a location");
        }
        String city = r.str("city");
        boolean scopeCity = s.cities.containsKey(city) && !nearby && range <= 0 && areaIds.isEmpty();
        List<String> hits = new ArrayList<>();
        for (JsonObject rest : s.restaurants.values()) {
            String rid = J.s(rest, "id");
            if (scopeCity && !J.s(rest, "city").equals(city)) {
                continue;
            }
            if (!kw.isEmpty() && !text(rest).contains(kw)) {
                continue;
            }
            List<String> actsOf = new ArrayList<>();
            for (JsonObject c : s.coupons.values()) {
                if (J.strs(c, "restaurants").contains(rid)) {
                    actsOf.add(J.s(c, "activityid"));
                }
            }
            List<String> landmarkOf = List.of(J.s(rest, "landmark"));
            if (!any(areaIds, s.areaChain(J.s(rest, "area"))) || !any(cuisineIds, s.cuisineChain(J.s(rest, "cuisine")))
                    || !any(foods, J.strs(rest, "foods")) || !any(acts, actsOf) || !any(landmarks, landmarkOf)
                    || !J.strs(rest, "tags").containsAll(tags) || !J.strs(rest, "realtags").containsAll(realtags)) {
                continue;
            }
            int price = J.i(rest, "spendingvalue");
            double rating = s.rating(rest);
            if ((minPrice > 0 && price < minPrice) || (maxPrice > 0 && price > maxPrice)
                    || (minRate > 0 && rating < minRate) || (maxRate > 0 && rating > maxRate)) {
                continue;
            }
            if (range > 0 && Store.distance(pos[0], pos[1], J.d(rest, "lat"), J.d(rest, "lng")) > range) {
                continue;
            }
            if (opening > 0 && !open(rest, opening)) {
                continue;
            }
            hits.add(rid);
        }
        String[] sort = r.str("sort").trim().split("\\s+");
        boolean desc = sort.length > 1 && sort[1].equalsIgnoreCase("desc");
        Comparator<String> cmp;
        switch (sort[0]) {
            case "spending":
                cmp = Comparator.comparingInt(id -> J.i(s.restaurants.get(id), "spendingvalue"));
                break;
            case "dist":
                if (pos == null) {
                    throw new Req.ApiError(Req.ERR_PARAM, "sorting by distance needs a location");
                }
                cmp = Comparator.comparingDouble(id -> Store.distance(pos[0], pos[1],
                        J.d(s.restaurants.get(id), "lat"), J.d(s.restaurants.get(id), "lng")));
                break;
            case "f_rating":
                cmp = Comparator.comparingDouble(id -> s.rating(s.restaurants.get(id)));
                break;
            case "":
                cmp = nearby && pos != null ? Comparator.comparingDouble(id -> Store.distance(pos[0], pos[1],
                        J.d(s.restaurants.get(id), "lat"), J.d(s.restaurants.get(id), "lng")))
                        : Comparator.comparingDouble(id -> -s.rating(s.restaurants.get(id)));
                break;
            default:
                throw new Req.ApiError(Req.ERR_PARAM, "bad parameter: sort");
        }
        hits.sort(desc ? cmp.reversed() : cmp);
        return hits;
    }

    /** Searchable text: names, area, cuisine and food names. */
    private String text(JsonObject rest) {
        StringBuilder b = new StringBuilder();
        b.append(J.s(rest, "name")).append(' ').append(J.s(rest, "name_origin")).append(' ').append(J.s(rest, "location"));
        for (String a : s.areaChain(J.s(rest, "area"))) {
            b.append(' ').append(J.s(s.areas.get(a), "name"));
        }
        for (String c : s.cuisineChain(J.s(rest, "cuisine"))) {
            b.append(' ').append(J.s(s.cuisines.get(c), "name"));
        }
        for (JsonElement f : s.seed.getAsJsonArray("foods")) {
            if (J.strs(rest, "foods").contains(J.s(f.getAsJsonObject(), "id"))) {
                b.append(' ').append(J.s(f.getAsJsonObject(), "name"));
            }
        }
        return b.toString().toLowerCase(Locale.ROOT);
    }

    /** openinghour: a time (epoch seconds or ms, the restaurant's local time of day), or minutes of the day. */
    private boolean open(JsonObject rest, long when) {
        int minute;
        if (when < 24 * 60) {
            minute = (int) when;
        } else {
            long sec = when > 100000000000L ? when / 1000 : when;
            String zone = J.s(rest, "city").equals("hongkong") ? "Asia/Hong_Kong"
                    : J.s(rest, "city").equals("kualalumpur") ? "Asia/Kuala_Lumpur" : "Asia/Bangkok";
            ZonedDateTime t = Instant.ofEpochSecond(sec).atZone(ZoneId.of(zone));
            minute = t.getHour() * 60 + t.getMinute();
        }
        for (JsonElement h : J.arr(rest, "hours")) {
            JsonArray span = h.getAsJsonArray();
            if (minute >= span.get(0).getAsInt() && minute < span.get(1).getAsInt()) {
                return true;
            }
        }
        return false;
    }

    private JsonObject search(Req r) throws Req.ApiError {
        List<String> hits = find(r);
        String kw = keyword(r);
        if (!kw.isEmpty()) {
            s.searchHistory.remove(kw);
            s.searchHistory.add(0, kw);
        }
        JsonObject data = r.page(hits, id -> {
            JsonObject o = s.summary(id, r);
            o.addProperty("item_data_type", 1);
            return o;
        });
        List<String> areaIds = ids(r.str("areaids"));
        data.addProperty("titleappendix", kw.isEmpty() ? "" : " (" + hits.size() + ")");
        if (!areaIds.isEmpty()) {
            data.add("area_info", s.areaGroup(areaIds));
        }
        return data;
    }

    /** Nearby search (SearchByLBSRequest): by keyword, nearest first; the app may send lat/long swapped. */
    private JsonObject nearby(Req r) throws Req.ApiError {
        double lat = r.dbl("latitudewei", 360);
        double lon = r.dbl("longitudejing", 360);
        if (!Req.validPos(lat, lon) || (Math.abs(lat) > 90 && Math.abs(lon) <= 90)) {
            double t = lat;
            lat = lon;
            lon = t;
        }
        if (!Req.validPos(lat, lon)) {
            double[] pos = r.pos();
            if (pos == null) {
                throw new Req.ApiError(Req.ERR_PARAM, "bad parameter: latitudewei/longitudejing");
            }
            lat = pos[0];
            lon = pos[1];
        }
        String kw = r.str("keyword").trim().toLowerCase(Locale.ROOT);
        final double la = lat;
        final double lo = lon;
        List<String> hits = new ArrayList<>();
        for (JsonObject rest : s.restaurants.values()) {
            if ((kw.isEmpty() || text(rest).contains(kw)) && Store.distance(la, lo, J.d(rest, "lat"), J.d(rest, "lng")) < 20000) {
                hits.add(J.s(rest, "id"));
            }
        }
        hits.sort(Comparator.comparingDouble(id -> Store.distance(la, lo, J.d(s.restaurants.get(id), "lat"),
                J.d(s.restaurants.get(id), "lng"))));
        return r.page(hits, id -> s.summary(id, r));
    }

    /**
     * Search tips. type: 0 condition (a restaurant, cuisine, area or food to search), 3 bottom ("search for
     * the keyword"), 4 clear-history button, 7 the requester's frequent areas (opens their list); with no
     * keyword the frequent areas come first, then the recent searches.
     */
    private JsonObject tips(Req r) {
        String kw = r.str("keyword").trim();
        String low = kw.toLowerCase(Locale.ROOT);
        JsonArray list = new JsonArray();
        if (kw.isEmpty()) {
            List<String> mine = UserHandlers.freqareas(s, r);
            list.add(J.o("type", 7, "title", J.s(s.areaGroup(mine), "title"),
                    "action", J.action("frequentedarea", "areaids", String.join(",", mine))));
            for (String h : s.searchHistory.subList(0, Math.min(8, s.searchHistory.size()))) {
                list.add(J.o("type", 0, "icontype", 2, "title", h, "hide_num", true, "search", J.o("keyword", h)));
            }
            if (!s.searchHistory.isEmpty()) {
                list.add(J.o("type", 4, "title", "Clear history", "search", new JsonObject(), "suggest", new JsonObject()));
            }
            return J.o("list", list);
        }
        for (JsonObject rest : s.restaurants.values()) {
            if ((J.s(rest, "name") + " " + J.s(rest, "name_origin")).toLowerCase(Locale.ROOT).contains(low)) {
                list.add(J.o("type", 0, "icontype", 1, "title", J.s(rest, "name"), "subtitle",
                        J.s(s.areas.get(J.s(rest, "area")), "name"), "show_subtitle", true, "num", 1,
                        "search", J.o("keyword", J.s(rest, "name")),
                        "action", J.action("restaurantdetail", "restaurantid", J.s(rest, "id"))));
            }
        }
        for (JsonObject c : s.cuisines.values()) {
            if (J.s(c, "name").toLowerCase(Locale.ROOT).contains(low)) {
                list.add(J.o("type", 0, "icontype", 3, "title", J.s(c, "name"), "num", count("cuisineids", J.s(c, "id")),
                        "search", J.o("cuisineids", J.s(c, "id"), "name", J.s(c, "name"))));
            }
        }
        for (JsonObject a : s.areas.values()) {
            if (J.s(a, "name").toLowerCase(Locale.ROOT).contains(low)) {
                list.add(J.o("type", 0, "icontype", 4, "title", J.s(a, "name"), "num", count("areaids", J.s(a, "id")),
                        "search", J.o("areaids", J.s(a, "id"), "name", J.s(a, "name"))));
            }
        }
        for (JsonElement f : s.seed.getAsJsonArray("foods")) {
            JsonObject o = f.getAsJsonObject();
            if (J.s(o, "name").toLowerCase(Locale.ROOT).contains(low)) {
                list.add(J.o("type", 0, "icontype", 5, "title", J.s(o, "name"), "iconurl", J.s(o, "icon"),
                        "num", count("foodids", J.s(o, "id")), "search", J.o("foodids", J.s(o, "id"), "name", J.s(o, "name"))));
            }
        }
        list.add(J.o("type", 3, "title", "Search for \"" + kw + "\"", "search", J.o("keyword", kw),
                "action", J.action("searchrestaurant", "searchcondition", J.o("keyword", kw))));
        return J.o("list", list);
    }

    private int count(String key, String id) {
        int n = 0;
        for (JsonObject rest : s.restaurants.values()) {
            List<String> have = key.equals("cuisineids") ? s.cuisineChain(J.s(rest, "cuisine"))
                    : key.equals("areaids") ? s.areaChain(J.s(rest, "area")) : J.strs(rest, "foods");
            n += have.contains(id) ? 1 : 0;
        }
        return n;
    }

    /**
     * A filter combo (SearchAdvanceCombo) by datatype: advance = every list, filter = area/cuisine/price/range,
     * nearbyfilter = range/cuisine/price, myzonefilter = the user's frequent areas/cuisine/price.
     */
    private JsonObject combo(Req r) throws Req.ApiError {
        String type = r.need("datatype");
        String city = s.cities.containsKey(r.str("city")) ? r.str("city") : "hongkong";
        List<String> parts;
        switch (type) {
            case "advance":
                parts = Arrays.asList("area", "cuisine", "food", "price", "range", "activity", "tag", "realtag");
                break;
            case "filter":
                parts = Arrays.asList("area", "cuisine", "price", "range");
                break;
            case "nearbyfilter":
                parts = Arrays.asList("range", "cuisine", "price");
                break;
            case "myzonefilter":
                parts = Arrays.asList("myarea", "cuisine", "price");
                break;
            default:
                throw new Req.ApiError(Req.ERR_PARAM, "bad parameter: datatype");
        }
        long ts = type.equals("myzonefilter") ? s.freqareaTs.getOrDefault(r.owner(), Store.SEED_TS) : Store.SEED_TS;
        JsonObject o = J.o("timestamp", ts, "datatype", type, "uselandmark", parts.contains("area"),
                "disttips", "Distance from you", "foodtips", "What do you feel like?");
        for (String p : parts) {
            switch (p) {
                case "area":
                    o.add("arealist", s.tree(s.areas, "areaid", city));
                    break;
                case "myarea":
                    // the area list's groups, each with only those of its rows ("All X" and X's areas) that are the user's
                    List<String> his = UserHandlers.freqareas(s, r);
                    JsonArray mine = new JsonArray();
                    for (JsonElement group : s.tree(s.areas, "areaid", null)) {
                        JsonArray rows = new JsonArray();
                        for (JsonElement row : group.getAsJsonObject().getAsJsonArray("sublist")) {
                            if (his.contains(J.s(row.getAsJsonObject(), "areaid"))) {
                                rows.add(row);
                            }
                        }
                        if (rows.size() > 0) {
                            group.getAsJsonObject().add("sublist", rows);
                            mine.add(group);
                        }
                    }
                    o.add("arealist", mine);
                    break;
                case "cuisine":
                    o.add("cuisinelist", s.tree(s.cuisines, "cuisineid", null));
                    break;
                case "food":
                    JsonArray foods = new JsonArray();
                    for (JsonElement f : s.seed.getAsJsonArray("foods")) {
                        foods.add(J.o("foodid", J.s(f.getAsJsonObject(), "id"), "name", J.s(f.getAsJsonObject(), "name"),
                                "icon", J.s(f.getAsJsonObject(), "icon")));
                    }
                    o.add("foodlist", foods);
                    break;
                case "price":
                    o.add("pricelist", s.seed.get("prices"));
                    break;
                case "range":
                    o.add("rangelist", s.seed.get("ranges"));
                    break;
                case "activity":
                    o.add("activitylist", s.seed.get("activities"));
                    break;
                case "tag":
                    o.add("taglist", s.seed.get("highlights"));
                    break;
                default:
                    o.add("realtaglist", s.seed.get("realtags"));
                    break;
            }
        }
        return o;
    }

    /** Landmarks grouped by area, for the sent area ids (all areas of the city when none). */
    private JsonObject landmarks(Req r) {
        List<String> wanted = ids(r.str("areaidlist"));
        String city = r.str("city");
        JsonArray out = new JsonArray();
        for (JsonObject a : s.areas.values()) {
            String id = J.s(a, "id");
            boolean pick = wanted.isEmpty() ? (!s.cities.containsKey(city) || s.cityOfArea(id).equals(city))
                    : wanted.contains(id);
            if (!pick) {
                continue;
            }
            JsonArray sub = new JsonArray();
            for (JsonElement l : s.seed.getAsJsonArray("landmarks")) {
                JsonObject lm = l.getAsJsonObject();
                if (s.areaChain(J.s(lm, "area")).contains(id)) {
                    sub.add(J.o("landmarkid", J.s(lm, "id"), "name", J.s(lm, "name"), "showtype", "normal",
                            "expanded", false, "sublist", new JsonArray()));
                }
            }
            if (sub.size() > 0) {
                out.add(J.o("landmarkid", id, "name", J.s(a, "name"), "showtype", "expand", "expanded", false, "sublist", sub));
            }
        }
        return J.o("landmarklist", out);
    }
}
