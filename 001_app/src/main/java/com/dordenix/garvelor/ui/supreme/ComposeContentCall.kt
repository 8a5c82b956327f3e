package com.dordenix.garvelor.ui.supreme

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable

/**
 * The video dialog's content as the activity sets it: initPage and infinityCount for the pager,
 * count the number of videos.
 */
@Composable
internal fun JalveNixDialogActivity.ComposeContent(initPage: Int, infinityCount: Int, count: Int) {
    ComposeContent(initPage, infinityCount, this, count).Content()
}

/**
 * An action object as a click handler.
 */
internal fun (() -> Unit).toOnClick(): () -> Unit = this

/**
 * A row builder as LazyRow's content.
 */
internal fun ((LazyListScope) -> Unit).toLazyList(): LazyListScope.() -> Unit = this
