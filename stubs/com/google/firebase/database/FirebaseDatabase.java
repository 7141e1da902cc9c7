/*
 * Stand-in for the Firebase Realtime Database client, which no registry here serves: it holds the
 * database tree in memory in this process. The tree starts empty, or from the JSON file that the
 * system property firebase.database.json names (the whole tree as one JSON object).
 */
package com.google.firebase.database;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {

    /** The server's key order: whole-number keys first, by value, then the others as text. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        // Up to 18 digits count as a number here, whereas Firebase ranks only 32-bit integer keys
        // as numbers.
        boolean aNumber = a.matches("-?\\d{1,18}"), bNumber = b.matches("-?\\d{1,18}");
        if (aNumber && bNumber) return Long.compare(Long.parseLong(a), Long.parseLong(b));
        if (aNumber != bNumber) return aNumber ? -1 : 1;
        return a.compareTo(b);
    };

    private static FirebaseDatabase instance;
    private final Map<String, Object> root = new TreeMap<>(KEY_ORDER);

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
            String file = System.getProperty("firebase.database.json", "");
            if (!file.isEmpty()) {
                try {
                    String json = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
                    instance.write("", new JSONObject(json));
                } catch (IOException | JSONException e) {
                    throw new IllegalStateException("Cannot read " + file, e);
                }
            }
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    /** A copy of the value at the path: a Map of the children, or null when there is none. */
    synchronized Object read(String path) {
        Object node = root;
        for (String key : segments(path)) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return copy(node);
    }

    /** Writes the value at the path: a Map as child nodes, null removes the node. */
    @SuppressWarnings("unchecked")
    synchronized void write(String path, Object value) {
        List<String> keys = segments(path);
        // A List or a bean is stored as given here, whereas Firebase turns them into child nodes.
        Object stored = copy(value);
        if (keys.isEmpty()) {
            root.clear();
            if (stored instanceof Map) root.putAll((Map<String, Object>) stored);
            return;
        }
        Map<String, Object> node = root;
        for (String key : keys.subList(0, keys.size() - 1)) {
            if (!(node.get(key) instanceof Map)) node.put(key, new TreeMap<String, Object>(KEY_ORDER));
            node = (Map<String, Object>) node.get(key);
        }
        String last = keys.get(keys.size() - 1);
        if (stored == null) node.remove(last);
        else node.put(last, stored);
    }

    static List<String> segments(String path) {
        return Arrays.stream(path.split("/")).filter(key -> !key.isEmpty()).toList();
    }

    /** Values as the database stores them: whole numbers as Long, maps sorted, empty nodes gone. */
    private static Object copy(Object value) {
        if (value instanceof JSONObject) {
            JSONObject json = (JSONObject) value;
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, json.opt(key));
            }
            value = map;
        }
        if (value instanceof Map) {
            Map<String, Object> node = new TreeMap<>(KEY_ORDER);
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object child = copy(entry.getValue());
                if (child != null) node.put(String.valueOf(entry.getKey()), child);
            }
            return node.isEmpty() ? null : node;
        }
        if (value instanceof Number) {
            double number = ((Number) value).doubleValue();
            return number == Math.rint(number) && !Double.isInfinite(number)
                    ? (Object) ((Number) value).longValue() : (Object) number;
        }
        return value == JSONObject.NULL ? null : value;
    }
}
