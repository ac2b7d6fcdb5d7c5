// Part of the stand-in for the app's backend server: the account requests (logic/account/protocol):
// WeChat/Facebook/Path login, bind/unbind, bound accounts, write token, Facebook permission.
package com.tencent.ibg.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;

final class AccountHandlers {
    private final Store s;

    AccountHandlers(Store s) {
        this.s = s;
    }

    void register(Map<String, StubServer.Handler> m) {
        m.put("WXLoginRequest", r -> login(r, "wechat", r.need("opencode")));
        m.put("FacebookLoginRequest", r -> login(r, "facebook", r.need("access_token")));
        m.put("PathLoginRequest", r -> login(r, "path", r.need("opencode")));
        m.put("WXBindRequest", r -> bind(r, "wechat", r.need("opencode")));
        m.put("FaceBookBindRequest", r -> bind(r, "facebook", r.need("access_token")));
        m.put("PathBindRequest", r -> bind(r, "path", r.need("opencode")));
        m.put("AccountUnbindRequest", this::unbind);
        m.put("BindedGamAccountListRequest", this::boundList);
        m.put("GetTokenRequest", this::token);
        m.put("GetAccountTypeRequest", r -> J.o("logintype", s.user(r.user()).logintype));
        m.put("FacebookPermissionRequest", r -> J.o("ispublishactions", s.user(r.user()).fbPublish));
        m.put("FacebookPermissionUpdateRequest", this::fbPermission);
        m.put("AppsFlyerReportRequest", r -> {
            s.record("appsflyer", r, "userid", r.str("userid"), "logintype", r.str("logintype"),
                    "appid", r.str("appid"), "androidid", r.str("androidid"));
            return null;
        });
    }

    /** The same platform code/token always gives the same user; the first login creates it. */
    private JsonObject login(Req r, String platform, String code) throws Req.ApiError {
        if (r.str("timestamp").isEmpty() || r.str("checksum").isEmpty()) {
            throw new Req.ApiError(Req.ERR_PARAM, "missing timestamp or checksum");
        }
        String key = platform + ":" + code;
        String uid = s.identities.get(key);
        boolean isNew = uid == null;
        if (isNew) {
            Store.User u = new Store.User();
            u.id = s.nextId("u");
            u.nick = Character.toUpperCase(platform.charAt(0)) + platform.substring(1) + " user " + u.id;
            u.iconurl = "/pic/user/" + u.id + ".png";
            u.city = r.str("city");
            u.friends.add("u1");
            s.users.get("u1").friends.add(u.id);
            u.bound.put(platform, code);
            s.users.put(u.id, u);
            s.identities.put(key, u.id);
            uid = u.id;
        }
        Store.User u = s.users.get(uid);
        u.logintype = platform;
        return J.o("id", uid, "session", s.newSession(uid), "newuser", isNew, "userinfo", s.userInfo(uid));
    }

    private JsonObject bind(Req r, String platform, String code) throws Req.ApiError {
        Store.User u = s.user(r.user());
        String key = platform + ":" + code;
        String owner = s.identities.get(key);
        if (owner != null && !owner.equals(u.id)) {
            throw new Req.ApiError(Req.ERR_DENIED, "this " + platform + " account is bound to another user");
        }
        String old = u.bound.put(platform, code);
        if (old != null && !old.equals(code)) {
            s.identities.remove(platform + ":" + old);
        }
        s.identities.put(key, u.id);
        return null;
    }

    /** type is the platform, or the id of the bound account as listed by BindedGamAccountListRequest. */
    private JsonObject unbind(Req r) throws Req.ApiError {
        Store.User u = s.user(r.user());
        String type = r.need("type");
        String platform = type.startsWith(u.id + "_") ? type.substring(u.id.length() + 1) : type;
        if (!u.bound.containsKey(platform)) {
            throw new Req.ApiError(Req.ERR_NOT_FOUND, "no bound account: " + type);
        }
        if (u.bound.size() == 1) {
            throw new Req.ApiError(Req.ERR_DENIED, "the last bound account can't be unbound");
        }
        s.identities.remove(platform + ":" + u.bound.remove(platform));
        return null;
    }

    private JsonObject boundList(Req r) throws Req.ApiError {
        Store.User u = s.user(r.user());
        String installed = r.str("installed_type");
        JsonArray list = new JsonArray();
        for (Map.Entry<String, String> b : u.bound.entrySet()) {
            if (installed.isEmpty() || installed.contains(b.getKey())) {
                list.add(J.o("id", u.id + "_" + b.getKey(), "type", b.getKey(), "platform_id",
                        Integer.toHexString(b.getValue().hashCode()), "nick", u.nick, "iconurl", u.iconurl,
                        "token_expired", 0, "extra_info_list", ""));
            }
        }
        return J.o("bound_list", list);
    }

    private JsonObject token(Req r) {
        String t = UUID.randomUUID().toString().replace("-", "");
        s.tokens.add(t);
        return J.o("writetoken", t);
    }

    private JsonObject fbPermission(Req r) throws Req.ApiError {
        Store.User u = s.user(r.user());
        if (!u.bound.containsKey("facebook")) {
            throw new Req.ApiError(Req.ERR_DENIED, "no Facebook account bound");
        }
        boolean publish = r.bool("ispublishactions");
        // posting on Facebook takes the user's Facebook token; without one the app must authorise again
        if (publish && r.str("access_token").trim().isEmpty()) {
            throw new Req.ApiError(Req.ERR_FB_AUTH, "Facebook authorization needed");
        }
        u.fbPublish = publish;
        return null;
    }
}
