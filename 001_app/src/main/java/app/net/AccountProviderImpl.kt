package app.net

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.res.accessTokenKey
import app.res.refreshTokenKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Keeps the tokens in memory for the interceptors and writes every change through to the token
 * store, from which they are read once at start.
 */
class AccountProviderImpl(
    private val store: DataStore<Preferences>,
    private val scope: CoroutineScope
) : AccountProvider {

    /**
     * Tokens live once per process, so every provider built over the same store sees a login at
     * once.
     */
    private companion object {
        @Volatile
        var loaded = false

        @Volatile
        var access: String? = null

        @Volatile
        var refresh: String? = null
    }

    init {
        if (!loaded) {
            runBlocking {
                val prefs = store.data.first()
                access = prefs[accessTokenKey]
                refresh = prefs[refreshTokenKey]
            }
            loaded = true
        }
    }

    override fun getAccount(): String? = access?.takeIf { it.isNotEmpty() }

    override fun currentAccount(): String? = getAccount()

    override fun getToken(): String? = getAccount()

    override fun getAccessToken(): String? = access

    override fun getRefreshToken(): String? = refresh

    override fun saveTokens(accessToken: String, refreshToken: String) {
        access = accessToken
        refresh = refreshToken
        scope.launch {
            store.edit {
                it[accessTokenKey] = accessToken
                it[refreshTokenKey] = refreshToken
            }
        }
    }

    override fun clearTokens() {
        access = null
        refresh = null
        scope.launch {
            store.edit {
                it.remove(accessTokenKey)
                it.remove(refreshTokenKey)
            }
        }
    }
}
