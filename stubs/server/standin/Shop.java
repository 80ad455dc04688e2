/*
 * Stand-in back end (see StandInServer): the shop (/CJY-shop/...). The payment status calls stand
 * in for the billing channels: they answer unpaid (code 0, "UNPAID") unless a test's own call
 * (Helpers.markOrderPaid) has marked the order paid.
 * Tables: "shops" (opening hours and weekdays), "goods", "deliveryAddresses", "shopOrders" (status 0 unpaid,
 * 1 paid, 2 delivered/finished, 3 cancelled, 4 refund asked), "shopOrderItems", "goodsEvaluations",
 * "shopEmployees" (the shop staff's permissions).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static standin.Db.s;
import static standin.StandInServer.code;
import static standin.StandInServer.ok;
import static standin.StandInServer.page;

final class Shop {
    private static final String[] STATUS = {"待付款", "已付款", "已完成", "已取消", "已申请退款", "已退款"};
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private Shop() {
    }

    static void register(StandInServer s) {
        Db db = s.db;
        // shops and goods
        s.get("/CJY-shop/market/getShopsList", r -> ok(db.where("shops", x -> (!r.has("compoundsId") || Db.eq(x, "compoundsId", r.p("compoundsId")))
                && (!r.has("category") || Db.eq(x, "shopCategory", r.p("category"))))));
        s.get("/CJY-shop/market/selectMarketById", r -> Helpers.found(db.find("shops", "shopId", r.p("shopId"))));
        s.get("/CJY-shop/market/getShopWorkTime", r -> {
            JsonObject shop = db.find("shops", "shopId", r.p("shopId"));
            if (shop == null) {
                return code(0, null);
            }
            JsonArray out = new JsonArray();
            Calendar day = Calendar.getInstance();
            for (int i = 0; i < 7; i++, day.add(Calendar.DAY_OF_MONTH, 1)) {
                int week = day.get(Calendar.DAY_OF_WEEK) - 1;
                if (Db.arr(shop, "workWeekdays").toString().contains(String.valueOf(week == 0 ? 7 : week))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("workDate", Helpers.format(day.getTime(), "yyyy-MM-dd"));
                    o.addProperty("week", WEEK[week]);
                    o.addProperty("beginTime", s(shop, "beginTime"));
                    o.addProperty("endTime", s(shop, "endTime"));
                    out.add(o);
                }
            }
            return ok(out);
        });
        s.get("/CJY-shop/item/getNewsListCounts", r -> ok(goodsOf(db, r.p("cid")).size()));
        s.get("/CJY-shop/item/getNewsList", r -> ok(StandInServer.page(goodsOf(db, r.p("cid")), r.page())));
        s.get("/CJY-shop/item/selectItemById", r -> Helpers.found(db.find("goods", "itemId", r.p("itemId"))));
        s.get("/CJY-shop/item/searchItem", r -> ok(db.where("goods", g -> (!r.has("marketId") || Db.eq(g, "shopId", r.p("marketId")))
                && (s(g, "itemName").contains(r.p("itemName").trim()) || Db.eq(g, "itemId", r.p("itemName").trim())))));

        // delivery addresses
        s.get("/CJY-shop/delivery/deliveryList", r -> ok(db.where("deliveryAddresses", a -> Db.eq(a, "userPhone", r.p("phone")))));
        s.get("/CJY-shop/delivery/addDelivery", r -> {
            if (Helpers.blank(r.p("userPhone")) || Helpers.blank(r.p("name")) || Helpers.blank(r.p("address"))) {
                return code(0, null);
            }
            JsonObject a = new JsonObject();
            a.addProperty("userPhone", r.p("userPhone"));
            fillAddress(a, r);
            db.insert("deliveryAddresses", a).add("userDeliveryAddrId", a.get("id"));
            return ok(s(a, "userDeliveryAddrId"));
        });
        s.get("/CJY-shop/delivery/updateDelivery", r -> {
            JsonObject a = db.find("deliveryAddresses", "userDeliveryAddrId", r.p("deliveryId"));
            if (a == null || Helpers.blank(r.p("name")) || Helpers.blank(r.p("address"))) {
                return code(0, null);
            }
            fillAddress(a, r);
            return ok("修改成功");
        });
        s.get("/CJY-shop/delivery/deleteDelivery", r -> {
            JsonObject a = db.find("deliveryAddresses", "userDeliveryAddrId", r.p("deliveryId"));
            return a != null && db.table("deliveryAddresses").remove(a) ? ok("删除成功") : code(0, null);
        });

        // orders
        s.get("/CJY-shop/order/preOrderAdd", r -> {
            JsonObject order = place(db, r);
            if (order == null) {
                return code(2, null);
            }
            JsonObject pay = new JsonObject();
            pay.addProperty("out_trade_no", s(order, "orderNo"));
            pay.addProperty("notifyUrl", "http://203.0.113.10:8080/CJY-shop/payment/notify");
            pay.addProperty("tn", s(order, "tn"));
            pay.addProperty("orderId", s(order, "orderId"));
            pay.addProperty("txnTime", s(order, "txnTime"));
            return ok(pay);
        });
        s.get("/CJY-shop/order/subOrderAdd", r -> {
            JsonObject order = place(db, r);
            return order == null ? code(2, null) : ok(s(order, "orderNo"));
        });
        s.get("/CJY-shop/order/getOrderList", r -> ok(orders(db.where("shopOrders", o -> Db.eq(o, "userPhone", r.p("userPhone"))))));
        s.get("/CJY-shop/order/getOrderListCountsByShopIdAndStatus", r -> ok(ofShop(db, r).size()));
        s.get("/CJY-shop/order/selectOrderByShopIdAndStatus", r -> {
            int size = (int) Math.max(1, r.l("pageSize", StandInServer.PAGE_SIZE));
            return ok(page(orders(ofShop(db, r)), (int) Math.max(1, r.l("pageNumber", 1)), size));
        });
        s.get("/CJY-shop/order/orderShipments", r -> {
            JsonObject o = db.find("shopOrders", "orderId", r.p("orderId"));
            if (o == null || o.get("orderStatus").getAsInt() != 1) {
                return code(2, null);
            }
            boolean may = false;
            for (JsonObject e : db.where("employees", e -> Db.eq(e, "phone", r.p("userPhone")))) {
                for (JsonObject x : db.where("shopEmployees", x -> Db.eq(x, "employeeId", s(e, "id")) && Db.eq(x, "shopId", s(o, "shopId")))) {
                    may |= Db.eq(x, "can_deliver", 1);
                }
            }
            if (!may) {
                return code(0, null);
            }
            status(o, 2);
            return ok("发货成功");
        });
        s.get("/CJY-shop/order/cjyOrderDelete", r -> {
            JsonObject o = db.find("shopOrders", "orderId", r.p("id"));
            if (o == null || o.get("orderStatus").getAsInt() != 0) {
                return code(2, null);
            }
            for (JsonObject line : lines(db, s(o, "orderId"))) {
                JsonObject g = db.find("goods", "itemId", s(line, "itemId"));
                if (g != null) {
                    int n = (int) Math.ceil(Double.parseDouble(s(line, "itemNumbers")));
                    g.addProperty("itemStocks", g.get("itemStocks").getAsInt() + n);
                    g.addProperty("itemSeq", Math.max(0, g.get("itemSeq").getAsInt() - n));
                }
            }
            status(o, 3);
            return ok("取消成功");
        });
        s.get("/CJY-shop/order/orderFinish", r -> {
            JsonObject o = db.find("shopOrders", "orderId", r.p("id"));
            int st = o == null ? -1 : o.get("orderStatus").getAsInt();
            if (st != 1 && !(st == 0 && o.get("orderCategory").getAsInt() != 1)) {
                return code(2, null);
            }
            status(o, 2);
            return ok("确认收货成功");
        });
        s.get("/CJY-shop/order/orderRefund", r -> {
            JsonObject o = db.find("shopOrders", "orderId", r.p("orderId"));
            if (o == null || o.get("orderStatus").getAsInt() != 1 || !Db.eq(o, "userPhone", r.p("userPhone")) || Helpers.blank(r.p("refundReason"))) {
                return code(2, null);
            }
            o.addProperty("refundReason", r.p("refundReason"));
            status(o, 4);
            return ok(1);
        });
        s.get("/CJY-shop/order/itemDetail", r -> ok(lines(db, r.p("id"))));

        // evaluations
        s.get("/CJY-shop/evaluate/evaluateList", r -> {
            List<JsonObject> rows = db.where("goodsEvaluations", e -> Db.eq(e, "itemId", r.p("itemId")));
            rows.sort((a, b) -> s(b, "returnDate").compareTo(s(a, "returnDate")));
            return ok(rows);
        });
        s.get("/CJY-shop/evaluate/addEvaluate", r -> {
            long star = r.l("star", 0);
            JsonObject line = null;
            for (JsonObject o : db.where("shopOrders", o -> Db.eq(o, "userPhone", r.p("userPhone")) && o.get("orderStatus").getAsInt() == 2)) {
                for (JsonObject l : lines(db, s(o, "orderId"))) {
                    if (line == null && Db.eq(l, "itemId", r.p("itemId")) && !l.get("evalute").getAsBoolean()) {
                        line = l;
                    }
                }
            }
            if (line == null || star < 1 || star > 5) {
                return code(0, null);
            }
            line.addProperty("evalute", true);
            JsonObject e = new JsonObject();
            e.addProperty("itemId", Long.parseLong(r.p("itemId").trim()));
            e.addProperty("star", star);
            e.addProperty("description", r.p("description"));
            e.addProperty("userName", r.p("userName"));
            e.addProperty("userPhone", r.p("userPhone"));
            e.addProperty("returnDate", Accounts.now(false));
            JsonObject who = db.find("employees", "phone", r.p("userPhone"));
            e.addProperty("imageUrl", s(who, "headPicUrl"));
            db.insert("goodsEvaluations", e);
            return ok(null);
        });

        // the shop staff's permissions
        s.get("/CJY-shop/employee/getShopEmployeeList", r -> ok(db.where("shopEmployees", x -> Db.eq(x, "employeeId", r.p("employeeId")))));

        // payment status (billing stand-in)
        s.get("/CJY-shop/payment/wexinOrderStatus", r -> paid(db, db.find("shopOrders", "orderNo", r.p("orderNo"))));
        s.get("/CJY-shop/payment/unionpayOrderStatus", r -> {
            JsonObject o = db.find("shopOrders", "orderId", r.p("orderNo"));
            return paid(db, o != null && (!r.has("txnTime") || Db.eq(o, "txnTime", r.p("txnTime"))) ? o : null);
        });
        s.get("/CJY-shop/payment/unionpayVerifyAppData", r -> {
            for (JsonObject o : db.table("shopOrders")) {
                if (!s(o, "tn").isEmpty() && (r.p("unjson").contains(s(o, "tn")) || r.p("unjson").contains(s(o, "orderNo")))) {
                    return paid(db, o);
                }
            }
            return paid(db, null);
        });
    }

    /**
     * Marks the order (by order number, tn or id) paid, also one placed later under that key (the payment may
     * be made before the server hears of the order): the channels then answer paid and an unpaid order becomes status 1.
     */
    static void markPaid(Db db, String key) {
        JsonObject mark = new JsonObject();
        mark.addProperty("key", key);
        db.table("shopPayments").add(mark);
        for (JsonObject o : db.table("shopOrders")) {
            paid(db, o);
        }
    }

    /** The payment status of the order as the channels answer it: PAID only for an order marked paid. */
    private static JsonObject paid(Db db, JsonObject o) {
        boolean marked = o != null && o.has("paid") && o.get("paid").getAsBoolean();
        for (JsonObject m : db.table("shopPayments")) {
            String key = s(m, "key");
            marked |= o != null && (Db.eq(o, "orderNo", key) || Db.eq(o, "tn", key) || Db.eq(o, "orderId", key));
        }
        if (!marked) {
            return code(0, "UNPAID");
        }
        o.addProperty("paid", true);
        if (o.get("orderStatus").getAsInt() == 0) {
            status(o, 1);
        }
        return ok("PAID");
    }

    private static List<JsonObject> goodsOf(Db db, String shopId) {
        List<JsonObject> rows = db.where("goods", g -> Db.eq(g, "shopId", shopId));
        rows.sort((a, b) -> Long.compare(a.get("itemId").getAsLong(), b.get("itemId").getAsLong()));
        return rows;
    }

    private static void fillAddress(JsonObject a, StandInServer.Req r) {
        a.addProperty("userDeliveryAddrUsername", r.p("name").trim());
        a.addProperty("userDeliveryAddrPhone", r.p("deliveryPhone").trim());
        a.addProperty("userDeliveryAddrAddress", r.p("address").trim());
    }

    private static List<JsonObject> ofShop(Db db, StandInServer.Req r) {
        String st = r.p("orderStatus").trim();
        return db.where("shopOrders", o -> Db.eq(o, "shopId", r.p("orderShopId"))
                && (st.isEmpty() || "-1".equals(st) || Db.eq(o, "orderStatus", st)));
    }

    /** Newest first. */
    private static List<JsonObject> orders(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>(rows);
        out.sort((a, b) -> Long.compare(b.get("orderId").getAsLong(), a.get("orderId").getAsLong()));
        return out;
    }

    private static List<JsonObject> lines(Db db, String orderId) {
        return db.where("shopOrderItems", l -> Db.eq(l, "orderId", orderId));
    }

    private static void status(JsonObject o, int status) {
        o.addProperty("orderStatus", status);
        o.addProperty("statusName", STATUS[status]);
    }

    /**
     * Places the order of the request (itemIds = the cart's goods with itemNumbers, or itemNumbersFloat for
     * fuel): null when an item is unknown, of another shop or no longer in stock; else the stock is taken.
     */
    private static JsonObject place(Db db, StandInServer.Req r) {
        JsonObject shop = db.find("shops", "shopId", r.p("shopId"));
        JsonElement cart;
        try {
            cart = Helpers.json(r.p("itemIds"));
        } catch (RuntimeException bad) {
            return null;
        }
        if (shop == null || !cart.isJsonArray() || cart.getAsJsonArray().size() == 0) {
            return null;
        }
        List<JsonObject> goods = new ArrayList<>();
        List<Double> counts = new ArrayList<>();
        for (JsonElement e : cart.getAsJsonArray()) {
            if (!e.isJsonObject()) {
                return null;
            }
            JsonObject item = e.getAsJsonObject();
            JsonObject g = db.find("goods", "itemId", s(item, "itemId"));
            double n;
            try {
                n = Double.parseDouble(s(item, s(item, "itemNumbers").isEmpty() ? "itemNumbersFloat" : "itemNumbers"));
            } catch (NumberFormatException bad) {
                return null;
            }
            if (g == null || !Db.eq(g, "shopId", s(shop, "shopId")) || n <= 0 || n > g.get("itemStocks").getAsInt()) {
                return null;
            }
            goods.add(g);
            counts.add(n);
        }
        long id = Helpers.nextId(db, "shopOrders", "orderId");
        Date now = new Date();
        JsonObject o = new JsonObject();
        o.addProperty("orderId", id);
        o.addProperty("orderNo", "CJY" + Helpers.format(now, "yyyyMMddHHmmss") + String.format("%04d", id));
        o.addProperty("tn", Helpers.format(now, "yyyyMMddHHmmss") + String.format("%07d", id));
        o.addProperty("txnTime", Helpers.format(now, "yyyyMMddHHmmss"));
        o.addProperty("orderTotalPrice", r.p("totalPrice"));
        o.addProperty("orderPayWay", (int) r.l("payWay", 0));
        o.addProperty("orderCreateTime", Helpers.format(now, "yyyy-MM-dd HH:mm:ss"));
        o.addProperty("orderCategory", (int) r.l("orderCategory", 1));
        o.addProperty("orderBookTime", r.p("bookTime"));
        o.addProperty("orderRemark", r.p("remark"));
        o.addProperty("orderDeliveryUsername", r.p("deliveryName"));
        o.addProperty("orderDeliveryPhone", r.p("phone"));
        o.addProperty("orderDeliveryAddress", r.p("address"));
        o.addProperty("shopName", s(shop, "shopName"));
        o.add("shopId", shop.get("shopId"));
        o.addProperty("userPhone", r.p("userPhone"));
        status(o, 0);
        db.table("shopOrders").add(o);
        for (int i = 0; i < goods.size(); i++) {
            JsonObject g = goods.get(i);
            double n = counts.get(i);
            JsonObject line = new JsonObject();
            line.addProperty("orderDetailId", Helpers.nextId(db, "shopOrderItems", "orderDetailId"));
            line.addProperty("orderId", id);
            line.add("itemId", g.get("itemId"));
            line.addProperty("itemName", s(g, "itemName"));
            line.addProperty("itemPrice", s(g, "newItemPrice"));
            line.addProperty("itemNumbers", n == Math.rint(n) ? String.valueOf((long) n) : String.valueOf(n));
            line.addProperty("evalute", false);
            db.table("shopOrderItems").add(line);
            g.addProperty("itemStocks", g.get("itemStocks").getAsInt() - (int) Math.ceil(n));
            g.addProperty("itemSeq", g.get("itemSeq").getAsInt() + (int) Math.ceil(n));
        }
        paid(db, o);
        return o;
    }
}
