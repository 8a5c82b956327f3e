/*
 * Wraps the server calls for push settings in a lazily created singleton. Each method hands its
 * request to NetworkManager and turns the StandardBaseResult it receives into a call on the
 * caller's callback. A reply through onSuccess counts as success only when it carries a result,
 * and for yes/no operations only when that result is true; otherwise the caller gets onFail with
 * the reply's code and message. A null callback drops the outcome. Of all these methods, only
 * openPush and closePush change local state: they store the switch through CoreInfoManager after
 * the server confirms it.
 */
package com.wellevia.push.manager;

import android.content.Context;

import com.wellevia.push.IPushCallBack;
import com.wellevia.push.bean.ChannelConfig;
import com.wellevia.push.bean.PushNotDisturbInfo;
import com.tortatix.push.bean.StandardBaseResult;
import com.wellevia.push.bean.WMPushKey;
import com.wellevia.push.bean.WMPushTypeInfo;
import com.wellevia.push.bean.WMPushTypeResult;
import com.wellevia.push.message.WPMessage;
import com.wellevia.push.network.NetworkCallback;
import com.wellevia.push.network.NetworkManager;
import com.wellevia.push.network.ResultCallback;
import com.wellevia.push.utils.PushLog;

import java.util.List;

public class PushRequestManager {

    private PushRequestManager() {

    }

    private static volatile PushRequestManager instance;

    /**
     * Double-checked locking on a volatile field, as in CoreInfoManager: only the first creation
     * takes the lock.
     */
    public static PushRequestManager getInstance() {
        if (instance == null) {
            synchronized (PushRequestManager.class) {
                if (instance == null) {
                    instance = new PushRequestManager();
                }
            }
        }
        return instance;
    }

    /**
     * Sends status 1. A true reply stores the switch as on and then calls onSuccess. A false or
     * null reply, or a transport failure, calls onFail and leaves the stored switch unchanged.
     */
    public void openPush(final Context context, final IPushCallBack.OnPushStatusChangedCallBack callback) {
        NetworkManager.getInstance(context).updatePushStatus(1, new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(StandardBaseResult<Boolean> result) {
                PushLog.logInfo("open push onSuccess ");
                // Here the Boolean confirms that the update was applied, so false is treated as
                // failure. A reply with result false reaches onFail carrying that reply's code and
                // message.
                if (result.getResult() == null || !result.getResult()) {
                    if (callback != null) {
                        callback.onFail(result.getCode(), result.getMessage());
                    }
                    return;
                }
                // The switch is persisted even when callback is null, and before onSuccess, so a
                // callback that reads CoreInfoManager.getPushStatus already sees it on.
                CoreInfoManager.getInstance().setAppPushStatus(context, true);
                if (callback != null) {
                    callback.onSuccess();
                }

            }

            @Override
            public void onFail(StandardBaseResult<Boolean> result) {
                PushLog.logInfo("open push failed " + result.getMessage());
                if (callback != null) {
                    callback.onFail(result.getCode(), result.getMessage());
                }
            }
        });
    }

    /**
     * Fails only when the whole result is null; the list from getPushTypeVoList is passed on as
     * returned, without its own null check.
     */
    public void getPushTypes(final Context context, final IPushCallBack.OnPushValueCallBack<List<WMPushTypeInfo>> callback) {
        NetworkManager.getInstance(context).getPushTypes(new ResultCallback<WMPushTypeResult>() {
            @Override
            public void onSuccess(StandardBaseResult<WMPushTypeResult> result) {
                if (callback != null) {
                    if (result.getResult() != null) {
                        callback.onSuccess(result.getResult().getPushTypeVoList());
                    } else {
                        callback.onFail(result.getCode(), result.getMessage());

                    }
                }
            }

            @Override
            public void onFail(StandardBaseResult<WMPushTypeResult> result) {
                if (callback != null) {
                    callback.onFail(result.getCode(), result.getMessage());

                }
            }
        });
    }

    public void getPushStatus(final Context context, final IPushCallBack.OnPushValueCallBack<Boolean> callback) {
        // Read-only: unlike openPush/closePush, the fetched status is not written to local
        // storage.
        NetworkManager.getInstance(context).getPushStatus(new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(StandardBaseResult<Boolean> result) {

                if (callback != null) {
                    // The answer is the status, not a confirmation: false (push off) reaches
                    // onSuccess like true. Only a missing result arrives through onFail, together
                    // with the response code and message.
                    if (result.getResult() == null) {
                        callback.onFail(result.getCode(), result.getMessage());
                    } else {
                        callback.onSuccess(result.getResult());
                    }
                }
            }

            @Override
            public void onFail(StandardBaseResult<Boolean> result) {
                if (callback != null) {
                    callback.onFail(result.getCode(), result.getMessage());

                }
            }
        });
    }

    /**
     * The order of checks differs from getPushTypes, but the outcomes are the same: the result if
     * present, onFail with code and message otherwise, nothing if callback is null.
     */
    public void getNotDisturbInfo(final Context context, final IPushCallBack.OnPushValueCallBack<PushNotDisturbInfo> callback) {
        NetworkManager.getInstance(context).getNotDisturbInfo(new ResultCallback<PushNotDisturbInfo>() {
            @Override
            public void onSuccess(StandardBaseResult<PushNotDisturbInfo> result) {
                if (result.getResult() != null) {
                    if (callback != null)
                        callback.onSuccess(result.getResult());
                } else {
                    if (callback != null) {
                        callback.onFail(result.getCode(), result.getMessage());
                    }
                }
            }

            @Override
            public void onFail(StandardBaseResult<PushNotDisturbInfo> result) {
                if (callback != null) {
                    callback.onFail(result.getCode(), result.getMessage());

                }
            }
        });
    }

    /**
     * Mirror of openPush with status 0. The local switch becomes false only after a true reply, so
     * a failed request leaves push stored as on.
     */
    public void closePush(final Context context, final IPushCallBack.OnPushStatusChangedCallBack callback) {
        NetworkManager.getInstance(context).updatePushStatus(0, new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(StandardBaseResult<Boolean> result) {
                PushLog.logInfo("close push onSuccess ");
                if (result.getResult() == null || !result.getResult()) {
                    if (callback != null) {
                        callback.onFail(result.getCode(), result.getMessage());
                    }
                    return;
                }
                CoreInfoManager.getInstance().setAppPushStatus(context, false);
                if (callback != null) {
                    callback.onSuccess();
                }

            }

            @Override
            public void onFail(StandardBaseResult<Boolean> result) {
                PushLog.logInfo("close push failed " + result.getMessage());
                if (callback != null) {
                    callback.onFail(result.getCode(), result.getMessage());
                }
            }
        });
    }

    public void markMessageRead(final Context context, final WPMessage message) {
        // message must be non-null, since its id is read before the request is built.
        NetworkManager.getInstance(context).markMessageRead(message.getMessageId(), new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(StandardBaseResult<Boolean> result) {

            }

            @Override
            public void onFail(StandardBaseResult<Boolean> result) {

            }
        });
    }

    /**
     * enable is sent as given, with no check on its range, and nothing is stored locally. Success
     * requires a reply whose result is true.
     */
    public void setPushTypeEnabled(final Context context, String pushTypeId, int enable, final NetworkCallback callback) {
        NetworkManager.getInstance(context).setPushTypeEnabled(pushTypeId, enable, new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(StandardBaseResult<Boolean> result) {
                if (result.getResult() != null && result.getResult()) {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } else {
                    if (callback != null) {
                        callback.onFail(result.getCode(), result.getMessage());
                    }
                }
            }

            @Override
            public void onFail(StandardBaseResult<Boolean> result) {

                if (callback != null) {
                    callback.onFail(result.getCode(), result.getMessage());
                }
            }
        });
    }


    /**
     * The ids are passed to NetworkManager unchanged and nothing is stored locally. A null
     * callback returns early in both branches.
     */
    public void bindUser(final Context context, String userId, String clientId, String deviceId, final NetworkCallback callback) {
        NetworkManager.getInstance(context).bindUser(userId, clientId, deviceId, new ResultCallback<Boolean>() {

            @Override
            public void onSuccess(StandardBaseResult<Boolean> result) {
                if (callback == null) {
                    return;
                }
                if (result.getResult() != null && result.getResult()) {
                    callback.onSuccess();
                } else {
                    callback.onFail(result.getCode(), result.getMessage());

                }

            }

            @Override
            public void onFail(StandardBaseResult<Boolean> result) {
                if (callback == null) {
                    return;
                }

                callback.onFail(result.getCode(), result.getMessage());

            }
        });
    }

    /**
     * Same shape as getPushTypes: a non-null key goes to onSuccess, and a missing one becomes
     * onFail with the reply's code and message.
     */
    public void getPushKey(final Context context, String pushTypeId, final IPushCallBack.OnPushValueCallBack<WMPushKey> callback) {
        NetworkManager.getInstance(context).getPushKey(pushTypeId, new ResultCallback<WMPushKey>() {
            @Override
            public void onSuccess(StandardBaseResult<WMPushKey> result) {
                if (callback != null) {
                    if (result.getResult() != null) {
                        callback.onSuccess(result.getResult());
                    } else {
                        callback.onFail(result.getCode(), result.getMessage());
                    }
                }
            }

            @Override
            public void onFail(StandardBaseResult<WMPushKey> result) {
                if (callback != null) {
                    callback.onFail(result.getCode(), result.getMessage());

                }
            }
        });


    }

    /**
     * The list is handed to NetworkManager as given and no copy is kept here. Only a true result
     * counts as saved.
     */
    public void setPushTypes(final Context context, List<WMPushTypeInfo> pushTypeVoList, final IPushCallBack.OnPushCallBack callback) {

        NetworkManager.getInstance(context).setPushTypes(pushTypeVoList, new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(StandardBaseResult<Boolean> result) {
                if (callback != null) {
                    if (result.getResult() != null && result.getResult()) {
                        callback.onSuccess();
                    } else {
                        callback.onFail(result.getCode(), result.getMessage());
                    }
                }
            }

            @Override
            public void onFail(StandardBaseResult<Boolean> result) {
                if (callback != null) {
                    callback.onFail(result.getCode(), result.getMessage());

                }
            }
        });
    }


    /**
     * Fetches the config from the server and does not store it locally.
     */
    public void getChannelConfig(final Context context, final IPushCallBack.OnPushValueCallBack<ChannelConfig> callback) {
        NetworkManager.getInstance(context).getChannelConfig(new ResultCallback<ChannelConfig>() {
            @Override
            public void onSuccess(StandardBaseResult<ChannelConfig> result) {

                if (result.getResult() != null) {
                    if (callback != null) {
                        callback.onSuccess(result.getResult());
                    }
                } else {
                    if (callback != null) {
                        callback.onFail(result.getCode(), result.getMessage());
                    }
                }
            }

            @Override
            public void onFail(StandardBaseResult<ChannelConfig> result) {
                if (callback != null) {
                    callback.onFail(result.getCode(), result.getMessage());
                }
            }
        });

    }

    /**
     * Nothing is cached, so getNotDisturbInfo always asks the server again. For example, after a
     * true reply here, the next getNotDisturbInfo still makes a network call.
     */
    public void setNotDisturbInfo(final Context context, PushNotDisturbInfo info, final IPushCallBack.OnPushCallBack callback) {
        NetworkManager.getInstance(context).setNotDisturbInfo(info, new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(StandardBaseResult<Boolean> result) {
                if (callback != null) {
                    if (result.getResult() != null && result.getResult()) {
                        callback.onSuccess();
                    } else {
                        callback.onFail(result.getCode(), result.getMessage());
                    }
                }
            }

            @Override
            public void onFail(StandardBaseResult<Boolean> result) {
                if (callback != null) {
                    callback.onFail(result.getCode(), result.getMessage());

                }
            }
        });
    }

}
