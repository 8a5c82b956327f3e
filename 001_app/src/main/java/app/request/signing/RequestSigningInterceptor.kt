/*
 * Routes each outgoing request, by HTTP method and body type, through one of three injectors that
 * share the constructor's params, then proceeds down the chain with the result.
 */
package app.request.signing

import java.io.IOException
import net.ellazo.CallPolicy
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Response

class RequestSigningInterceptor(
    params: Map<String, Any>?,
    private val tokenAuthenticator: CallPolicy,
) : Interceptor {
    private val queryInjector = QueryInjector(params)
    private val formInjector = FormBodySigner(params)
    private val jsonInjector = UrlQuerySigner(params)

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val method = request.method
        val accessToken = tokenAuthenticator.getCacheKey(request)
        request = if ("GET".equals(method, ignoreCase = true)) {
            queryInjector.injectParams(request, accessToken)
        } else if ("POST".equals(method, ignoreCase = true)) {
            // A POST with a FormBody goes to the form signer and any other non-null body to the
            // URL signer; a POST without a body, and methods other than GET and POST, pass through
            // unchanged.
            if (request.body is FormBody) {
                formInjector.signForm(request, accessToken)
            } else if (request.body != null) {
                jsonInjector.signUrl(request, accessToken)
            } else {
                request
            }
        } else {
            request
        }
        return chain.proceed(request)
    }
}
