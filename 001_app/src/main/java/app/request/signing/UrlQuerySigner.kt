package app.request.signing

import okhttp3.Request

/**
 * URL query signer.
 *
 * Appends the merged request parameters to the URL query string and, when given,
 * adds the access token as a header.
 *
 * @property params Dynamic parameters to include in the query
 */
class UrlQuerySigner(private val params: Map<String, Any>?) {

    fun signUrl(request: Request, accessToken: String?): Request {
        val builder = request.url.newBuilder()
        SigningUtils.mergeParams(params).forEach { (name, value) ->
            builder.addQueryParameter(name, value)
        }
        if (accessToken == null) {
            return request.newBuilder().url(builder.build()).build()
        }
        return request.newBuilder().addHeader("accessToken", accessToken).url(builder.build()).build()
    }
}
