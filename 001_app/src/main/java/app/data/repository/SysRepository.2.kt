package app.data.repository

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import app.child.SearchFilter
import app.res.*
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SysRepository {
    /**
     * Resets every field to its proto default, so no earlier condition survives.
     */
    fun SearchFilter.clearProtoState(): SearchFilter {
        return this.toBuilder().clear().build()
    }

    /**
     * Copies only the search conditions from c; fields not set here keep the receiver's values.
     * The repeated fields are cleared before addAll because protobuf addAll appends, so the old
     * list would otherwise stay in front of c's entries.
     */
    fun SearchFilter.updateHistoryCondition(c: SearchFilter): SearchFilter {
        return toBuilder().setBirthdayLower(c.birthdayLower)
            .setBirthdayTop(c.birthdayTop)
            .setHeightLower(c.heightLower)
            .setHeightTop(c.heightTop)
            .clearDiplomaList()
            .addAllDiplomaList(c.diplomaList)
            .clearIncomes()
            .addAllIncomes(c.incomes)
            .setHasPhoto(c.hasPhoto)
            .setSort(c.sort)
            .setUpdateTime(System.currentTimeMillis())
            .build()
    }

    suspend fun MutablePreferences.initShowTrialEdit() {
        this[trialStatusKey] = 3
    }

    suspend fun MutablePreferences.switchHostEdit(host: String) {
        this[configEnvKey] = host
    }

    /**
     * Writes explicit values instead of removing keys. Keys not listed here, such as configEnvKey
     * and smsSendTimeKey, keep their stored values. Some flags reset to true, matching the true
     * fallback the personalized-recommendation reader uses when a key is absent.
     */
    suspend fun MutablePreferences.resetPreferencesEdit() {
        this[trialStatusKey] = 0
        this[trialExpiredKey] = 0L
        this[recommendHistoryCountKey] = 0
        this[bindWechatRedPointHomeKey] = false
        this[bindWechatRedPointHomeSettingKey] = false
        this[showFollowOfficialDialogTimeKey] = 0L

        this[initUserTimeKey] = 0L
        this[personalizedRecommendationKey] = true
        this[loveForeverRedPointHomeKey] = false
        this[showDefaultGuideKey] = true
        this[showPhotoDemoSaveDialogKey] = 0L
        this[appIsAuditingKey] = false
        this[showMatchmakerKey] = false
        this[shownCalenderTipKey] = false
        this[shownButlerDetailTimeKey] = 0L
        this[shownUpgradeDialogTimeKey] = 0L
        this[showSupremeVipRecommendTimeKey] = 0L
        this[showSecondFavoriteGuideKey] = true
        this[showHomeChatGuideFirstTimeKey] = 0L
        this[showMessageTabPageGuideKey] = true
        this[showImPageGuideKey] = true
        this[hasShownHistoryTipPopKey] = false
        this[spring2024Key] = false
        this[parentalControllerModeVersionKey] = ""
        this[showHomeCardGuideTimeKey] = 0L
        this[shownDetailNextGuideKey] = false
        this[showListFavoriteGuideCloseTimeKey] = 0L
        this[selectSkuTestStrategyKey] = false
        this[acceptSayHelloKey] = false
        this[autoSendSayHelloKey] = false

    }


    /**
     * Maps each Preferences snapshot to one value. There is no distinct filter, so a change to any
     * other key emits the same value again.
     */
    class ShowTrialFlow(private val source: Flow<Preferences>) : Flow<Long> {
        override suspend fun collect(collector: FlowCollector<Long>) {
            // Each collect subscribes to source again; nothing is shared between collectors.
            return source.collect(ShowTrialFlowCollector(collector))
        }

        class ShowTrialFlowCollector(private val collector: FlowCollector<Long>) :
            FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                // An absent key reads as 0L, the same value the reset writes.
                val time = value[trialExpiredKey] ?: 0L
                collector.emit(time)
            }
        }
    }

    class SmsSendTimeFlow(private val source: Flow<Preferences>) : Flow<Long> {
        override suspend fun collect(collector: FlowCollector<Long>) {
            return source.collect(SmsSendTimeCollector(collector))
        }

        class SmsSendTimeCollector(private val collector: FlowCollector<Long>) :
            FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) = collector.emit(value[smsSendTimeKey] ?: 0L)
        }
    }

    class SpecialFlow(private val source: Flow<Preferences>) : Flow<SayHelloConfigInfo> {
        override suspend fun collect(collector: FlowCollector<SayHelloConfigInfo>) {
            return source.collect(SpecialCollector(collector))
        }

        class SpecialCollector(private val collector: FlowCollector<SayHelloConfigInfo>) :
            FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                // Each missing flag reads as false independently, so a partly written store still
                // yields a full config.
                val result = SayHelloConfigInfo(value[acceptSayHelloKey] ?: false,value[autoSendSayHelloKey] ?: false)
                collector.emit(result)
            }
        }
    }

    class IsAuditingFlow(private val source: Flow<Preferences>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            return source.collect(IsAuditingCollector(collector))
        }

        class IsAuditingCollector(private val collector: FlowCollector<Boolean>) :
            FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                val result = value[appIsAuditingKey] ?: false
                collector.emit(result)
            }
        }
    }

    class PersonalizedRecommendationFlow(private val source: Flow<Preferences>) :
        Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            return source.collect(PersonalizedRecommendationCollector(collector))
        }

        class PersonalizedRecommendationCollector(private val collector: FlowCollector<Boolean>) :
            FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                // Unlike the other flags, an absent key falls back to true. This keeps a fresh
                // install opted in.
                val result = value[personalizedRecommendationKey] ?: true
                collector.emit(result)
            }
        }
    }

    class ProfileBindWeChatRedPointFlow(private val source: Flow<Preferences>) :
        Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            return source.collect(ProfileBindWeChatRedPointCollector(collector))
        }

        class ProfileBindWeChatRedPointCollector(private val collector: FlowCollector<Boolean>) :
            FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                val result = value[bindWechatRedPointHomeKey] ?: false
                collector.emit(result)
            }
        }
    }
}
