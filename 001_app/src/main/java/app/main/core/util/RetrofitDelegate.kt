package app.main.core.util

import androidx.work.ListenableWorker
import app.net.RetrofitVar
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import retrofit2.Retrofit

/**
 * Hands a worker the one Retrofit of the process (RetrofitVar), built from its application context.
 */
class RetrofitDelegate : ReadOnlyProperty<ListenableWorker, Retrofit> {
    override fun getValue(thisRef: ListenableWorker, property: KProperty<*>): Retrofit =
        RetrofitVar.obtain(thisRef.applicationContext)
}
