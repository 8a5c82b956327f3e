/*
 * Lets Retrofit services return Call<ApiResponse<...>> and checks the envelope of each
 * asynchronous response before the caller's callback sees it. get decides whether this factory
 * applies, borrows the next adapter from Retrofit for the conversion, and wraps the adapted call
 * so that enqueue goes through the private enqueue. That method forwards successful envelopes,
 * replays the call through the CallPolicy when the body code equals its maxRetries value, and
 * otherwise reports a ServerException.
 */
package app.request.signing

import com.dordenix.soda.net.ServerException
import app.nav.params.ForbidParam
import com.dordenix.garvelor.ui.profile.auth.ForbidType
import org.greenrobot.eventbus.EventBus
import net.ellazo.ApiResponse
import net.ellazo.CallPolicy
import okhttp3.Request
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

internal class ResponseCallAdapterFactory(private val tokenAuthenticator: CallPolicy) :
    CallAdapter.Factory() {
    override fun get(
        returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit
    ): CallAdapter<Any, Call<Any>>? {
        // Returning null tells Retrofit to try the next registered factory, so return types other
        // than Call are left to others.
        if (CallAdapter.Factory.getRawType(returnType) != Call::class.java) {
            return null
        }

        check(returnType is ParameterizedType) { "Parameter type must have generic type (e.g., Response)" }

        val responseType: Type = CallAdapter.Factory.getParameterUpperBound(0, returnType)

        // Call<ResponseBody> is also left to other factories; any other type argument must be
        // ApiResponse, so Call<ApiResponse<User>> passes while Call<String> throws
        // IllegalStateException.
        if (CallAdapter.Factory.getRawType(responseType) == ResponseBody::class.java) {
            return null
        }

        check(CallAdapter.Factory.getRawType(responseType) == ApiResponse::class.java) { "Parameter type must have super type Response (e.g., Response)" }

        // Passing this factory to nextCallAdapter skips it, so the lookup does not come back into
        // get; the delegate supplies the response type.
        val delegate: CallAdapter<Any, Call<Any>> =
            retrofit.nextCallAdapter(this, returnType, annotations) as CallAdapter<Any, Call<Any>>
        return object : CallAdapter<Any, Call<Any>> {
            override fun responseType(): Type {
                return delegate.responseType()
            }

            override fun adapt(call: Call<Any>): Call<Any> {
                return object : Call<Any> {
                    override fun request(): Request {
                        return call.request()
                    }

                    override fun isExecuted(): Boolean {
                        return call.isExecuted
                    }

                    override fun enqueue(callback: Callback<Any>) {
                        this@ResponseCallAdapterFactory.enqueue(call, callback)
                    }

                    override fun cancel() {
                        call.cancel()
                    }

                    override fun isCanceled(): Boolean {
                        return call.isCanceled
                    }

                    override fun timeout(): okio.Timeout {
                        return call.timeout()
                    }

                    override fun clone(): Call<Any> {
                        return call.clone()
                    }

                    /**
                     * Synchronous execution returns the inner call's result directly, so only
                     * enqueue applies the envelope checks.
                     */
                    @Throws(IOException::class)
                    override fun execute(): Response<Any> {
                        return call.execute()
                    }
                }
            }
        }
    }

    private fun enqueue(call: Call<Any>, callback: Callback<Any>) {
        call.enqueue(object : Callback<Any> {
            override fun onResponse(_call: Call<Any>, response: Response<Any>) {
                if (response.isSuccessful()) {
                    val body = response.body() as ApiResponse<*>
                    if (body.isSuccess()) {
                        callback.onResponse(call, response)
                    } else if (body.code == tokenAuthenticator.maxRetries) {
                        try {
                            enqueue(tokenAuthenticator.decorateCall(call), callback)
                        } catch (e: Exception) {
                            callback.onFailure(call, e)
                        }
                    } else {
                        // An account the server has forbidden is sent to the forbidden page.
                        if (body.code in 500293..500300) EventBus.getDefault().post(ForbidParam(ForbidType(body.code, body.toast)))
                        // A null toast becomes an empty string; code, message and messages go into
                        // the exception as they are.
                        callback.onFailure(
                            call, ServerException(
                                body.code, body.toast ?: "", body.message, body.messages
                            )
                        )
                    }
                } else {
                    // HTTP error statuses are not turned into failures; the caller receives the
                    // raw response through onResponse.
                    callback.onResponse(call, response)
                }
            }

            override fun onFailure(_call: Call<Any>, t: Throwable) {
                callback.onFailure(_call, t)
            }
        })
    }
}
