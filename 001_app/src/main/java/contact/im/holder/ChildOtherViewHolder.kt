/*
 * Binds one recommended-child chat item into a RecyclerView row. The sender avatar is loaded with
 * Glide into the inflated binding's image view, and the rest of the card is built in Compose
 * inside the binding's compose view. bind stores the item, reads the child and message from it and
 * rebuilds the whole composable on every call, so a recycled holder shows only the latest item.
 * The card shows a gender and birth-year title, VIP and authentication badges, up to two lines of
 * profile tags, an optional cover photo and two button labels. A tap anywhere on the card passes
 * the child to the listener.
 */
package contact.im.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.recyclerview.widget.RecyclerView
import app.binding.ComposeImageBinding
import app.child.VipLevel
import app.home.banner.ChildActionListener
import app.net.DataUtils
import app.res.ResourceIds3
import app.res.ViewIdResources
import app.ui.ext.setFixContentView
import com.bumptech.glide.RequestManager
import com.dordenix.garvelor.ui.contact.im.IMViewModel.IMUIItem.IMRecommendChildUI
import image.AvatarImage
import image.PainterLoader
import com.bumptech.glide.util.ViewPreloadSizeProvider as Provider2

/**
 * The binding defaults to a fresh inflation against parent without attaching it, because
 * RecyclerView attaches the holder's root itself.
 */
class ChildOtherViewHolder(
    private val parent: ViewGroup,
    private val request: RequestManager,
    private val provider: Provider2<String>,
    private val listener: ChildActionListener,
    val binding: ComposeImageBinding = ComposeImageBinding.inflate(
        LayoutInflater.from(
            parent.context
        ), parent, false
    )
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Holds the item from the most recent bind so code outside can read what this row shows; it is
     * null until the first bind and only bind writes it.
     */
    var uiState: IMRecommendChildUI? = null
        private set

    /**
     * Call this each time the adapter binds a position; every part of the row is derived from ui,
     * so nothing from a previous item survives.
     */
    fun bind(ui: IMRecommendChildUI) {
        uiState = ui
        val recommendChild = ui.child
        val message = ui.message
        val ivAvatar = binding.shapeImage
        // Only the item with index 0 shows the avatar; later ones use INVISIBLE rather than GONE
        // so they keep its space and their cards stay aligned under it. The image is still loaded
        // either way.
        ivAvatar.visibility = if (ui.index > 0) View.INVISIBLE else View.VISIBLE
        request.load(message.fromAvatar).into(ivAvatar)

        val composeView = binding.composeView

        // Local alias for the DataUtils object, used by the label lookups below.
        val dataUtils = DataUtils

        // The content lambda captures recommendChild, message and ui from this bind call, so it
        // must be set again on each bind rather than once per holder.
        composeView.setFixContentView {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        Color.White, shape = RoundedCornerShape(8.dp)
                    )
                    .padding(horizontal = 20.dp, vertical = 12.dp)
                    .clickable(interactionSource = null, indication = null) {
                        // The click has no ripple or indication. The two button labels below have
                        // no handlers of their own, so a tap on them also ends up here.
                        listener.onBindSelected(recommendChild)
                    }, contentAlignment = Alignment.TopStart
            ) {
                Column(
                    modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
                ) {

                    // 信息列表
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Builds "gender label/year年" and keeps only the last two characters of a
                        // longer year: "1995" becomes "95". A year of two or fewer characters,
                        // such as "95", fails takeIf and is used whole; a null year gives an empty
                        // string before the suffix.
                        val create = recommendChild.run {
                            "${dataUtils.getGenderLabel(gender)}/${
                                yearOfBirth?.takeIf { it.length > 2 }?.run {
                                    substring(
                                        length - 2,
                                        length
                                    )
                                } ?: yearOfBirth ?: ""}年"
                        }
                        // Gender 1 gets one title color; every other value, including unknown
                        // ones, gets the second.
                        val color = if (recommendChild.gender == 1) {
                            Color(0xFF4263D8)
                        } else {
                            Color(0xFFFF6060)
                        }
                        Text(
                            create,
                            color = color,
                            fontSize = 25.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = FontFamily(Font(ViewIdResources.titleFont)),
                            lineHeight = 40.sp
                        )


                        // vipIconLevel replaces vipLevel only when it is non-null and vipLevel is
                        // 5. For example, vipLevel 5 with vipIconLevel 3 uses 3, while vipLevel 4
                        // with vipIconLevel 3 stays 4.
                        val realVipLevel = if (recommendChild.vipIconLevel != null) {
                            if (recommendChild.vipLevel == 5) {
                                recommendChild.vipIconLevel!!
                            } else {
                                recommendChild.vipLevel
                            }
                        } else {
                            recommendChild.vipLevel
                        }
                        // The normalized level picks a badge for 1 to 5; any other result gives
                        // null, and then no badge image is drawn.
                        val idVipHigh = when (VipLevel.normalize(realVipLevel)) {
                            5 -> ResourceIds3.iconVipLevel5
                            3 -> ResourceIds3.iconVipLevel3
                            4 -> ResourceIds3.iconVipLevel4

                            2 -> ResourceIds3.iconVipLevel2
                            1 -> ResourceIds3.iconVipLevel1

                            else -> null
                        }
                        idVipHigh?.let { vipResId ->
                            Image(
                                painter = PainterLoader.load(vipResId),
                                modifier = Modifier
                                    .padding(start = 9.dp)
                                    .width(80.dp)
                                    .height(22.dp),
                                contentDescription = null,
                                contentScale = ContentScale.Fit
                            )
                        }

                        // The authentication badge appears only for the value 1 and sits 9dp after
                        // the VIP badge or title.
                        if (recommendChild.authentication == 1) {
                            Image(
                                painter = PainterLoader.load(ResourceIds3.authenticationIcon),
                                contentDescription = null,
                                contentScale = ContentScale.Fit,
                                modifier = Modifier
                                    .padding(start = 9.dp)
                                    .width(65.dp)
                                    .height(22.dp)
                            )
                        }
                    }
                    Row(
                        modifier = Modifier.padding(0.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // listOfNotNull drops null entries such as a missing job or a school that
                        // is left out, and the filter below drops empty strings. Blank lookups
                        // therefore vanish instead of leaving an empty tag with a divider.
                        val tags = listOfNotNull(
                            run {
                                // A non-empty display city wins; otherwise province and city names
                                // are joined, with null parts treated as empty.
                                recommendChild.displayPresentCityName?.takeIf { it.isNotEmpty() } ?: (recommendChild.presentProvinceName.orEmpty() + recommendChild.presentCityName.orEmpty())
                            },
                            "${recommendChild.height}cm",
                            recommendChild.run { dataUtils.getEducation(diploma) },
                            recommendChild.run {
                                // Income 7 yields an empty string, which the filter removes, so no
                                // salary tag is shown for it.
                                if (income == 7) {
                                    ""
                                } else {
                                    dataUtils.getSalaryRangeWan(income)
                                }
                            },
                            recommendChild.job,
                            recommendChild.run { if (diploma != 1 && diploma != 6) school else null },
                            run {
                                // The hometown text is trimmed before the empty check, so a name
                                // made only of spaces gives no tag; otherwise it is shown with the
                                // suffix 人.
                                val cityName = recommendChild.displayHometownCityName?.takeIf { it.isNotEmpty() } ?: (recommendChild.hometownProvinceName.orEmpty() + recommendChild.hometownCityName.orEmpty())
                                cityName.trim()
                            }.takeIf {
                                it.isNotEmpty()
                            }?.run {
                                "${this}人"
                            },
                            run {
                                // The registration place gets the prefix 户口 and is not trimmed, so
                                // only a truly empty string is dropped.
                                recommendChild.displayRegisterCityName?.takeIf { it.isNotEmpty() } ?: (recommendChild.registerProvinceName.orEmpty() + recommendChild.registerCityName.orEmpty())
                            }.takeIf {
                                it.isNotEmpty()
                            }?.run {
                                "户口${this}"
                            },
                            recommendChild.run { if (house == 4 || house == 9 || house == 4) "" else dataUtils.getHousing(house) },
                            recommendChild.run { if (car == 4 || car == 4) "" else dataUtils.getCar(car) },
                            recommendChild.run { dataUtils.getEthnicity(nation) },
                            recommendChild.run { dataUtils.getReligion(religion) },
                            recommendChild.run { dataUtils.getBodyType(bodyType) },
                            recommendChild.run { dataUtils.getMarriageStatus(marriage) },
                            recommendChild.run { dataUtils.getMarriageIntent(marriageWill) }).filter {
                            // Only entries that are exactly empty are removed here; the lookup
                            // results are otherwise shown as returned.
                            it.isNotEmpty()
                        }
                        // weight with fill false lets the tags take the remaining width without
                        // pushing out the 66dp photo. maxLines 2 hides any tags that would need a
                        // third line.
                        FlowRow(
                            modifier = Modifier
                                .weight(1f, false)
                                .clipToBounds()
                                .offset(x = (-8).dp),
                            maxLines = 2
                        ) {
                            // Each tag is preceded by a dashed divider. The whole flow is shifted
                            // left by 8dp inside a clip, so the divider in front of the first tag
                            // on a line, centred about 5dp in, falls outside the visible area.
                            tags.forEach { tag ->
                                Row(
                                    verticalAlignment = Alignment.CenterVertically,
                                    horizontalArrangement = Arrangement.Start
                                ) {
                                    Box(
                                        modifier = Modifier
                                            .padding(horizontal = 5.dp)
                                            .height(18.dp)
                                            .width(0.5.dp)
                                            .drawBehind {
                                                // The dash and gap are both 2dp. The line is drawn
                                                // at the box's horizontal centre over its full 18dp
                                                // height with a 0.5dp stroke.
                                                val dashWidth = 2.dp.toPx()
                                                drawLine(
                                                    color = Color(0xFFBBBBBB),
                                                    start = Offset(size.width / 2, 0f),
                                                    end = Offset(size.width / 2, size.height),
                                                    strokeWidth = 0.5.dp.toPx(),
                                                    pathEffect = PathEffect.dashPathEffect(
                                                        floatArrayOf(dashWidth, dashWidth),
                                                        0f
                                                    )
                                                )
                                            })
                                    Text(
                                        tag,
                                        modifier = Modifier.padding(),
                                        color = Color(0xFF333333),
                                        fontSize = 16.sp,
                                        lineHeight = 28.sp
                                    )
                                }
                            }
                        }
                        // The photo is drawn only when a cover exists; for each size set the small
                        // URL is preferred, then medium, then large.
                        recommendChild.userPhotoCover?.run {
                            val child = recommendChild
                            // When unLock2 accepts the viewer's VIP state, the normal photo is
                            // used. Otherwise the blurred photo is tried first and the normal one
                            // only if no blurred URL exists; with neither, an empty URL is passed.
                            val url = (if (child.unLock2(ui.isSelfVip)) {
                                normal?.let { it.small ?: it.medium ?: it.large }
                            } else {
                                val fromBlur = blur?.let { it.small ?: it.medium ?: it.large }
                                fromBlur
                                    ?: (normal?.let { it.small ?: it.medium ?: it.large })
                            }) ?: ""
                            AvatarImage.show(
                                url = url,
                                contentDescription = null,
                                modifier = Modifier
                                    .size(66.dp)
                                    .clip(RoundedCornerShape(8.dp)),
                                contentScale = ContentScale.Crop
                            )
                        }
                    }
                    // A 0.5dp rule separates the profile section from the buttons, with 9dp above
                    // and 11dp below it.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 9.dp, bottom = 11.dp)
                            .height(0.5.dp)
                            .background(Color(0xFFEDEDED))
                    )

                    // 按钮位置
                    Row(
                        modifier = Modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
                    ) {
                        // One color value is shared by the outlined button's border, text and tint
                        // and by the filled button's background.
                        val short = 0xFFFF4E56
                        // The "查看全部资料" (view all profile) label is clipped to the same 22dp radius
                        // as its border, so the tinted background does not show past the rounded
                        // edge.
                        Text(
                            "查看全部资料",
                            modifier = Modifier
                                .weight(1f, false)
                                .clip(RoundedCornerShape(22.dp))
                                .border(1.dp, Color(short), shape = RoundedCornerShape(22.dp))
                                .run {
                                    // The same color at 6% alpha gives the outlined button a light
                                    // tint behind its text.
                                    background(Color(short).copy(alpha = 0.06f))
                                },
                            color = Color(short),
                            fontSize = 17.sp,
                            fontWeight = FontWeight.W500,
                            textAlign = TextAlign.Center,
                            lineHeight = 44.sp
                        )
                        // The "联系对方" (contact) label takes weight 0.8 against the first label's 1.
                        // Its padding comes before the background, so the 11dp gap stays unfilled
                        // and the pill starts after it.
                        Text(
                            text = "联系对方",
                            modifier = Modifier
                                .weight(0.8f, false)
                                .padding(start = 11.dp)
                                .background(Color(short), shape = RoundedCornerShape(22.dp)),
                            color = Color.White,
                            fontSize = 17.sp,
                            fontWeight = FontWeight.W500,
                            textAlign = TextAlign.Center,
                            lineHeight = 44.sp
                        )
                    }
                }
            }
        }
    }
}
