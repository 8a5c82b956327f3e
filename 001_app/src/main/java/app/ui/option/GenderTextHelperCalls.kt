package app.ui.option

import android.graphics.Color
import com.blankj.utilcode.util.SpanUtils

/**
 * The gender label of GenderTextHelper.kt for callers that build on utilcode's SpanUtils and call
 * it by class name (GenderTextHelper.buildGenderLabel(spans, gender)).
 */
object GenderTextHelper {
    fun appendGenderLabel(spans: SpanUtils, gender: Int, mainSkin: Boolean): SpanUtils =
        buildGenderLabel(spans, gender, mainSkin)

    fun buildGenderLabel(spans: SpanUtils, targetGender: Int, mainSkin: Boolean = false): SpanUtils {
        // 1 stands for the woman's side
        val gender = if (targetGender == 1) "女方" else "男方"
        if (mainSkin) {
            return spans.append(gender)
        }
        val color = if (targetGender == 1) Color.parseColor("#FF4E56") else Color.parseColor("#2663FF")
        return spans.append(" $gender ").setForegroundColor(color).setFontSize(30, true)
    }
}
