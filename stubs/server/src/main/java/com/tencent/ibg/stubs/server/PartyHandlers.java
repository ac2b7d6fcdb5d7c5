// Part of the stand-in for the app's backend server: the party (dinner invitation) requests
// (logic/party/protocol): create, modify, detail, reply, cancel, reminders, participants, user's parties.
package com.tencent.ibg.stubs.server;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

final class PartyHandlers {
    private final Store s;

    PartyHandlers(Store s) {
        this.s = s;
    }

    void register(Map<String, StubServer.Handler> m) {
        m.put("CreatePartyRequest", r -> {
            Store.Party p = new Store.Party();
            p.id = s.nextId("e");
            p.author = r.user();
            p.createtime = Store.now();
            fill(p, r);
            p.replies.put(p.author, new String[] {"1", "", String.valueOf(p.createtime)});
            s.parties.put(p.id, p);
            return s.partyJson(p, r);
        });
        m.put("ModifyPartyRequest", r -> {
            Store.Party p = mine(r);
            fill(p, r);
            return s.partyJson(p, r);
        });
        m.put("PartyDetailRequest", r -> s.partyJson(seen(r), r));
        m.put("PartyRecentUserRequest", r -> s.partyJson(seen(r), r).getAsJsonObject("participant_list"));
        m.put("ReplyPartyRequest", r -> {
            String uid = r.user();
            Store.Party p = seen(r);
            int option = r.integer("option", 0);
            if (option < 1 || option > 3) {
                throw new Req.ApiError(Req.ERR_PARAM, "bad parameter: option");
            }
            if (!p.status.equals("alive")) {
                throw new Req.ApiError(Req.ERR_DENIED, "the party is " + p.status);
            }
            p.replies.remove(uid);
            p.replies.put(uid, new String[] {String.valueOf(option), r.str("comment"), String.valueOf(Store.now())});
            return s.partyJson(p, r);
        });
        m.put("UpdatePartyRequest", r -> {
            Store.Party p = mine(r);
            String status = r.need("status");
            if (!status.equals("cancelled")) {
                throw new Req.ApiError(Req.ERR_PARAM, "bad parameter: status");
            }
            p.status = status;
            return s.partyJson(p, r);
        });
        m.put("PartyNotifyRequest", r -> {
            Store.Party p = seen(r);
            String option = r.need("notify_option");
            String id = r.need("notify_id");
            if (option.equals("set")) {
                p.notifies.computeIfAbsent(r.str("openudid"), k -> new HashSet<>()).add(id);
            } else if (option.equals("del")) {
                p.notifies.getOrDefault(r.str("openudid"), new HashSet<>()).remove(id);
            } else {
                throw new Req.ApiError(Req.ERR_PARAM, "bad parameter: notify_option");
            }
            return s.partyJson(p, r);
        });
        m.put("UserPartyInfoRequest", r -> {
            String uid = r.about("userid");
            List<Store.Party> created = list(uid, 1, r);
            List<Store.Party> joined = list(uid, 2, r);
            List<Object> l = new ArrayList<>();
            for (Store.Party p : created.subList(0, Math.min(r.integer("creatednum", 2), created.size()))) {
                l.add(s.partyJson(p, r));
            }
            for (Store.Party p : joined.subList(0, Math.min(r.integer("joinednum", 2), joined.size()))) {
                l.add(s.partyJson(p, r));
            }
            return J.o("createdsum", created.size(), "joinedsum", joined.size(), "list", J.a(l));
        });
        m.put("UserPartyListRequest", r -> {
            String uid = r.about("userid");
            return r.timeList(list(uid, r.integer("type", 0), r), p -> p.id, p -> p.eventtime, p -> s.partyJson(p, r));
        });
    }

    private void fill(Store.Party p, Req r) throws Req.ApiError {
        p.title = r.need("title");
        p.eventtime = r.lng("eventtime", 0);
        if (p.eventtime <= 0) {
            throw new Req.ApiError(Req.ERR_PARAM, "bad parameter: eventtime");
        }
        p.aheadseconds = r.lng("aheadseconds", 0);
        p.isprivate = r.bool("isprivate");
        p.desc = r.str("description");
        p.rid = r.str("restaurantid");
        p.customRest = r.str("costomer_restaurant");
        if (!p.rid.isEmpty()) {
            s.restaurant(p.rid);
        } else if (p.customRest.isEmpty()) {
            throw new Req.ApiError(Req.ERR_PARAM, "missing parameter: restaurantid or costomer_restaurant");
        }
    }

    private Store.Party seen(Req r) throws Req.ApiError {
        Store.Party p = s.party(r.need("eventid"));
        if (p.isprivate && !p.author.equals(r.uid) && !p.replies.containsKey(r.uid) && !p.invited.contains(r.uid)) {
            // a private party is opened through its invitation: opening it invites the viewer (who must log in)
            p.invited.add(r.user());
        }
        return p;
    }

    private Store.Party mine(Req r) throws Req.ApiError {
        Store.Party p = s.party(r.need("eventid"));
        if (!p.author.equals(r.user())) {
            throw new Req.ApiError(Req.ERR_DENIED, "only the creator can change the party");
        }
        return p;
    }

    /** type 1: created by the user, 2: joined (replied yes/maybe) but not created, else both; newest event first. */
    private List<Store.Party> list(String uid, int type, Req r) {
        List<Store.Party> l = new ArrayList<>();
        for (Store.Party p : s.parties.values()) {
            boolean created = p.author.equals(uid);
            String[] reply = p.replies.get(uid);
            boolean joined = !created && reply != null && !reply[0].equals("2");
            boolean visible = !p.isprivate || uid.equals(r.uid);
            if (visible && (type == 1 ? created : type == 2 ? joined : created || joined)) {
                l.add(p);
            }
        }
        l.sort((a, b) -> Long.compare(b.eventtime, a.eventtime));
        return l;
    }
}
