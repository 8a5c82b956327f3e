package app.data.repository

import android.text.format.DateUtils
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import app.butler.HistoryTipState
import app.res.AppStores
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SysRepository {

    /**
     * 保存打招呼配置
     */
    class SetAutoSendConfigAction(
        private val config: SayHelloConfigInfo
    ) {

        suspend operator fun invoke(preferences: MutablePreferences) {
            preferences[AppStores.acceptSayHelloKey] = config.acceptSayHello
            preferences[AppStores.autoSendSayHelloKey] = config.autoSendSayHello
        }

    }

    class ClearSettingsTransform {

        operator fun invoke(settings: HistoryTipState): HistoryTipState {
            return settings.toBuilder().clear().build()
        }

    }

    class IncrementShowVisitTipCountAction {

        suspend operator fun invoke(preferences: MutablePreferences) {
            // An unset count starts from 0, so the first call stores 1.
            val count = preferences[AppStores.shownVisitTipCountKey] ?: 0
            preferences[AppStores.shownVisitTipCountKey] = count + 1
        }

    }

    class ShowImGuideFlow(private val upstream: Flow<Preferences>) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            // One Boolean is emitted per upstream Preferences snapshot, including snapshots where
            // this key did not change.
            upstream.collect(ShowImGuideCollector(collector))
        }

    }

    class ShowImGuideCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<Preferences> {

        override suspend fun emit(value: Preferences) {
            // A missing key counts as true, so the guide shows until something stores false.
            val showGuide = value[AppStores.showImPageGuideKey] ?: true
            downstream.emit(showGuide)
        }

    }

    class ResetBeFavoriteTipAction {

        suspend operator fun invoke(preferences: MutablePreferences) {
            preferences[AppStores.firstBeFavoriteTipKey] = false
        }

    }

    class ShowBeFavoriteTipFlow(private val upstream: Flow<Preferences>) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(ShowBeFavoriteTipCollector(collector))
        }

    }

    class ShowBeFavoriteTipCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<Preferences> {

        override suspend fun emit(value: Preferences) {
            // A missing key means the tip still shows. ResetBeFavoriteTipAction stores false,
            // which hides it from then on.
            val showTip = value[AppStores.firstBeFavoriteTipKey] ?: true
            downstream.emit(showTip)
        }

    }

    class ResetShowFavoriteAction {

        suspend operator fun invoke(preferences: MutablePreferences) {
            preferences[AppStores.firstFavoriteKey] = 3
        }

    }

    class ResetSmsSendTimeAction {

        suspend operator fun invoke(preferences: MutablePreferences) {
            // Stores wall-clock milliseconds, so a device clock change shifts any elapsed-time
            // check against this value.
            preferences[AppStores.smsSendTimeKey] = System.currentTimeMillis()
        }

    }

    class ProfileSettingRedPointFlow(private val upstream: Flow<Preferences>) : Flow<Boolean?> {

        override suspend fun collect(collector: FlowCollector<Boolean?>) {
            upstream.collect(ProfileSettingRedPointCollector(collector))
        }

    }

    class ProfileSettingRedPointCollector(private val downstream: FlowCollector<Boolean?>) : FlowCollector<Preferences> {

        override suspend fun emit(value: Preferences) {
            // There is no default here, so null is emitted while the key is unset and stays
            // distinct from a stored false.
            val showTip = value[AppStores.bindWechatRedPointHomeSettingKey]
            downstream.emit(showTip)
        }

    }

    class ProfileLoveForeverRedPointFlow(private val upstream: Flow<Preferences>) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(ProfileLoveForeverRedPointCollector(collector))
        }

    }

    class ProfileLoveForeverRedPointCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<Preferences> {

        override suspend fun emit(value: Preferences) {
            // Unlike the other tips, this red point defaults to hidden until the key is written.
            val showTip = value[AppStores.loveForeverRedPointHomeKey] ?: false
            downstream.emit(showTip)
        }

    }

    /**
     * 编辑资料保存提示
     */
    class EditPhotoSaveTimeFlow(private val upstream: Flow<Preferences>) : Flow<Long> {
        override suspend fun collect(collector: FlowCollector<Long>) {
            upstream.collect(EditPhotoSaveTimeCollector(collector))
        }
    }

    class EditPhotoSaveTimeCollector(
        private val downstream: FlowCollector<Long>
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            // A missing key becomes 0L rather than null, so downstream always gets a time to
            // compare.
            val timeLong = value[AppStores.showPhotoDemoSaveDialogKey] ?: 0L
            downstream.emit(timeLong)
        }
    }

    /**
     * 编辑资料保存提示
     */
    class EditPhotoSaveDialogFlow(private val upstream: Flow<Long>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(EditPhotoSaveDialogCollector(collector))
        }
    }

    class EditPhotoSaveDialogCollector(
        private val downstream: FlowCollector<Boolean>
    ) : FlowCollector<Long> {
        /**
         * The default of 0L from EditPhotoSaveTimeCollector is not today, so the dialog shows when
         * no save time has been stored yet.
         */
        override suspend fun emit(value: Long) {
            // 当天已提示过则不再显示
            downstream.emit(!DateUtils.isToday(value))
        }
    }

}
