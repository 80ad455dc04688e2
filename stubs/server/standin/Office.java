/*
 * Stand-in back end (see StandInServer): office approval (documentReceipt/, announcement/,
 * documentProcessing/, purchaseOrderApprovalAction/, purchaseOrderReceipt/) and the document preview
 * service api.idocv.com (/doc/upload, /view/<uuid>, /doc/delete/<uuid>, /session/<uuid>).
 * Tables: "oaPeople", "oaAnnouncements", "oaDocuments" (fsp = the approvers, one a line; fcurmen = the
 * one whose turn it is), "oaSigns" (who must sign for which document), "purchaseOrders" (with their
 * Chinese keys, approval steps cSglcmsList and items cSgms), "idocvDocs".
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import static standin.Db.s;
import static standin.StandInServer.code;
import static standin.StandInServer.counts;
import static standin.StandInServer.ok;

final class Office {
    private static final String CRLF = "\r\n";

    private Office() {
    }

    static void register(StandInServer s) {
        Db db = s.db;
        s.get("documentReceipt/authentication.action", r -> {
            String phone = Accounts.phone(r);
            boolean known = !db.where("employees", e -> Db.eq(e, "name", r.p("username")) && Db.eq(e, "phone", phone)).isEmpty();
            return code(known && db.find("oaPeople", "name", r.p("username")) != null ? 1 : 0, null);
        });
        // the screen first asks with the user's own name (everyone is listed), then with a search text
        s.get("announcement/queryOaPeople.action", r -> {
            String name = r.p("name").trim();
            boolean self = r.user != null && s(r.user, "name").equals(name);
            JsonArray out = new JsonArray();
            for (JsonObject p : db.table("oaPeople")) {
                if (self || s(p, "name").contains(name)) {
                    out.add(p);
                }
            }
            return ok(out);
        });

        // announcements
        s.get("announcement/queryTotalCounts.action", r -> counts(db.table("oaAnnouncements").size()));
        s.get("announcement/queryAll.action", r -> ok(listRows(StandInServer.page(latest(db.table("oaAnnouncements")), r.page()))));
        s.get("announcement/queryDetail.action", r -> Helpers.found(db.find("oaAnnouncements", "rowguid", r.p("rowguid"))));

        // documents to approve: those whose turn is the user's
        s.get("documentProcessing/queryDocumentProcessingTotalCounts.action", r -> counts(toApprove(db, r.p("username")).size()));
        s.get("documentProcessing/queryDocumentProcessing.action", r -> ok(listRows(toApprove(db, r.p("username")))));
        s.get("documentProcessing/queryDocumentProcessingDetail.action", r -> Helpers.found(db.find("oaDocuments", "fno", r.p("fno"))));
        s.get("documentProcessing/documentProcessingApprove.action", r -> {
            JsonObject d = turnOf(db, r);
            if (d == null) {
                return code(0, null);
            }
            if (r.has("fsp")) {
                d.addProperty("fsp", r.p("fsp"));
            }
            if (r.has("ffb")) {
                d.addProperty("ffb", r.p("ffb"));
            }
            d.addProperty("fps", r.p("fps"));
            List<String> chain = lines(s(d, "fsp"));
            int next = "退回".equals(s(d, "fstate")) ? 0 : chain.indexOf(r.p("fmen").trim()) + 1;
            if (next < chain.size()) {
                d.addProperty("fstate", "审批中");
                d.addProperty("fcurmen", chain.get(next));
            } else {
                d.addProperty("fstate", "已办结");
                d.addProperty("fcurmen", "");
                d.addProperty("fresult", "已办结");
                d.addProperty("fsigntime", Accounts.now(false));
                for (String name : lines(s(d, "ffb"))) {
                    if (signOf(db, s(d, "fno"), name) == null) {
                        JsonObject sign = new JsonObject();
                        sign.addProperty("fno", s(d, "fno"));
                        sign.addProperty("username", name);
                        sign.addProperty("signed", false);
                        db.insert("oaSigns", sign);
                    }
                }
            }
            return ok(null);
        });
        s.get("documentProcessing/backToTheDrafters.action", r -> {
            JsonObject d = turnOf(db, r);
            if (d == null) {
                return code(0, null);
            }
            backToDrafter(d, r.p("fps"));
            return ok(null);
        });
        s.get("documentProcessing/cancelTheOrderToLast.action", r -> {
            JsonObject d = turnOf(db, r);
            if (d == null) {
                return code(0, null);
            }
            int at = lines(s(d, "fsp")).indexOf(r.p("fmen").trim());
            if (at > 0 && !"退回".equals(s(d, "fstate"))) {
                d.addProperty("fps", r.p("fps"));
                d.addProperty("fcurmen", lines(s(d, "fsp")).get(at - 1));
            } else {
                backToDrafter(d, r.p("fps"));
            }
            return ok(null);
        });
        s.get("documentProcessing/updateFsp.action", r -> {
            JsonObject d = db.find("oaDocuments", "fno", r.p("fno"));
            if (d == null || !lines(s(d, "fsp")).equals(lines(r.p("oldFsp"))) || lines(r.p("newFsp")).isEmpty()) {
                return code(0, null);
            }
            d.addProperty("fsp", String.join(CRLF, lines(r.p("newFsp"))));
            if (!lines(r.p("newFfb")).isEmpty()) {
                d.addProperty("ffb", String.join(CRLF, lines(r.p("newFfb"))));
            }
            return ok(null);
        });

        // documents to sign for
        s.get("documentReceipt/queryOfficialDocumentSignCounts.action", r -> counts(toSign(db, r.p("username")).size()));
        s.get("documentReceipt/queryOfficialDocumentSign.action", r -> {
            List<JsonObject> docs = new ArrayList<>();
            for (JsonObject sign : toSign(db, r.p("username"))) {
                JsonObject d = db.find("oaDocuments", "fno", s(sign, "fno"));
                if (d != null) {
                    docs.add(d);
                }
            }
            return ok(listRows(docs));
        });
        s.get("documentReceipt/queryOfficialDocumentSignDetail.action", r -> Helpers.found(db.find("oaDocuments", "fno", r.p("fno"))));
        s.get("documentReceipt/officialDocumentSign.action", r -> {
            JsonObject sign = signOf(db, r.p("fno"), r.p("username"));
            if (sign == null || sign.get("signed").getAsBoolean()) {
                return code(0, null);
            }
            sign(sign);
            return ok(null);
        });
        s.get("documentReceipt/signAll.action", r -> {
            List<JsonObject> open = toSign(db, r.p("username"));
            if (open.isEmpty()) {
                return code(0, null);
            }
            for (JsonObject sign : open) {
                sign(sign);
            }
            return ok(null);
        });

        // purchase orders to approve: those whose current step ("审批") is the user's
        s.get("purchaseOrderApprovalAction/queryPurchaseOrderApprovalCounts.action", r -> counts(ordersToApprove(db, r.p("username")).size()));
        s.get("purchaseOrderApprovalAction/queryPurchaseOrderApproval.action", r -> ok(StandInServer.page(ordersToApprove(db, r.p("username")), r.page())));
        s.get("purchaseOrderApprovalAction/queryPurchaseOrderApprovalDetail.action", r -> order(db, r.p("skey")));
        s.get("purchaseOrderApprovalAction/approve.action", r -> {
            JsonObject o = db.find("purchaseOrders", "申购单号", r.p("skey"));
            JsonArray steps = Db.arr(o, "cSglcmsList");
            int at = currentStep(steps, r.p("sn"));
            if (at < 0) {
                return code(0, null);
            }
            JsonArray items = Db.arr(o, "cSgms");
            for (JsonElement e : r.has("csgmListStr") ? Helpers.json(r.p("csgmListStr")).getAsJsonArray() : new JsonArray()) {
                JsonObject edited = Helpers.json(e.toString()).getAsJsonObject();
                for (int i = 0; i < items.size(); i++) {
                    if (Db.eq(items.get(i).getAsJsonObject(), "id", s(edited, "id"))) {
                        for (java.util.Map.Entry<String, JsonElement> f : edited.entrySet()) {
                            items.get(i).getAsJsonObject().add(f.getKey(), f.getValue());
                        }
                    }
                }
            }
            done(steps.get(at).getAsJsonObject(), "已审批", r.p("ps"));
            if (at + 1 < steps.size()) {
                steps.get(at + 1).getAsJsonObject().addProperty("状态", "审批");
            } else {
                o.addProperty("状态", "待签收");
            }
            return ok(null);
        });
        s.get("purchaseOrderApprovalAction/purchaseOrderBackToTheDrafters.action", r -> {
            JsonObject o = db.find("purchaseOrders", "申购单号", r.p("skey"));
            int at = currentStep(Db.arr(o, "cSglcmsList"), r.p("sn"));
            if (at < 0) {
                return code(0, null);
            }
            done(Db.arr(o, "cSglcmsList").get(at).getAsJsonObject(), "退回", r.p("ps"));
            o.addProperty("状态", "退回");
            return ok(null);
        });
        s.get("purchaseOrderApprovalAction/purchaseOrderCancelTheOrderToLast.action", r -> {
            JsonObject o = db.find("purchaseOrders", "申购单号", r.p("skey"));
            JsonArray steps = Db.arr(o, "cSglcmsList");
            int at = currentStep(steps, r.p("sn"));
            if (at < 0) {
                return code(0, null);
            }
            done(steps.get(at).getAsJsonObject(), "退回", r.p("ps"));
            if (at > 0) {
                steps.get(at - 1).getAsJsonObject().addProperty("状态", "审批");
            } else {
                o.addProperty("状态", "退回");
            }
            return ok(null);
        });

        // purchase orders to sign for: approved ones whose 领料人 is the user
        s.get("purchaseOrderReceipt/queryPurchaseOrderReceiptCounts.action", r -> counts(receipts(db, r.p("username")).size()));
        s.get("purchaseOrderReceipt/queryPurchaseOrderReceipts.action", r -> ok(StandInServer.page(receipts(db, r.p("username")), r.page())));
        s.get("purchaseOrderReceipt/queryPurchaseOrderReceiptDetail.action", r -> order(db, r.p("skey")));
        s.get("purchaseOrderReceipt/sign.action", r -> {
            JsonObject o = db.find("purchaseOrders", "申购单号", r.p("skey"));
            if (o == null || !Db.eq(o, "状态", "待签收") || !Db.eq(o, "领料人", r.p("fmen"))) {
                return code(0, null);
            }
            o.addProperty("状态", "已签收");
            return ok(null);
        });

        // the document preview service
        s.get("/doc/upload", r -> {
            // Only the document's name and URL are recorded under a fresh uuid, and the file is
            // never fetched or converted, unlike the idocv preview service, which takes in the
            // document to render it.
            String url = r.p("url");
            StandInServer.Upload file = r.files.isEmpty() ? null : r.files.values().iterator().next().get(0);
            String name = file != null ? file.name : URLDecoder.decode(url.substring(url.lastIndexOf('/') + 1), "UTF-8");
            JsonObject reply = new JsonObject();
            if (name.isEmpty()) {
                reply.addProperty("code", 0);
                reply.addProperty("desc", "no document");
                return reply;
            }
            JsonObject doc = new JsonObject();
            doc.addProperty("uuid", UUID.randomUUID().toString().replace("-", ""));
            doc.addProperty("name", name);
            doc.addProperty("url", url);
            db.table("idocvDocs").add(doc);
            reply.addProperty("code", 1);
            reply.addProperty("uuid", s(doc, "uuid"));
            reply.addProperty("desc", name);
            return reply;
        });
        s.get("/view/", r -> {
            JsonObject doc = idocv(db, r.path);
            // The page carries only the document's name as a heading, unlike the idocv preview
            // service, whose view page shows the document's content.
            String body = doc == null ? "<html><body>文档不存在</body></html>"
                    : "<html><head><meta charset=\"utf-8\"><title>" + s(doc, "name") + "</title></head><body><h1>"
                    + s(doc, "name") + "</h1></body></html>";
            return new StandInServer.Raw(body.getBytes(StandardCharsets.UTF_8), "text/html;charset=UTF-8");
        });
        s.get("/doc/delete/", r -> {
            JsonObject doc = idocv(db, r.path);
            JsonObject reply = new JsonObject();
            reply.addProperty("code", doc != null && db.table("idocvDocs").remove(doc) ? 1 : 0);
            return reply;
        });
        s.get("/session/", r -> {
            JsonObject doc = idocv(db, r.path);
            JsonObject reply = new JsonObject();
            reply.addProperty("code", doc == null ? 0 : 1);
            reply.addProperty("session", doc == null ? "" : s(doc, "uuid"));
            reply.addProperty("desc", doc == null ? "no document" : s(doc, "name"));
            return reply;
        });
    }

    private static List<String> lines(String text) {
        List<String> out = new ArrayList<>();
        for (String line : Arrays.asList((text == null ? "" : text).split("\r?\n"))) {
            if (!line.trim().isEmpty()) {
                out.add(line.trim());
            }
        }
        return out;
    }

    private static List<JsonObject> latest(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>(rows);
        out.sort((a, b) -> s(b, "fdate").compareTo(s(a, "fdate")));
        return out;
    }

    private static List<JsonObject> toApprove(Db db, String username) {
        return latest(db.where("oaDocuments", d -> Db.eq(d, "fcurmen", username.trim())
                && ("审批中".equals(s(d, "fstate")) || "退回".equals(s(d, "fstate")))));
    }

    /** The document of the request (fno), when it is the turn of fmen; else null. */
    private static JsonObject turnOf(Db db, StandInServer.Req r) {
        JsonObject d = db.find("oaDocuments", "fno", r.p("fno"));
        return d != null && !s(d, "fcurmen").isEmpty() && Db.eq(d, "fcurmen", r.p("fmen").trim()) ? d : null;
    }

    private static void backToDrafter(JsonObject d, String fps) {
        d.addProperty("fps", fps);
        d.addProperty("fstate", "退回");
        d.addProperty("fcurmen", s(d, "fmen1"));
    }

    private static List<JsonObject> toSign(Db db, String username) {
        return db.where("oaSigns", x -> Db.eq(x, "username", username.trim()) && !x.get("signed").getAsBoolean());
    }

    private static JsonObject signOf(Db db, String fno, String username) {
        for (JsonObject x : db.where("oaSigns", x -> Db.eq(x, "fno", fno))) {
            if (Db.eq(x, "username", username.trim())) {
                return x;
            }
        }
        return null;
    }

    private static void sign(JsonObject sign) {
        sign.addProperty("signed", true);
        sign.addProperty("fsigntime", Accounts.now(false));
    }

    /** Rows as DocApproveListBean reads them (fmen = 主办 and 经办, one a line). */
    private static JsonArray listRows(List<JsonObject> docs) {
        JsonArray out = new JsonArray();
        for (JsonObject d : docs) {
            JsonObject o = new JsonObject();
            for (String k : new String[]{"rowguid", "fdate", "ftitle", "fbm", "fstate", "fno", "fclass", "fpclass", "fresult", "fsigntime"}) {
                o.addProperty(k, s(d, k));
            }
            o.addProperty("fmen", s(d, "fmen2").isEmpty() ? s(d, "fmen1") : s(d, "fmen1") + CRLF + s(d, "fmen2"));
            out.add(o);
        }
        return out;
    }

    private static List<JsonObject> ordersToApprove(Db db, String username) {
        return db.where("purchaseOrders", o -> {
            for (JsonElement step : Db.arr(o, "cSglcmsList")) {
                if ("审批".equals(s(step.getAsJsonObject(), "状态")) && Db.eq(step.getAsJsonObject(), "name", username.trim())) {
                    return true;
                }
            }
            return false;
        });
    }

    private static List<JsonObject> receipts(Db db, String username) {
        return db.where("purchaseOrders", o -> Db.eq(o, "状态", "待签收") && Db.eq(o, "领料人", username.trim()));
    }

    private static JsonObject order(Db db, String skey) {
        return Helpers.found(db.find("purchaseOrders", "申购单号", skey));
    }

    /** The index of step sn when it is the current one ("审批"), else -1. */
    private static int currentStep(JsonArray steps, String sn) {
        for (int i = 0; i < steps.size(); i++) {
            JsonObject step = steps.get(i).getAsJsonObject();
            if (Db.eq(step, "sn", sn.trim()) && "审批".equals(s(step, "状态"))) {
                return i;
            }
        }
        return -1;
    }

    private static void done(JsonObject step, String state, String ps) {
        step.addProperty("状态", state);
        step.addProperty("ps", ps);
        step.addProperty("pstimeStr", Accounts.now(false));
    }

    private static JsonObject idocv(Db db, String path) {
        return db.find("idocvDocs", "uuid", path.substring(path.lastIndexOf('/') + 1));
    }
}
