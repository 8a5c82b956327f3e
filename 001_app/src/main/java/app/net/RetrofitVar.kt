/*
 * Builds one Retrofit lazily per process and hands it both to Context-owned property delegates and
 * to direct callers of obtain. The companion's volatile field and lock keep it to one build.
 */
package app.net

import android.content.Context
import app.api.AuthApi
import app.res.SharedConfigHolder
import app.res.netDataStore
import java.util.concurrent.ConcurrentHashMap
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import net.ellazo.ApiClient
import retrofit2.Retrofit

/**
 * Hands out the one Retrofit of the process, built on first use against the server address in
 * SharedConfigHolder, with the app's interceptors ahead of the signing one and the token policy
 * that refreshes an expired access token.
 */
class RetrofitVar : ReadOnlyProperty<Context, Retrofit> {

    /**
     * The owning Context only supplies the application context to build from; any owner gets the
     * same instance.
     */
    override fun getValue(thisRef: Context, property: KProperty<*>): Retrofit = obtain(thisRef)

    companion object {
        @Volatile
        private var retrofit: Retrofit? = null

        /** Parameters every request carries; AnonymousIdInterceptor fills in anonymousId. */
        val commonParams = ConcurrentHashMap<String, Any>()

        // Double-checked: the unlocked read returns an already built client, and the second read
        // inside the lock stops two threads racing on first use from building twice.
        fun obtain(context: Context): Retrofit {
            retrofit?.let { return it }
            return synchronized(this) {
                retrofit ?: build(context.applicationContext).also { retrofit = it }
            }
        }

        private fun build(context: Context): Retrofit {
            val config = SharedConfigHolder.getConfig()
            // A slash is appended to the configured address, so a base of .../v1 becomes .../v1/.
            val baseUrl = config.baseUrl + "/"
            // Built here with its own IO scope on a SupervisorJob, so a failed token write
            // launched by saveTokens or clearTokens does not cancel later writes.
            val accountProvider: AccountProvider = AccountProviderImpl(
                context.netDataStore,
                CoroutineScope(SupervisorJob() + Dispatchers.IO)
            )
            // The refresh call reaches the client through obtain, which returns the stored
            // instance once this build has finished.
            val tokenAuthenticator = TokenAuthenticator(accountProvider) { refreshToken ->
                obtain(context).create(AuthApi::class.java).refreshToken(refreshToken)
            }
            ApiClient.option = ApiClient.ClientConfig(
                baseUrl = baseUrl,
                params = commonParams,
                gson = CommonUtils.buildGson().create(),
                tokenAuthenticator = tokenAuthenticator,
                interceptors = listOf(
                    CrashReportInterceptor(),
                    NetHeadInterceptor(config.env),
                    AnonymousIdInterceptor(commonParams),
                    AuthHeaderInterceptor(baseUrl),
                    FileHostInterceptor(baseUrl),
                    ImHostInterceptor(baseUrl),
                    PushRouteInterceptor(baseUrl),
                    EncryptHeaderInterceptor(false),
                ),
            )
            return ApiClient.createClient()
        }
    }
}
