/*
 * Builds the Retrofit instance from one global ClientConfig. option must be assigned before
 * createClient is called. createClient copies the config fields, then assembles an OkHttpClient
 * with an optional custom SSL context, the caller's interceptors, request signing, and optional
 * retry and logging. It then adds the converters and a call adapter that share the same CallPolicy
 * as the signer. TrustAllManager supplies the trust manager for the custom SSL path.
 */
package net.ellazo

import app.request.signing.EncryptingConverterFactory
import app.request.signing.RequestSigningInterceptor
import app.request.signing.ResponseCallAdapterFactory
import app.request.signing.RetryInterceptor
import com.google.gson.Gson
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.internal.platform.Platform
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.security.KeyStore
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import kotlin.properties.Delegates

object ApiClient {
    /**
     * Reading this before any assignment throws IllegalStateException.
     */
    var option: ClientConfig by Delegates.notNull()

    /**
     * The defaults chain: isRetryEnabled follows isLoggingEnabled and isVerbose follows
     * isRetryEnabled, so setting only isLoggingEnabled = true turns on all three.
     */
    class ClientConfig constructor(
        val baseUrl: String,
        val params: Map<String, Any>? = null,
        val gson: Gson = Gson(),
        val tokenAuthenticator: CallPolicy = CallPolicy.none,
        val interceptors: List<Interceptor>? = null,
        val isLoggingEnabled: Boolean = false,
        val loggerLevel: HttpLoggingInterceptor.Level = HttpLoggingInterceptor.Level.BODY,
        val isRetryEnabled: Boolean = isLoggingEnabled,
        val isVerbose: Boolean = isRetryEnabled,
        val timeoutMillis: Long = 10_000L,
        val isTrustAllCertificates: Boolean = false,
        val apiKey: String? = null
    )

    fun createClient(): Retrofit {
        val baseUrl = option.baseUrl
        val params = option.params
        val gson = option.gson
        val interceptors = option.interceptors
        val isLoggingEnabled = option.isLoggingEnabled
        val loggerLevel = option.loggerLevel
        val isRetryEnabled = option.isRetryEnabled
        val isVerbose = option.isVerbose
        val tokenAuthenticator = option.tokenAuthenticator
        val timeoutMillis = option.timeoutMillis
        val isTrustAllCertificates = option.isTrustAllCertificates
        val apiKey = option.apiKey
        // timeoutMillis sets only the connect timeout; read and write timeouts keep OkHttp's
        // defaults.
        val httpClient = OkHttpClient.Builder()
            .connectTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
            .apply {
                // The SSL context sends its trust decisions to TrustAllManager, which is also
                // passed alongside the socket factory as OkHttp's builder requires.
                if (isTrustAllCertificates) {
                    val certificateManager: X509TrustManager = TrustAllManager()
                    val sslContext = Platform.get().newSSLContext()
                    sslContext.init(
                        null, arrayOf<TrustManager>(certificateManager), null
                    )
                    val sslSocketFactory = sslContext.socketFactory
                    sslSocketFactory(sslSocketFactory, certificateManager)
                }
                // Application interceptors run in insertion order, so the caller's interceptors
                // see each request before signing, and retry and logging see it after signing.
                interceptors?.forEach { interceptor -> addInterceptor(interceptor) }
                addInterceptor(
                    RequestSigningInterceptor(
                        params, tokenAuthenticator
                    )
                )
                if (isLoggingEnabled) {
                    // The retry interceptor is added only inside the logging branch.
                    if (isRetryEnabled) {
                        addInterceptor(RetryInterceptor())
                    }
                    addInterceptor(HttpLoggingInterceptor().setLevel(loggerLevel))
                }
            }
            .build()

        return Retrofit.Builder()
            .client(httpClient)
            .baseUrl(baseUrl)
            .apply {
                // Retrofit asks converter factories in order, so with an apiKey the encrypting
                // factory is consulted before the plain Gson one; both use the same Gson.
                if (apiKey != null) {
                    addConverterFactory(EncryptingConverterFactory(apiKey, gson, isVerbose))
                }
            }
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(ResponseCallAdapterFactory(tokenAuthenticator))
            .build()
    }

    class TrustAllManager : X509TrustManager {
        /**
         * Created on first use from the default TrustManagerFactory initialised with a null
         * KeyStore, which is the system trust store, taking its first X509TrustManager.
         */
        private val platformTrustManager: X509TrustManager by lazy {
            val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            factory.init(null as KeyStore?)
            factory.trustManagers.filterIsInstance<X509TrustManager>().first()
        }

        /**
         * Each check goes unchanged to the platform trust manager, so its exceptions propagate to
         * the TLS handshake.
         */
        override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {
            platformTrustManager.checkClientTrusted(chain, authType)
        }

        override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {
            platformTrustManager.checkServerTrusted(chain, authType)
        }

        override fun getAcceptedIssuers(): Array<out X509Certificate> {
            return platformTrustManager.acceptedIssuers
        }
    }
}
