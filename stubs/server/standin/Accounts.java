/*
 * Stand-in back end (see StandInServer): account and configuration calls, registered on the server; it also
 * registers attendance (Attendance), tickets (Tickets), patrol (Patrol),
 * messages and notices (Messages); the helpers they share.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velviro.common.util.RC4;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import static standin.StandInServer.code;
import static standin.StandInServer.ok;

final class Accounts {
    private static final Random RANDOM = new Random();

    private Accounts() {
    }

    static void register(StandInServer s) {
        Db db = s.db;
        s.get("employeeAction!employeeLogin.action", req -> {
            List<JsonObject> users = db.where("employees", e -> req.has("code") && Db.eq(e, "code", req.p("code")));
            if (users.isEmpty()) {
                return code(0, null);
            }
            req.login(users.get(0));
            JsonArray list = new JsonArray();
            for (JsonObject e : users) {
                list.add(userBean(db, e));
            }
            return ok(list);
        });
        s.get("employeeAction!employeeRegiste.action", req -> {
            JsonObject e = db.find("employees", "phone", phone(req));
            if (!req.has("code") || e == null) {
                return code(0, null);
            }
            if (db.find("employees", "code", req.p("code")) != null) {
                return code(2, null);
            }
            if (!Db.s(e, "code").isEmpty()) {
                return code(3, null);
            }
            e.addProperty("code", req.p("code"));
            return code(1, null);
        });
        s.get("terminalAction!getCaptcha.action", req -> {
            String phone = phone(req);
            if (db.find("employees", "phone", phone) == null) {
                return code(0, null);
            }
            db.table("captchas").removeIf(c -> Db.eq(c, "phone", phone));
            JsonObject c = new JsonObject();
            c.addProperty("phone", phone);
            c.addProperty("captcha", String.format("%04d", RANDOM.nextInt(10000)));
            db.table("captchas").add(c);
            JsonObject result = new JsonObject();
            result.addProperty("captcha", Db.s(c, "captcha"));
            return ok(result);
        });
        s.get("employeeAction!updateDeviceCode.action", req -> {
            String phone = phone(req);
            JsonObject e = db.find("employees", "phone", phone);
            JsonObject other = db.find("employees", "code", req.p("code"));
            if (e == null || !req.has("code") || (other != null && other != e)
                    || !db.table("captchas").removeIf(c -> Db.eq(c, "phone", phone))) {
                return code(0, null);
            }
            e.addProperty("code", req.p("code"));
            return code(1, null);
        });
        s.get("softwareManage!getLatestVersion.action", req -> {
            JsonObject newest = null;
            for (JsonObject v : db.table("versions")) {
                if (req.has("version") && newer(Db.s(v, "version"), newest == null ? req.p("version") : Db.s(newest, "version"))) {
                    newest = v;
                }
            }
            if (newest == null) {
                return code(0, null);
            }
            JsonObject result = new JsonObject();
            result.addProperty("url", Db.s(newest, "url"));
            result.addProperty("version", Db.s(newest, "version"));
            return ok(result);
        });
        s.get("pushConfigAction!updateClientId.action", req -> {
            JsonObject e = employee(db, req);
            if (e == null || !req.has("clientId")) {
                return code(0, null);
            }
            e.addProperty("clientId", req.p("clientId"));
            return code(1, null);
        });
        s.get("softwareManage!selectBluetoothConfig.action", req -> {
            JsonObject c = db.find("appConfigs", "compoundsId", req.p("compoundsId"));
            return c == null ? code(0, null) : ok(c.get("bluetooth"));
        });
        s.get("softwareManage!selectMonitor.action", req -> {
            JsonObject c = db.find("appConfigs", "compoundsId", req.p("compoundsId"));
            return c == null ? code(0, null) : ok(c.get("monitor"));
        });
        s.get("softwareManage!selectAppHeaderFlash.action", req -> ok(db.table("banners")));
        s.get("employeeAction!getFaceData.action", req -> {
            JsonObject e = db.find("employees", "id", req.p("ids"));
            if (e == null || Db.s(e, "faceData").isEmpty()) {
                return code(0, null);
            }
            JsonObject result = new JsonObject();
            result.addProperty("faceData", Db.s(e, "faceData"));
            return ok(result);
        });
        s.get("employeeAction!updateFaceData.action", req -> {
            JsonObject e = db.find("employees", "id", req.p("ids"));
            if (e == null || !req.has("faceData")) {
                return code(0, null);
            }
            e.addProperty("faceData", req.p("faceData"));
            return code(1, null);
        });
        s.user("employeeAction!getHeadPicByMySelf.action", req -> {
            JsonObject result = new JsonObject();
            result.addProperty("headPicUrl", Db.s(req.user, "headPicUrl"));
            return ok(result);
        });
        s.user("/subHeadPic.action", req -> {
            List<String> urls = store(req);
            if (urls.isEmpty()) {
                return code(0, null);
            }
            req.user.addProperty("headPicUrl", urls.get(0));
            return code(1, null);
        });
        s.get("deptAction!getAllDepts.action", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject d : db.where("depts", d -> !req.has("compoundsId") || Db.eq(d, "compoundsId", req.p("compoundsId")))) {
                list.add(name(d));
            }
            return ok(list);
        });
        s.get("employeeAction!getEmployeesByUncertainName.action", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject e : db.table("employees")) {
                if ((!req.has("compoundsId") || inCompounds(e, req.p("compoundsId")))
                        && (!req.has("dept") || Db.eq(e, "deptId", req.p("dept")))
                        && Db.s(e, "name").contains(req.p("name"))) {
                    JsonObject o = brief(e);
                    o.add("headPicUrl", e.get("headPicUrl"));
                    list.add(o);
                }
            }
            return ok(list);
        });
        Attendance.register(s);
        Tickets.register(s);
        Patrol.register(s);
        Messages.register(s);
    }

    /** The employee as the app's UserBean reads it: id, name, phone, compoundsList, authorityList. */
    static JsonObject userBean(Db db, JsonObject e) {
        JsonObject u = brief(e);
        u.add("headPicUrl", e.get("headPicUrl"));
        JsonArray compounds = new JsonArray();
        for (JsonElement id : Db.arr(e, "compoundsIds")) {
            JsonObject c = db.find("compounds", "id", id.getAsString());
            if (c != null) {
                compounds.add(c);
            }
        }
        u.add("compoundsList", compounds);
        JsonArray authorities = new JsonArray();
        for (JsonElement key : Db.arr(e, "authorities")) {
            JsonObject a = new JsonObject();
            a.add("value", key);
            authorities.add(a);
        }
        u.add("authorityList", authorities);
        return u;
    }

    /** {id, name, phone} of an employee, as the records carry it. */
    static JsonObject brief(JsonObject e) {
        JsonObject o = name(e);
        o.add("phone", e.get("phone"));
        return o;
    }

    /** {id, name} of a row. */
    static JsonObject name(JsonObject row) {
        JsonObject o = new JsonObject();
        o.add("id", row.get("id"));
        o.add("name", row.get("name"));
        return o;
    }

    /** The employee the request names by device code (else its session's). */
    static JsonObject employee(Db db, StandInServer.Req req) {
        return req.has("code") ? db.find("employees", "code", req.p("code")) : req.user;
    }

    static boolean inCompounds(JsonObject e, String compoundsId) {
        for (JsonElement id : Db.arr(e, "compoundsIds")) {
            if (id.getAsString().equals(compoundsId)) {
                return true;
            }
        }
        return false;
    }

    /** The phone number the request carries RC4-encrypted. */
    static String phone(StandInServer.Req req) {
        return RC4.rc4(req.p("phone"), RC4.KEY);
    }

    /** Ids given as "1,2", "[1,2]" or ["1","2"]. */
    static List<String> ids(String text) {
        List<String> out = new ArrayList<>();
        for (String id : text.replaceAll("[\\[\\]\"\\s]", "").split(",")) {
            if (!id.isEmpty()) {
                out.add(id);
            }
        }
        return out;
    }

    /** Stores the request's photos (parts "filePhotos") and gives their URLs. */
    static List<String> store(StandInServer.Req req) {
        List<String> urls = new ArrayList<>();
        List<StandInServer.Upload> files = req.files.get("filePhotos");
        if (files != null) {
            for (StandInServer.Upload u : files) {
                urls.add(req.store(u));
            }
        }
        return urls;
    }

    /** Now as "yyyy-MM-dd HH:mm:ss", or with the "T" the ISO form has. */
    static String now(boolean iso) {
        return Helpers.format(new Date(), iso ? "yyyy-MM-dd'T'HH:mm:ss" : "yyyy-MM-dd HH:mm:ss");
    }

    /** The table's next code of the day: the prefix, the date and a four-digit count. */
    static String dailyCode(Db db, String table, String prefix) {
        String day = prefix + Helpers.format(new Date(), "yyyyMMdd");
        return day + String.format("%04d", 1 + db.where(table, x -> Db.s(x, "code").startsWith(day)).size());
    }

    /** Whether dotted version a is newer than b. */
    static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? num(x[i]) : 0, q = i < y.length ? num(y[i]) : 0;
            if (p != q) {
                return p > q;
            }
        }
        return false;
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
