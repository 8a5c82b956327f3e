package app.feed.onestep

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

/** Hint text for the school input. */
val schoolLambda1: @Composable (() -> Unit) = {
    Text(
        text = "请输入孩子的毕业院校",
        color = Color(0xFFFF4E56).copy(alpha = 0.6f),
        fontSize = 16.sp,
    )
}


/** Loading item shown in a lazy list. */
val schoolLambda2: @Composable LazyItemScope.() -> Unit = {
    Text("加载中...")
}
