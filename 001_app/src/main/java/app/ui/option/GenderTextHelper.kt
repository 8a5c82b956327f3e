/*
 * SpanTextBuilder extensions that append a gender label, either as bare text or padded with
 * spaces, coloured and resized.
 */
package app.ui.option

import android.graphics.Color
import app.text.SpanTextBuilder

fun SpanTextBuilder.appendGenderLabel(gender: Int, mainSkin: Boolean): SpanTextBuilder {
    return buildGenderLabel(gender, mainSkin)
}

fun SpanTextBuilder.buildGenderLabel(targetGender: Int, mainSkin: Boolean = false): SpanTextBuilder {
    // 1 stands for the woman's side
    val gender = if (targetGender == 1) "女方" else "男方"
    if (mainSkin) {
        return append(gender)
    }
    // Any targetGender other than 1, including 0, gets the man's-side label and the blue colour.
    val color = if (targetGender == 1) {
        Color.parseColor("#FF4E56")
    } else {
        Color.parseColor("#2663FF")
    }
    return append(" $gender ").foregroundColor(color).setFontSize(30, true)
}
