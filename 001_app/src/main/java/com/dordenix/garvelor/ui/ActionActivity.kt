/*
 * Handles a tap on a push notification. It sets up analytics and push, clears shown notifications,
 * parses the intent into a payload and records an appPushClick event. With a destination and a
 * stored parent it opens MainActivity carrying a RemoteNavigation; otherwise it starts the
 * package's launcher component. userDao and pushRepository are injected by Hilt during
 * super.onCreate, so they are only touched after that call.
 */
package com.dordenix.garvelor.ui

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.NotificationUtils
import com.dordenix.garvelor.data.sys.RemoteNavigation
import dagger.hilt.android.AndroidEntryPoint
import app.child.dao.ParentDao
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import app.push.PushHandler
import app.data.repository.PushRepository
import app.data.repository.SensorsAnalytics
import app.res.AttrResources

@AndroidEntryPoint
class ActionActivity : Hilt_ActionActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Analytics and push are set up before the intent is parsed, because this activity can be
        // the first entry point on a notification tap. Failures of NotificationUtils.cancelAll() are ignored.
        SensorsAnalytics.initSdk(this, false)
        pushRepository.initPush()
        runCatching { NotificationUtils.cancelAll() }
        lifecycleScope.launchWhenCreated {
            try {
                val payload = PushHandler.createHandler().parseIntent(this@ActionActivity, intent)
                if (payload != null) {
                    SensorsAnalytics.track(
                        "appPushClick",
                        mapOf("pushTypeString" to payload.pushType.orEmpty(), "pushName" to payload.pushName.orEmpty())
                    )
                    // Takes just the first emission, suspending until the DAO emits once; a null
                    // parent falls through to the launcher path.
                    val parent = userDao.getFirstParentWithChildren().first()
                    val destination = payload.destination
                    if (!destination.isNullOrEmpty() && parent != null) {
                        val intent = Intent(this@ActionActivity, MainActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.action = Intent.ACTION_VIEW

                        intent.putExtra(
                            "EXTRA_KEY_NAVIGATION",
                            RemoteNavigation(payload.payload, destination, "push"),
                        )
                        startActivity(intent)
                        // Leaves early so the launcher fallback below is not also started; the
                        // finally block still runs.
                        return@launchWhenCreated
                    }
                }
                val intent = Intent(this@ActionActivity, SplashActivity::class.java)
                // The component set here replaces the SplashActivity target given to the
                // constructor, so whatever activity the package's launch intent names is the one
                // started.
                intent.component = getLaunchComponent(this@ActionActivity)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.action = Intent.ACTION_VIEW
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Runs after success, early return and failure alike, so this activity never stays
                // open; the same AttrResources.transitionAnim is used for enter and exit.
                finish()
                overridePendingTransition(
                    AttrResources.transitionAnim,
                    AttrResources.transitionAnim
                )
            }
        }
    }

    @Inject
    lateinit var userDao: ParentDao

    /**
     * If the package has no launch intent the !! throws; called from onCreate's coroutine, that
     * lands in the catch and the activity only finishes.
     */
    private fun getLaunchComponent(context: Context): ComponentName?{
        val packageName = context.packageName;
        // 获取应用程序的默认启动 Intent
        val launchIntent: Intent =
            context.packageManager.getLaunchIntentForPackage(packageName)!!
        // 获取默认启动 Intent 的组件名称（ComponentName）
        return launchIntent.component
    }

    @Inject
    lateinit var pushRepository: PushRepository
}
