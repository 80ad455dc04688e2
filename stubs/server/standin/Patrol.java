/*
 * Stand-in back end (see StandInServer): patrol points, their categories and items, the patrol
 * reports, and the supervision views (hourly counts per point, the reports of an hour).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.StandInServer.code;
import static standin.StandInServer.ok;

final class Patrol {
    private Patrol() {
    }

    static void register(StandInServer s) {
        Db db = s.db;
        // by QR text (flag 0) or by beacon "major,minor" (flag 1)
        s.get("inspectionAction!getInspectionPointNameByCode.action", req -> {
            JsonObject p = db.find("patrolPoints", "1".equals(req.p("flag")) ? "beacon" : "code", req.p("code"));
            if (p == null) {
                return code(0, null);
            }
            JsonObject o = new JsonObject();
            o.add("id", p.get("id"));
            o.add("code", p.get("code"));
            o.add("name", p.get("name"));
            return ok(o);
        });
        // the categories that have items at the point
        s.get("inspectionAction!getAllInspectionCategories.action", req -> {
            List<JsonObject> items = db.where("patrolProjects", x -> Db.eq(x, "pointId", req.p("id")));
            return ok(db.where("patrolCategories", c -> {
                for (JsonObject x : items) {
                    if (Db.eq(x, "inspectionCategories", Db.s(c, "value"))) {
                        return true;
                    }
                }
                return false;
            }));
        });
        s.get("inspectionAction!getInspectionProject.action", req -> {
            JsonObject p = db.find("patrolPoints", "code", req.p("inspectionPointCode"));
            JsonArray list = new JsonArray();
            for (JsonObject x : db.where("patrolProjects", x -> p != null && Db.eq(x, "pointId", Db.s(p, "id"))
                    && Db.eq(x, "inspectionCategories", req.p("inspectionCategories")))) {
                JsonObject o = new JsonObject();
                o.add("code", x.get("code"));
                o.add("name", x.get("name"));
                o.add("inspectionPointsProjectId", x.get("id"));
                o.add("description", x.get("description"));
                list.add(o);
            }
            return ok(list);
        });
        // inspectionProjectsStatus: ["{\"inspectionPointsProjectId\":5,\"status\":1}", ...]; one report per point
        s.user("inspectionAction!subInspectionReport.action", req -> {
            Map<String, JsonArray> byPoint = new LinkedHashMap<>();
            try {
                for (JsonElement e : new JsonParser().parse(req.p("inspectionProjectsStatus")).getAsJsonArray()) {
                    JsonObject item = e.isJsonPrimitive() ? new JsonParser().parse(e.getAsString()).getAsJsonObject() : e.getAsJsonObject();
                    JsonObject x = db.find("patrolProjects", "id", Db.s(item, "inspectionPointsProjectId"));
                    if (x == null) {
                        return code(0, null);
                    }
                    JsonObject detail = new JsonObject();
                    detail.addProperty("status", item.get("status").getAsInt());
                    detail.add("inspectionPointsProject", pointsProject(db, x));
                    byPoint.computeIfAbsent(Db.s(x, "pointId"), k -> new JsonArray()).add(detail);
                }
            } catch (RuntimeException e) {
                return code(0, null);
            }
            if (byPoint.isEmpty()) {
                return code(0, null);
            }
            long detailId = 0;
            for (JsonObject x : db.table("inspections")) {
                for (JsonElement d : Db.arr(x, "ticketDetails")) {
                    detailId = Math.max(detailId, d.getAsJsonObject().get("id").getAsLong());
                }
            }
            for (Map.Entry<String, JsonArray> e : byPoint.entrySet()) {
                JsonObject r = new JsonObject();
                r.addProperty("code", Accounts.dailyCode(db, "inspections", "XJ"));
                r.addProperty("pointId", Long.parseLong(e.getKey()));
                r.addProperty("compoundsId", req.p("compoundsId"));
                r.addProperty("coordinates", req.p("coordinates"));
                r.addProperty("inspectionTime", Accounts.now(true));
                r.addProperty("employeeCompoundsId", req.l("compoundsId", 0));
                r.add("employee", Accounts.brief(req.user));
                r.add("ticketDetails", e.getValue());
                db.insert("inspections", r);
                for (JsonElement d : e.getValue()) {
                    d.getAsJsonObject().addProperty("id", ++detailId);
                    d.getAsJsonObject().addProperty("inspectionTicket", Db.s(r, "id"));
                }
            }
            return code(1, null);
        });
        // per point of the estate: 24 cells, the reports of each hour (-1 when one of them failed an item)
        s.get("inspectionAction!getInspectionTicketCountsGroupByPointByDate.action", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject p : db.where("patrolPoints", p -> Db.eq(p, "compoundsId", req.p("compoundsId")))) {
                int[] hours = new int[24];
                boolean[] failed = new boolean[24];
                for (JsonObject r : inRange(db, Db.s(p, "id"), req)) {
                    int h = hour(r);
                    hours[h]++;
                    for (JsonElement d : Db.arr(r, "ticketDetails")) {
                        failed[h] |= Db.eq(d.getAsJsonObject(), "status", 0);
                    }
                }
                JsonArray counts = new JsonArray();
                for (int h = 0; h < 24; h++) {
                    counts.add(failed[h] ? -1 : hours[h]);
                }
                JsonObject o = new JsonObject();
                o.add("id", p.get("id"));
                o.add("name", p.get("name"));
                o.add("hourTicketCounts", counts);
                list.add(o);
            }
            return ok(list);
        });
        s.get("inspectionAction!getInspectionTicketListGroupByPointByDateTime.action", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject r : inRange(db, req.p("id"), req)) {
                if (String.valueOf(hour(r)).equals(req.p("hour"))) {
                    rows.add(r);
                }
            }
            return ok(rows);
        });
    }

    /** The point's reports between startTime and endTime ("yyyy-MM-dd HH:mm:ss"). */
    private static List<JsonObject> inRange(Db db, String pointId, StandInServer.Req req) {
        return db.where("inspections", r -> {
            String t = Db.s(r, "inspectionTime").replace('T', ' ');
            return Db.eq(r, "pointId", pointId) && t.compareTo(req.p("startTime")) >= 0 && t.compareTo(req.p("endTime")) <= 0;
        });
    }

    private static int hour(JsonObject r) {
        return Integer.parseInt(Db.s(r, "inspectionTime").substring(11, 13));
    }

    /** The item at its point as the report records it (inspectionPointsProject{id, inspectionPoints, inspectionProject}). */
    private static JsonObject pointsProject(Db db, JsonObject x) {
        JsonObject c = db.find("patrolCategories", "value", Db.s(x, "inspectionCategories"));
        JsonObject project = new JsonObject();
        project.add("id", x.get("id"));
        project.add("code", x.get("code"));
        project.add("name", x.get("name"));
        project.addProperty("categories", c == null ? "" : Db.s(c, "name"));
        project.add("description", x.get("description"));
        project.add("inspectionCategories", x.get("inspectionCategories"));
        project.add("inspectionPointsProjectId", x.get("id"));
        JsonObject o = new JsonObject();
        o.add("id", x.get("id"));
        o.addProperty("inspectionPoints", Db.s(x, "pointId"));
        o.add("inspectionProject", project);
        return o;
    }
}
