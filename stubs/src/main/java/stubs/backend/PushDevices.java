/*
 * Stand-in backend for the app, for running it on this machine: not the product's server.
 */
package stubs.backend;

import com.google.gson.JsonObject;

import stubs.backend.BackendServer.ApiError;
import stubs.backend.BackendServer.Req;

import static stubs.backend.Accounts.str;

/**
 * The one-push SDK's push server: the devices of an app key (collection "pushTokens", one record a
 * device), with the vendor token and platform each reports, the user bound to it and its push
 * switch.
 */
final class PushDevices {

    private final BackendServer server;
    private final Store store;

    PushDevices(BackendServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.route("POST", "/push/v1/token", req -> {
            JsonObject device = device(req);
            String token = str(req.json(), "token");
            if (token == null || token.isEmpty()) {
                throw new ApiError(400, "token is empty");
            }
            device.addProperty("token", token);
            device.addProperty("platform", req.json().get("platform").getAsInt());
            device.addProperty("tokenTime", System.currentTimeMillis());
            return true;
        });
        server.route("POST", "/push/v1/user/bind", req -> {
            JsonObject device = device(req);
            device.addProperty("userId", str(req.json(), "userId"));
            device.addProperty("bizCode", str(req.json(), "bizCode"));
            return true;
        });
        server.route("POST", "/push/v1/status", req -> {
            device(req).addProperty("open", req.json().get("status").getAsInt() == 1);
            return true;
        });
        server.route("POST", "/push/v1/status/get", req -> {
            JsonObject device = device(req);
            return !device.has("open") || device.get("open").getAsBoolean();
        });
    }

    /** The record of the asking device under its app key, made on its first request. */
    private JsonObject device(Req req) {
        String appId = str(req.json(), "appId");
        String deviceId = str(req.json(), "deviceId");
        if (appId == null || deviceId == null || deviceId.isEmpty()) {
            throw new ApiError(400, "appId and deviceId are required");
        }
        JsonObject device = store.first("pushTokens",
            d -> appId.equals(str(d, "appId")) && deviceId.equals(str(d, "deviceId")));
        if (device == null) {
            device = new JsonObject();
            device.addProperty("appId", appId);
            device.addProperty("deviceId", deviceId);
            store.insert("pushTokens", device);
        }
        return device;
    }
}
