/*
 * Turns a Context into Retrofit service interfaces. Every provider reads the retrofit extension
 * property of the given context and asks that Retrofit instance to create an implementation of one
 * API interface. All eight services therefore share whatever instance RetrofitVar supplies for
 * that context.
 */
package app.di

import android.content.Context
import app.api.AuthApi
import app.api.ChildApi
import app.api.ConfigApi
import app.api.ImApi
import app.api.PaymentApi
import app.api.SpringFestivalApi
import app.api.UserApi
import app.moments.data.MomentApi
import app.net.RetrofitVar

class NetworkModule {

    /**
     * A delegated extension property declared inside the class, so it resolves only where a
     * NetworkModule is in scope; its getter comes from RetrofitVar.
     */
    val Context.retrofit by RetrofitVar()

    fun provideAccountApi(context: Context): AuthApi {
        return context.retrofit.create(AuthApi::class.java)
    }

    fun provideOrderApi(context: Context): ChildApi {
        return context.retrofit.create(ChildApi::class.java)
    }

    fun provideChildApi(context: Context): ImApi {
        return context.retrofit.create(ImApi::class.java)
    }

    fun provideUploadApi(context: Context): MomentApi {
        return context.retrofit.create(MomentApi::class.java)
    }

    fun provideMessageApi(context: Context): PaymentApi {
        return context.retrofit.create(PaymentApi::class.java)
    }

    fun provideSystemApi(context: Context): ConfigApi {
        return context.retrofit.create(ConfigApi::class.java)
    }

    fun provideImApi(context: Context): UserApi {
        return context.retrofit.create(UserApi::class.java)
    }

    fun provideSpringFestivalApi(context: Context): SpringFestivalApi {
        return context.retrofit.create(SpringFestivalApi::class.java)
    }
}
