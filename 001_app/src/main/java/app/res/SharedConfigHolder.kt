package app.res

/**
 * Gives every caller the same SharedConfig, read from the settings on first use.
 */
object SharedConfigHolder {

    @get:JvmName("config")
    val config: SharedConfig by lazy { SharedConfig.fromSettings() }

    val shared: SharedConfig
        get() = config

    fun getConfig(): SharedConfig = config

    fun getInstance(): SharedConfig = config
}
