package config

import app.res.SharedConfig
import app.res.SharedConfigHolder
import javax.inject.Inject

/** The app's settings (server address, environment, channel), as SharedConfigHolder reads them once. */
class AppConfig @Inject constructor() {
    val shared: SharedConfig get() = SharedConfigHolder.config
}
