/*
 * Stand-in back end (see StandInServer): the meeting calls (meetingAction!..., also under /app/).
 * Tables: "meetings" (status computed from the times), "meetingSigns"; sign points are Attendance's "signPoints".
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

import static standin.Db.s;
import static standin.StandInServer.code;
import static standin.StandInServer.counts;
import static standin.StandInServer.ok;

final class Meetings {
    private Meetings() {
    }

    static void register(StandInServer s) {
        Db db = s.db;
        s.get("meetingAction!getSignPointByCompounds.action", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject p : db.table("signPoints")) {
                if (!r.has("compoundsId") || Helpers.compoundsOf(p).equals(r.p("compoundsId"))) {
                    out.add(signPoint(p));
                }
            }
            return ok(out);
        });
        s.get("meetingAction!queryCouldJoinMeetingBySignPoint.action", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject m : db.where("meetings", m -> Db.eq(m, "signPointId", r.p("signPointId")))) {
                if (!"2".equals(status(m))) {
                    out.add(view(db, m));
                }
            }
            return ok(out);
        });
        s.user("meetingAction!sign.action", r -> {
            JsonObject m = db.find("meetings", "id", r.p("meetingId"));
            String me = s(r.user, "id");
            if (m == null) {
                return code(0, null);
            }
            if ("2".equals(status(m))) {
                return code(4, null);
            }
            if (s(m, "isNeedAuthorize").equals("1") && !invited(m).contains(me)) {
                return code(3, null);
            }
            if (signOf(db, m, me) != null) {
                return code(2, null);
            }
            JsonObject sign = new JsonObject();
            sign.addProperty("meetingId", m.get("id").getAsLong());
            sign.addProperty("employeeId", r.user.get("id").getAsLong());
            sign.addProperty("address", r.p("address"));
            sign.addProperty("signInTime", Accounts.now(false));
            db.insert("meetingSigns", sign);
            return ok(null);
        });
        s.user("meetingAction!isHaveSign.action", r -> {
            JsonObject m = db.find("meetings", "id", r.p("meetingId"));
            return m == null ? code(0, null) : code(signOf(db, m, s(r.user, "id")) != null ? 1 : 2, null);
        });
        // Retrofit's own cookies: the creator is the user of the session its re-login (RetryLogin) starts
        s.user("meetingAction!addMeeting.action", r -> {
            JsonObject point = db.find("signPoints", "id", r.p("signPointId"));
            if (point == null || Helpers.blank(r.p("name")) || !validTimes(r.p("startTime"), r.p("endTime"))) {
                return code(0, null);
            }
            JsonObject m = new JsonObject();
            long id = Helpers.nextId(db, "meetings", "id");
            m.addProperty("id", id);
            m.addProperty("code", String.format("HY%s%03d", Helpers.format(new java.util.Date(), "yyyyMMdd"), id));
            m.addProperty("name", r.p("name").trim());
            m.addProperty("description", r.p("description"));
            m.addProperty("startTime", r.p("startTime"));
            m.addProperty("endTime", r.p("endTime"));
            m.addProperty("address", Helpers.blank(r.p("address")) ? s(point, "name") : r.p("address"));
            m.addProperty("isNeedAuthorize", "1".equals(r.p("isNeedAuthorize")) ? 1 : 0);
            m.addProperty("signPointId", point.get("id").getAsLong());
            m.addProperty("compoundsId", Helpers.compoundsOf(point));
            m.add("createEmployeeId", r.user.get("id"));
            m.add("joinEmployeeIds", ids(r.p("employeeIdListStr")));
            db.insert("meetings", m);
            return ok(view(db, m));
        });
        s.get("meetingAction!updateMeeting.action", r -> {
            JsonObject m = db.find("meetings", "id", r.p("meetingId"));
            if (m == null || "2".equals(status(m))) {
                return code(0, null);
            }
            String start = r.has("startTime") ? r.p("startTime") : s(m, "startTime");
            String end = r.has("endTime") ? r.p("endTime") : s(m, "endTime");
            if (!validTimes(start, end)) {
                return code(0, null);
            }
            if (r.has("name")) {
                m.addProperty("name", r.p("name").trim());
            }
            if (r.params.containsKey("description")) {
                m.addProperty("description", r.p("description"));
            }
            m.addProperty("startTime", start);
            m.addProperty("endTime", end);
            return ok(view(db, m));
        });
        s.get("meetingAction!getJoinEmployee.action", r -> {
            JsonObject m = db.find("meetings", "id", r.p("meetingId"));
            if (m == null) {
                return code(0, null);
            }
            JsonArray out = new JsonArray();
            for (String id : invited(m)) {
                JsonObject p = Helpers.person(db, id);
                if (p != null) {
                    p.addProperty("state", signOf(db, m, id) != null ? 1 : 2);
                    out.add(p);
                }
            }
            return ok(out);
        });
        s.get("meetingAction!updateJoinEmployee.action", r -> {
            JsonObject m = db.find("meetings", "id", r.p("meetingId"));
            if (m == null || "2".equals(status(m))) {
                return code(0, null);
            }
            m.add("joinEmployeeIds", ids(r.p("employeeIdListStr")));
            return ok(null);
        });
        s.get("meetingAction!queryMeetingCountsByCondition.action", r -> counts(filter(db, r).size()));
        s.get("meetingAction!queryMeetingsByCondition.action", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject m : StandInServer.page(filter(db, r), r.page())) {
                out.add(view(db, m));
            }
            return ok(out);
        });
        s.get("meetingAction!getMeetingSignRecordByMeetingId.action", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject sign : db.where("meetingSigns", x -> Db.eq(x, "meetingId", r.p("meetingId")))) {
                JsonObject o = new JsonObject();
                o.add("id", sign.get("id"));
                o.addProperty("address", s(sign, "address"));
                o.addProperty("signInTime", s(sign, "signInTime"));
                o.add("employee", Helpers.person(db, s(sign, "employeeId")));
                out.add(o);
            }
            return ok(out);
        });
    }

    /** "0" not started, "1" under way, "2" over, from the meeting's times and the clock. */
    static String status(JsonObject m) {
        long now = System.currentTimeMillis();
        return now < Helpers.time(s(m, "startTime")) ? "0" : now > Helpers.time(s(m, "endTime")) ? "2" : "1";
    }

    private static boolean validTimes(String start, String end) {
        long a = Helpers.time(start);
        long b = Helpers.time(end);
        return a > 0 && b > a;
    }

    private static List<String> invited(JsonObject m) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < Db.arr(m, "joinEmployeeIds").size(); i++) {
            out.add(Db.arr(m, "joinEmployeeIds").get(i).getAsString());
        }
        return out;
    }

    private static JsonArray ids(String text) {
        JsonArray a = new JsonArray();
        for (String n : Helpers.numbers(text)) {
            a.add(new JsonPrimitive(Long.parseLong(n)));
        }
        return a;
    }

    private static JsonObject signOf(Db db, JsonObject m, String employeeId) {
        for (JsonObject x : db.where("meetingSigns", x -> Db.eq(x, "meetingId", s(m, "id")))) {
            if (Db.eq(x, "employeeId", employeeId)) {
                return x;
            }
        }
        return null;
    }

    private static JsonObject signPoint(JsonObject p) {
        JsonObject o = new JsonObject();
        o.add("id", p.get("id"));
        o.addProperty("name", s(p, "name"));
        o.addProperty("code", s(p, "code"));
        JsonObject c = new JsonObject();
        c.addProperty("id", Helpers.compoundsOf(p));
        o.add("compounds", c);
        return o;
    }

    /** The meetings of the condition (name, sign point, status, time range, estate), latest first. */
    private static List<JsonObject> filter(Db db, StandInServer.Req r) {
        long from = Helpers.time(r.p("startTime"));
        long to = Helpers.time(r.p("endTime"));
        List<JsonObject> out = db.where("meetings", m ->
                (!r.has("compoundsId") || Db.eq(m, "compoundsId", r.p("compoundsId")))
                        && (!r.has("name") || s(m, "name").contains(r.p("name").trim()))
                        && (!r.has("signPointId") || Db.eq(m, "signPointId", r.p("signPointId")))
                        && (!r.has("status") || "-1".equals(r.p("status")) || status(m).equals(r.p("status")))
                        && (from < 0 || Helpers.time(s(m, "startTime")) >= from)
                        && (to < 0 || Helpers.time(s(m, "endTime")) <= to));
        out.sort((a, b) -> s(b, "startTime").compareTo(s(a, "startTime")));
        return out;
    }

    /** The meeting as the app reads it (MeetingBean / QueryMeetingBean). */
    private static JsonObject view(Db db, JsonObject m) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "code", "name", "description", "startTime", "endTime", "address", "isNeedAuthorize"}) {
            o.add(k, m.get(k));
        }
        o.addProperty("status", status(m));
        JsonObject point = db.find("signPoints", "id", s(m, "signPointId"));
        o.add("signPoint", point == null ? null : signPoint(point));
        o.add("createEmployee", Helpers.person(db, s(m, "createEmployeeId")));
        return o;
    }
}
