/*
 * Stand-in back end (see StandInServer): sign points, sign in/out and the attendance records.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

import static standin.StandInServer.code;
import static standin.StandInServer.ok;

final class Attendance {
    private Attendance() {
    }

    static void register(StandInServer s) {
        Db db = s.db;
        // by QR text (flag 0) or by beacon "major,minor" (flag 1); served under /YGJ/ and /app/
        s.get("signPointAction!getSignPointBySome.action", req -> {
            JsonObject p = db.find("signPoints", "1".equals(req.p("flag")) ? "beacon" : "code", req.p("code"));
            return p == null ? code(0, null) : ok(p);
        });
        s.user("/attendance.action", req -> {
            JsonObject point = db.find("signPoints", "id", req.p("signPointId"));
            String categories = req.p("categories");
            if (!("0".equals(categories) || "1".equals(categories)) || !req.has("compoundsId")
                    || (point == null && !"1".equals(req.p("type")))) {
                return code(0, null);
            }
            List<String> photos = Accounts.store(req);
            JsonObject r = new JsonObject();
            r.add("employeeId", req.user.get("id"));
            r.addProperty("compoundsId", req.p("compoundsId"));
            r.addProperty("signTime", Accounts.now(true));
            r.addProperty("categories", categories);
            r.addProperty("type", req.p("type"));
            if (point != null) {
                JsonObject sp = new JsonObject();
                sp.add("id", point.get("id"));
                sp.add("name", point.get("name"));
                r.add("signPoint", sp);
            }
            r.addProperty("imagesUrl", photos.isEmpty() ? "" : photos.get(0));
            r.addProperty("address", req.p("address"));
            r.addProperty("description", req.p("description"));
            db.insert("attendances", r);
            return code(1, null);
        });
        s.user("queryAttendanceRecordByMonth.action", req ->
                ok(records(db, req.user.get("id").getAsString(), req.p("compoundsId"), req.p("queryTime"))));
        s.user("manageAttendanceRecord.action", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject e : db.where("employees", e -> Accounts.inCompounds(e, req.p("compoundsId")))) {
                JsonObject o = new JsonObject();
                o.add("employeeId", e.get("id"));
                o.add("employeeName", e.get("name"));
                o.add("attendanceRecords", StandInServer.GSON.toJsonTree(
                        records(db, e.get("id").getAsString(), req.p("compoundsId"), req.p("queryTime"))));
                list.add(o);
            }
            return ok(list);
        });
    }

    /** The employee's records in the estate for the month "yyyy-M" / "yyyy-MM", latest first. */
    private static List<JsonObject> records(Db db, String employeeId, String compoundsId, String month) {
        String[] ym = month.split("-");
        String prefix = ym.length < 2 ? month : ym[0] + "-" + (ym[1].length() < 2 ? "0" + ym[1] : ym[1]) + "-";
        List<JsonObject> rows = db.where("attendances", r -> Db.eq(r, "employeeId", employeeId)
                && Db.eq(r, "compoundsId", compoundsId) && Db.s(r, "signTime").startsWith(prefix));
        rows.sort(Comparator.comparing((JsonObject r) -> Db.s(r, "signTime")).reversed());
        return rows;
    }
}
