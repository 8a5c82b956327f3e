/*
 * Renders the header card for a chat partner: a circular avatar, a name line with optional VIP and
 * blocked badges, two rows of pill tags built from the `Child` fields, and a right-hand action
 * column. `InfoTag` draws each pill, and `UserInfoContent` derives all displayed text from `child`
 * during composition. The action column shows one of two variants, chosen by `StateCheck` on
 * `sendImLimit`. Both variants report taps through `onCallClick`, or `onCopyClick` for the copy
 * button: the call and copy buttons pass true, and the unlock button passes false and also sends
 * an analytics event.
 */
package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.child.Child
import app.child.StateCheck
import app.child.VipLevel
import app.data.repository.SensorsAnalytics
import app.net.DataUtils
import app.res.ColorResources
import com.dordenix.garvelor.R
import app.ui.ext.clickableIf
import image.AvatarImage

import com.dordenix.garvelor.ui.contact.im.IMViewModel

/**
 * Single-line pill label. `RoundedCornerShape(50)` is a percentage, so the ends are fully round at
 * any height, and long text is cut with an ellipsis instead of wrapping.
 */
@Composable
fun InfoTag(
    text: String
) {
    Text(
        text,
        modifier = Modifier
            .background(
                colorResource(ColorResources.tagBackground), //背景
                RoundedCornerShape(50)//圆角
            ).padding(horizontal = 7.dp, vertical = 2.dp), //内边距
        color = colorResource(ColorResources.tagText),
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

/**
 * Callers tell the call and copy buttons (argument true) apart from the unlock button (argument
 * false) by the Boolean each callback receives.
 */
@Composable
fun UserInfoContent(
    childInfo: IMViewModel.IMUser.ChildInfo,
    messageType: String?,
    child: Child,
    onCallClick: (fromClickCall: Boolean) -> Unit,
    onCopyClick: (fromClickCopy: Boolean) -> Unit
) {
    // Takes only the first character of the nickname, so "小明" becomes "小家长". A null or empty
    // nickname makes `firstOrNull()` null, which gives "对方家长".
    val childName = child.run {
        "${nickname?.firstOrNull() ?: "对方"}家长"
    }
    val familyLocation = child.run {
        val province = presentProvinceName ?: ""
        val city = presentCityName ?: ""
        "现居" + province + city
    }
    Row(
        Modifier
            .fillMaxWidth()
            .background(colorResource(ColorResources.userInfoBackground))
            .padding(horizontal = 10.dp, vertical = 8.dp),
        Arrangement.Start,
        Alignment.CenterVertically,
    ) {
        // Aligned to Top, unlike the row's centered default, so the avatar stays at the top edge
        // when the text column grows taller.
        AvatarImage(
            model = child.avatar,
            contentDescription = "头像",
            modifier = Modifier
                .size(60.dp)
                .clip(CircleShape).align(Alignment.Top),
            contentScale = ContentScale.Crop
        )
        Spacer(modifier = Modifier.width(8.dp))
        // `weight(1f)` gives this column all width left after the avatar and the action column,
        // which keep their natural sizes.
        Column(
            Modifier
                .weight(1f)
                .padding(end = 5.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    childName,
                    color = colorResource(ColorResources.textPrimary),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                )
                // Only VIP levels 1 to 5 have a badge drawable. Any other value yields null, and
                // no badge or spacer is drawn.
                val drawableResId = when (child.vipLevel) {
                    5 -> R.drawable.icon_vip_lv5
                    3 -> R.drawable.icon_vip_lv3
                    4 -> R.drawable.icon_vip_lv4
                    2 -> R.drawable.icon_vip_lv2
                    1 -> R.drawable.icon_vip_lv1
                    else -> null
                }
                // The spacer sits inside `let`, so no gap appears after the name when there is no
                // badge.
                drawableResId?.let {
                    Spacer(modifier = Modifier.width(6.dp))
                    Image(
                        painter = painterResource(id = it),
                        contentDescription = "",
                        modifier = Modifier.height(22.dp),
                        contentScale = ContentScale.FillHeight,
                    )
                }

                // Grey "已拉黑" badge, shown only when `imBlocked` is true.
                if (child.imBlocked) {
                    Spacer(modifier = Modifier.width(6.dp))
                    Text(
                        "已拉黑",
                        modifier = Modifier
                            .background(
                                color = Color(0xFFD4D4D4),
                                shape = RoundedCornerShape(5.dp)
                            )
                            .padding(
                                horizontal = 6.dp,
                                vertical = 2.dp
                            ), //内边距
                        color = colorResource(ColorResources.textPrimary),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }

            Row(
                modifier = Modifier.padding(top = 9.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.Top
            ) {
                // 出生年份超过两位时只取后两位
                val ageOrYear = child.yearOfBirth?.let { year ->
                    if (year.length > 2) {
                        // Keeps the last two characters, so "1995" becomes "95" and the tag reads
                        // "95年".
                        year.substring(year.length - 2)
                    } else {
                        // Values of two characters or fewer pass through unchanged. A null year
                        // becomes an empty string, and the tag then reads just "年".
                        year
                    }
                } ?: ""
                InfoTag(text = "${ageOrYear}年")
                InfoTag("${child.height}cm")
                // Stripping the fixed prefix tests whether any province or city text exists. With
                // both empty, "现居" reduces to "" and no location tag is drawn.
                if (familyLocation.removePrefix("现居").isNotEmpty()) {
                    InfoTag(familyLocation)
                }
            }
            Row(
                modifier = Modifier.padding(top = 9.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.Top
            ) {
                // The education tag is always added. The salary tag is skipped when
                // `getSalaryRange` returns an empty string.
                InfoTag(DataUtils.getEducation(child.diploma))
                val salaryRange = DataUtils.getSalaryRange(child.income)
                if (salaryRange.isNotEmpty())
                    InfoTag(salaryRange)
            }
        }
        Column(
            Modifier,
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // A null `sendImLimit` is passed as 0. This check picks between the call-and-copy pair
            // and the single unlock button.
            if (StateCheck(child.sendImLimit ?: 0).isStateOne()) {
                val annotatedText = buildAnnotatedString {
                    // The id "phone_icon" must equal the key in `inlineContentMap` for the icon to
                    // appear. "[phone]" is the alternate text for that slot.
                    appendInlineContent("phone_icon", "[phone]")
                    append("打电话")
                }
                val inlineContentMap = mapOf(
                    "phone_icon" to InlineTextContent(
                        Placeholder(
                            width = 14.sp,
                            height = 14.sp,
                            placeholderVerticalAlign = PlaceholderVerticalAlign.Center
                        )
                    ) {
                        // The placeholder is sized in sp and follows the font scale.
                        // `14.sp.value.dp` reuses the number 14 as a fixed dp size, so the image
                        // does not scale with the font setting.
                        Image(
                            painter = painterResource(id = R.drawable.icon_phone),
                            contentDescription = null,
                            modifier = Modifier.size(14.sp.value.dp),
                            contentScale = ContentScale.Fit
                        )
                    }
                )
                // Modifier order matters here. The background and click area come first, so both
                // cover the whole button. `sizeIn` then forces at least 101dp of width, and the
                // 8dp padding is applied inside that.
                Text(
                    text = annotatedText,
                    modifier = Modifier
                        .background(
                            colorResource(ColorResources.accent),
                            RoundedCornerShape(8.dp)
                        )
                        .clickableIf {
                            // Passing true marks the tap as coming from the call button itself.
                            onCallClick(true)
                        }
                        .sizeIn(
                            minWidth = 101.dp,
                        ) // 设置最小的宽度
                        .padding(horizontal = 8.dp, vertical = 8.dp),
                    color = Color.White,
                    fontSize = 15.sp,
                    textAlign = TextAlign.Center,
                    inlineContent = inlineContentMap // 传入定义的 InlineTextContent 映射
                )
                Spacer(modifier = Modifier.height(11.dp))
                Text(
                    text = "复制号码",
                    modifier = Modifier
                        .background(
                            Color(0xFFFFEBEB),
                            RoundedCornerShape(8.dp)
                        )
                        .clickableIf {
                            // Passing true marks the tap as coming from the copy button.
                            onCopyClick(true)
                        }
                        .sizeIn(
                            minWidth = 101.dp,
                        ) // 设置最小的宽度
                        .padding(horizontal = 8.dp, vertical = 8.dp),
                    color = colorResource(ColorResources.accent),
                    fontSize = 15.sp,
                    textAlign = TextAlign.Center
                )
            } else {
                // Here the 5dp vertical padding comes before `clickableIf` and the gradient, so it
                // lies outside both the tappable and the painted area. The pill's height comes
                // from the 40sp line height.
                Text(
                    "解锁联系方式",
                    modifier = Modifier
                        .padding(vertical = 5.dp)
                        .clickableIf {
                            // The callback runs before the tracking call.
                            onCallClick(false)
                            // `+` binds tighter than infix `to`, so a message type of "text" is
                            // tracked as "textMessage", and a null type as "Message".
                            SensorsAnalytics.track(
                                "replyPageClick",
                                "triggerFrom" to "clickUnlockContact",
                                "type" to (messageType ?: "") + "Message"
                            )
                        }
                        .background(
                            brush = Brush.horizontalGradient(
                                colors = listOf(
                                    Color(0xFFFF7461),
                                    Color(0xFFFF4343)
                                )
                            ), shape = RoundedCornerShape(50)
                        )
                        .padding(horizontal = 15.dp),
                    color = Color(0xFFFFF4DF),
                    fontSize = 16.sp,
                    lineHeight = 40.sp
                )
            }
        }
    }
}
