package app.request.signing

import okhttp3.FormBody
import okhttp3.Request

/**
 * Form body signer.
 *
 * Appends the merged request parameters to the form fields and, when given,
 * adds the access token as a header.
 *
 * @property params Dynamic parameters to include in the form body
 */
class FormBodySigner(private val params: Map<String, Any>?) {

    fun signForm(request: Request, accessToken: String?): Request {
        val body = request.body as FormBody
        val formBuilder = FormBody.Builder()
        val size = body.size
        for (i in 0 until size) {
            formBuilder.add(body.name(i), body.value(i))
        }
        SigningUtils.mergeParams(params).forEach { (name, value) ->
            formBuilder.add(name, value)
        }
        if (accessToken == null) {
            return request.newBuilder().post(formBuilder.build()).build()
        }
        return request.newBuilder().addHeader("accessToken", accessToken).post(formBuilder.build()).build()
    }
}
