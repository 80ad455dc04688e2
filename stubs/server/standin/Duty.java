/*
 * Stand-in back end (see StandInServer): duty (dutyAction!...), hand carts (employeeAction!
 * ...Handcar..., getEmployeeCountsView, getActionTrack) and cleaning evaluation (estimationAction!...).
 * Tables: "dutyPlans", "dutyChanges"; "handcarAreas" (beacon major/minor), "handcarDevices",
 * "handcarSettings" (upload interval, minutes), "handcarInspections" (uploaded), "handcarStaffTracks"
 * (where staff were seen), times as "yyyy-MM-dd HH:mm:ss"; "evaluatePoints", "evaluations" (level 1 满意, 2 一般, 3 不满意).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.Db.s;
import static standin.StandInServer.code;
import static standin.StandInServer.ok;

final class Duty {
    private static final long HOUR = 3600_000L;

    private Duty() {
    }

    static void register(StandInServer s) {
        Db db = s.db;
        // duty
        s.get("dutyAction!queryDutyInfo.action", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject d : db.where("dutyPlans", d -> Db.eq(d, "compoundsId", r.p("compoundsId")) && Db.eq(d, "dutyDate", r.p("queryTime").trim()))) {
                JsonObject o = new JsonObject();
                o.add("id", d.get("id"));
                for (String k : new String[]{"dutyDate", "remarks", "calSign", "compoundsId", "employeeId", "schclassid", "signDate"}) {
                    o.addProperty(k, s(d, k));
                }
                JsonObject e = Helpers.employee(db, s(d, "employeeId"));
                o.addProperty("name", s(e, "name"));
                o.addProperty("phone", s(e, "phone"));
                out.add(o);
            }
            return ok(out);
        });
        s.get("dutyAction!queryDutyPlan.action", r -> {
            List<JsonObject> mine = db.where("dutyPlans", d -> Db.eq(d, "employeeId", r.p("employeeId")));
            mine.sort((a, b) -> s(a, "dutyDate").compareTo(s(b, "dutyDate")));
            JsonArray out = new JsonArray();
            for (JsonObject d : mine) {
                JsonObject o = new JsonObject();
                o.add("id", d.get("id"));
                o.addProperty("duty_date", s(d, "dutyDate"));
                o.add("compounds_id", d.get("compoundsId"));
                o.add("employee_id", d.get("employeeId"));
                o.addProperty("cal_sign", s(d, "calSign"));
                out.add(o);
            }
            return ok(out);
        });
        s.get("dutyAction!upadteDutyPlan.action", r -> {
            JsonObject d = db.find("dutyPlans", "id", r.p("dutyId"));
            String to = r.p("user_id2");
            if (d == null || !Db.eq(d, "employeeId", r.p("user_id1")) || Helpers.employee(db, to) == null
                    || !db.where("dutyPlans", x -> Db.eq(x, "employeeId", to) && Db.eq(x, "dutyDate", s(d, "dutyDate"))
                    && Db.eq(x, "compoundsId", s(d, "compoundsId"))).isEmpty()) {
                return code(0, null);
            }
            d.addProperty("employeeId", Long.parseLong(to));
            JsonObject change = new JsonObject();
            change.add("dutyId", d.get("id"));
            change.addProperty("fromEmployeeId", r.p("user_id1"));
            change.addProperty("toEmployeeId", to);
            change.addProperty("remarks", r.p("remarks"));
            change.addProperty("time", Accounts.now(false));
            db.insert("dutyChanges", change);
            return ok(null);
        });

        // hand carts
        s.get("employeeAction!getHandcarAreas.action", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject a : areas(db, r.p("compoundsId"))) {
                out.add(area(a));
            }
            return ok(out);
        });
        s.get("employeeAction!getHandcarAreaByBluetooth.action", r -> {
            for (JsonObject a : areas(db, r.p("compoundsId"))) {
                if (Db.eq(a, "major", r.p("major")) && Db.eq(a, "minor", r.p("minor"))) {
                    return ok(area(a));
                }
            }
            return code(0, null);
        });
        s.get("employeeAction!getPreconcertedUploadTimeInterval.action", r -> {
            JsonObject set = db.find("handcarSettings", "compoundsId", r.p("compoundsId"));
            return set == null ? code(0, null) : ok(set.get("uploadInterval").getAsInt());
        });
        s.get("employeeAction!uploadHandcarInspections.action", r -> {
            List<JsonObject> rows = new ArrayList<>();
            try {
                for (Map.Entry<String, JsonElement> e : Helpers.json(r.p("handcarInspectionsJsonStr")).getAsJsonObject().entrySet()) {
                    JsonObject a = db.find("handcarAreas", "id", e.getKey());
                    if (a == null || !Db.eq(a, "compoundsId", r.p("compoundsId"))) {
                        return code(0, null);
                    }
                    for (JsonElement car : Helpers.json(e.getValue().toString()).getAsJsonArray()) {
                        JsonObject c = Helpers.json(car.toString()).getAsJsonObject();
                        JsonObject row = new JsonObject();
                        row.add("areaId", a.get("id"));
                        row.addProperty("compoundsId", r.p("compoundsId"));
                        for (String k : new String[]{"major", "minor", "distance", "coordinate"}) {
                            row.addProperty(k, s(c, k));
                        }
                        row.addProperty("time", Helpers.format(new Date(c.get("inspection_time").getAsLong()), "yyyy-MM-dd HH:mm:ss"));
                        rows.add(row);
                    }
                }
            } catch (RuntimeException bad) {
                return code(0, null);
            }
            for (JsonObject row : rows) {
                db.insert("handcarInspections", row);
            }
            return ok(null);
        });
        s.get("employeeAction!getHandcarInspectionsCountsView.action", r -> {
            long to = Helpers.time(r.p("dateTime")) + 60_000L;
            JsonArray out = new JsonArray();
            for (JsonObject a : areas(db, r.p("compoundsId"))) {
                Map<String, JsonObject> seen = new LinkedHashMap<>();
                for (JsonObject i : db.where("handcarInspections", i -> Db.eq(i, "areaId", s(a, "id")))) {
                    long t = Helpers.time(s(i, "time"));
                    JsonObject dev = device(db, s(i, "major"), s(i, "minor"));
                    if (dev != null && t >= to - HOUR && t < to) {
                        seen.put(s(dev, "id"), dev);
                    }
                }
                JsonObject o = new JsonObject();
                o.addProperty("inspectionCount", seen.size());
                o.add("areaId", a.get("id"));
                o.addProperty("areaName", s(a, "name"));
                JsonArray devices = new JsonArray();
                for (JsonObject dev : seen.values()) {
                    JsonObject d = new JsonObject();
                    for (String k : new String[]{"id", "bluetoothDeviceId", "code", "compoundsId", "name"}) {
                        d.add(k, dev.get(k));
                    }
                    devices.add(d);
                }
                o.add("devices", devices);
                out.add(o);
            }
            return ok(out);
        });
        s.get("employeeAction!getEmployeeCountsView.action", r -> {
            long to = Helpers.time(r.p("dateTime")) + 60_000L;
            JsonArray out = new JsonArray();
            for (JsonObject a : areas(db, r.p("compoundsId"))) {
                Map<String, JsonObject> seen = new LinkedHashMap<>();
                for (JsonObject t : db.where("handcarStaffTracks", t -> Db.eq(t, "areaId", s(a, "id")))) {
                    long at = Helpers.time(s(t, "time"));
                    JsonObject p = Helpers.person(db, s(t, "employeeId"));
                    if (p != null && at >= to - HOUR && at < to) {
                        seen.put(s(p, "id"), p);
                    }
                }
                JsonObject o = new JsonObject();
                o.add("areaId", a.get("id"));
                o.addProperty("areaName", s(a, "name"));
                JsonArray people = new JsonArray();
                for (JsonObject p : seen.values()) {
                    people.add(p);
                }
                o.add("employees", people);
                out.add(o);
            }
            return ok(out);
        });
        // bid is the code's flag: 1 a hand cart's track (ids = its device id), 2 an employee's (ids = employee id)
        s.get("employeeAction!getActionTrack.action", r -> {
            long to = Helpers.time(r.p("dateTime")) + 60_000L;
            long from = dayStart(to - 60_000L);
            List<JsonObject> points = new ArrayList<>();
            if ("1".equals(r.p("bid"))) {
                JsonObject dev = db.find("handcarDevices", "id", r.p("ids"));
                for (JsonObject i : db.where("handcarInspections", i -> dev != null && Db.eq(i, "major", s(dev, "major")) && Db.eq(i, "minor", s(dev, "minor")))) {
                    points.add(point(db, s(i, "areaId"), Helpers.time(s(i, "time"))));
                }
            } else if ("2".equals(r.p("bid"))) {
                for (JsonObject t : db.where("handcarStaffTracks", t -> Db.eq(t, "employeeId", r.p("ids")))) {
                    points.add(point(db, s(t, "areaId"), Helpers.time(s(t, "time"))));
                }
            } else {
                return code(0, null);
            }
            JsonArray out = new JsonArray();
            points.sort((a, b) -> s(a, "time").compareTo(s(b, "time")));
            for (JsonObject p : points) {
                long t = Helpers.time(s(p, "time"));
                if (Db.eq(p, "compoundsId", r.p("compoundsId")) && t >= from && t < to) {
                    p.remove("compoundsId");
                    out.add(p);
                }
            }
            return ok(out);
        });

        // cleaning evaluation
        s.get("estimationAction!queryEvaluatePoints.action", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject p : db.where("evaluatePoints", p -> Db.eq(p, "compoundsId", r.p("compoundsId")))) {
                JsonObject o = new JsonObject();
                o.add("id", p.get("id"));
                o.addProperty("name", s(p, "name"));
                out.add(o);
            }
            return ok(out);
        });
        s.get("estimationAction!queryTotalEvaluationsListByEvaluatePoint.action", r -> {
            if (db.find("evaluatePoints", "id", r.p("evaluatePointId")) == null) {
                return code(0, null);
            }
            String month = r.p("queryTime").trim();
            Map<String, int[]> days = new java.util.TreeMap<>();
            int[] total = new int[3];
            for (JsonObject e : db.where("evaluations", e -> Db.eq(e, "evaluatePointId", r.p("evaluatePointId")) && s(e, "time").startsWith(month + "-"))) {
                int level = e.get("level").getAsInt() - 1;
                String day = s(e, "time").substring(0, 10);
                days.computeIfAbsent(day, k -> new int[3])[level]++;
                total[level]++;
            }
            JsonObject o = new JsonObject();
            o.addProperty("totalPerfectNum", total[0]);
            o.addProperty("totalGreatNum", total[1]);
            o.addProperty("totalGoodNum", total[2]);
            JsonArray details = new JsonArray();
            for (Map.Entry<String, int[]> d : days.entrySet()) {
                JsonObject x = new JsonObject();
                x.addProperty("date", d.getKey());
                x.addProperty("perfectNum", d.getValue()[0]);
                x.addProperty("greatNum", d.getValue()[1]);
                x.addProperty("goodNum", d.getValue()[2]);
                details.add(x);
            }
            o.add("details", details);
            return ok(o);
        });
    }

    private static List<JsonObject> areas(Db db, String compoundsId) {
        return db.where("handcarAreas", a -> Db.eq(a, "compoundsId", compoundsId));
    }

    private static JsonObject area(JsonObject a) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s(a, "id"));
        o.addProperty("name", s(a, "name"));
        return o;
    }

    private static JsonObject device(Db db, String major, String minor) {
        for (JsonObject d : db.where("handcarDevices", d -> Db.eq(d, "major", major))) {
            if (Db.eq(d, "minor", minor)) {
                return d;
            }
        }
        return null;
    }

    /** {areaName, time, compoundsId} of a track point. */
    private static JsonObject point(Db db, String areaId, long time) {
        JsonObject a = db.find("handcarAreas", "id", areaId);
        JsonObject p = new JsonObject();
        p.addProperty("areaName", s(a, "name"));
        p.addProperty("time", Helpers.format(new Date(time), "yyyy-MM-dd HH:mm:ss"));
        p.addProperty("compoundsId", s(a, "compoundsId"));
        return p;
    }

    private static long dayStart(long t) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
