/*
 * Fetches remote configuration through the api, stores the results as switches in a preferences
 * DataStore, and exposes one stored switch as a Flow. sysConfig parses the pulled JSON into a
 * StrategyConfig and reads a brand-specific audit flag. savePullConfig then writes the strategy
 * keys in one edit and the audit flag in a second edit. refreshHelloAutoSendConfig separately
 * stores the two greeting flags.
 */
package app.config

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.api.ConfigApi
import app.config.remote.StrategyConfig
import app.net.CommonUtils
import app.net.DeviceBrand
import app.res.AppStores
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConfigPullContext(
    private val api: ConfigApi,
    private val sysDataStore: DataStore<Preferences>
) {

    /**
     * Emits the stored value for every preference snapshot, or false until the key is first
     * written. Unrelated edits re-emit the same value because nothing filters out duplicates.
     */
    fun isSupremePlusStrategy(): Flow<Boolean> = IfPlusStrategyFlow(sysDataStore.data)

    private class IfPlusStrategyFlow(private val flow: Flow<Preferences>) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            flow.collect {
                collector.emit(it[AppStores.supremePlusStrategyKey] ?: false)
            }
        }
    }

    internal suspend fun refreshHelloAutoSendConfig() {
        val autoSend = api.getAutoSendConfig().data
        sysDataStore.edit {
            it[AppStores.autoSendSayHelloKey] = autoSend.autoSend
            it[AppStores.acceptSayHelloKey] = autoSend.autoReceive
        }
    }

    private suspend fun savePullConfig(strategyConfig: StrategyConfig, auditSwitch: Boolean) {
        sysDataStore.edit {
            // Only matchMakerStrategy 1 gives true and only selectSkuStrategy 2 gives true; any
            // other number stores false.
            it[AppStores.showMatchmakerKey] = strategyConfig.matchMakerStrategy == 1
            it[AppStores.spring2024Key] = strategyConfig.showNewYearTab
            it[AppStores.isVirtualStrategyKey] = strategyConfig.virtualStrategy
            it[AppStores.selectSkuTestStrategyKey] = strategyConfig.selectSkuStrategy == 2L
            it[AppStores.supremePlusStrategyKey] = strategyConfig.ifPlusStrategy
        }
        // The audit flag is written in its own edit after the strategy keys, so a collector can
        // briefly see new strategy values alongside the old audit flag.
        setAppAuditing(auditSwitch)
    }

    private suspend fun setAppAuditing(value: Boolean) = sysDataStore.edit {
        it[AppStores.appIsAuditingKey] = value
    }

    internal suspend fun sysConfig() {
        // A null payload returns before any write, leaving every stored switch unchanged.
        val jsonObject = api.pullConfig().data ?: return
        val gson: Gson = CommonUtils.buildGson().create()
        val strategyConfig: StrategyConfig =
            gson.fromJson(jsonObject, StrategyConfig::class.java)
        // The key is the device brand followed by "AuditSwitch"; a missing key stores false.
        val auditSwitch = jsonObject[DeviceBrand.brand + "AuditSwitch"]?.asBoolean ?: false
        savePullConfig(strategyConfig, auditSwitch)
    }
}
