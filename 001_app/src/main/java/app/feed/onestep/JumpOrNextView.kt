/*
 * Draws a row of two equal pill-shaped labels that act as buttons. The first has a grey border,
 * and a tap on it always calls ignoreFun. The second has a red fill and calls nextFun. When
 * nextEnabled is false, the second label is drawn at 40% opacity and ignores taps. The row also
 * writes each change in the consumed window insets to standard output.
 */
package app.feed.onestep

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.onConsumedWindowInsetsChanged
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun JumpOrNextView(nextEnabled: Boolean = true, ignoreFun: () -> Unit, nextFun: () -> Unit) {
    Row(
        modifier = Modifier
            .padding(start = 20.dp, top = 20.dp, end = 20.dp)
            .onConsumedWindowInsetsChanged {
                // This only logs the change and has no effect on layout.
                println("获取到了焦点Insets$it")
            }
    ) {
        // A corner radius of 22 dp is half the 44 dp height, which gives fully round ends. Clip
        // comes before clickable, so the touch feedback stays inside that shape.
        Text(
            "跳过",
            modifier = Modifier
                .weight(1f)
                .height(44.dp)
                .clip(RoundedCornerShape(22.dp))
                .border(1.dp, Color(0xFFD4D4D4), RoundedCornerShape(22.dp))
                .clickable { ignoreFun() },
            color = Color(0xFF999999),
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
            lineHeight = 44.sp
        )
        // Both labels have weight 1f, so they split the width left after this 11 dp gap equally.
        Spacer(Modifier.width(11.dp))
        Text(
            "下一步",
            modifier = Modifier
                .weight(1f)
                .height(44.dp)
                .clip(RoundedCornerShape(22.dp))
                .alpha(if (nextEnabled) 1f else 0.4f)
                .background(Color(0xFFFF6060))
                .clickable(enabled = nextEnabled) { nextFun() },
            color = Color.White,
            fontSize = 17.sp,
            textAlign = TextAlign.Center,
            lineHeight = 44.sp
        )
    }
}
