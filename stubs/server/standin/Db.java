/*
 * The stand-in back end's tables (see StandInServer): each table is a list of JSON rows, loaded from
 * the seed file's top-level arrays ({"employees":[...], "compounds":[...], ...}) and held in memory.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public final class Db {
    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private final Map<String, Long> lastIds = new LinkedHashMap<>();

    static Db load(String seedFile) throws IOException {
        Db db = new Db();
        try (Reader r = new InputStreamReader(Files.newInputStream(Paths.get(seedFile)), StandardCharsets.UTF_8)) {
            JsonObject seed = new JsonParser().parse(r).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
                if (e.getValue().isJsonArray()) {
                    List<JsonObject> rows = db.table(e.getKey());
                    for (JsonElement row : e.getValue().getAsJsonArray()) {
                        rows.add(row.getAsJsonObject());
                    }
                    db.lastIds.put(e.getKey(), db.maxId(e.getKey()));
                }
            }
        }
        return db;
    }

    /** The table's rows (an empty table when the seed has none); changes to the list are kept. */
    public List<JsonObject> table(String name) {
        List<JsonObject> rows = tables.get(name);
        if (rows == null) {
            tables.put(name, rows = new ArrayList<>());
        }
        return rows;
    }

    public List<JsonObject> where(String table, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (test.test(row)) {
                out.add(row);
            }
        }
        return out;
    }

    /** The first row whose field equals the value (compared as text), or null. */
    public JsonObject find(String table, String field, Object value) {
        for (JsonObject row : table(table)) {
            if (eq(row, field, value)) {
                return row;
            }
        }
        return null;
    }

    /** Adds the row with the next numeric "id" never given in the table (unless it has one) and returns it. */
    public JsonObject insert(String table, JsonObject row) {
        if (!row.has("id")) {
            long next = maxId(table) + 1;
            row.addProperty("id", next);
            lastIds.put(table, next);
        }
        table(table).add(row);
        return row;
    }

    private long maxId(String table) {
        long max = lastIds.getOrDefault(table, 0L);
        for (JsonObject r : table(table)) {
            if (r.has("id") && r.get("id").isJsonPrimitive()) {
                try {
                    max = Math.max(max, r.get("id").getAsLong());
                } catch (NumberFormatException ignored) {
                    // ids that are not numbers don't count
                }
            }
        }
        return max;
    }

    /** The field as text ("" when absent or null). */
    public static String s(JsonObject row, String field) {
        JsonElement e = row == null ? null : row.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static boolean eq(JsonObject row, String field, Object value) {
        return value != null && s(row, field).equals(String.valueOf(value));
    }

    /** A copy of the array (empty when absent). */
    public static JsonArray arr(JsonObject row, String field) {
        JsonElement e = row == null ? null : row.get(field);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }
}
