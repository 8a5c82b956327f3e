/*
 * Extends the refresh library's classic pull header with a ComposeView that renders
 * HomeClassicsHeaderContent. It also holds a top colour in a state flow. Callers change the colour
 * through setTopColor. The composable receives the header itself and can read the colour through
 * stateOf.
 */
package com.dordenix.garvelor.ui.feed

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.compose.ui.platform.ComposeView
import com.scwang.smart.refresh.header.ClassicsHeader
import app.ui.ext.setFixContentView
import app.feed.HomeClassicsHeaderContent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import util.DimenUtils

class HomeClassicsHeader(
    context: Context,
    attrs: AttributeSet?
) : ClassicsHeader(context, attrs) {

    val composeView: ComposeView = ComposeView(context)
    /**
     * This starts at 0, which is fully transparent as a ColorInt, until setTopColor is called.
     */
    private val topColorState = MutableStateFlow(0)

    init {
        composeView.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .WRAP_CONTENT
        ).apply {
            // Negative top margin shifts the compose content upward
            setMargins(0, DimenUtils.dp(this@HomeClassicsHeader, -110), 0, 0)
        }
        addView(composeView)
        // The content is given the header instance, so it can reach the colour flow through
        // stateOf.
        composeView.setFixContentView {
            HomeClassicsHeaderContent(this@HomeClassicsHeader)
        }
    }

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        extendHeight: Int
    ) {
        // Only forwards to the base class, so pull behaviour is unchanged.
        super.onMoving(isDragging, percent, offset, height, extendHeight)
    }

    fun setTopColor(@ColorInt color: Int) {
        topColorState.value = color
    }

    companion object {
        /**
         * This exposes a read-only view, so the colour can change only through setTopColor.
         */
        fun stateOf(header: HomeClassicsHeader): StateFlow<Int> = header.topColorState
    }
}
