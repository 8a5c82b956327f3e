/*
 * Stand-in backend for the app, for running it on this machine: not the product's server.
 * Store keeps every collection the backend serves in one JSON file under backend.data.
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Collections of JSON objects, each object with a numeric "id", plus counters and settings.
 * Every change is written back to db.json before the request that made it is answered.
 */
public final class Store {

    private final File dir;
    private final File file;
    private final File filesDir;
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private JsonObject root;

    public Store(File dir) throws IOException {
        this.dir = dir;
        this.file = new File(dir, "db.json");
        this.filesDir = new File(dir, "files");
        if (!filesDir.isDirectory() && !filesDir.mkdirs()) {
            throw new IOException("cannot create " + filesDir);
        }
        if (file.isFile()) {
            try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                root = JsonParser.parseReader(reader).getAsJsonObject();
            }
        } else {
            root = new JsonObject();
        }
    }

    public File filesDir() {
        return filesDir;
    }

    public File dir() {
        return dir;
    }

    public synchronized JsonArray list(String name) {
        JsonElement element = root.get(name);
        if (element == null || !element.isJsonArray()) {
            JsonArray array = new JsonArray();
            root.add(name, array);
            return array;
        }
        return element.getAsJsonArray();
    }

    public synchronized JsonObject map(String name) {
        JsonElement element = root.get(name);
        if (element == null || !element.isJsonObject()) {
            JsonObject object = new JsonObject();
            root.add(name, object);
            return object;
        }
        return element.getAsJsonObject();
    }

    public synchronized long nextId(String sequence) {
        JsonObject counters = map("_counters");
        long next = counters.has(sequence) ? counters.get(sequence).getAsLong() + 1 : 1;
        counters.addProperty(sequence, next);
        return next;
    }

    /** Adds obj to the collection under a fresh id and returns it. */
    public synchronized JsonObject insert(String name, JsonObject obj) {
        if (!obj.has("id")) {
            obj.addProperty("id", nextId(name));
        }
        list(name).add(obj);
        return obj;
    }

    public synchronized JsonObject byId(String name, long id) {
        return first(name, o -> o.has("id") && o.get("id").getAsLong() == id);
    }

    public synchronized JsonObject first(String name, Predicate<JsonObject> test) {
        for (JsonElement element : list(name)) {
            JsonObject o = element.getAsJsonObject();
            if (test.test(o)) {
                return o;
            }
        }
        return null;
    }

    public synchronized List<JsonObject> where(String name, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement element : list(name)) {
            JsonObject o = element.getAsJsonObject();
            if (test.test(o)) {
                out.add(o);
            }
        }
        return out;
    }

    public synchronized int remove(String name, Predicate<JsonObject> test) {
        JsonArray array = list(name);
        int removed = 0;
        for (int i = array.size() - 1; i >= 0; i--) {
            if (test.test(array.get(i).getAsJsonObject())) {
                array.remove(i);
                removed++;
            }
        }
        return removed;
    }

    public synchronized void save() throws IOException {
        File tmp = new File(dir, "db.json.tmp");
        try (Writer writer = Files.newBufferedWriter(tmp.toPath(), StandardCharsets.UTF_8)) {
            gson.toJson(root, writer);
        }
        Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
}
