/*
 * Backs a month calendar dialog by turning the timestamp in currentTime into a 42-cell day grid
 * and marking the days that have history. Every new timestamp first emits an unmarked grid right
 * away. It then queries the child repository on the IO dispatcher and emits the grid again with
 * markers. addMonth and addYear shift currentTime, and collectLatest drops any work still running
 * for the previous month. Separately, a stored flag is read once, and if unset the tip is shown
 * for three seconds and the flag is saved.
 */
package com.dordenix.garvelor.ui.dialog

import android.text.format.DateUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import app.data.repository.ChildRepository
import app.data.repository.SysRepository
import util.DateUtil
import java.util.Calendar

class CalenderFilterViewModel(
    private val childRepository: ChildRepository,
    private val sysRepository: SysRepository
) : ViewModel() {
    /**
     * kind is 0 for a padding cell and 1 for a real day; hasData is true when that day-of-month
     * number is in the history set.
     */
    sealed class DateUiItem(val kind: Int) {
        object Empty : DateUiItem(0)
        data class DateItem(
            val dateTime: Long,
            val showDate: Int,
            val isToday: Boolean,
            val hasData: Boolean
        ) : DateUiItem(1)
    }

    /**
     * Only the year and month of this timestamp shape the grid; any moment inside the month gives
     * the same cells.
     */
    val currentTime = MutableStateFlow(System.currentTimeMillis())
    val dates = MutableStateFlow<List<DateUiItem>>(listOf())
    val tipShown = MutableStateFlow(false)

    init {
        viewModelScope.launch {
            // collectLatest cancels the block for an older timestamp, including its pending query,
            // when a newer one arrives.
            currentTime.collectLatest { ts ->
                try {
                    // Emitting before the query lets a month switch show its layout at once,
                    // without markers.
                    dates.emit(createDatesUi(ts, emptySet()))
                    withContext(Dispatchers.IO) {
                        queryAndUpdateHistoryDate(ts)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        viewModelScope.launch {
            // first() reads the stored flag a single time, so later changes to it don't re-trigger
            // the tip.
            val shown = tipFlow().first()
            if (!shown) {
                tipShown.emit(true)
                setCalenderTipShown()
                delay(3000L)
                tipShown.emit(false)
            }
        }
    }

    fun addMonth(offset: Int) {
        viewModelScope.launch {
            val currentTime = currentTime.value
            // Calendar.add rolls the year over and clamps the day, e.g. January 31 plus one month
            // lands on the last day of February.
            val m = Calendar.getInstance().apply {
                timeInMillis = currentTime
            }.apply {
                add(Calendar.MONTH, offset)
            }
            emitCurrentTime(m.timeInMillis)
        }
    }

    fun addYear(offset: Int) {
        viewModelScope.launch {
            val currentMonthTime = currentTime.value
            val m = Calendar.getInstance().apply {
                timeInMillis = currentMonthTime
            }.apply {
                add(Calendar.YEAR, offset)
            }
            emitCurrentTime(m.timeInMillis)
        }
    }

    private fun tipFlow(): Flow<Boolean> = sysRepository.isCalenderTipShown()

    private suspend fun setCalenderTipShown() {
        // Launched as its own coroutine, so the caller goes on to the three-second delay without
        // waiting for the write.
        viewModelScope.launch {
            sysRepository.setCalenderTipShown()
        }
    }

    private fun createDatesUi(currentTime: Long, historyDateList: Set<Int>): List<DateUiItem> {
        val datesUi = mutableListOf<DateUiItem>()
        // Six rows of seven always fit: a 31-day month starting on Saturday needs cells 6 through
        // 36.
        for (i in 0 until 42) {
            datesUi.add(DateUiItem.Empty)
        }
        val daysInMonth = DateUtil.daysInMonth(currentTime)
        val calender = DateUtil.startOfDay(Calendar.getInstance().apply {
            timeInMillis = currentTime
        }.apply {
            set(Calendar.DATE, 1)
        })
        // DAY_OF_WEEK is 1 for Sunday, so columns start on Sunday; a month starting on Wednesday
        // (4) puts day 1 at index 3.
        val firstDayOfWeek = calender.get(Calendar.DAY_OF_WEEK) - 1
        //循环所有日期
        var date = calender.timeInMillis
        for (day in 0 until daysInMonth) {
            val dateShow = day + 1
            datesUi[day + firstDayOfWeek] = DateUiItem.DateItem(
                date,
                dateShow,
                DateUtils.isToday(date),
                historyDateList.contains(dateShow)
            )
            calender.add(Calendar.DATE, 1)
            date = calender.timeInMillis
        }
        return datesUi
    }

    private suspend fun emitCurrentTime(timestamp: Long) {
        currentTime.emit(timestamp)
    }

    private suspend fun queryAndUpdateHistoryDate(currentTime: Long) {
        val calender = DateUtil.startOfDay(Calendar.getInstance().apply {
            timeInMillis = currentTime
        }.apply {
            set(Calendar.DAY_OF_MONTH, 1)
        })
        // Covers the start of day 1 up to one millisecond before the same point on the first day
        // of the next month.
        val startTime = calender.timeInMillis
        calender.add(Calendar.MONTH, 1)
        val endTime = calender.timeInMillis - 1
        // A null result is handled like an empty one.
        val historyDateList = childRepository.queryHistoryDates(1, startTime, endTime) ?: emptySet()
        // Skip the update if the shown month changed while querying
        if (currentTime != this.currentTime.firstOrNull()) return
        // The unmarked grid is already shown, so an empty result needs no new emission.
        if (historyDateList.isEmpty()) return
        dates.emit(createDatesUi(currentTime, historyDateList))
    }
}
