package app.feed.onestep

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

/** Hint text for the job input. */
val jobTitleLambda1: @Composable (() -> Unit) = {
    Text(
        text = "请输入孩子职业",
        color = Color(0xFFFF4E56).copy(alpha = 0.6f),
        fontSize = 16.sp,
    )
}
