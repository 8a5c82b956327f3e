package app.data.repository

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow

// The names SysRepository reads and writes the system store by, over the flows and edits of this
// package.

fun Flow<Preferences>.isFirstLaunchApp(): Flow<Boolean?> = IsFirstLaunchFlow(this)

fun Flow<Preferences>.isAgreeUseApp(): Flow<Boolean?> = IsAgreeUseAppFlow(this)

fun Flow<Preferences>.observeAppBoolean(): Flow<Boolean> = HasAgreeGalleryFlow(this)

fun Flow<Preferences>.isTrackSecondDayLaunch(): Flow<Long> = IsTrackSecondDayFlow(this)

fun Flow<Preferences>.isShowImSendImageGuide(): Flow<Boolean> = ShowImGuideFlow(this)

suspend fun MutablePreferences.setAgreeGallery() = setAgreeGalleryRequest()

suspend fun MutablePreferences.setAgreeUseApp() = agreeUseApp()
