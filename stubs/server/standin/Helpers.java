/*
 * Stand-in back end (see StandInServer): registers the meetings, office approval and the
 * document preview service, duty, hand carts and cleaning evaluation, and shop calls on the
 * server, and the helpers they share.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Helpers {
    private Helpers() {
    }

    static void register(StandInServer s) {
        Meetings.register(s);
        Office.register(s);
        Duty.register(s);
        Shop.register(s);
    }

    /**
     * For a test only: marks the shop order paid (found by its order number, out_trade_no or id), so
     * that the payment status calls answer paid for it from now on. Nothing else calls this.
     */
    public static void markOrderPaid(StandInServer s, String order) {
        synchronized (s.db) {
            Shop.markPaid(s.db, order);
        }
    }

    static String format(Date d, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(d);
    }

    /** A date-time text ("yyyy-MM-dd HH:mm:ss", without seconds, with a T, or a date alone) in ms, or -1. */
    static long time(String text) {
        String t = text == null ? "" : text.trim().replace('T', ' ');
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy-MM"};
        for (String p : patterns) {
            if (t.length() == p.length()) {
                try {
                    return new SimpleDateFormat(p, Locale.CHINA).parse(t).getTime();
                } catch (ParseException ignored) {
                    // try the next form
                }
            }
        }
        return -1;
    }

    /** Every whole number in the text ("[1,2]", "1,2", "[\"1\"]" ...), as text. */
    static List<String> numbers(String text) {
        List<String> out = new ArrayList<>();
        Matcher m = Pattern.compile("\\d+").matcher(text == null ? "" : text);
        while (m.find()) {
            out.add(String.valueOf(Long.parseLong(m.group())));
        }
        return out;
    }

    /** The next free number of the table's key field. */
    static long nextId(Db db, String table, String field) {
        long max = 0;
        for (JsonObject r : db.table(table)) {
            try {
                max = Math.max(max, Long.parseLong(Db.s(r, field)));
            } catch (NumberFormatException ignored) {
                // keys that are not numbers don't count
            }
        }
        return max + 1;
    }

    /** The row, or code 0 when there is none. */
    static JsonObject found(JsonObject row) {
        return row == null ? StandInServer.code(0, null) : StandInServer.ok(row);
    }

    /** Parses JSON text; an element that is itself JSON text (a list of JSON strings) is parsed too. */
    static JsonElement json(String text) {
        JsonElement e = new JsonParser().parse(text == null || text.trim().isEmpty() ? "null" : text);
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            return json(e.getAsString());
        }
        return e;
    }

    /** The employee row (SERVER-1's "employees" table) with this id, or null. */
    static JsonObject employee(Db db, String id) {
        return id == null || id.isEmpty() ? null : db.find("employees", "id", id);
    }

    /** {id, name, phone} of the employee, or null when there is none. */
    static JsonObject person(Db db, String id) {
        JsonObject e = employee(db, id);
        return e == null ? null : Accounts.brief(e);
    }

    /** The compound id of a row that names it as "compoundsId" or as "compounds":{"id":..}. */
    static String compoundsOf(JsonObject row) {
        String c = Db.s(row, "compoundsId");
        if (c.isEmpty() && row.has("compounds") && row.get("compounds").isJsonObject()) {
            c = Db.s(row.getAsJsonObject("compounds"), "id");
        }
        return c;
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
