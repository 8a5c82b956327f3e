/*
 * Adds nothing to AppCompatImageView; a null context fails the non-null assertion on construction.
 */
package com.dordenix.garvelor.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class VipImage @JvmOverloads constructor(context: Context?, attrs: AttributeSet?)
    : AppCompatImageView(context!!, attrs) {
}
