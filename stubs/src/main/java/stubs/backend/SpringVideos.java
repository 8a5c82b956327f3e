/*
 * Stand-in backend for the app, for running it on this machine: not the product's server.
 */
package stubs.backend;

import com.google.gson.JsonArray;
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
