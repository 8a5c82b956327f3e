package app.data.repository

import android.text.format.DateUtils
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.billing.TrialStatus
import app.butler.HistoryTipState
import app.net.ChinaTimeUtils
import app.res.firstFavoriteKey
import app.res.parentalControllerModeVersionKey
import app.res.recommendHistoryCountKey
import app.res.showDialogUploadImageTimeKey
import app.res.showListFavoriteGuideCloseTimeKey
import app.res.trialExpiredKey
import app.res.trialStatusKey
import com.blankj.utilcode.util.b_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

data class SysRepository(private val dataStore: DataStore<Preferences>) {


    //Preferences  key 保存一些附加操作的状态

    val trialStatus = TrialStatusFlow(dataStore.data)

    suspend fun queryTrial(status: TrialStatus) {
        dataStore.edit(QueryTrialAction(status, this))
    }


    val initHistoryTip: suspend (HistoryTipState) -> HistoryTipState = InitHistoryTipAction()


    // 写入试用状态，处于试用中时同时记录时间
    private class QueryTrialAction(
        private val status: TrialStatus,
        private val repository: SysRepository
    ) : suspend (MutablePreferences) -> Unit {

        override suspend fun invoke(p1: MutablePreferences) {

            p1.set(trialStatusKey, status.value)

            if (status.isActive)
                // An inactive status only replaces trialStatusKey, so any previously stored
                // trialExpiredKey value stays as it was. Both keys are written inside one edit, so
                // readers never see one without the other.
                p1.set(trialExpiredKey, repository.dayStartMillisOf)

        }
    }

    private class InitHistoryTipAction : suspend (HistoryTipState) -> HistoryTipState {

        override suspend fun invoke(p1: HistoryTipState): HistoryTipState {

            // When the check on lastUpdateTime passes, the same state is returned untouched.
            // Otherwise the time is reset to now and cycleCount advances modulo 4, so 3 wraps to 0
            // and 1 becomes 2.
            return if (ChinaTimeUtils.hasShanghaiOffset(j9.d_2.Companion.b(p1.lastUpdateTime))) {

                //同一周期内
                p1

            } else {

                //不在同一个周期
                p1.toBuilder()
                    .setLastUpdateTime(System.currentTimeMillis())
                    .setCycleCount((p1.cycleCount + 1) % 4)
                    .build()
            }

        }
    }

    val hasShownParentalModeThisVersion: Flow<Boolean> = ParentalModeShownFlow(dataStore.data)

    private class ParentalModeShownFlow(private val upstream: Flow<Preferences>) : Flow<Boolean> {

        override suspend fun collect(p1: FlowCollector<Boolean>) {

            upstream.collect(ParentalModeShownCollector(p1))

        }

        class ParentalModeShownCollector(private val p1: FlowCollector<Boolean>) : FlowCollector<Preferences> {

            override suspend fun emit(value: Preferences) {

                // This emits on every preferences change, including changes to unrelated keys, so
                // collectors can receive the same Boolean repeatedly.
                val v = value[parentalControllerModeVersionKey]

                p1.emit(
                    v == b_2.d()
                )
            }
        }
    }


    //是否显示弹出窗夹方式开启首收藏弹窗
    val showFavorite = ShowFavoriteFlow(dataStore.data)


    //获取首推更新次数
    val recommendHistoryCount = RecommendHistoryCountFlow(dataStore.data)

    /**
     * This overwrites any earlier value and returns the preferences as they stand after the edit.
     */
    suspend fun setShowFavorite(value: Int) = dataStore.edit(SetShowFavoriteAction(value))

    // 今天是否已经显示过上传照片弹窗
    val hasShowedDialogUploadPhotoToday: Flow<Boolean> = UploadDialogTodayFlow(UploadDialogTimeFlow(dataStore.data))
    suspend fun setShowedDialogUploadPhotoToday() = dataStore.edit(SetUploadDialogTimeAction())

    //是否显示收藏提示框,添加今天是否隐藏了收藏弹窗
    val showFavoriteListFavoriteGuide = FavoriteGuideFlow(dataStore.data)


    class TrialStatusFlow(private val upstream: Flow<Preferences>) : Flow<TrialStatus> {

        override suspend fun collect(p1: FlowCollector<TrialStatus>) {

            upstream.collect(TrialStatusCollector(p1))

        }

        class TrialStatusCollector(private val p1: FlowCollector<TrialStatus>) : FlowCollector<Preferences> {

            override suspend fun emit(value: Preferences) {

                val v = value[trialStatusKey]

                // A missing key reads as status 0.
                val trialStatus = TrialStatus(v ?: 0)

                p1.emit(trialStatus)

            }

        }
    }

    class ShowFavoriteFlow(private val upstream: Flow<Preferences>) : Flow<Int> {

        override suspend fun collect(p1: FlowCollector<Int>) {

            upstream.collect(ShowFavoriteCollector(p1))

        }

        class ShowFavoriteCollector(private val p1: FlowCollector<Int>) : FlowCollector<Preferences> {

            override suspend fun emit(value: Preferences) {

                val v = value[firstFavoriteKey]

                // A missing key emits 0. Any other value comes from setShowFavorite.
                p1.emit(v ?: 0)

            }

        }
    }

    class RecommendHistoryCountFlow(private val upstream: Flow<Preferences>):Flow<Int>{


        override suspend fun collect(p1: FlowCollector<Int>) {

            upstream.collect(RecommendHistoryCountCollector(p1))

        }

        class RecommendHistoryCountCollector(private val p1:FlowCollector<Int>):FlowCollector<Preferences>{

            override suspend fun emit(value: Preferences) {


                val v = value[recommendHistoryCountKey]

                // A missing count emits 0.
                p1.emit(v?:0)
            }
        }

    }


    private class SetShowFavoriteAction(private val value: Int) : suspend (MutablePreferences) -> Unit {

        override suspend fun invoke(p1: MutablePreferences) {
            p1[firstFavoriteKey] = value
        }
    }


    class FavoriteGuideFlow(private val upstream: Flow<Preferences>) : Flow<Boolean> {

        override suspend fun collect(p1: FlowCollector<Boolean>) {

            upstream.collect(FavoriteGuideCollector(p1))

        }

        class FavoriteGuideCollector(private val p1: FlowCollector<Boolean>) : FlowCollector<Preferences> {

            override suspend fun emit(value: Preferences) {

                p1.emit(
                    !DateUtils.isToday(value[showListFavoriteGuideCloseTimeKey]?:0L)
                )
            }

        }

    }

    class UploadDialogTimeFlow(private val upstream: Flow<Preferences>) : Flow<Long> {

        override suspend fun collect(p1: FlowCollector<Long>) {

            upstream.collect(UploadDialogTimeCollector(p1))

        }

        class UploadDialogTimeCollector(private val p1: FlowCollector<Long>) : FlowCollector<Preferences> {

            override suspend fun emit(value: Preferences) {

                p1.emit(
                    value[showDialogUploadImageTimeKey] ?: 0L
                )
            }
        }
    }

    private class SetUploadDialogTimeAction : suspend (MutablePreferences) -> Unit {

        override suspend fun invoke(it: MutablePreferences) {

            // This stores wall-clock time, which hasShowedDialogUploadPhotoToday later checks
            // against the current day.
            it[showDialogUploadImageTimeKey] = System.currentTimeMillis()


        }
    }

    private class UploadDialogTodayFlow(private val upstream: Flow<Long>) : Flow<Boolean> {


        override suspend fun collect(p1: FlowCollector<Boolean>) {

            upstream.collect(UploadDialogTodayCollector(p1))

        }

        class UploadDialogTodayCollector(private val p1: FlowCollector<Boolean>) : FlowCollector<Long> {

            override suspend fun emit(value: Long) {


                p1.emit(
                    DateUtils.isToday(value)
                )

            }
        }
    }

}
