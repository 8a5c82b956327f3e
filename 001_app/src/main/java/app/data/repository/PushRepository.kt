/*
 * Starts a push SDK once, ties the device to the current parent account and turns tapped pushes
 * into in-app navigation. initPush sets up the SDK, starts registration and installs onPushMessage
 * as the message listener. When registration succeeds, bindPushId runs in GlobalScope with the
 * device id. bindPushId follows the first parent row from ParentDao and, for each distinct parent
 * id, binds or unbinds the SDK user and then reports the device to ConfigApi. The initialized flag
 * is the only shared state: it is set before setup and cleared on failure, so a later initPush
 * call can retry.
 */
package app.data.repository

import android.content.Context
import app.api.ConfigApi
import app.child.dao.ParentDao
import app.log.Logger
import app.nav.params.NavigationParam
import app.net.CommonUtils
import app.profile.UserWithChildren
import app.error.ErrorReporter
import app.res.SharedConfigHolder
import com.dordenix.garvelor.data.sys.RemoteNavigation
import com.dordenix.garvelor.push.WMPushContent
import com.dordenix.garvelor.ui.MainActivity
import com.wellevia.push.IPushCallBack
import com.wellevia.push.PushAgent
import com.wellevia.push.bean.WPPushPlatformConfigBuilder
import com.wellevia.push.message.WPMessage
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class PushRepository(
    private val context: Context,
    api: ConfigApi,
    userDao: ParentDao
) {
    /**
     * Guards initPush. It is cleared again when SDK setup throws or registration fails.
     */
    private var initialized = false
    private val api: ConfigApi
    private val userDao: ParentDao
    /**
     * Maps the parent-with-children flow to the parent's id. It emits null when there is no row or
     * no parent, and a null id makes bindPushId unbind.
     */
    private class BindIdFlow(
        val flow: Flow<UserWithChildren?>
    ) : Flow<Long?> {
        override suspend fun collect(collector: FlowCollector<Long?>) {
            flow.collect(object : FlowCollector<UserWithChildren?> {
                private val core = collector
                override suspend fun emit(value: UserWithChildren?) {
                    core.emit(value?.parent?.id)
                }
            })
        }
    }

    /** The push SDK's device token, "" until it registered. */
    fun token(): String = com.wellevia.push.manager.CoreInfoManager.getInstance().getToken(context)

    /**
     * Returns true only when MainActivity is in the stack, ext parses to content with a non-null
     * extra, and the navigation event has been posted. Otherwise, including any exception while
     * parsing, it returns false.
     */
    fun onPushMessage(msg: WPMessage): Boolean {
        Logger.log("收到PushSdk:ONE-PUSH发送的消息:", msg)
        try {
            // All notifications are cleared first; any error here is ignored so the message is
            // still handled.
            com.blankj.utilcode.util.NotificationUtils.cancelAll()
        } catch (e: Throwable) {
        }
        return if (com.blankj.utilcode.util.ActivityUtils.isActivityExistsInStack(MainActivity::class.java)) {
            try {
                val gson = CommonUtils.buildGson()
                // msg.ext is read as JSON. A malformed payload throws and is caught below, which
                // yields false.
                val msgContent = gson.create().fromJson(msg.ext, WMPushContent::class.java)
                if (msgContent != null && msgContent.extra != null) {
                    SensorsAnalytics.track(
                        "appPushClick", mapOf(
                            "pushTypeString" to msgContent.extra.pushType.orEmpty(),
                            "pushName" to msgContent.extra.pushName.orEmpty()
                        )
                    )
                    // The destination and payload come straight from the push extra, tagged with
                    // the source "push".
                    val remoteNavigation = RemoteNavigation(
                        msgContent.extra.payload,
                        msgContent.extra.destination,
                        "push"
                    )
                    // Navigation itself is left to whoever subscribes to NavigationParam on the
                    // default EventBus.
                    org.greenrobot.eventbus.EventBus.getDefault().post(NavigationParam(remoteNavigation))
                    true
                } else {
                    false
                }
            } catch (e: Throwable) {
                false
            }
        } else {
            false
        }

    }

    /**
     * distinctUntilChanged skips emissions whose parent id is unchanged, so emissions of 5, 5,
     * null bind user 5 once and then unbind. collectLatest cancels an unfinished step when a new
     * id arrives. The call suspends for as long as the DAO flow keeps emitting.
     */
    suspend fun bindPushId(id: String, token: String) {
        try {
            userDao.getFirstParentWithChildren()
                .let { BindIdFlow(it) }
                .distinctUntilChanged()
                .collectLatest { userId ->
                    if (userId != null) {
                        val userIdStr = userId.toString()
                        val appChannel = SharedConfigHolder.config.channel
                        // The alias joins the id and the app channel: id 42 with channel "store"
                        // gives "42-store".
                        PushAgent.setUserId(userIdStr, "1002", "$userId-$appChannel", object : IPushCallBack.OnPushCallBack {
                            override fun onFail(errCode: Int, errMsg: String) {
                                Logger.log("PushSdk:ONE-PUSH绑定用户失败:$errMsg")
                            }

                            override fun onSuccess() {
                                Logger.log("PushSdk:ONE-PUSH绑定用户成功")
                            }
                        })
                    } else {
                        PushAgent.unbindUserId(object : IPushCallBack.OnPushValueCallBack<Boolean?> {
                            override fun onSuccess(vo: Boolean?) {
                                Logger.log("PushSdk:ONE-PUSH取消绑定用户成功")
                            }

                            override fun onFail(errCode: Int, errMsg: String) {
                                Logger.log("PushSdk:ONE-PUSH取消绑定用户失败$errMsg")
                            }
                        })
                    }

                    // The device report runs in both branches, with a null userId after an unbind.
                    // Its failure is reported and collection continues.
                    try {
                        Logger.log("PushSdk:调用初始化接口")
                        api.reportPushDevice(id, userId, 1)
                        Logger.log("PushSdk:调用初始化接口完成:$id-$userId")
                    } catch (e: Exception) {
                        ErrorReporter.report(e)
                    }
                }

        } catch (e: Exception) {
            // An exception from the DAO flow itself ends collection here, and the binding stops
            // following account changes.
            ErrorReporter.report(e)
        }
    }

    fun initPush() {
        if (!initialized) {
            initialized = true
            try {
                PushAgent.setLogEnable(false)
                PushAgent.initPushSDK(
                    context,
                    "YOUR_PUSH_APP_ID",
                    "YOUR_PUSH_APP_SECRET",
                    WPPushPlatformConfigBuilder()
                        .setMiPushConfig("YOUR_MI_PUSH_APP_ID", "YOUR_MI_PUSH_APP_KEY")
                        .setVivoPushConfig("YOUR_VIVO_PUSH_APP_ID", "YOUR_VIVO_PUSH_APP_KEY")
                        .setHmsPushConfig(
                            "YOUR_HMS_PUSH_APP_ID",
                            "YOUR_HMS_PUSH_APP_SECRET"
                        )
                        .setOppoPushConfig(
                            "YOUR_OPPO_PUSH_APP_KEY",
                            "YOUR_OPPO_PUSH_APP_SECRET"
                        )
                )
                Logger.log("PushSdk:ONE-PUSH初始化成功")

                // The SDK's device id, not the token, is what bindPushId reports. GlobalScope
                // keeps that work running independently of this repository.
                PushAgent.startUpdatePushData(object : IPushCallBack.OnStartCallBack {
                    override fun onFail(errCode: Int, errMsg: String) {
                        initialized = false
                        Logger.log("PushSdk:ONE-PUSH注册失败了$errMsg")
                    }

                    override fun onSuccess(deviceId: String, deviceToken: String) {
                        Logger.log("PushSdk:ONE-PUSH注册成功了$deviceId$deviceToken")
                        @OptIn(DelicateCoroutinesApi::class)
                        GlobalScope.launch {
                            bindPushId(deviceId, deviceToken)
                        }
                    }
                })
                // Every received message goes through onPushMessage, which also decides the
                // boolean returned to the SDK.
                PushAgent.registerReceiverMsgListener { msg ->
                    onPushMessage(msg)
                }

            } catch (e: Exception) {
                ErrorReporter.report(e)
                // Clearing the flag lets the next initPush call attempt setup again.
                initialized = false
            }
        }
    }

    init {
        this.api = api
        this.userDao = userDao
    }
}
