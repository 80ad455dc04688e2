/*
 * Stand-in back end (see StandInServer): tickets and their reports (the steps dispatch,
 * execution, checking, supervision, return visit), issue reports (随手拍), internal complaints and
 * received-goods reports (收货).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velviro.base.ui.enums.TicketStatus;
import com.velviro.task.bean.TicketCategories;
import com.velviro.task.bean.TicketReportCategories;
import com.velviro.task.bean.TicketReportStatus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import static standin.StandInServer.code;
import static standin.StandInServer.counts;
import static standin.StandInServer.ok;
import static standin.StandInServer.page;

final class Tickets {
    private static final String DISPATCH = TicketReportCategories.DISPATCH.getValue();
    private static final String EXECUTION = TicketReportCategories.EXECUTION.getValue();
    private static final String CHECKING = TicketReportCategories.CHECKING.getValue();
    private static final String SUPERVISION = TicketReportCategories.SUPERVISION.getValue();
    private static final String RETURNVISIT = TicketReportCategories.RETURNVISIT.getValue();
    private static final String UNTREATED = TicketReportStatus.UNTREATED.getValue();
    private static final String TREATMENT = TicketReportStatus.TREATMENT.getValue();
    private static final String PROCESSED = TicketReportStatus.PROCESSED.getValue();
    private static final String WAIT = TicketReportStatus.WAIT.getValue();

    private Tickets() {
    }

    static void register(StandInServer s) {
        Db db = s.db;
        // counts under both hosts (TaskFragment uses the second one)
        s.get("getTicketsCountsByCategoriesAndStatus.action", req -> counts(query(db, req).size()));
        s.get("getTicketsByCategoriesAndStatus.action", req -> ok(page(query(db, req), req.page())));
        s.user("getTicketByMySelf.action", req -> {
            boolean taken = false;
            for (JsonObject t : tickets(db, req.p("ticketIds"))) {
                for (JsonObject r : reports(t)) {
                    if (mine(r, req.user) && Db.eq(r, "categories", EXECUTION) && Db.eq(r, "status", UNTREATED)) {
                        r.addProperty("status", TREATMENT);
                        r.addProperty("startTime", Accounts.now(false));
                        taken = true;
                    }
                }
            }
            return code(taken ? 1 : 0, null);
        });
        s.user("/finishTicketByMySelf.action", req -> {
            List<JsonObject> tickets = tickets(db, req.p("ticketIds"));
            if (tickets.isEmpty() || !req.has("report")) {
                return code(0, null);
            }
            String photos = String.join(";", Accounts.store(req));
            for (JsonObject t : tickets) {
                JsonObject r = currentReport(t, req.user);
                if (r == null) {
                    return code(0, null);
                }
                r.addProperty("report", req.p("report"));
                r.addProperty("picUrls", photos);
                r.addProperty("status", PROCESSED);
                r.addProperty("disposeTime", Accounts.now(false));
                if (Db.eq(r, "categories", RETURNVISIT) && req.has("returnVisitScore")) {
                    t.addProperty("ticketScore", req.p("returnVisitScore"));
                }
                advance(t, Db.s(r, "categories"));
            }
            return code(1, null);
        });
        s.user("/distributeTickets.action", req -> {
            List<JsonObject> tickets = tickets(db, req.p("ticketIds"));
            JsonArray infos = infos(req.p("distributeInfos"));
            if (tickets.isEmpty() || !hasExecutor(infos)) {
                return code(0, null);
            }
            for (JsonObject t : tickets) {
                distribute(db, t, infos, req.user);
            }
            return code(1, null);
        });
        s.get("ticketCommonAction!evaluateTicket.action", req -> {
            List<JsonObject> tickets = tickets(db, req.p("ticketIds"));
            if (tickets.isEmpty() || !req.has("ticketScore")) {
                return code(0, null);
            }
            for (JsonObject t : tickets) {
                t.addProperty("ticketScore", req.p("ticketScore"));
            }
            return code(1, null);
        });
        int phenomenon = TicketCategories.PHENOMENON.getValue();
        int complaint = TicketCategories.EMPLOYEECOMLAINT.getValue();
        s.user("/getPhenomenonCounts.action", req -> counts(submitted(db, req.user, phenomenon).size()));
        s.user("/getPhenomenon.action", req -> ok(page(submitted(db, req.user, phenomenon), req.page())));
        s.user("/getComplaintEmployeeTicketCounts.action", req -> counts(submitted(db, req.user, complaint).size()));
        s.user("/getComplaintEmployeeTickets.action", req -> ok(page(submitted(db, req.user, complaint), req.page())));
        s.get("/getMaintenanceType.action", req -> ok(db.table("maintenanceTypes")));
        s.get("/getMaintenanceClass.action", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject c : db.where("maintenanceClasses", c -> Db.eq(c, "maintenanceTypeId", req.p("maintenanceTypeId")))) {
                list.add(Accounts.name(c));
            }
            return ok(list);
        });
        // Retrofit multipart (its own cookies: the employee is a parameter)
        s.get("/subPhenomenon.action", req -> submit(db, req, phenomenon, "SSP"));
        // the internal complaint screen's submit (HttpClientUpload multipart)
        s.get("/subComplaintEmployeeTicket.action", req -> submit(db, req, complaint, "NT"));
        // the received-goods screen's submit (HttpClientUpload multipart): a receipt, coded by day as the tickets are
        s.get("/subCollectGoodsTicket.action", req -> {
            if (!req.has("context")) {
                return code(0, null);
            }
            JsonObject g = new JsonObject();
            g.addProperty("code", Accounts.dailyCode(db, "collectGoods", "G"));
            g.addProperty("context", req.p("context"));
            g.addProperty("employeeId", req.p("employeeId"));
            g.addProperty("subUserPhone", req.p("subUserPhone"));
            if (req.has("compoundsId")) {
                g.addProperty("compoundsId", req.p("compoundsId"));
            }
            g.addProperty("getTime", Accounts.now(false));
            g.addProperty("picUrls", String.join(";", Accounts.store(req)));
            db.insert("collectGoods", g);
            JsonObject result = new JsonObject();
            result.addProperty("ticketCode", Db.s(g, "code"));
            return ok(result);
        });
    }

    /** The tickets the list/count request asks for, latest first. */
    private static List<JsonObject> query(Db db, StandInServer.Req req) {
        String category = any(req.p("reportCategories")), status = any(req.p("status"));
        String employee = req.p("employeeId"), ticketCategory = any(req.p("ticketCategories"));
        String ticketStatus = any(req.p("ticketStatus"));
        List<JsonObject> rows = db.where("tickets", t -> {
            if (req.has("compoundsId") && !Db.eq(t, "compoundsId", req.p("compoundsId"))
                    || !ticketCategory.isEmpty() && !Db.eq(t, "categories", ticketCategory)
                    || req.has("beginTime") && Db.s(t, "getTime").compareTo(req.p("beginTime")) < 0
                    || req.has("endTime") && Db.s(t, "getTime").compareTo(req.p("endTime")) > 0) {
                return false;
            }
            int st = Integer.parseInt(Db.s(t, "status"));
            if (String.valueOf(TicketStatus.NOFINISH.getValue()).equals(ticketStatus)) {
                if (st >= TicketStatus.FINISH.getValue()) {
                    return false;
                }
            } else if (!ticketStatus.isEmpty() && !ticketStatus.equals(String.valueOf(st))) {
                return false;
            }
            if (category.isEmpty() && status.isEmpty() && employee.isEmpty()) {
                return true;
            }
            for (JsonObject r : reports(t)) {
                if ((category.isEmpty() || Db.eq(r, "categories", category)) && (status.isEmpty() || Db.eq(r, "status", status))
                        && (employee.isEmpty() || Db.eq(obj(r, "employee"), "id", employee))) {
                    return true;
                }
            }
            return false;
        });
        rows.sort(Comparator.comparing((JsonObject t) -> Db.s(t, "getTime")).reversed());
        return rows;
    }

    /** "" for a filter that asks for everything ("-1" or absent). */
    private static String any(String v) {
        return "-1".equals(v) ? "" : v;
    }

    private static List<JsonObject> tickets(Db db, String ids) {
        List<String> list = Accounts.ids(ids);
        return db.where("tickets", t -> list.contains(Db.s(t, "id")));
    }

    private static List<JsonObject> reports(JsonObject t) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement r : Db.arr(t, "ticketReports")) {
            out.add(r.getAsJsonObject());
        }
        return out;
    }

    private static boolean mine(JsonObject report, JsonObject user) {
        return Db.eq(obj(report, "employee"), "id", Db.s(user, "id"));
    }

    private static JsonObject obj(JsonObject row, String field) {
        JsonElement e = row.get(field);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    private static boolean open(JsonObject r) {
        return Db.eq(r, "status", UNTREATED) || Db.eq(r, "status", TREATMENT);
    }

    /** The user's open report of the step the ticket is at (else of supervision, else any). */
    private static JsonObject currentReport(JsonObject t, JsonObject user) {
        int st = Integer.parseInt(Db.s(t, "status"));
        String step = st == TicketStatus.EXECUTION.getValue() ? EXECUTION : st == TicketStatus.CHECKING.getValue() ? CHECKING
                : st == TicketStatus.RETURNVISIT.getValue() ? RETURNVISIT : "";
        JsonObject found = null;
        for (String c : new String[] {step, SUPERVISION, null}) {
            for (JsonObject r : reports(t)) {
                if (found == null && mine(r, user) && open(r) && (c == null || Db.eq(r, "categories", c))) {
                    found = r;
                }
            }
        }
        return found;
    }

    /** After a report of the step is done: when none of the step is open, the next step's reports open. */
    private static void advance(JsonObject t, String done) {
        for (JsonObject r : reports(t)) {
            if (Db.eq(r, "categories", done) && open(r)) {
                return;
            }
        }
        String[] steps = {EXECUTION, CHECKING, RETURNVISIT};
        int[] statuses = {TicketStatus.EXECUTION.getValue(), TicketStatus.CHECKING.getValue(), TicketStatus.RETURNVISIT.getValue()};
        int from = Arrays.asList(steps).indexOf(done);
        if (from < 0) {
            return;
        }
        for (int i = from + 1; i < steps.length; i++) {
            boolean any = false;
            for (JsonObject r : reports(t)) {
                if (Db.eq(r, "categories", steps[i]) && Db.eq(r, "status", WAIT)) {
                    r.addProperty("status", UNTREATED);
                    r.addProperty("startTime", Accounts.now(false));
                    any = true;
                }
            }
            if (any) {
                t.addProperty("status", String.valueOf(statuses[i]));
                return;
            }
        }
        t.addProperty("status", String.valueOf(TicketStatus.FINISH.getValue()));
        t.addProperty("finishTime", Accounts.now(false));
    }

    /** distributeInfos: a JSON array of {employeeId, categories} (each may come as a JSON string). */
    private static JsonArray infos(String text) {
        JsonArray out = new JsonArray();
        try {
            for (JsonElement e : new JsonParser().parse(text).getAsJsonArray()) {
                out.add(e.isJsonPrimitive() ? new JsonParser().parse(e.getAsString()) : e);
            }
        } catch (RuntimeException e) {
            return new JsonArray();
        }
        return out;
    }

    private static boolean hasExecutor(JsonArray infos) {
        for (JsonElement i : infos) {
            if (Db.eq(i.getAsJsonObject(), "categories", EXECUTION)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches a waiting ticket (its dispatch reports are done, the executor and supervisor start, checking
     * and return visit wait for their turn), or, for a ticket under way, hands each named step to the new
     * employee (the open reports of that step are closed as handed on).
     */
    private static void distribute(Db db, JsonObject t, JsonArray infos, JsonObject user) {
        String now = Accounts.now(false);
        boolean waiting = Db.eq(t, "status", TicketStatus.DISPATCH.getValue());
        JsonArray list = t.getAsJsonArray("ticketReports");
        if (list == null) {
            t.add("ticketReports", list = new JsonArray());
        }
        if (waiting) {
            boolean closed = false;
            for (JsonObject r : reports(t)) {
                if (Db.eq(r, "categories", DISPATCH) && open(r)) {
                    close(r, "已分配", now);
                    closed = true;
                }
            }
            if (!closed) {
                JsonObject r = report(db, DISPATCH, PROCESSED, user, now);
                close(r, "已分配", now);
                list.add(r);
            }
            t.addProperty("status", String.valueOf(TicketStatus.EXECUTION.getValue()));
        }
        for (JsonElement i : infos) {
            String category = Db.s(i.getAsJsonObject(), "categories");
            JsonObject e = db.find("employees", "id", Db.s(i.getAsJsonObject(), "employeeId"));
            if (e == null) {
                continue;
            }
            boolean current = EXECUTION.equals(category) || SUPERVISION.equals(category);
            if (!waiting) {
                for (JsonObject r : reports(t)) {
                    if (Db.eq(r, "categories", category) && (open(r) || Db.eq(r, "status", WAIT))) {
                        current = current || open(r);
                        close(r, "已指派给" + Db.s(e, "name"), now);
                    }
                }
            }
            list.add(report(db, category, current ? UNTREATED : WAIT, e, now));
        }
    }

    private static void close(JsonObject r, String text, String now) {
        r.addProperty("status", PROCESSED);
        r.addProperty("report", text);
        r.addProperty("disposeTime", now);
    }

    private static JsonObject report(Db db, String category, String status, JsonObject employee, String now) {
        long id = 0;
        for (JsonObject t : db.table("tickets")) {
            for (JsonObject r : reports(t)) {
                id = Math.max(id, r.get("id").getAsLong());
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("id", id + 1);
        r.addProperty("report", "");
        r.addProperty("startTime", now);
        r.addProperty("disposeTime", "");
        r.addProperty("categories", category);
        r.addProperty("status", status);
        r.addProperty("picUrls", "");
        r.add("employee", Accounts.brief(employee));
        return r;
    }

    /** The tickets of the category the user submitted, latest first. */
    private static List<JsonObject> submitted(Db db, JsonObject user, int category) {
        List<JsonObject> rows = db.where("tickets", t -> Db.eq(t, "categories", category)
                && Db.eq(obj(t, "employee"), "id", Db.s(user, "id")));
        rows.sort(Comparator.comparing((JsonObject t) -> Db.s(t, "getTime")).reversed());
        return rows;
    }

    /**
     * A new ticket from an employee (issue report or internal complaint): it waits for the estate's
     * dispatchers (authority GJ10401), or is dispatched at once when it carries distributeInfos.
     */
    private static Object submit(Db db, StandInServer.Req req, int category, String prefix) {
        JsonObject e = db.find("employees", "id", req.p("employeeId"));
        if (e == null || !req.has("context") || !req.has("compoundsId")) {
            return code(0, null);
        }
        String now = Accounts.now(false);
        JsonObject t = new JsonObject();
        t.addProperty("code", Accounts.dailyCode(db, "tickets", prefix));
        t.addProperty("categories", String.valueOf(category));
        t.addProperty("status", String.valueOf(TicketStatus.DISPATCH.getValue()));
        t.addProperty("compoundsId", req.p("compoundsId"));
        t.addProperty("address", "");
        t.addProperty("context", req.p("context"));
        t.addProperty("subUserPhone", req.has("subUserPhone") ? req.p("subUserPhone") : Db.s(e, "phone"));
        t.addProperty("getTime", now);
        t.addProperty("finishTime", "");
        t.addProperty("bespeakTime", "");
        t.addProperty("picUrls", String.join(";", Accounts.store(req)));
        t.addProperty("remarks", "");
        t.add("user", null);
        t.add("employee", Accounts.brief(e));
        t.addProperty("ticketScore", "0");
        if (req.has("maintenanceClassId")) {
            t.addProperty("maintenanceClassId", req.p("maintenanceClassId"));
        }
        JsonArray list = new JsonArray();
        t.add("ticketReports", list);
        db.insert("tickets", t);
        JsonArray infos = infos(req.p("distributeInfos"));
        if (hasExecutor(infos)) {
            distribute(db, t, infos, e);
        } else {
            for (JsonObject d : db.where("employees", x -> Accounts.inCompounds(x, req.p("compoundsId"))
                    && Db.arr(x, "authorities").toString().contains("\"GJ10401\""))) {
                list.add(report(db, DISPATCH, UNTREATED, d, now));
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("ticketCode", Db.s(t, "code"));
        return ok(result);
    }
}
