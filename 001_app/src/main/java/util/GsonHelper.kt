package util

import com.google.gson.Gson

/** One Gson for parsing navigation payloads. */
class GsonHelper private constructor() {
    val gson: Gson = Gson()

    companion object {
        private val instance by lazy { GsonHelper() }

        @JvmStatic
        fun get(): GsonHelper = instance
    }
}
