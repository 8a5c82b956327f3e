/*
 * Gives the system store's flags callable names as extension functions: readers on
 * Flow<Preferences> either map one key to a value or wrap the flow in a reader type, and writers
 * on DataStore<Preferences> run a single edit transaction that sets a key directly or hands the
 * MutablePreferences to an action. The inline readers fall back to a fixed value when the key is
 * absent (mostly false), so a fresh install reads the same as a flag that was never set. The trial
 * writers derive the next check time from a day's start plus one day.
 */
package app.data.repository

import android.text.format.DateUtils
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.billing.TrialStatus
import app.net.ChinaTimeUtils
import app.res.configEnvKey
import app.res.firstFavoriteKey
import app.res.hasShownHistoryTipPopKey
import app.res.isAgreeUseAppKey
import app.res.isVirtualStrategyKey
import app.res.recommendHistoryCountKey
import app.res.showMessageTabPageGuideKey
import app.res.shownCalenderTipKey
import app.res.supremePlusStrategyKey
import app.res.trialExpiredKey
import app.res.trialStatusKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.datetime.Clock
import kotlinx.datetime.atTime

// The names SysRepository reads and writes the system store by, over the flows and edits of this
// package.

fun Flow<Preferences>.isFirstLaunchApp(): Flow<Boolean?> = IsFirstLaunchFlow(this)

fun Flow<Preferences>.isAgreeUseApp(): Flow<Boolean?> = IsAgreeUseAppFlow(this)

fun Flow<Preferences>.observeAppBoolean(): Flow<Boolean> = HasAgreeGalleryFlow(this)

fun Flow<Preferences>.isTrackSecondDayLaunch(): Flow<Long> = IsTrackSecondDayFlow(this)

fun Flow<Preferences>.isShowImSendImageGuide(): Flow<Boolean> = ShowImGuideFlow(this)

suspend fun MutablePreferences.setAgreeGallery() = setAgreeGalleryRequest()

suspend fun MutablePreferences.setAgreeUseApp() = agreeUseApp()

fun Flow<Preferences>.special(): Flow<SysRepository.SayHelloConfigInfo> = SysRepository.SpecialFlow(this)

/**
 * An absent supremePlusStrategyKey reads as false; the other inline map readers below use the same
 * fallback unless their own default says otherwise.
 */
fun Flow<Preferences>.flagUnused(): Flow<Boolean> = map { it[supremePlusStrategyKey] ?: false }

fun Flow<Preferences>.isFlag(): Flow<Boolean> = AuditingFlow(this)

fun Flow<Preferences>.flagX(): Flow<Boolean> = IsShowMatchMakerFlow(this)

fun Flow<Preferences>.flagY(): Flow<Boolean> = Spring2024Flow(this)

fun Flow<Preferences>.flagZ(): Flow<Boolean> = TestSelectSkuFlow(this)

fun Flow<Preferences>.cityFlag0(): Flow<Boolean> = map { it[isVirtualStrategyKey] ?: false }

/** The status, and while the trial is active the next time to ask again (the day after dayStart). */
fun MutablePreferences.editQueryTrial(status: TrialStatus, dayStart: Long) {
    // The status value is always written, but the expiry moves only for an active status, so an
    // inactive one keeps whatever expiry is already stored. Example: an active status with
    // dayStart 1,000,000 stores 87,400,000, since one day is 86,400,000 ms.
    this[trialStatusKey] = status.value
    if (status.isActive) this[trialExpiredKey] = dayStart + DateUtils.DAY_IN_MILLIS
}

fun Flow<Preferences>.historyCondition(): Flow<TrialStatus> = SysRepository.TrialStatusFlow(this)

fun Flow<Preferences>.initShowTrial(): Flow<Long> = SysRepository.ShowTrialFlow(this)

suspend fun DataStore<Preferences>.editShowTrial() = edit {
    // dayStart is 09:00 today as ChinaTimeUtils converts it to an instant, so the stored time is
    // 09:00 tomorrow; unlike editQueryTrial, this leaves the trial status untouched.
    val dayStart = ChinaTimeUtils.run { toInstant(today(Clock.System).atTime(9, 0)).toEpochMilliseconds() }
    it[trialExpiredKey] = dayStart + DateUtils.DAY_IN_MILLIS
}

fun Flow<Preferences>.observeCount(): Flow<Int> = SysRepository.RecommendHistoryCountFlow(this)

/** One more refresh of the first recommendations. */
suspend fun DataStore<Preferences>.edit() = edit { it[recommendHistoryCountKey] = (it[recommendHistoryCountKey] ?: 0) + 1 }

fun Flow<Preferences>.flagO(): Flow<Boolean> = SysRepository.PersonalizedRecommendationFlow(this)

suspend fun DataStore<Preferences>.editFlagO(value: Boolean) = edit { EnablePersonalizedRecommendation(it, value) }

fun Flow<Preferences>.show(): Flow<Boolean> = map { it[isAgreeUseAppKey] ?: false }

fun Flow<Preferences>.flagG(): Flow<Boolean> = SecondFavoriteGuideFlow(this)

suspend fun DataStore<Preferences>.editFlagG() = edit { SetSecondFavoritePointGuideShowed(it) }

suspend fun DataStore<Preferences>.editFlagE() = edit { SetProfileSettingRedPoint(it) }

fun Flow<Preferences>.flagI(): Flow<Boolean> = SysRepository.ProfileLoveForeverRedPointFlow(this)

suspend fun DataStore<Preferences>.editFlagI() = edit { SetProfileLoveForeverRedPoint(it) }

suspend fun DataStore<Preferences>.editIntValue(value: Int) = edit { it[firstFavoriteKey] = value }

fun Flow<Preferences>.observeIntValue(): Flow<Int> = SysRepository.ShowFavoriteFlow(this)

/**
 * shownCalenderTipKey reads false until editPersonbox stores true; no function in this file sets
 * it back.
 */
fun Flow<Preferences>.observePersonbox(): Flow<Boolean> = map { it[shownCalenderTipKey] ?: false }

suspend fun DataStore<Preferences>.editPersonbox() = edit { it[shownCalenderTipKey] = true }

/**
 * Builds the action from the config and applies it to the preferences inside the same edit
 * transaction, so every key it writes is committed together.
 */
suspend fun DataStore<Preferences>.editAutoSendConfig(config: SysRepository.SayHelloConfigInfo) =
    edit { SysRepository.SetAutoSendConfigAction(config)(it) }

fun Flow<Preferences>.observeFlagB(): Flow<Boolean> = ProfilePhotoTabTagFlow(this)

suspend fun DataStore<Preferences>.editFlagB() = edit { SetProfilePhotoTabTagShowed(it) }

/**
 * An unset environment reads as the empty string.
 */
fun Flow<Preferences>.observeAppString(): Flow<String> = map { it[configEnvKey] ?: "" }

suspend fun DataStore<Preferences>.editAppString(env: String) = edit { it[configEnvKey] = env }

suspend fun DataStore<Preferences>.editString() = edit { SysRepository.ResetSmsSendTimeAction()(it) }

fun Flow<Preferences>.observeLongValue(): Flow<Long> = SysRepository.SmsSendTimeFlow(this)

fun Flow<Preferences>.isShowImGuide(): Flow<Boolean> = SysRepository.ShowImGuideFlow(this)

/**
 * ImDetailGuideWriter is passed as the edit transform itself, as DoFavoritesFunction() is for
 * clearFlagsB below.
 */
suspend fun DataStore<Preferences>.clearFlagsA() = edit(ImDetailGuideWriter)

fun Flow<Preferences>.observeFlagC(): Flow<Boolean> = SysRepository.ProfileBindWeChatRedPointFlow(this)

suspend fun DataStore<Preferences>.editFlagC() = edit { it.setProfileBindWeChatRedPoint() }

suspend fun DataStore<Preferences>.editEditPhotoInfo() = edit { SetShowEditPhotoSaveDialog(it) }

suspend fun DataStore<Preferences>.clearFlagsH() = edit { SetSendImImageGuideShowed(it) }

suspend fun DataStore<Preferences>.clearFlagsB() = edit(DoFavoritesFunction())

/**
 * Unlike most readers here this defaults to true, so the message tab guide shows until editFlagH
 * stores false.
 */
fun Flow<Preferences>.observeFlagH(): Flow<Boolean> = map { it[showMessageTabPageGuideKey] ?: true }

suspend fun DataStore<Preferences>.editFlagH() = edit { it[showMessageTabPageGuideKey] = false }

suspend fun DataStore<Preferences>.editFlagZ() = edit { SysRepository.IncrementShowVisitTipCountAction()(it) }

/** Closes the favourite guide for today. */
suspend fun DataStore<Preferences>.clearHistoryTip() = edit { CloseFavoriteListFavoriteGuide(it) }

/**
 * hasShownHistoryTipPopKey reads false when absent.
 */
fun Flow<Preferences>.readFlagJ(): Flow<Boolean> = map { it[hasShownHistoryTipPopKey] ?: false }
