/*
 * Stand-in for the one-push aggregator SDK (com.wellevia.push), which no registry serves: its
 * requests to its push server, with only the members the SDK's classes in the app call. The server
 * is the backend on this machine (system property garvelor.baseUrl, else backend.port), under
 * /push/v1/; each request carries the app key and the device id, and each answer
 * ({code, message, data}) comes back on the main thread: code 200 is a success.
 */
package com.wellevia.push.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tortatix.push.bean.StandardBaseResult;
import com.wellevia.push.bean.ChannelConfig;
import com.wellevia.push.bean.PushNotDisturbInfo;
import com.wellevia.push.bean.WMPushKey;
import com.wellevia.push.bean.WMPushTypeInfo;
import com.wellevia.push.bean.WMPushTypeResult;
import com.wellevia.push.manager.CoreInfoManager;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class NetworkManager {
    private static volatile NetworkManager instance;
    private final Context context;
    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();
    private final Handler main = new Handler(Looper.getMainLooper());

    private NetworkManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static NetworkManager getInstance(Context context) {
        if (instance == null) {
            synchronized (NetworkManager.class) {
                if (instance == null) {
                    instance = new NetworkManager(context);
                }
            }
        }
        return instance;
    }

    public void updatePushStatus(int status, ResultCallback<Boolean> callback) {
        JsonObject body = new JsonObject();
        body.addProperty("status", status);
        post("status", body, Boolean.class, callback);
    }

    public void getPushStatus(ResultCallback<Boolean> callback) {
        post("status/get", new JsonObject(), Boolean.class, callback);
    }

    public void getPushTypes(ResultCallback<WMPushTypeResult> callback) {
        post("types/get", new JsonObject(), WMPushTypeResult.class, callback);
    }

    public void setPushTypes(List<WMPushTypeInfo> pushTypes, ResultCallback<Boolean> callback) {
        JsonObject body = new JsonObject();
        body.add("pushTypeVoList", gson.toJsonTree(pushTypes));
        post("types", body, Boolean.class, callback);
    }

    public void getNotDisturbInfo(ResultCallback<PushNotDisturbInfo> callback) {
        post("notDisturb/get", new JsonObject(), PushNotDisturbInfo.class, callback);
    }

    public void setNotDisturbInfo(PushNotDisturbInfo info, ResultCallback<Boolean> callback) {
        post("notDisturb", gson.toJsonTree(info).getAsJsonObject(), Boolean.class, callback);
    }

    public void markMessageRead(String messageId, ResultCallback<Boolean> callback) {
        JsonObject body = new JsonObject();
        body.addProperty("messageId", messageId);
        post("message/read", body, Boolean.class, callback);
    }

    /** Reports the vendor token of this device and the platform code of its channel. */
    public void setPushTypeEnabled(String token, int platform, ResultCallback<Boolean> callback) {
        JsonObject body = new JsonObject();
        body.addProperty("token", token);
        body.addProperty("platform", platform);
        post("token", body, Boolean.class, callback);
    }

    public void bindUser(String userId, String bizCode, String extra, ResultCallback<Boolean> callback) {
        JsonObject body = new JsonObject();
        body.addProperty("userId", userId);
        body.addProperty("bizCode", bizCode);
        body.addProperty("extra", extra);
        post("user/bind", body, Boolean.class, callback);
    }

    public void getPushKey(String pushTypeId, ResultCallback<WMPushKey> callback) {
        JsonObject body = new JsonObject();
        body.addProperty("pushTypeId", pushTypeId);
        post("key/get", body, WMPushKey.class, callback);
    }

    public void getChannelConfig(ResultCallback<ChannelConfig> callback) {
        post("channel/get", new JsonObject(), ChannelConfig.class, callback);
    }

    private static String baseUrl() {
        String url = System.getProperty("garvelor.baseUrl");
        if (url == null || url.isEmpty()) {
            url = "http://127.0.0.1:" + System.getProperty("backend.port", "18080");
        }
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    private <T> void post(String path, JsonObject body, Type type, final ResultCallback<T> callback) {
        CoreInfoManager info = CoreInfoManager.getInstance();
        body.addProperty("appId", info.getAppInfo(context) == null ? null : info.getAppInfo(context).getAppClientId());
        body.addProperty("deviceId", info.getDeviceId());
        Request request = new Request.Builder()
                .url(baseUrl() + "/push/v1/" + path)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString()))
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                answer(callback, new StandardBaseResult<T>(-1), e.getMessage(), false);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                StandardBaseResult<T> result = new StandardBaseResult<>(response.code());
                String message = response.message();
                try {
                    JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
                    result.setCode(answer.get("code").getAsInt());
                    message = answer.has("message") && !answer.get("message").isJsonNull() ? answer.get("message").getAsString() : null;
                    JsonElement data = answer.get("data");
                    if (data != null && !data.isJsonNull()) {
                        result.setResult(gson.<T>fromJson(data, type));
                    }
                } catch (RuntimeException notJson) {
                    // the answer is not the server's: the HTTP status stands as the code
                }
                answer(callback, result, message, result.getCode() == 200);
            }
        });
    }

    private <T> void answer(final ResultCallback<T> callback, final StandardBaseResult<T> result, String message, final boolean success) {
        result.setMessage(message);
        main.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onSuccess(result);
                } else {
                    callback.onFail(result);
                }
            }
        });
    }
}
