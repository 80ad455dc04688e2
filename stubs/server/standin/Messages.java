/*
 * Stand-in back end (see StandInServer): the estate's messages and the notices (sms): system
 * notices (categories 0) and personal messages (categories 1), each reaching an employee through a
 * report (status "0" unread, "1" read) that the employee reads and deletes.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static standin.StandInServer.code;
import static standin.StandInServer.counts;
import static standin.StandInServer.ok;
import static standin.StandInServer.page;

final class Messages {
    private Messages() {
    }

    static void register(StandInServer s) {
        Db db = s.db;
        s.get("messageAction!getMessage.action", req -> {
            List<JsonObject> rows = db.where("messages", m -> Db.eq(m, "compoundsId", req.p("compoundsId"))
                    && (!req.has("type") || Db.eq(m, "type", req.p("type"))));
            rows.sort(Comparator.comparing((JsonObject m) -> Db.s(m, "createDate")).reversed());
            return ok(page(rows, req.page()));
        });
        s.get("smsAction!getSmsCountsByFuzzyCondition.action", req -> {
            JsonObject e = Accounts.employee(db, req);
            return e == null ? code(0, null) : counts(notices(db, e, req.p("categories")).size());
        });
        s.get("smsAction!getSmsByFuzzyCondition.action", req -> {
            JsonObject e = Accounts.employee(db, req);
            return e == null ? code(0, null) : ok(page(notices(db, e, req.p("categories")), req.page()));
        });
        s.get("smsAction!updateSmsToReadReportStatus.action", req -> {
            List<String> ids = Accounts.ids(req.p("smsReportIds"));
            List<JsonObject> reports = db.where("smsReports", r -> ids.contains(Db.s(r, "id")));
            for (JsonObject r : reports) {
                if (!Db.eq(r, "status", "1")) {
                    r.addProperty("status", "1");
                    r.addProperty("readTime", Accounts.now(true));
                }
            }
            return code(reports.isEmpty() ? 0 : 1, null);
        });
        // smsReportIds: "id,id" (notices) or "id-1,id-1" (personal messages); a sender's delete only hides it from him
        s.get("smsAction!deleteSms.action", req -> {
            boolean any = false;
            for (String id : Accounts.ids(req.p("smsReportIds"))) {
                JsonObject r = db.find("smsReports", "id", id.split("-")[0]);
                if (r == null) {
                    continue;
                }
                any = true;
                if (req.user != null && !Db.eq(r.getAsJsonObject("receiveEmployee"), "id", Db.s(req.user, "id"))) {
                    r.addProperty("senderDeleted", true);
                } else {
                    db.table("smsReports").remove(r);
                }
            }
            return code(any ? 1 : 0, null);
        });
        s.get("smsAction!isHaveUnreadSms.action", req -> {
            JsonObject e = Accounts.employee(db, req);
            if (e == null) {
                return code(-2, null);
            }
            for (JsonObject r : db.table("smsReports")) {
                if (Db.eq(r, "status", "0") && Db.eq(r.getAsJsonObject("receiveEmployee"), "id", Db.s(e, "id"))
                        && db.find("sms", "id", Db.s(r, "smsId")) != null) {
                    return code(1, null);
                }
            }
            return code(0, null);
        });
        // employeeIdList: a JSON array of employee ids; one conversation per receiver
        s.user("smsAction!sendSmsToOther.action", req -> {
            List<String> to = Accounts.ids(req.p("employeeIdList"));
            if (to.isEmpty() || !req.has("mess")) {
                return code(0, null);
            }
            for (String id : to) {
                JsonObject e = db.find("employees", "id", id);
                if (e == null) {
                    return code(0, null);
                }
                JsonObject m = db.insert("sms", sms(req, "个人消息", 0));
                db.insert("smsReports", report(m, e, req.user));
            }
            return code(1, null);
        });
        // a reply joins the conversation smsId and makes it unread again for the other side
        s.user("smsAction!replySms.action", req -> {
            JsonObject first = db.find("sms", "id", req.p("smsId"));
            if (first == null) {
                return code(0, null);
            }
            JsonObject m = db.insert("sms", sms(req, Db.s(first, "title"), first.get("id").getAsLong()));
            for (String id : Accounts.ids(req.p("employeeIdList"))) {
                JsonObject e = db.find("employees", "id", id);
                if (e == null) {
                    continue;
                }
                List<JsonObject> theirs = db.where("smsReports", r -> Db.eq(r, "smsId", Db.s(first, "id"))
                        && Db.eq(r.getAsJsonObject("receiveEmployee"), "id", id));
                if (theirs.isEmpty()) {
                    JsonObject r = report(m, e, req.user);
                    r.add("smsId", first.get("id"));
                    db.insert("smsReports", r);
                }
                for (JsonObject r : theirs) {
                    r.addProperty("status", "0");
                    r.addProperty("sendTime", Db.s(m, "createTime"));
                }
            }
            return code(1, null);
        });
    }

    /**
     * The employee's notices of the category, latest first: each with the employee's one report (as
     * receiver, or for personal messages else as sender) and its messages (smsList), each of those with
     * its sender and receiver (smsReports).
     */
    private static List<JsonObject> notices(Db db, JsonObject e, String categories) {
        String me = Db.s(e, "id");
        List<JsonObject> top = db.where("sms", m -> Db.eq(m, "parentId", 0) && Db.eq(m, "categories", categories));
        top.sort(Comparator.comparing((JsonObject m) -> Db.s(m, "createTime")).reversed());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : top) {
            List<JsonObject> all = db.where("smsReports", r -> Db.eq(r, "smsId", Db.s(m, "id")));
            JsonObject mine = null;
            for (JsonObject r : all) {
                if (Db.eq(r.getAsJsonObject("receiveEmployee"), "id", me)) {
                    mine = r;
                }
            }
            for (JsonObject r : all) {
                if (mine == null && "1".equals(categories) && Db.eq(r.getAsJsonObject("senderEmployee"), "id", me)
                        && !Db.eq(r, "senderDeleted", true)) {
                    mine = r;
                }
            }
            if (mine == null) {
                continue;
            }
            JsonObject n = copy(m);
            JsonArray reports = new JsonArray();
            reports.add(mine);
            n.add("smsReports", reports);
            JsonArray thread = new JsonArray();
            thread.add(message(db, m, mine));
            for (JsonObject reply : db.where("sms", x -> Db.eq(x, "parentId", Db.s(m, "id")))) {
                thread.add(message(db, reply, mine));
            }
            n.add("smsList", thread);
            list.add(n);
        }
        return list;
    }

    /** A message of a conversation with its sender and the other side as receiver. */
    private static JsonObject message(Db db, JsonObject x, JsonObject report) {
        JsonObject out = copy(x);
        JsonObject from = db.find("employees", "id", Db.s(x, "resourceEmployeeId"));
        if (from != null) {
            JsonObject other = report.getAsJsonObject("receiveEmployee");
            if (Db.eq(other, "id", Db.s(from, "id"))) {
                other = report.getAsJsonObject("senderEmployee");
            }
            JsonObject r = new JsonObject();
            r.add("senderEmployee", Accounts.name(from));
            r.add("receiveEmployee", other);
            JsonArray a = new JsonArray();
            a.add(r);
            out.add("smsReports", a);
        }
        return out;
    }

    private static JsonObject copy(JsonObject m) {
        JsonObject n = new JsonObject();
        for (Map.Entry<String, JsonElement> f : m.entrySet()) {
            n.add(f.getKey(), f.getValue());
        }
        return n;
    }

    private static JsonObject sms(StandInServer.Req req, String title, long parentId) {
        JsonObject m = new JsonObject();
        m.addProperty("title", title);
        m.addProperty("uuid", UUID.randomUUID().toString());
        m.addProperty("context", req.p("mess"));
        m.addProperty("createTime", Accounts.now(true));
        m.addProperty("categories", "1");
        m.addProperty("type", "0");
        m.addProperty("resourceEmployeeId", Db.s(req.user, "id"));
        m.addProperty("parentId", parentId);
        return m;
    }

    private static JsonObject report(JsonObject m, JsonObject to, JsonObject from) {
        JsonObject r = new JsonObject();
        r.add("smsId", m.get("id"));
        r.addProperty("status", "0");
        r.addProperty("readTime", "");
        r.add("sendTime", m.get("createTime"));
        r.add("receivePhone", to.get("phone"));
        r.add("receiveEmployee", Accounts.name(to));
        r.add("senderEmployee", Accounts.name(from));
        return r;
    }
}
