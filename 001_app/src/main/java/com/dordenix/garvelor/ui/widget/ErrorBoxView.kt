/*
 * A FrameLayout holding one centred, full-width TextView. The owner sets the error text, toggles
 * visibility and registers the retry.
 */
package com.dordenix.garvelor.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible

/** A list's error box: the failure's message; a tap hides it and retries. */
class ErrorBoxView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val message = TextView(context).also {
        it.gravity = Gravity.CENTER
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun setVisible(visible: Boolean) {
        isVisible = visible
    }

    fun setError(error: Throwable) {
        // Falls back to toString when the throwable has no message, so a bare exception still
        // shows its class name.
        message.text = error.message ?: error.toString()
    }

    fun setRetryListener(retry: () -> Unit) {
        // Each call replaces the earlier click listener. The box hides before retry runs, so a
        // retry that fails again can show it again.
        setOnClickListener {
            setVisible(false)
            retry()
        }
    }
}
