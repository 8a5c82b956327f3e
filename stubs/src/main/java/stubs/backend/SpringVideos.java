/*
 * Stand-in backend for the app, for running it on this machine: not the product's server.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import stubs.backend.BackendServer.ApiError;
import stubs.backend.BackendServer.Req;

import static stubs.backend.Accounts.id;
import static stubs.backend.Accounts.intOf;
import static stubs.backend.Accounts.str;

/**
 * The spring campaign's videos (collection "springVideos": id, name, desc, avatar, url, cover,
 * shareCover, matchMaker*, and the counts kept here), with each parent's likes
 * ("springVideoLikes") and the plays and shares counted on the video.
 */
final class SpringVideos {

    private final BackendServer server;
    private final Store store;
    private final Accounts accounts;

    SpringVideos(BackendServer server, Accounts accounts) {
        this.server = server;
        this.store = server.store;
        this.accounts = accounts;
    }

    void register() {
        server.route("GET", "/garvelor/v1/spring/video/list", req -> {
            JsonObject user = accounts.requireUser(req);
            int page = Math.max(1, req.integer("page", 1));
            int size = Math.max(1, req.integer("pageSize", 20));
            List<JsonObject> rows = store.where("springVideos", v -> true);
            JsonArray out = new JsonArray();
            for (int i = (page - 1) * size; i < rows.size() && out.size() < size; i++) {
                out.add(view(rows.get(i), user));
            }
            return out;
        });
        server.route("GET", "/garvelor/v1/spring/video", req -> {
            JsonObject user = accounts.requireUser(req);
            JsonObject video = store.byId("springVideos", req.lng("videoId", 0));
            return video == null ? null : view(video, user);
        });
        server.route("POST", "/garvelor/v1/spring/video/play", req -> {
            JsonObject user = accounts.requireUser(req);
            JsonObject video = video(req);
            video.addProperty("playCount", intOf(video, "playCount", 0) + 1);
            return view(video, user);
        });
        server.route("POST", "/garvelor/v1/spring/video/share", req -> {
            JsonObject user = accounts.requireUser(req);
            JsonObject video = video(req);
            video.addProperty("shareCount", intOf(video, "shareCount", 0) + 1);
            return view(video, user);
        });
        server.route("POST", "/garvelor/v1/spring/video/like", req -> {
            JsonObject user = accounts.requireUser(req);
            JsonObject video = video(req);
            boolean like = req.integer("like", 1) == 1;
            int removed = store.remove("springVideoLikes", l -> l.get("userId").getAsLong() == id(user)
                && l.get("videoId").getAsLong() == id(video));
            if (like) {
                JsonObject record = new JsonObject();
                record.addProperty("userId", id(user));
                record.addProperty("videoId", id(video));
                record.addProperty("time", System.currentTimeMillis());
                store.insert("springVideoLikes", record);
            }
            video.addProperty("likeCount", Math.max(0, intOf(video, "likeCount", 0) - removed + (like ? 1 : 0)));
            return view(video, user);
        });
        // The festival home: on the first page the banner post (setting "springBanner", unless
        // this parent closed it) and the festival row (setting "springFestival" name, with the
        // first two videos); then the other parents' children, a page at a time; after the last
        // child the closing text (setting "springHomeText").
        server.route("GET", "/garvelor/v1/spring/home", req -> {
            JsonObject user = accounts.requireUser(req);
            int page = Math.max(1, req.integer("page", 1));
            int size = Math.max(1, req.integer("pageSize", 20));
            JsonArray out = new JsonArray();
            if (page == 1) {
                JsonElement banner = Settings.setting(store, "springBanner");
                if (banner.isJsonObject() && store.first("springBannerClosed",
                    c -> c.get("userId").getAsLong() == id(user)) == null) {
                    JsonObject row = new JsonObject();
                    row.add("post", banner);
                    out.add(row);
                }
                List<JsonObject> videos = store.where("springVideos", v -> true);
                if (!videos.isEmpty()) {
                    JsonObject row = new JsonObject();
                    JsonElement festival = Settings.setting(store, "springFestival");
                    if (festival.isJsonObject()) {
                        row.add("festival", festival);
                    }
                    row.add("video1", view(videos.get(0), user));
                    if (videos.size() > 1) {
                        row.add("video2", view(videos.get(1), user));
                    }
                    out.add(row);
                }
            }
            List<JsonObject> children = store.where("children", c -> c.get("parentId").getAsLong() != id(user));
            int from = (page - 1) * size;
            for (int i = from; i < children.size() && i < from + size; i++) {
                JsonObject row = new JsonObject();
                row.add("child", Children.card(store, children.get(i), user));
                out.add(row);
            }
            JsonElement text = Settings.setting(store, "springHomeText");
            if ((page == 1 || from < children.size()) && from + size >= children.size() && text.isJsonPrimitive()) {
                JsonObject row = new JsonObject();
                row.add("text", text);
                out.add(row);
            }
            return out;
        });
        server.route("POST", "/garvelor/v1/spring/banner/close", req -> {
            JsonObject user = accounts.requireUser(req);
            if (store.first("springBannerClosed", c -> c.get("userId").getAsLong() == id(user)) == null) {
                JsonObject record = new JsonObject();
                record.addProperty("userId", id(user));
                store.insert("springBannerClosed", record);
            }
            return null;
        });
        // The festival's daily pop-up (setting "springDialog"), null when there is none.
        server.route("GET", "/garvelor/v1/spring/dialog", req -> {
            accounts.requireUser(req);
            JsonElement dialog = Settings.setting(store, "springDialog");
            return dialog.isJsonObject() ? dialog : null;
        });
        // The caller's first unused coupon as a coupon alert; with latest=1 only one not alerted
        // before, which is then marked alerted.
        server.route("GET", "/garvelor/v1/coupon/alert", req -> {
            JsonObject user = accounts.requireUser(req);
            boolean latest = req.integer("latest", 0) == 1;
            JsonObject coupon = store.first("coupons", c -> c.get("userId").getAsLong() == id(user)
                && !c.get("used").getAsBoolean() && !(latest && c.has("alerted") && c.get("alerted").getAsBoolean()));
            if (coupon == null) {
                return null;
            }
            if (latest) {
                coupon.addProperty("alerted", true);
            }
            JsonObject out = new JsonObject();
            out.add("assets", coupon.has("assets") ? coupon.get("assets") : new JsonObject());
            out.addProperty("couponSn", str(coupon, "couponSn"));
            out.addProperty("validTs", coupon.has("validTs") ? coupon.get("validTs").getAsLong() : 0);
            return out;
        });
    }

    private JsonObject video(Req req) {
        JsonObject video = store.byId("springVideos", req.lng("videoId", 0));
        if (video == null) {
            throw new ApiError(400, "视频不存在");
        }
        return video;
    }

    /** The video as the app reads it, with like 1 when the asking parent likes it. */
    private JsonObject view(JsonObject video, JsonObject user) {
        JsonObject out = video.deepCopy();
        out.addProperty("likeCount", intOf(video, "likeCount", 0));
        out.addProperty("playCount", intOf(video, "playCount", 0));
        out.addProperty("shareCount", intOf(video, "shareCount", 0));
        out.addProperty("matchMakerId", video.has("matchMakerId") ? video.get("matchMakerId").getAsLong() : 0);
        String cover = str(video, "cover");
        out.addProperty("shareCover", str(video, "shareCover") != null ? str(video, "shareCover") : cover == null ? "" : cover);
        boolean liked = store.first("springVideoLikes", l -> l.get("userId").getAsLong() == id(user)
            && l.get("videoId").getAsLong() == id(video)) != null;
        out.addProperty("like", liked ? 1 : 0);
        return out;
    }
}
