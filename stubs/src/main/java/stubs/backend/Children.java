/*
 * Stand-in backend for the app, for running it on this machine: not the product's server.
 * Children: recommendations and search drawn from the stored child profiles, and what a parent
 * does with another family's child (visits, favourites, contacts, blocks, reports).
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import stubs.backend.BackendServer.ApiError;
import stubs.backend.BackendServer.Req;

import static stubs.backend.Accounts.id;
import static stubs.backend.Accounts.intOf;
import static stubs.backend.Accounts.longOf;
import static stubs.backend.Accounts.str;

final class Children {

    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    /** Children a parent who is not a member may contact for free each day. */
    static final int FREE_PER_DAY = 3;
    /** Children recommended on the home page each day. */
    static final int DAILY = 10;

    private final BackendServer server;
    private final Store store;
    private final Accounts accounts;

    Children(BackendServer server, Accounts accounts) {
        this.server = server;
        this.store = server.store;
        this.accounts = accounts;
    }

    void register() {
        server.route("GET", "/garvelor/v1/child/message/count", req -> messageCount(accounts.requireUser(req)));
        server.route("GET", "/garvelor/v1/child/contact/list", req -> relationPage(req, "contacts", "contactTime"));
        server.route("GET", "/garvelor/v1/child/favorite/list", req -> relationPage(req, "favorites", "favoriteCtime"));
        server.route("GET", "/garvelor/v1/child/visit/list", this::visitorPage);
        server.route("GET", "/garvelor/v1/child/beFavorite/list", this::beFavoritePage);
        server.route("GET", "/garvelor/v1/child/ralviNia/list", req -> {
            JsonObject user = accounts.requireUser(req);
            List<JsonObject> failed = contactedMeNotAnswered(user);
            int page = Math.max(1, req.integer("pageNo", 1));
            int size = Math.max(1, req.integer("pageSize", 20));
            JsonObject out = new JsonObject();
            out.add("list", cards(page(failed, page, size), user));
            out.addProperty("totalCount", failed.size());
            return out;
        });
        server.route("POST", "/garvelor/v1/child/home", this::home);
        server.route("GET", "/garvelor/v1/child/newUser/list", this::newUsers);
        server.route("POST", "/garvelor/v1/child/recommend/history", this::recommendHistory);
        server.route("GET", "/garvelor/v1/child/recommend/history/days", req -> {
            JsonObject user = accounts.requireUser(req);
            // The days with history between startTime and endTime: the history is today's group,
            // as recommendHistory answers it.
            JsonArray out = new JsonArray();
            long today = startOfToday();
            if (today >= req.lng("startTime", 0) && today <= req.lng("endTime", Long.MAX_VALUE)
                && !candidates(user).isEmpty()) {
                out.add(today);
            }
            return out;
        });
        server.route("GET", "/garvelor/v1/child/supreme/firstRecommend", req -> {
            JsonObject user = accounts.requireUser(req);
            JsonObject out = new JsonObject();
            out.addProperty("contact", intOf(user, "supremeContact", 0));
            out.addProperty("turn", intOf(user, "supremeTurn", 0));
            out.addProperty("count", candidates(user).size());
            return out;
        });
        server.route("POST", "/garvelor/v1/child/supreme/setting", req -> {
            JsonObject user = accounts.requireUser(req);
            if (req.str("contact") != null) {
                user.addProperty("supremeContact", req.integer("contact", 0));
            }
            if (req.str("turn") != null) {
                user.addProperty("supremeTurn", req.integer("turn", 0));
            }
            return null;
        });
        server.route("GET", "/garvelor/v1/child/supreme/list", req -> {
            JsonObject user = accounts.requireUser(req);
            if (intOf(user, "vipLevel", 0) < 4) {
                return new JsonArray();
            }
            return cards(page(candidates(user), Math.max(1, req.integer("pageNo", 1)), 20), user);
        });
        server.route("GET", "/garvelor/v1/child/supreme/danmu", req -> {
            accounts.requireUser(req);
            // The supreme members (level 3) as the app reads them: the nickname's first character
            // (the app adds "家长") and how often their children were viewed yesterday.
            JsonArray out = new JsonArray();
            long today = startOfToday();
            for (JsonObject parent : store.where("users", u -> intOf(u, "vipLevel", 0) == 3)) {
                if (out.size() < 20) {
                    String nickname = str(parent, "nickname");
                    int count = store.where("visits", v -> v.get("time").getAsLong() >= today - 86_400_000L
                        && v.get("time").getAsLong() < today && isChildOf(store.byId("children", v.get("childId").getAsLong()), parent)).size();
                    JsonObject item = new JsonObject();
                    item.addProperty("nickname", nickname == null || nickname.isEmpty() ? "" : nickname.substring(0, 1));
                    item.addProperty("count", count);
                    out.add(item);
                }
            }
            return out;
        });
        server.route("GET", "/garvelor/v1/child/photo/handsel", req -> {
            JsonObject child = accounts.ownChildOrFail(accounts.requireUser(req));
            JsonObject out = new JsonObject();
            out.addProperty("photoHandsel", child.has("photoHandsel") && child.get("photoHandsel").getAsBoolean());
            return out;
        });
        server.route("POST", "/garvelor/v1/hello/autoSend", req -> {
            JsonObject user = accounts.requireUser(req);
            boolean autoSend = req.bool("autoSend", false);
            int sent = 0;
            for (String id : req.need("toUserIds").split(",")) {
                if (!id.trim().isEmpty() && autoSend) {
                    Chat.deliver(store, user, Long.parseLong(id.trim()), 1, "你好，看了您家孩子的资料，希望可以认识一下。", null);
                    sent++;
                }
            }
            return sent;
        });
        server.route("GET", "/garvelor/v1/child/detail/next", req -> {
            JsonObject user = accounts.requireUser(req);
            long childId = req.lng("childId", 0);
            String list;
            switch (req.integer("type", 0)) {
                case 1: list = "visitors"; break;
                case 2: list = "favorites"; break;
                case 3: list = "contacts"; break;
                default: list = "beFavorites"; break;
            }
            List<JsonObject> children = "visitors".equals(list) ? visitorsOf(user)
                : "beFavorites".equals(list) ? favoritedMe(user) : related(user, list);
            for (int i = 0; i < children.size() - 1; i++) {
                if (id(children.get(i)) == childId) {
                    JsonObject next = children.get(i + 1);
                    JsonObject out = new JsonObject();
                    out.addProperty("childId", id(next));
                    out.addProperty("userId", next.get("parentId").getAsLong());
                    return out;
                }
            }
            return null;
        });
        server.route("GET", "/garvelor/v1/child/detail", req -> {
            JsonObject user = accounts.requireUser(req);
            JsonObject child = otherChild(user, req.lng("childId", 0));
            JsonObject visit = new JsonObject();
            visit.addProperty("userId", id(user));
            visit.addProperty("childId", id(child));
            visit.addProperty("time", System.currentTimeMillis());
            store.insert("visits", visit);
            return card(store, child, user);
        });
        server.route("POST", "/garvelor/v1/child/mobile", req -> {
            JsonObject user = accounts.requireUser(req);
            JsonObject child = otherChild(user, req.lng("childId", 0));
            boolean already = !store.where("contacts", c -> c.get("userId").getAsLong() == id(user)
                && c.get("childId").getAsLong() == id(child)).isEmpty();
            if (!already) {
                if (intOf(user, "vipLevel", 0) == 0 && contactsToday(user) >= FREE_PER_DAY) {
                    throw new ApiError(500120, "今日免费联系次数已用完，开通会员可继续联系");
                }
                JsonObject contact = new JsonObject();
                contact.addProperty("userId", id(user));
                contact.addProperty("childId", id(child));
                contact.addProperty("contactFrom", req.integer("contactFrom", 0));
                contact.addProperty("time", System.currentTimeMillis());
                store.insert("contacts", contact);
            }
            JsonObject parent = store.byId("users", child.get("parentId").getAsLong());
            JsonObject out = new JsonObject();
            out.addProperty("secret_no", parent == null ? "" : str(parent, "mobile"));
            out.add("virtualNo", JsonNull.INSTANCE);
            return out;
        });
        server.route("POST", "/garvelor/v1/child/call/click", req -> {
            JsonObject user = accounts.requireUser(req);
            record("callClicks", user, req.lng("childId", 0));
            return null;
        });
        server.route("POST", "/garvelor/v1/child/favorite", req -> {
            JsonObject user = accounts.requireUser(req);
            JsonObject child = otherChild(user, req.lng("childId", 0));
            long now = System.currentTimeMillis();
            JsonObject existing = store.first("favorites", f -> f.get("userId").getAsLong() == id(user)
                && f.get("childId").getAsLong() == id(child));
            if (existing != null) {
                return existing.get("time").getAsLong();
            }
            JsonObject favorite = new JsonObject();
            favorite.addProperty("userId", id(user));
            favorite.addProperty("childId", id(child));
            favorite.addProperty("contactFrom", req.integer("contactFrom", 0));
            favorite.addProperty("time", now);
            store.insert("favorites", favorite);
            return now;
        });
        server.route("POST", "/garvelor/v1/child/favorite/cancel", req -> {
            JsonObject user = accounts.requireUser(req);
            long childId = req.lng("childId", 0);
            if (store.remove("favorites", f -> f.get("userId").getAsLong() == id(user)
                && f.get("childId").getAsLong() == childId) == 0) {
                throw new ApiError(400, "未收藏");
            }
            return null;
        });
        server.route("POST", "/garvelor/v1/child/favorite/allContactedFailed", req -> {
            JsonObject user = accounts.requireUser(req);
            int added = 0;
            for (JsonObject child : contactedMeNotAnswered(user)) {
                if (store.first("favorites", f -> f.get("userId").getAsLong() == id(user)
                    && f.get("childId").getAsLong() == id(child)) == null) {
                    JsonObject favorite = new JsonObject();
                    favorite.addProperty("userId", id(user));
                    favorite.addProperty("childId", id(child));
                    favorite.addProperty("time", System.currentTimeMillis());
                    store.insert("favorites", favorite);
                    added++;
                }
            }
            return added;
        });
        server.route("POST", "/garvelor/v1/child/block", req -> {
            JsonObject user = accounts.requireUser(req);
            long childId = req.lng("childId", 0);
            int type = req.integer("type", 0);
            if (store.first("blocks", b -> b.get("userId").getAsLong() == id(user)
                && b.get("childId").getAsLong() == childId && b.get("type").getAsInt() == type) != null) {
                throw new ApiError(500130, "已删除");
            }
            JsonObject block = new JsonObject();
            block.addProperty("userId", id(user));
            block.addProperty("childId", childId);
            block.addProperty("type", type);
            block.addProperty("time", System.currentTimeMillis());
            store.insert("blocks", block);
            return null;
        });
        server.route("POST", "/garvelor/v1/child/visitor/delete", req -> {
            JsonObject user = accounts.requireUser(req);
            JsonObject mine = accounts.ownChildOrFail(user);
            long parentId = req.lng("parentId", 0);
            store.remove("visits", v -> v.get("userId").getAsLong() == parentId
                && v.get("childId").getAsLong() == id(mine));
            return null;
        });
        server.route("POST", "/garvelor/v1/child/contact/allFree", req -> {
            JsonObject user = accounts.requireUser(req);
            int done = 0;
            if (req.body.isJsonArray()) {
                for (JsonElement e : req.body.getAsJsonArray()) {
                    long childId = e.getAsJsonObject().get("childId").getAsLong();
                    if (contactsToday(user) >= FREE_PER_DAY) {
                        break;
                    }
                    JsonObject contact = new JsonObject();
                    contact.addProperty("userId", id(user));
                    contact.addProperty("childId", childId);
                    contact.addProperty("time", System.currentTimeMillis());
                    store.insert("contacts", contact);
                    done++;
                }
            }
            return done;
        });
        server.route("POST", "/garvelor/v1/child/phone/report", req -> keep(req, "phoneReports"));
        server.route("POST", "/garvelor/v1/child/expose", req -> keep(req, "exposes"));
        server.route("POST", "/garvelor/v1/child/reveal", req -> keep(req, "reveals"));
        server.route("POST", "/garvelor/v1/child/feedback", req -> keep(req, "feedbacks"));
        server.route("GET", "/garvelor/v1/child/feedback/tags", req -> {
            accounts.requireUser(req);
            return Settings.setting(store, "feedbackTags");
        });
        server.route("POST", "/garvelor/v1/butler/track/add", req -> {
            JsonObject user = accounts.requireUser(req);
            JsonObject track = new JsonObject();
            track.addProperty("userId", id(user));
            track.addProperty("trackTag", req.need("trackTag"));
            track.addProperty("time", System.currentTimeMillis());
            track.addProperty("finished", false);
            store.insert("butlerTracks", track);
            return null;
        });
        server.route("POST", "/garvelor/v1/butler/track/finish", req -> {
            JsonObject user = accounts.requireUser(req);
            for (JsonObject t : store.where("butlerTracks", t -> t.get("userId").getAsLong() == id(user))) {
                t.addProperty("finished", true);
            }
            return null;
        });
        server.route("POST", "/garvelor/v1/home/paster", req -> paster(accounts.requireUser(req)));
        server.route("POST", "/garvelor/v1/home/paster/close", req -> {
            JsonObject user = accounts.requireUser(req);
            user.addProperty("pasterClosed", req.integer("pasterId", 0));
            return null;
        });
        server.route("GET", "/garvelor/v1/child/card/img", req -> {
            JsonObject user = accounts.requireUser(req);
            JsonObject child = store.byId("children", req.lng("childId", 0));
            if (child == null) {
                throw new ApiError(400, "孩子不存在");
            }
            return avatar(child);
        });
        // search
        server.route("POST", "/garvelor/v1/child/search/start", this::startSearch);
        server.route("GET", "/garvelor/v1/child/search/history", req -> {
            JsonObject user = accounts.requireUser(req);
            List<JsonObject> searches = searchesOf(user);
            int page = Math.max(1, req.integer("pageNo", 1));
            if (page > searches.size()) {
                return null;
            }
            return searchResult(user, searches.get(page - 1));
        });
        server.route("GET", "/garvelor/v1/child/search/quick", req -> {
            JsonObject user = accounts.requireUser(req);
            List<JsonObject> searches = searchesOf(user);
            JsonObject condition = searches.isEmpty() ? defaultCondition(user) : searches.get(0).getAsJsonObject("condition");
            List<JsonObject> found = search(user, condition);
            JsonObject out = new JsonObject();
            out.add("condition", condition);
            JsonObject count = new JsonObject();
            count.addProperty("accurateCount", found.size());
            count.addProperty("expandCount", candidates(user).size());
            long unbrowsed = found.stream().filter(c -> store.first("visits", v -> v.get("userId").getAsLong() == id(user)
                && v.get("childId").getAsLong() == id(c)) == null).count();
            count.addProperty("unbrowsedCount", unbrowsed);
            out.add("count", count);
            out.addProperty("recUserCount", candidates(user).size());
            return out;
        });
        // a free look at what the caller's latest (or default) condition finds: the first three cards
        server.route("GET", "/garvelor/v1/child/search/try", req -> {
            JsonObject user = accounts.requireUser(req);
            List<JsonObject> searches = searchesOf(user);
            JsonObject condition = searches.isEmpty() ? defaultCondition(user) : searches.get(0).getAsJsonObject("condition");
            List<JsonObject> found = search(user, condition);
            JsonObject out = new JsonObject();
            out.add("users", cards(found.subList(0, Math.min(3, found.size())), user));
            return out;
        });
        server.route("GET", "/garvelor/v1/child/search/status", req -> {
            JsonObject user = accounts.requireUser(req);
            List<JsonObject> searches = searchesOf(user);
            long today = startOfToday();
            int status = searches.isEmpty() ? 1 : searches.get(0).get("time").getAsLong() >= today ? 3 : 2;
            JsonObject out = new JsonObject();
            out.addProperty("allowSearch", status != 3 || intOf(user, "vipLevel", 0) > 0);
            out.addProperty("demandStatus", status);
            out.addProperty("buttonText", status == 3 ? "今日已找过" : "开始找");
            out.addProperty("searchType", 1);
            out.addProperty("allowJobQuery", intOf(user, "vipLevel", 0) > 0);
            return out;
        });
    }

    // ---- lists ----

    private Object keep(Req req, String collection) {
        JsonObject user = accounts.requireUser(req);
        JsonObject record = new JsonObject();
        record.addProperty("userId", id(user));
        record.add("body", req.body.isJsonNull() ? server.gson.toJsonTree(req.params) : req.body);
        record.addProperty("time", System.currentTimeMillis());
        store.insert(collection, record);
        return null;
    }

    private void record(String collection, JsonObject user, long childId) {
        JsonObject record = new JsonObject();
        record.addProperty("userId", id(user));
        record.addProperty("childId", childId);
        record.addProperty("time", System.currentTimeMillis());
        store.insert(collection, record);
    }

    /** Children in the caller's relation list, newest first, before time when given. */
    private Object relationPage(Req req, String collection, String timeField) {
        JsonObject user = accounts.requireUser(req);
        long before = req.lng("time", Long.MAX_VALUE);
        int size = Math.max(1, req.integer("pageSize", 20));
        List<JsonObject> rows = latestPerChild(store.where(collection, r -> r.get("userId").getAsLong() == id(user)));
        JsonArray out = new JsonArray();
        for (JsonObject row : rows) {
            long time = row.get("time").getAsLong();
            if (time >= before || out.size() >= size || blocked(user, row.get("childId").getAsLong())) {
                continue;
            }
            JsonObject child = store.byId("children", row.get("childId").getAsLong());
            if (child == null) {
                continue;
            }
            JsonObject card = card(store, child, user);
            card.addProperty(timeField, time);
            card.addProperty("contactOffsetTime", time);
            card.addProperty("visitsTotal", store.where(collection, r -> r.get("userId").getAsLong() == id(user)
                && r.get("childId").getAsLong() == id(child)).size());
            out.add(card);
        }
        return out;
    }

    private Object beFavoritePage(Req req) {
        JsonObject user = accounts.requireUser(req);
        long before = req.lng("time", Long.MAX_VALUE);
        int size = Math.max(1, req.integer("pageSize", 20));
        JsonArray out = new JsonArray();
        for (JsonObject child : favoritedMe(user)) {
            long time = longOf(child, "_time", 0);
            if (time < before && out.size() < size) {
                JsonObject card = card(store, child, user);
                card.addProperty("passiveFavCtime", time);
                out.add(card);
            }
        }
        return out;
    }

    /** The app's "who viewed me": children of the parents who visited the caller's child, latest visit first. */
    private Object visitorPage(Req req) {
        JsonObject user = accounts.requireUser(req);
        JsonObject mine = accounts.ownChild(user);
        long before = req.lng("time", Long.MAX_VALUE);
        int size = Math.max(1, req.integer("pageSize", 20));
        JsonArray out = new JsonArray();
        if (mine == null) {
            return out;
        }
        for (JsonObject v : latestPerUser(store.where("visits", v -> v.get("childId").getAsLong() == id(mine)))) {
            long time = v.get("time").getAsLong();
            long parentId = v.get("userId").getAsLong();
            JsonObject parent = store.byId("users", parentId);
            JsonObject child = parent == null ? null : accounts.ownChild(parent);
            if (child == null || time >= before || out.size() >= size || blocked(user, id(child))) {
                continue;
            }
            JsonObject card = card(store, child, user);
            card.addProperty("lastVisitTime", time);
            card.addProperty("visitsTotal", store.where("visits", r -> r.get("userId").getAsLong() == parentId
                && r.get("childId").getAsLong() == id(mine)).size());
            out.add(card);
        }
        return out;
    }

    private static List<JsonObject> latestPerChild(List<JsonObject> rows) {
        List<JsonObject> sorted = new ArrayList<>(rows);
        sorted.sort(Comparator.comparingLong((JsonObject r) -> r.get("time").getAsLong()).reversed());
        List<JsonObject> out = new ArrayList<>();
        List<Long> seen = new ArrayList<>();
        for (JsonObject r : sorted) {
            long childId = r.get("childId").getAsLong();
            if (!seen.contains(childId)) {
                seen.add(childId);
                out.add(r);
            }
        }
        return out;
    }

    private List<JsonObject> related(JsonObject user, String collection) {
        return latestPerChild(store.where(collection, r -> r.get("userId").getAsLong() == id(user))).stream()
            .map(r -> store.byId("children", r.get("childId").getAsLong()))
            .filter(c -> c != null)
            .collect(Collectors.toList());
    }

    /** Children of the parents who favourited the caller's child, newest first. */
    private List<JsonObject> favoritedMe(JsonObject user) {
        JsonObject mine = accounts.ownChild(user);
        List<JsonObject> out = new ArrayList<>();
        if (mine == null) {
            return out;
        }
        for (JsonObject f : latestPerUser(store.where("favorites", f -> f.get("childId").getAsLong() == id(mine)))) {
            JsonObject parent = store.byId("users", f.get("userId").getAsLong());
            JsonObject child = parent == null ? null : accounts.ownChild(parent);
            if (child != null && !blocked(user, id(child))) {
                JsonObject copy = child.deepCopy();
                copy.addProperty("_time", f.get("time").getAsLong());
                out.add(copy);
            }
        }
        return out;
    }

    /** Children of the parents who visited the caller's child, newest first. */
    private List<JsonObject> visitorsOf(JsonObject user) {
        JsonObject mine = accounts.ownChild(user);
        List<JsonObject> out = new ArrayList<>();
        if (mine == null) {
            return out;
        }
        for (JsonObject v : latestPerUser(store.where("visits", v -> v.get("childId").getAsLong() == id(mine)))) {
            JsonObject parent = store.byId("users", v.get("userId").getAsLong());
            JsonObject child = parent == null ? null : accounts.ownChild(parent);
            if (child != null) {
                out.add(child);
            }
        }
        return out;
    }

    /** Children of parents who took the caller's number and whom the caller has not contacted. */
    private List<JsonObject> contactedMeNotAnswered(JsonObject user) {
        JsonObject mine = accounts.ownChild(user);
        List<JsonObject> out = new ArrayList<>();
        if (mine == null) {
            return out;
        }
        for (JsonObject c : latestPerUser(store.where("contacts", c -> c.get("childId").getAsLong() == id(mine)))) {
            JsonObject parent = store.byId("users", c.get("userId").getAsLong());
            JsonObject child = parent == null ? null : accounts.ownChild(parent);
            if (child != null && store.first("contacts", x -> x.get("userId").getAsLong() == id(user)
                && x.get("childId").getAsLong() == id(child)) == null && !blocked(user, id(child))) {
                out.add(child);
            }
        }
        return out;
    }

    private static List<JsonObject> latestPerUser(List<JsonObject> rows) {
        List<JsonObject> sorted = new ArrayList<>(rows);
        sorted.sort(Comparator.comparingLong((JsonObject r) -> r.get("time").getAsLong()).reversed());
        List<JsonObject> out = new ArrayList<>();
        List<Long> seen = new ArrayList<>();
        for (JsonObject r : sorted) {
            long userId = r.get("userId").getAsLong();
            if (!seen.contains(userId)) {
                seen.add(userId);
                out.add(r);
            }
        }
        return out;
    }

    private boolean blocked(JsonObject user, long childId) {
        return store.first("blocks", b -> b.get("userId").getAsLong() == id(user)
            && b.get("childId").getAsLong() == childId) != null;
    }

    private int contactsToday(JsonObject user) {
        long today = startOfToday();
        return store.where("contacts", c -> c.get("userId").getAsLong() == id(user)
            && c.get("time").getAsLong() >= today).size();
    }

    private static boolean isChildOf(JsonObject child, JsonObject parent) {
        return child != null && child.get("parentId").getAsLong() == id(parent);
    }

    static long startOfToday() {
        return LocalDate.now(ZONE).atStartOfDay(ZONE).toInstant().toEpochMilli();
    }

    private JsonObject otherChild(JsonObject user, long childId) {
        JsonObject child = store.byId("children", childId);
        if (child == null || child.get("parentId").getAsLong() == id(user)) {
            throw new ApiError(400, "孩子不存在");
        }
        JsonObject parent = store.byId("users", child.get("parentId").getAsLong());
        if (parent == null || intOf(parent, "status", 0) == Accounts.STATUS_CLOSED) {
            throw new ApiError(400, "该用户已注销");
        }
        return child;
    }

    private JsonObject messageCount(JsonObject user) {
        JsonObject mine = accounts.ownChild(user);
        List<JsonObject> favoritedMe = favoritedMe(user);
        List<JsonObject> visitors = visitorsOf(user);
        List<JsonObject> myFavorites = related(user, "favorites");
        List<JsonObject> myContacts = related(user, "contacts");
        List<JsonObject> wantContact = contactedMeNotAnswered(user);
        JsonObject out = new JsonObject();
        out.addProperty("contactCount", myContacts.size());
        out.addProperty("favoriteCount", favoritedMe.size());
        out.addProperty("total", favoritedMe.size() + visitors.size() + wantContact.size());
        out.addProperty("desc", (String) null);
        out.addProperty("totalFavoriteCount", myFavorites.size());
        out.addProperty("ralviNiaCount", wantContact.size());
        out.addProperty("wantContactCount", wantContact.size());
        out.addProperty("myFavoriteCount", myFavorites.size());
        out.add("favoriteAvatarList", avatars(favoritedMe));
        out.add("myFavoriteAvatarList", avatars(myFavorites));
        out.add("contactAvatarList", avatars(myContacts));
        out.addProperty("totalPassiveFavoriteCount", favoritedMe.size());
        out.addProperty("totalContactCount", myContacts.size());
        out.addProperty("visitCount", visitors.size());
        out.addProperty("totalVisitCount", mine == null ? 0
            : store.where("visits", v -> v.get("childId").getAsLong() == id(mine)).size());
        out.add("visitorAvatarList", avatars(visitors));
        out.addProperty("pyqUpdate", false);
        return out;
    }

    private static JsonArray avatars(List<JsonObject> children) {
        JsonArray out = new JsonArray();
        for (JsonObject c : children) {
            String avatar = avatar(c);
            if (avatar != null && out.size() < 5) {
                out.add(avatar);
            }
        }
        return out;
    }

    // ---- recommendations ----

    /** Other families' children of the other gender, best match first. */
    List<JsonObject> candidates(JsonObject user) {
        JsonObject mine = accounts.ownChild(user);
        int gender = mine == null ? 0 : intOf(mine, "gender", 0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject child : store.where("children", c -> c.get("parentId").getAsLong() != id(user))) {
            JsonObject parent = store.byId("users", child.get("parentId").getAsLong());
            if (parent == null || intOf(parent, "status", 0) == Accounts.STATUS_CLOSED
                || intOf(parent, "hidden", 0) == 1 || blocked(user, id(child))) {
                continue;
            }
            if (gender != 0 && intOf(child, "gender", 0) == gender) {
                continue;
            }
            out.add(child);
        }
        out.sort(Comparator.comparingInt((JsonObject c) -> -score(mine, c)).thenComparingLong(c -> id(c)));
        return out;
    }

    private static int score(JsonObject mine, JsonObject other) {
        if (mine == null) {
            return 0;
        }
        int score = 0;
        if (intOf(mine, "presentCity", -1) == intOf(other, "presentCity", -2)) {
            score += 4;
        }
        if (intOf(mine, "hometownProvince", -1) == intOf(other, "hometownProvince", -2)) {
            score += 2;
        }
        int height = intOf(other, "height", 0);
        if (height > 0 && height >= intOf(mine, "heightLowerLimit", 0)
            && (intOf(mine, "heightTopLimit", 0) <= 0 || height <= intOf(mine, "heightTopLimit", 0))) {
            score += 1;
        }
        long birthday = longOf(other, "birthday", 0);
        if (birthday != 0 && bornIn(birthday, longOf(mine, "birthdayLowerLimit", 0), longOf(mine, "birthdayTopLimit", 0))) {
            score += 1;
        }
        if (intOf(other, "diploma", 0) >= intOf(mine, "diplomaLowerLimit", 0)) {
            score += 1;
        }
        return score;
    }

    /** Today's list: the best DAILY candidates not contacted before today. */
    private List<JsonObject> today(JsonObject user) {
        long today = startOfToday();
        return candidates(user).stream()
            .filter(c -> store.first("contacts", x -> x.get("userId").getAsLong() == id(user)
                && x.get("childId").getAsLong() == id(c) && x.get("time").getAsLong() < today) == null)
            .limit(DAILY)
            .collect(Collectors.toList());
    }

    private Object home(Req req) {
        JsonObject user = accounts.requireUser(req);
        List<JsonObject> today = today(user);
        int free = intOf(user, "vipLevel", 0) > 0 ? today.size() : Math.min(FREE_PER_DAY, today.size());
        // Every card answer's free flag (see card) reads today's free children from here.
        JsonArray freeIds = new JsonArray();
        today.stream().limit(free).forEach(c -> freeIds.add(id(c)));
        user.add("freeToday", freeIds);
        user.addProperty("freeDay", startOfToday());
        JsonObject out = new JsonObject();
        JsonArray todayList = new JsonArray();
        JsonArray lockedList = new JsonArray();
        for (int i = 0; i < today.size(); i++) {
            JsonObject state = new JsonObject();
            state.add("bannerList", JsonNull.INSTANCE);
            state.add("cardInfo", card(store, today.get(i), user));
            (i < free ? todayList : lockedList).add(state);
        }
        out.add("todayList", todayList);
        // No tomorrow list here: the key is left out, as a list the app would read cards from.
        out.add("lockedList", lockedList);
        JsonArray history = new JsonArray();
        for (JsonObject c : related(user, "contacts")) {
            JsonObject state = new JsonObject();
            state.add("bannerList", JsonNull.INSTANCE);
            state.add("cardInfo", card(store, c, user));
            history.add(state);
        }
        out.add("historyRespList", history);
        JsonArray failed = new JsonArray();
        for (JsonObject c : contactedMeNotAnswered(user)) {
            JsonObject state = new JsonObject();
            state.add("bannerList", JsonNull.INSTANCE);
            state.add("cardInfo", card(store, c, user));
            failed.add(state);
        }
        out.add("contactFailList", failed);
        out.add("supremePriorityRespList", new JsonArray());
        out.addProperty("supremePrioritySeen", false);
        out.addProperty("recommendTime", startOfToday());
        out.add("paster", paster(user));
        out.addProperty("lockedListTitle", lockedList.size() > 0 ? "开通会员查看更多推荐" : null);
        out.addProperty("timeDiff", 0);
        out.add("matchMakerLive", JsonNull.INSTANCE);
        out.addProperty("freeCnt", Math.max(0, FREE_PER_DAY - contactsToday(user)));
        JsonObject visitor = new JsonObject();
        List<JsonObject> visitors = visitorsOf(user);
        visitor.addProperty("visitCount", visitors.size());
        JsonObject mine = accounts.ownChild(user);
        visitor.addProperty("totalVisitCount", mine == null ? 0
            : store.where("visits", v -> v.get("childId").getAsLong() == id(mine)).size());
        visitor.add("visitorAvatarList", avatars(visitors));
        out.add("visitor", visitor);
        out.addProperty("hasTrailTag", false);
        out.add("pyqUserRespList", new JsonArray());
        out.addProperty("pyqUserCount", 0);
        out.add("supremePlusList", new JsonArray());
        return out;
    }

    private JsonElement paster(JsonObject user) {
        // The only paster is the invitation to finish the child's photos; it goes once closed or done.
        JsonObject mine = accounts.ownChild(user);
        if (mine == null || Accounts.photos(mine).size() > 0 || user.has("pasterClosed")) {
            return JsonNull.INSTANCE;
        }
        JsonObject paster = new JsonObject();
        paster.addProperty("id", 1);
        paster.addProperty("title", "上传孩子照片，获得更多关注");
        paster.add("appJump", JsonNull.INSTANCE);
        return paster;
    }

    /** One entry per day a child was contacted or visited, newest first, before timeSign. */
    private Object newUsers(Req req) {
        JsonObject user = accounts.requireUser(req);
        long before = req.lng("timeSign", Long.MAX_VALUE);
        List<JsonObject> all = candidates(user);
        all.sort(Comparator.comparingLong((JsonObject c) -> longOf(c, "createTime", 0)).reversed());
        JsonArray out = new JsonArray();
        long currentDay = -1;
        JsonObject day = null;
        for (JsonObject child : all) {
            long created = longOf(child, "createTime", 0);
            long dayStart = LocalDate.ofInstant(java.time.Instant.ofEpochMilli(created), ZONE)
                .atStartOfDay(ZONE).toInstant().toEpochMilli();
            if (dayStart >= before) {
                continue;
            }
            if (dayStart != currentDay) {
                if (out.size() >= 3) {
                    break;
                }
                currentDay = dayStart;
                day = new JsonObject();
                day.addProperty("recTime", dayStart);
                day.add("recList", new JsonArray());
                out.add(day);
            }
            day.getAsJsonArray("recList").add(card(store, child, user));
        }
        return out;
    }

    private Object recommendHistory(Req req) {
        JsonObject user = accounts.requireUser(req);
        JsonObject body = req.json();
        int page = Math.max(1, intOf(body, "pageNum", 1));
        int size = Math.max(1, intOf(body, "pageSize", 20));
        List<JsonObject> seen = new ArrayList<>();
        for (JsonObject child : candidates(user)) {
            if (matchesHistory(child, body)) {
                seen.add(child);
            }
        }
        List<JsonObject> rows = page(seen, page, size);
        JsonObject out = new JsonObject();
        JsonArray group = new JsonArray();
        if (!rows.isEmpty()) {
            JsonObject day = new JsonObject();
            day.addProperty("dayTime", startOfToday());
            JsonArray dayCards = cards(rows, user);
            // Each card carries the day it was recommended on, as the app's one-day page reads it.
            for (JsonElement card : dayCards) {
                card.getAsJsonObject().addProperty("recommendTime", startOfToday());
            }
            day.add("respList", dayCards);
            day.addProperty("count", rows.size());
            group.add(day);
        }
        out.add("responseList", cards(rows, user));
        out.add("groupList", group);
        out.addProperty("totalCard", seen.size());
        return out;
    }

    private static boolean matchesHistory(JsonObject child, JsonObject body) {
        long birthday = longOf(child, "birthday", 0);
        if (!bornIn(birthday, longOf(body, "birthdayLowerLimit", -1), longOf(body, "birthdayTopLimit", -1))) {
            return false;
        }
        int height = intOf(child, "height", 0);
        int hl = intOf(body, "heightLowerLimit", -1);
        int ht = intOf(body, "heightTopLimit", -1);
        if (hl > 0 && height < hl || ht > 0 && height > ht) {
            return false;
        }
        if (!inList(body, "diplomaList", intOf(child, "diploma", 0))
            || !inList(body, "incomes", intOf(child, "income", 0))) {
            return false;
        }
        return !(body.has("hasPhoto") && !body.get("hasPhoto").isJsonNull() && body.get("hasPhoto").getAsBoolean()
            && Accounts.photos(child).size() == 0);
    }

    /**
     * An age range as the app sends it: birthdayLowerLimit is 1 January (Shanghai) of the youngest
     * age's birth year (2100: no youngest), birthdayTopLimit that of the oldest's (1900: no oldest);
     * 0 or -1 leaves that end open. Ages count calendar years, so both end years are in range.
     */
    static boolean bornIn(long birthday, long lower, long top) {
        return (top == 0 || top == -1 || birthday >= top) && (lower == 0 || lower == -1
            || birthday < java.time.Instant.ofEpochMilli(lower).atZone(ZONE).plusYears(1).toInstant().toEpochMilli());
    }

    private static boolean inList(JsonObject body, String key, int value) {
        JsonElement e = body.get(key);
        if (e == null || !e.isJsonArray() || e.getAsJsonArray().size() == 0) {
            return true;
        }
        for (JsonElement item : e.getAsJsonArray()) {
            if (item.getAsInt() == value || item.getAsInt() == -1) {
                return true;
            }
        }
        return false;
    }

    // ---- search ----

    private List<JsonObject> searchesOf(JsonObject user) {
        List<JsonObject> searches = store.where("searches", s -> s.get("userId").getAsLong() == id(user));
        searches.sort(Comparator.comparingLong((JsonObject s) -> s.get("time").getAsLong()).reversed());
        return searches;
    }

    private JsonObject defaultCondition(JsonObject user) {
        JsonObject mine = accounts.ownChild(user);
        JsonObject c = new JsonObject();
        c.addProperty("birthdayLowerLimit", mine == null ? 0 : longOf(mine, "birthdayLowerLimit", 0));
        c.addProperty("birthdayTopLimit", mine == null ? 0 : longOf(mine, "birthdayTopLimit", 0));
        c.addProperty("heightLowerLimit", mine == null ? 0 : intOf(mine, "heightLowerLimit", 0));
        c.addProperty("heightTopLimit", mine == null ? 0 : intOf(mine, "heightTopLimit", 0));
        c.addProperty("searchType", 1);
        // -1 is "no limit", what the app's own conditions hold until one is picked.
        for (String list : new String[] {"incomes", "diplomaList"}) {
            JsonArray none = new JsonArray();
            none.add(-1);
            c.add(list, none);
        }
        return c;
    }

    private Object startSearch(Req req) {
        JsonObject user = accounts.requireUser(req);
        JsonObject condition = req.json();
        List<JsonObject> found = search(user, condition);
        JsonObject search = new JsonObject();
        search.addProperty("userId", id(user));
        search.add("condition", condition);
        search.addProperty("time", System.currentTimeMillis());
        JsonArray ids = new JsonArray();
        found.forEach(c -> ids.add(id(c)));
        search.add("childIds", ids);
        store.insert("searches", search);
        return searchResult(user, search);
    }

    private JsonObject searchResult(JsonObject user, JsonObject search) {
        JsonObject out = new JsonObject();
        out.addProperty("allowUpdate", search.get("time").getAsLong() < startOfToday() || intOf(user, "vipLevel", 0) > 0);
        out.add("condition", search.get("condition"));
        List<JsonObject> children = new ArrayList<>();
        for (JsonElement id : search.getAsJsonArray("childIds")) {
            JsonObject child = store.byId("children", id.getAsLong());
            if (child != null) {
                children.add(child);
            }
        }
        out.add("users", cards(children, user));
        out.addProperty("time", search.get("time").getAsLong());
        return out;
    }

    List<JsonObject> search(JsonObject user, JsonObject condition) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject child : candidates(user)) {
            long birthday = longOf(child, "birthday", 0);
            if (!bornIn(birthday, longOf(condition, "birthdayLowerLimit", 0), longOf(condition, "birthdayTopLimit", 0))) {
                continue;
            }
            int height = intOf(child, "height", 0);
            int hl = intOf(condition, "heightLowerLimit", 0);
            int ht = intOf(condition, "heightTopLimit", 0);
            if (hl > 0 && height < hl || ht > 0 && height > ht) {
                continue;
            }
            if (!inList(condition, "incomes", intOf(child, "income", 0))
                || !inList(condition, "marriages", intOf(child, "marriage", 0))
                || !inList(condition, "diplomaList", intOf(child, "diploma", 0))
                || !inList(condition, "house", intOf(child, "house", 0))
                || !inList(condition, "car", intOf(child, "car", 0))) {
                continue;
            }
            int city = intOf(condition, "presentCity", 0);
            if (city > 0 && intOf(child, "presentCity", 0) != city) {
                continue;
            }
            int province = intOf(condition, "presentProvince", 0);
            if (province > 0 && intOf(child, "presentProvince", 0) != province) {
                continue;
            }
            int registerCity = intOf(condition, "registerCity", 0);
            if (registerCity > 0 && intOf(child, "registerCity", 0) != registerCity) {
                continue;
            }
            out.add(child);
        }
        return out;
    }

    // ---- the child card every list shows ----

    private static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.min(all.size(), (page - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    private JsonArray cards(List<JsonObject> children, JsonObject viewer) {
        JsonArray out = new JsonArray();
        for (JsonObject child : children) {
            out.add(card(store, child, viewer));
        }
        return out;
    }

    static String avatar(JsonObject child) {
        JsonArray photos = Accounts.photos(child);
        for (JsonElement p : photos) {
            if (p.getAsJsonObject().get("type").getAsInt() == 1) {
                return str(p.getAsJsonObject(), "url");
            }
        }
        return photos.size() > 0 ? str(photos.get(0).getAsJsonObject(), "url") : null;
    }

    static String parentLabel(JsonObject parent) {
        String nickname = str(parent, "nickname");
        return (nickname == null || nickname.isEmpty() ? "" : nickname.substring(0, 1)) + "家长";
    }

    /** A child as the app's list and detail classes read it, seen by viewer. */
    static JsonObject card(Store store, JsonObject child, JsonObject viewer) {
        JsonObject out = Accounts.selfChild(child);
        long childId = id(child);
        long viewerId = viewer == null ? 0 : id(viewer);
        JsonObject parent = store.byId("users", child.get("parentId").getAsLong());
        out.remove("id");
        out.remove("_time");
        out.addProperty("childId", childId);
        out.addProperty("parentId", child.get("parentId").getAsLong());
        out.addProperty("avatar", avatar(child));
        out.addProperty("nickname", parent == null ? null : str(parent, "nickname"));
        long birthday = longOf(child, "birthday", 0);
        out.addProperty("birthday", String.valueOf(birthday));
        out.addProperty("yearOfBirth", birthday == 0 ? null : String.valueOf(
            java.time.Instant.ofEpochMilli(birthday).atZone(ZONE).getYear()));
        JsonObject favorite = store.first("favorites", f -> f.get("userId").getAsLong() == viewerId
            && f.get("childId").getAsLong() == childId);
        JsonObject contact = store.first("contacts", f -> f.get("userId").getAsLong() == viewerId
            && f.get("childId").getAsLong() == childId);
        out.addProperty("beFavorited", favorite != null);
        out.addProperty("favoriteCtime", favorite == null ? 0 : favorite.get("time").getAsLong());
        out.addProperty("contacted", contact != null);
        out.addProperty("contactTime", contact == null ? 0 : contact.get("time").getAsLong());
        out.addProperty("contactOffsetTime", contact == null ? 0 : contact.get("time").getAsLong());
        // The number is shown only to a parent who took it through the mobile call.
        out.addProperty("mobile", contact != null && parent != null ? str(parent, "mobile") : null);
        JsonObject mine = viewer == null ? null : store.first("children", c -> c.get("parentId").getAsLong() == viewerId);
        JsonObject passive = mine == null ? null : store.first("contacts", c -> c.get("userId").getAsLong()
            == child.get("parentId").getAsLong() && c.get("childId").getAsLong() == id(mine));
        out.addProperty("passiveContacted", passive != null);
        out.addProperty("passiveContactTime", passive == null ? 0 : passive.get("time").getAsLong());
        out.addProperty("finalPassiveContactTime", passive == null ? 0 : passive.get("time").getAsLong());
        out.addProperty("vipLevel", parent == null ? 0 : intOf(parent, "vipLevel", 0));
        out.addProperty("faceStatus", parent == null ? 0 : intOf(parent, "faceStatus", 0));
        out.addProperty("realCommit", parent == null ? 0 : intOf(parent, "realCommit", 0));
        out.addProperty("authentication", parent == null ? 0 : intOf(parent, "authentication", 0));
        out.addProperty("forbiddenStatus", parent == null ? 0 : intOf(parent, "forbiddenStatus", 0));
        out.addProperty("status", parent == null ? 0 : intOf(parent, "status", 0));
        out.addProperty("userNumber", parent == null ? null : str(parent, "userNumber"));
        out.addProperty("createTime", longOf(child, "createTime", 0));
        // free: within the viewer's free quota of today's recommendations, as /child/home last answered it.
        JsonElement freeToday = viewer == null || longOf(viewer, "freeDay", 0) != startOfToday() ? null : viewer.get("freeToday");
        out.addProperty("free", freeToday != null && freeToday.getAsJsonArray().contains(new JsonPrimitive(childId)));
        out.addProperty("recReason", mine != null && intOf(mine, "presentCity", -1) == intOf(child, "presentCity", -2)
            ? "同城" : null);
        long lastVisit = 0;
        int visitsTotal = 0;
        for (JsonObject v : store.where("visits", v -> v.get("childId").getAsLong() == childId)) {
            visitsTotal++;
            if (v.get("userId").getAsLong() == viewerId) {
                lastVisit = Math.max(lastVisit, v.get("time").getAsLong());
            }
        }
        out.addProperty("lastVisitTime", lastVisit);
        out.addProperty("visitsTotal", visitsTotal);
        out.addProperty("imBlocked", viewer != null && store.first("imBlocks", b -> b.get("userId").getAsLong() == viewerId
            && b.get("toId").getAsLong() == child.get("parentId").getAsLong()) != null);
        return out;
    }
}
