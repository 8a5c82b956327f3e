/*
 * Stand-in backend for the app, for running it on this machine: not the product's server.
 * Settings: the catalogues the app reads (tags, locations, jobs, quick replies, feedback tags),
 * kept in the store's settings and seeded there on first start, and the ConfigApi paths.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.LinkedHashSet;
import java.util.Set;

import stubs.backend.BackendServer.ApiError;
import stubs.backend.BackendServer.Req;
import stubs.backend.BackendServer.Upload;

import static stubs.backend.Accounts.id;
import static stubs.backend.Accounts.intOf;
import static stubs.backend.Accounts.str;

final class Settings {

    private final BackendServer server;
    private final Store store;
    private final Accounts accounts;

    Settings(BackendServer server, Accounts accounts) {
        this.server = server;
        this.store = server.store;
        this.accounts = accounts;
        seed(store);
    }

    static JsonElement setting(Store store, String key) {
        JsonElement value = store.map("settings").get(key);
        return value == null ? JsonNull.INSTANCE : value.deepCopy();
    }

    /** Sets the name beside each place id just set (presentCity: presentCityName), from the stored locations. */
    static void namePlaces(Store store, JsonObject child, Set<String> keys) {
        for (String key : keys) {
            if (!(key.endsWith("Province") || key.endsWith("City") || key.endsWith("District"))
                || keys.contains(key + "Name") || !child.has(key) || !child.get(key).isJsonPrimitive() || !child.get(key).getAsJsonPrimitive().isNumber()) {
                continue;
            }
            long id = child.get(key).getAsLong();
            child.remove(key + "Name");
            for (JsonElement e : setting(store, "locations").getAsJsonArray()) {
                if (e.getAsJsonObject().get("id").getAsLong() == id && id > 0) {
                    child.addProperty(key + "Name", e.getAsJsonObject().get("name").getAsString());
                }
            }
        }
    }

    static String tagName(Store store, long id) {
        JsonElement tags = setting(store, "tags");
        if (tags.isJsonObject()) {
            for (String group : tags.getAsJsonObject().keySet()) {
                for (JsonElement tag : tags.getAsJsonObject().getAsJsonArray(group)) {
                    if (tag.getAsJsonObject().get("id").getAsLong() == id) {
                        return str(tag.getAsJsonObject(), "name");
                    }
                }
            }
        }
        return null;
    }

    private static JsonArray tagList(int type, int firstId, String... names) {
        JsonArray out = new JsonArray();
        for (int i = 0; i < names.length; i++) {
            JsonObject tag = new JsonObject();
            tag.addProperty("id", firstId + i);
            tag.addProperty("name", names[i]);
            tag.addProperty("type", type);
            out.add(tag);
        }
        return out;
    }

    private static JsonObject location(long id, String name, int level, long parentId) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        o.addProperty("level", level);
        o.addProperty("parentId", parentId);
        return o;
    }

    static void seed(Store store) {
        JsonObject settings = store.map("settings");
        if (settings.size() > 0) {
            return;
        }
        JsonObject tags = new JsonObject();
        tags.add("favourites", tagList(1, 101, "运动", "阅读", "旅行", "美食", "音乐"));
        tags.add("properties", tagList(2, 201, "温和", "开朗", "稳重", "细心"));
        tags.add("goodnesses", tagList(3, 301, "孝顺", "顾家", "上进", "独立"));
        tags.add("sibling", tagList(4, 401, "独生子女", "有兄弟姐妹"));
        settings.add("tags", tags);
        JsonArray feedback = new JsonArray();
        JsonObject group = new JsonObject();
        group.addProperty("selectType", "multiple");
        group.addProperty("type", "phone");
        JsonArray items = new JsonArray();
        String[] reasons = {"号码是空号", "不是本人", "资料不真实", "态度不好"};
        for (int i = 0; i < reasons.length; i++) {
            JsonObject item = new JsonObject();
            item.addProperty("key", i + 1);
            item.addProperty("value", reasons[i]);
            items.add(item);
        }
        group.add("tags", items);
        feedback.add(group);
        settings.add("feedbackTags", feedback);
        JsonArray quick = new JsonArray();
        for (String[] q : new String[][] {{"打招呼", "您好，看了您家孩子的资料，觉得挺合适的。"},
            {"交换照片", "方便的话可以互相看看孩子的生活照吗？"}}) {
            JsonObject item = new JsonObject();
            item.addProperty("title", q[0]);
            item.addProperty("content", q[1]);
            quick.add(item);
        }
        settings.add("imQuickSend", quick);
        JsonArray jobs = new JsonArray();
        for (String job : new String[] {"公务员", "教师", "医生", "工程师", "企业职员", "个体经营"}) {
            jobs.add(job);
        }
        settings.add("jobs", jobs);
        JsonArray locations = new JsonArray();
        locations.add(location(11, "北京", 1, 0));
        locations.add(location(1101, "北京", 2, 11));
        locations.add(location(31, "上海", 1, 0));
        locations.add(location(3101, "上海", 2, 31));
        locations.add(location(44, "广东", 1, 0));
        locations.add(location(4401, "广州", 2, 44));
        locations.add(location(4403, "深圳", 2, 44));
        locations.add(location(33, "浙江", 1, 0));
        locations.add(location(3301, "杭州", 2, 33));
        settings.add("locations", locations);
        JsonArray skus = new JsonArray();
        String[][] catalogue = {{"vip_month", "月度会员", "98", "1", "1"}, {"vip_year", "年度会员", "498", "1", "2"},
            {"vip_supreme", "至尊会员", "998", "1", "3"}, {"contact_5", "5次联系", "50", "2", "0"},
            {"auth", "实名认证", "9.9", "3", "0"}, {"present_city", "修改现居地", "19.9", "4", "0"}};
        for (String[] s : catalogue) {
            JsonObject sku = new JsonObject();
            sku.addProperty("id", s[0]);
            sku.addProperty("name", s[1]);
            sku.addProperty("salePrice", s[2]);
            sku.addProperty("bizType", Integer.parseInt(s[3]));
            sku.addProperty("level", Integer.parseInt(s[4]));
            if (s[0].startsWith("contact_")) {
                sku.addProperty("count", Integer.parseInt(s[0].substring("contact_".length())));
            }
            skus.add(sku);
        }
        settings.add("skus", skus);
        settings.addProperty("vipTrialDays", 0);
    }

    void register() {
        server.route("GET", "/garvelor/v1/config/jobs", req -> setting(store, "jobs"));
        server.route("GET", "/garvelor/v1/system/status", req -> setting(store, "systemStatus"));
        server.route("GET", "/garvelor/v1/config/pull", req -> {
            JsonObject out = new JsonObject();
            out.add("jobs", setting(store, "jobs"));
            out.add("imQuickSend", setting(store, "imQuickSend"));
            return out;
        });
        server.route("GET", "/garvelor/v1/user/dialog/style", req -> {
            accounts.requireUser(req);
            return setting(store, "scrollDialogStyle");
        });
        server.route("POST", "/push/report/wm/device", req -> {
            JsonObject device = new JsonObject();
            device.addProperty("pushDeviceId", req.need("pushDeviceId"));
            device.addProperty("userId", req.lng("userId", 0));
            device.addProperty("pushPlatform", req.integer("pushPlatform", 1));
            device.addProperty("time", System.currentTimeMillis());
            String deviceId = req.str("pushDeviceId");
            store.remove("pushDevices", d -> deviceId.equals(str(d, "pushDeviceId")));
            store.insert("pushDevices", device);
            return null;
        });
        server.route("GET", "/chengjia/v1/user/follow/guideUrl", req -> {
            JsonObject out = new JsonObject();
            out.addProperty("guideurl", req.baseUrl + "/files/follow-guide.html");
            return out;
        });
        server.route("GET", "/garvelor/v1/butler/info", req -> {
            JsonObject user = accounts.requireUser(req);
            JsonObject out = new JsonObject();
            out.addProperty("added", !store.where("butlerTracks", t -> t.get("userId").getAsLong() == id(user)).isEmpty());
            out.addProperty("butlerStrategy", false);
            out.addProperty("pasterShow", false);
            out.add("linkUrl", JsonNull.INSTANCE);
            return out;
        });
        server.route("POST", "/chengjia/v1/hello/autoSendConfig", req -> {
            JsonObject user = accounts.requireUser(req);
            user.addProperty("autoSend", req.bool("autoSend", false));
            user.addProperty("autoReceive", req.bool("autoReceive", false));
            return null;
        });
        server.route("GET", "/chengjia/v1/hello/autoSendConfig", req -> {
            JsonObject user = accounts.requireUser(req);
            JsonObject out = new JsonObject();
            out.addProperty("autoSend", user.has("autoSend") && user.get("autoSend").getAsBoolean());
            out.addProperty("autoReceive", user.has("autoReceive") && user.get("autoReceive").getAsBoolean());
            return out;
        });
        server.route("GET", "/chengjia/v1/general/schoolSuggest", req -> {
            String keyword = req.need("keyword");
            Set<String> schools = new LinkedHashSet<>();
            for (JsonObject child : store.where("children", c -> true)) {
                String school = str(child, "school");
                if (school != null && school.contains(keyword)) {
                    schools.add(school);
                }
            }
            JsonArray list = new JsonArray();
            long n = 1;
            for (String school : schools) {
                JsonObject item = new JsonObject();
                item.addProperty("id", n++);
                item.addProperty("name", school);
                item.addProperty("highlightName", school.replace(keyword, "<em>" + keyword + "</em>"));
                list.add(item);
            }
            JsonObject out = new JsonObject();
            out.add("list", list);
            return out;
        });
        server.route("GET", "/garvelor/v1/tag/list", req -> setting(store, "tags"));
        server.route("GET", "/garvelor/v1/feedback/penalty/list", req -> {
            JsonObject user = accounts.requireUser(req);
            JsonArray list = new JsonArray();
            for (JsonObject p : store.where("penalties", p -> p.get("userId").getAsLong() == id(user))) {
                list.add(p);
            }
            JsonObject out = new JsonObject();
            out.add("penaltyList", list);
            return out;
        });
        server.route("GET", "/garvelor/v1/location/list", req -> {
            int level = req.integer("level", 1);
            long parentId = req.lng("parentId", 0);
            JsonArray out = new JsonArray();
            for (JsonElement e : setting(store, "locations").getAsJsonArray()) {
                JsonObject l = e.getAsJsonObject();
                // Level 1: the provinces; a lower level: the places under parentId (the register asks level 3).
                if (level == 1 ? l.get("level").getAsInt() == 1 : l.get("parentId").getAsLong() == parentId) {
                    out.add(l);
                }
            }
            return out;
        });
        server.route("GET", "/garvelor/v1/location/register", req -> {
            JsonArray provinces = new JsonArray();
            for (JsonElement e : setting(store, "locations").getAsJsonArray()) {
                if (e.getAsJsonObject().get("level").getAsInt() == 1) {
                    provinces.add(e);
                }
            }
            JsonObject out = new JsonObject();
            out.add("hotList", provinces);
            out.add("regionList", new JsonArray());
            out.addProperty("regionName", "");
            out.add("locationList", provinces);
            return out;
        });
        server.route("GET", "/garvelor/v1/vip/trial", req -> {
            JsonObject user = accounts.requireUser(req);
            return user.has("trialUsed") ? 0 : setting(store, "vipTrialDays").getAsInt();
        });
        server.route("GET", "/garvelor/v1/passport/app/start", req -> {
            JsonObject start = new JsonObject();
            start.addProperty("time", System.currentTimeMillis());
            start.addProperty("token", req.accessToken);
            store.insert("appStarts", start);
            return null;
        });
        server.route("GET", "/garvelor/v1/general/alert", req -> alerts(req));
        server.route("POST", "/garvelor/v1/general/alert/new", req -> alerts(req));
        server.route("POST", "/garvelor/v1/file/upload", req -> {
            accounts.requireUser(req);
            if (req.files.isEmpty()) {
                throw new ApiError(400, "文件为空");
            }
            Upload upload = req.files.values().iterator().next();
            JsonObject out = new JsonObject();
            out.addProperty("url", server.saveUpload(req, upload));
            return out;
        });
        server.route("POST", "/chengjia/v1/coupon/vipRenewal/expose", req -> {
            JsonObject user = accounts.requireUser(req);
            user.addProperty("renewalExposed", req.integer("effectiveType", 0));
            return null;
        });
        server.route("GET", "/garvelor/v1/coupon/available/list", req -> {
            JsonObject user = accounts.requireUser(req);
            JsonArray out = new JsonArray();
            for (JsonObject c : store.where("coupons", c -> c.get("userId").getAsLong() == id(user)
                && !c.get("used").getAsBoolean())) {
                out.add(c);
            }
            return out;
        });
    }

    /**
     * Alerts the caller has not seen, of the type (or the alertTypes list) asked: the stored ones,
     * and the version answer from the newest stored "versions" record (type 22 when it is forced,
     * else 21). An empty alertTypes list asks for the stored alerts of every type.
     */
    private Object alerts(Req req) {
        JsonObject user = accounts.requireUser(req);
        Set<Integer> types = new LinkedHashSet<>();
        JsonElement asked = req.str("type") == null ? req.json().get("alertTypes") : null;
        if (asked != null && asked.isJsonArray()) {
            asked.getAsJsonArray().forEach(t -> types.add(t.getAsInt()));
        } else {
            types.add(req.str("type") != null ? req.integer("type", 0) : intOf(req.json(), "type", 0));
        }
        boolean everyType = types.isEmpty();
        JsonArray list = new JsonArray();
        JsonArray versions = store.list("versions");
        if (versions.size() > 0) {
            JsonObject version = versions.get(versions.size() - 1).getAsJsonObject();
            int type = version.has("forced") && version.get("forced").getAsBoolean() ? 22 : 21;
            if (types.contains(type)) {
                JsonObject answer = new JsonObject();
                answer.addProperty("type", type);
                answer.addProperty("version", str(version, "version"));
                list.add(answer);
            }
        }
        for (JsonObject a : store.where("alerts", a -> a.get("userId").getAsLong() == id(user)
            && (everyType || types.contains(a.get("type").getAsInt())))) {
            list.add(a);
        }
        JsonObject out = new JsonObject();
        out.add("alertList", list);
        return out;
    }
}
