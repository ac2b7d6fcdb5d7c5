// Part of the stand-in for the app's backend server: one decoded request (form/query/multipart
// parameters, uploaded files, the logged-in user) and the paging the app's list requests ask for.
package com.tencent.ibg.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.ToLongFunction;

final class Req {
    /** A failed request: the server answers it with a non-zero ret, this errcode and message. */
    static final class ApiError extends Exception {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final int ERR_PARAM = 2;
    static final int ERR_LOGIN = 1001;
    /** A loginuid whose session is not (or no longer) valid: the app logs out and offers the login. */
    static final int ERR_SESSION = -1002;
    static final int ERR_TOKEN = 1003;
    static final int ERR_FB_AUTH = 1501;
    static final int ERR_NOT_FOUND = 2001;
    static final int ERR_DENIED = 2003;

    final String name;
    final Map<String, String> p;
    final Map<String, byte[]> files;
    /** The logged-in user (loginuid with a matching session), or null. */
    String uid;

    Req(String name, Map<String, String> p, Map<String, byte[]> files) {
        this.name = name;
        this.p = p;
        this.files = files;
    }

    String str(String k) {
        String v = p.get(k);
        return v == null ? "" : v;
    }

    String need(String k) throws ApiError {
        String v = str(k).trim();
        if (v.isEmpty()) {
            throw new ApiError(ERR_PARAM, "missing parameter: " + k);
        }
        return v;
    }

    long lng(String k, long def) throws ApiError {
        String v = str(k).trim();
        if (v.isEmpty()) {
            return def;
        }
        try {
            return v.contains(".") ? (long) Double.parseDouble(v) : Long.parseLong(v);
        } catch (NumberFormatException e) {
            throw new ApiError(ERR_PARAM, "bad parameter: " + k);
        }
    }

    int integer(String k, int def) throws ApiError {
        return (int) lng(k, def);
    }

    double dbl(String k, double def) throws ApiError {
        String v = str(k).trim();
        if (v.isEmpty()) {
            return def;
        }
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new ApiError(ERR_PARAM, "bad parameter: " + k);
        }
    }

    /** The app sends booleans as "true"/"false" and some flags as 1/0. */
    boolean bool(String k) {
        String v = str(k).trim();
        return v.equalsIgnoreCase("true") || v.equals("1");
    }

    String user() throws ApiError {
        if (uid == null) {
            throw p.containsKey("loginuid") ? new ApiError(ERR_SESSION, "session expired, please log in again")
                    : new ApiError(ERR_LOGIN, "please log in");
        }
        return uid;
    }

    /** The user a list is about: the first given of the keys, else the logged-in user. */
    String about(String... keys) throws ApiError {
        for (String k : keys) {
            if (!str(k).isEmpty() && !str(k).equals("0")) {
                return str(k);
            }
        }
        return user();
    }

    /** Whose private state this is: the user, or the device for guests. */
    String owner() {
        return uid != null ? uid : "device:" + str("openudid");
    }

    static boolean validPos(double lat, double lon) {
        return Math.abs(lat) <= 90 && Math.abs(lon) <= 180 && !(lat == 0 && lon == 0);
    }

    /** The device position (common parameters), or null when the app has no fix (360). */
    double[] pos() throws ApiError {
        double lat = dbl("latitude", 360);
        double lon = dbl("longitude", 360);
        return validPos(lat, lon) ? new double[] {lat, lon} : null;
    }

    /** Page list reply: page, pagesize, resultnum, totalpage, totalnum and list (pages count from 1). */
    <T> JsonObject page(List<T> items, Function<T, JsonElement> f) throws ApiError {
        int size = integer("pagesize", 10);
        if (size <= 0) {
            size = 10;
        }
        int page = Math.max(1, integer("page", 1));
        int from = Math.min(items.size(), (page - 1) * size);
        int to = Math.min(items.size(), from + size);
        JsonArray list = new JsonArray();
        for (T t : items.subList(from, to)) {
            list.add(f.apply(t));
        }
        int totalPage = (items.size() + size - 1) / size;
        return J.o("page", page, "pagesize", size, "resultnum", list.size(), "totalpage", totalPage,
                "totalnum", items.size(), "list", list);
    }

    /**
     * Time list reply for items sorted newest first: flag 0 gives the newest num items, -1 the
     * items after the anchor (older), 1 the items before it (newer). The anchor is the item with
     * the sent id, else the sent timestamp.
     */
    <T> JsonObject timeList(List<T> items, Function<T, String> id, ToLongFunction<T> ts,
            Function<T, JsonElement> f) throws ApiError {
        int num = integer("num", 20);
        if (num <= 0) {
            num = 20;
        }
        int flag = integer("flag", 0);
        String anchorId = str("id");
        long anchorTs = lng("timestamp", 0);
        int anchor = -1;
        for (int i = 0; i < items.size() && !anchorId.isEmpty(); i++) {
            if (anchorId.equals(id.apply(items.get(i)))) {
                anchor = i;
            }
        }
        int from;
        int to;
        if (flag < 0) {
            from = anchor + 1;
            if (anchor < 0) {
                while (from < items.size() && anchorTs > 0 && ts.applyAsLong(items.get(from)) >= anchorTs) {
                    from++;
                }
            }
            to = Math.min(items.size(), from + num);
        } else if (flag > 0) {
            if (anchor < 0) {
                anchor = 0;
                while (anchor < items.size() && ts.applyAsLong(items.get(anchor)) > anchorTs) {
                    anchor++;
                }
            }
            to = anchor;
            from = Math.max(0, to - num);
        } else {
            from = 0;
            to = Math.min(items.size(), num);
        }
        JsonArray list = new JsonArray();
        for (T t : items.subList(from, to)) {
            list.add(f.apply(t));
        }
        return J.o("flag", flag, "topmore", from > 0 ? 1 : 0, "bottommore", to < items.size() ? 1 : 0,
                "totalnum", items.size(), "list", list);
    }
}
