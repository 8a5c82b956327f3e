/*
 * Renders one home-feed card for a Supreme Plus child item as a Compose tree.
 * BindSupremePlusCardViewHolder lays out a constraint layout that holds the card body, an index
 * badge and, when the viewer lacks rights, a click-absorbing mask. The card body stacks
 * ChildComposeCardView (title row, info grid, optional moment text and cover) above
 * ChildComposeBottomView (avatar and action buttons). User actions flow out through one
 * ChildActionDelegate, built per call with tracking parameters and passed to every section as its
 * listener. The item's hasRight and hasSelfVipLevel flags decide which buttons appear, whether the
 * cover is clickable and whether cover photos use normal or blurred URLs.
 */
package com.dordenix.garvelor.ui.adapter.viewholder

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import com.dordenix.garvelor.data.track.CallTrackParam
import app.child.Child
import app.child.VipLevel
import app.feed.card.CardAdapter
import app.feed.card.HomeItemUi
import app.net.DataUtils
import app.res.FontResources
import app.res.ResourceIds3
import app.ui.ext.clickAction
import app.ui.ext.clickableIf
import app.home.banner.normalizeLevel

/**
 * 绑定Supreme Plus卡片
 */
@Composable
fun BindSupremePlusCardViewHolder(
    listener: CardAdapter.CardListener,
    ui: HomeItemUi.HomeSupremePlusChildUi
) {
    // The tracking source depends on whether the item comes from the home Supreme Plus child list,
    // so clicks from the two placements report different viewFrom values. isFromCard marks all of
    // them as card clicks.
    val delegate = ChildActionDelegate(
        listener,
        CallTrackParam(
            viewFrom = if (ui.parameter.isHomeSupremePlusChild) "vip5" else "vipcard",
            isFromCard = true,
        )
    )
    val childInfo = ui.child
    val cardIndex = ui.cardIndex
    val child = childInfo.child
    // Each then call adds either a real modifier or the empty Modifier, depending on its
    // condition. The top item gets 6dp of space below it, and every item except cardIndex 1 and
    // the top item gets the dark backdrop.
    ConstraintLayout(modifier = Modifier
        .then(
            if (ui.isIfTop) {
                Modifier.padding(bottom = 6.dp)
            } else {
                Modifier
            }
        )
        .then(
            if (cardIndex == 1 || ui.isIfTop) {
                Modifier
            } else {
                Modifier.background(Color(0xFF2F140B))
            }
        )
        .padding(top = 3.dp)
        .padding(horizontal = 11.dp)
    ) {
        // Three references: the card body, the index badge drawn over its top-left corner, and the
        // optional mask that covers everything.
        val (card, cardIndexRef, maskRef) = createRefs()
        // The top padding (7dp for the top item, 26dp otherwise) leaves room above the rounded
        // body, so the badge, which is anchored to the parent top, overlaps the card edge. The
        // last child also gets 36dp below. Padding is applied before clip, so clip, border and
        // gradient cover only the inner area.
        ConstraintLayout(
            modifier = Modifier
                .constrainAs(card) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                }
                .padding(top = if (ui.isIfTop) 7.dp else 26.dp)
                .padding(bottom = if (childInfo.childAppend?.isLastChild == true) 36.dp else 0.dp)
                .clip(RoundedCornerShape(8.dp))
                .border(1.dp, Color.White, RoundedCornerShape(8.dp))
                .background(Brush.verticalGradient(0f to Color(0xFFFFEDDD), 0.7f to Color.White))
                .clickAction {
                    // Taps anywhere on the card body that no inner clickable consumes go to
                    // onCardClick.
                    delegate.onCardClick(child)
                }
        ) {
            val (cardView, bottomView) = createRefs()
            Box(
                Modifier.constrainAs(cardView) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start, margin = 10.dp)
                    end.linkTo(parent.end, margin = 10.dp)
                    width = Dimension.fillToConstraints
                }
            ) {
                // ui.hasRight is passed as coverClickable and ui.hasSelfVipLevel as hasRight. So
                // the cover becomes clickable only with rights, and photo unlocking follows the
                // viewer's own VIP flag.
                ChildComposeCardView(child, delegate, ui.hasRight, ui.hasSelfVipLevel)
            }
            Box(
                Modifier.constrainAs(bottomView) {
                    // This section is chained under the info view and pinned to the parent bottom,
                    // so the card height is the sum of both sections.
                    top.linkTo(cardView.bottom)
                    start.linkTo(parent.start, margin = 10.dp)
                    end.linkTo(parent.end, margin = 10.dp)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.fillToConstraints
                }
            ) {
                ChildComposeBottomView(child, ui, delegate)
            }
        }
        // Called after the card, so it is composed later and drawn on top of the card body.
        CardIndexCompose(ui, cardIndexRef, cardIndex)
        // 无权限时盖住卡片，拦截点击
        if (!ui.hasRight) {
            // Declared last, so it sits above the card and the badge. Its empty clickAction
            // consumes taps, which keeps the card, cover and badge clicks from firing.
            // Fill-to-constraints on both axes makes it match the whole outer layout inside its
            // padding.
            Box(
                Modifier
                    .clickAction {}
                    .constrainAs(maskRef) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                        height = Dimension.fillToConstraints
                    }
            )
        }
    }
}

// 索引
@Composable
private fun ConstraintLayoutScope.CardIndexCompose(
    ui: HomeItemUi.HomeSupremePlusChildUi,
    ref: ConstrainedLayoutReference,
    index: Int
) {
    // There are two badge styles. The top item gets a wide label image with the number drawn as
    // text on it. Other items get a taller image fetched per index, with no text overlay.
    if (ui.isIfTop) {
        Box(
            modifier = Modifier
                .width(72.dp)
                .height(34.dp)
                .offset(x = 7.dp)
                .constrainAs(ref) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                },
            contentAlignment = Alignment.Center
        ) {
            // Numbers below 10 get a leading zero, so 7 becomes "07". Numbers of 10 and above are
            // clamped into 1..99, so 120 shows "99".
            val prve = if (index < 10) {
                "0${index}"
            } else {
                index.coerceIn(1, 99).toString()
            }
            Image(
                painter = rememberAsyncImagePainter(ResourceIds3.cardIndexTopIcon),
                contentDescription = "第${prve}个",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit
            )
            // Remembered so the font family is built once per composition of this badge, not on
            // every recomposition.
            val indexStyle = remember {
                TextStyle(
                    color = Color.White,
                    fontSize = 22.sp,
                    fontFamily = FontFamily(Font(FontResources.cardIndexFont))
                )
            }
            // Drawn after the image inside the centred Box, so it renders over the image. The
            // start padding nudges the digits right of centre.
            Text(
                text = prve,
                modifier = Modifier.padding(start = 10.dp),
                style = indexStyle
            )
        }
    } else {
        Box(
            modifier = Modifier
                .width(62.dp)
                .height(70.dp)
                .offset(x = 4.5.dp)
                .constrainAs(ref) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                },
            contentAlignment = Alignment.Center
        ) {
            // The image address embeds the raw index, so each position needs its own hosted image.
            // The content description also uses the raw, unpadded index.
            Image(
                painter = rememberAsyncImagePainter("https://image.example/app-mp/images/202509/supreme-card-index-${index}.png"),
                contentDescription = "第${index}个",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit
            )
        }
    }
}

// 底部操作按钮
@Composable
private fun ChildComposeBottomView(
    child: Child,
    ui: HomeItemUi.HomeSupremePlusChildUi,
    delegate: ChildActionDelegate,
) {
    // 底部按钮区域
    Row(
        modifier = Modifier
            .height(65.dp)
            .fillMaxHeight(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null avatar becomes an empty model, so AsyncImage still gets a value and the 44dp
        // circle keeps its space.
        AsyncImage(
            model = child.avatar ?: "",
            contentDescription = "头像",
            modifier = Modifier
                .padding(vertical = 5.dp)
                .padding(end = 5.dp)
                .size(44.dp)
                .clip(CircleShape),
            contentScale = ContentScale.Crop
        )
        // With rights, two equal-weight pill buttons follow the avatar. Without rights, one
        // gradient button shows ui.buttonText, and the mask above catches taps on it.
        if (ui.hasRight) {
            // Setting lineHeight to the same number as the 44 height keeps the single line roughly
            // centred vertically inside the pill.
            Text(
                text = "查看全部资料",
                modifier = Modifier
                    .height(44.dp)
                    .weight(1f)
                    .padding(horizontal = 5.dp)
                    .clip(RoundedCornerShape(22.dp))
                    .border(1.dp, Color(0xFFDD8736), RoundedCornerShape(22.dp)),
                color = Color(0xFFDD8736),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = 44.sp
            )
            // The label reflects child.unLock2 evaluated with the viewer's VIP flag. The contact
            // click fires whenever this branch shows, because clickableIf receives ui.hasRight,
            // which is already true here.
            Text(
                text = if (child.unLock2(ui.hasSelfVipLevel)) "已解锁" else "联系对方",
                modifier = Modifier
                    .height(44.dp)
                    .weight(1f)
                    .padding(start = 5.dp)
                    .clip(RoundedCornerShape(22.dp))
                    .background(Brush.verticalGradient(listOf(Color(0xFFFFEBCF), Color(0xFFE1812E))))
                    .clickableIf(ui.hasRight) {
                        delegate.onContactClick(child)
                    },
                color = Color(0xFFA94A06),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = 44.sp
            )
        } else {
            Row(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 5.dp)
                    .height(44.dp)
                    .clip(RoundedCornerShape(22.dp))
                    .background(Brush.verticalGradient(listOf(Color(0xFFFFF5E2), Color(0xFFE1812E)))),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // An empty content description marks the icon as decorative next to its text
                // label.
                Image(
                    painter = rememberAsyncImagePainter(ResourceIds3.bottomButtonIcon),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(end = 3.dp)
                        .width(16.dp)
                        .height(18.dp),
                    contentScale = ContentScale.Fit
                )
                Text(
                    text = ui.buttonText,
                    color = Color(0xFFA94A06),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}

// 基本信息(名称等）
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ChildComposeCardView(
    child: Child,
    listener: ChildActionListener,
    coverClickable: Boolean,
    hasRight: Boolean
) {
    // Builds three layers from top to bottom: a title row with gender, birth year, VIP and
    // verification badges; a grid of up to eight label-value pairs; and, when the child has moment
    // text, that text beside the cover. When there is no moment text, the cover sits next to the
    // grid instead, so it appears at most once.
    Column(
        Modifier.fillMaxWidth(),
        Arrangement.Top,
        Alignment.Start
    ) {
        // The four evenly spaced colours hold the light tone over the top third, blend in the
        // middle third and hold the dark tone over the bottom third.
        val titleStyle = TextStyle(
            brush = Brush.verticalGradient(listOf(Color(0xFFFF9E42), Color(0xFFFF9E42), Color(0xFFA94A06), Color(0xFFA94A06))),
            fontSize = 34.sp,
            fontFamily = FontFamily(Font(FontResources.cardTitleFont))
        )
        Row(
            modifier = Modifier.padding(top = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Gender 1 shows the first label; any other value shows the second.
            val sexText = if (child.gender == 1) "男" else "女"
            Text(
                text = sexText,
                style = titleStyle
            )
            // A small gradient dot separates gender from the year.
            Box(
                Modifier
                    .padding(5.dp)
                    .size(6.dp)
                    .clip(CircleShape)
                    .background(brush = Brush.verticalGradient(listOf(Color(0xFFFF9E42), Color(0xFFA94A06)))))
            // 年龄
            val ageAgo = child.yearOfBirth?.run {
                // Keeps only the last two characters of the birth year, so "1995" becomes "95" and
                // the text reads "95年". Strings of two or fewer characters are kept whole, and
                // null gives an empty prefix.
                if (this.length > 2) {
                    substring(child.yearOfBirth!!.length - 2, child.yearOfBirth!!.length)
                } else {
                    this
                }
            } ?: ""
            Text(
                "${ageAgo}年",
                style = titleStyle
            )
            (if (child.vipIconLevel != null && child.vipLevel == 5) child.vipIconLevel!!.toInt() else child.vipLevel).run {
                // vipIconLevel replaces the level only when vipLevel is 5 and an icon level is
                // present. The result passes through normalizeLevel, and only normalized values 1
                // to 5 get an icon; any other value shows none.
                val vipIconRes = when (VipLevel.normalizeLevel(this)) {
                    5 -> ResourceIds3.vipLevel5Icon
                    3 -> ResourceIds3.vipLevel3Icon
                    4 -> ResourceIds3.vipLevel4Icon
                    2 -> ResourceIds3.vipLevel2Icon
                    1 -> ResourceIds3.vipLevel1Icon
                    else -> null
                }
                if (vipIconRes != null) {
                    Image(
                        painter = rememberAsyncImagePainter(vipIconRes),
                        contentDescription = "会员类型",
                        modifier = Modifier
                            .padding(start = 6.dp)
                            .width(80.dp)
                            .height(22.dp)
                            .clickAction {
                                // As the innermost clickable, the badge takes the tap before the
                                // card's onCardClick does.
                                listener.onVipIconClick(child)
                            },
                        contentScale = ContentScale.Fit
                    )
                }
            }
            // The verification badge appears only when authentication is 1.
            if (child.authentication == 1) {
                Image(
                    painter = rememberAsyncImagePainter(ResourceIds3.authenticationIcon),
                    contentDescription = "已实名",
                    modifier = Modifier
                        .padding(start = 6.dp)
                        .width(65.dp)
                        .height(22.dp)
                        .clickAction {
                            listener.onAuthenticationClick(child)
                        },
                    contentScale = ContentScale.Fit
                )
            }
        }
        // 详细信息
        val isMomentInfoValid = child.info?.isNotEmpty() == true
        // A non-null cover object counts as a cover even if it holds no usable URL. This flag
        // shortens the info list and, together with the moment flag, sets the grid's column count.
        val isUserPhotoCoverValid = child.userPhotoCover != null
        // With a cover, exactly four fixed entries are kept and none are filtered, so an entry
        // with an empty value still shows its label. Without a cover, fifteen candidates are
        // reduced to those with non-empty values, in list order.
        val infoList = if (isUserPhotoCoverValid) {
            // 如果 isUserPhotoCoverValid 为 true，展示少量信息
            listOf(
                "现居" to (child.displayPresentCityName?.takeIf { it.isNotEmpty() } ?: ((child.presentProvinceName ?: "") + (child.presentCityName ?: ""))),
                "身高" to "${child.height}cm",
                "学历" to DataUtils.getEducation(child.diploma),
                "收入" to DataUtils.getSalaryRange(child.income)
            )
        } else {
            // 否则展示所有满足条件的信息
            val _infoList = listOf(
                "现居" to (child.displayPresentCityName?.takeIf { it.isNotEmpty() } ?: ((child.presentProvinceName ?: "") + (child.presentCityName ?: ""))),
                "身高" to "${child.height}cm",
                "学历" to DataUtils.getEducation(child.diploma),
                "收入" to DataUtils.getSalaryRange(child.income),
                "职业" to (child.job ?: ""),
                "学校" to (child.school ?: ""),
                "户口" to (child.displayRegisterCityName?.takeIf { it.isNotEmpty() } ?: ((child.registerProvinceName ?: "") + (child.registerCityName ?: ""))).trim(),
                "家乡" to (child.displayHometownCityName?.takeIf { it.isNotEmpty() } ?: ((child.hometownProvinceName ?: "") + (child.hometownCityName ?: ""))),
                "房产" to if (child.house == 4) "" else DataUtils.getHousing(child.house),
                "车辆" to if (child.car == 4) "" else DataUtils.getCar(child.car),
                "民族" to DataUtils.getEthnicity(child.nation),
                "宗教" to DataUtils.getReligion(child.religion),
                "体型" to DataUtils.getBodyType(child.bodyType),
                "婚姻" to DataUtils.getMarriageStatus(child.marriage),
                "何时结婚" to DataUtils.getMarriageIntent(child.marriageWill)
            ).filter { it.second.isNotEmpty() }
            // For diploma 1 or 6, the school entry is dropped. take(8) then caps both branches.
            // For example, fifteen non-empty entries with diploma 6 become fourteen, and only the
            // first eight show, ending at the 房产 entry.
            if (child.diploma == 1 || child.diploma == 6) { // 去掉学校这个
                _infoList.filter { it.first != "学校" }
            } else {
                _infoList
            }
        }.take(8)
        val infoStyle = TextStyle(
            color = Color(0xFFBC5D14),
            fontSize = 18.sp,
            lineHeight = 26.sp
        )
        // 展示信息
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Rows hold two items, or one item when there is a cover but no moment text. With
            // maxLines 4, that shows up to eight pairs in two columns but four in one column,
            // matching the four entries kept when a cover exists. clipToBounds hides anything that
            // overflows.
            FlowRow(
                modifier = Modifier
                    .weight(1f)
                    .clipToBounds(),
                maxItemsInEachRow = if (!isMomentInfoValid && isUserPhotoCoverValid) 1 else 2,
                maxLines = 4
            ) {
                // Labels are drawn at 60% opacity of the value colour, so only the value keeps
                // full strength.
                val descriptionStyle = SpanStyle(Color(0xFFBC5D14).copy(alpha = 0.6f))
                // 只有封面、没有动态时一行一项
                val singleColumn = isUserPhotoCoverValid && !isMomentInfoValid
                // In two columns, each cell takes 0.49 of the row weight, and even-index cells get
                // 5dp of end padding as a gutter. In one column, every cell takes the full row.
                infoList.forEachIndexed { index, pair ->
                    Text(
                        text = buildAnnotatedString {
                            withStyle(descriptionStyle) {
                                append(pair.first + " ")
                            }
                            append(pair.second)
                        },
                        modifier = Modifier
                            .weight(if (singleColumn) 1f else 0.49f)
                            .height(26.dp)
                            .padding(end = if (!singleColumn && index % 2 == 0) 5.dp else 0.dp),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = infoStyle
                    )
                }
            }
            // The cover sits beside the grid only when there is no moment text; otherwise it
            // appears next to that text below. So at most one of the two calls runs.
            if (child.info.isNullOrEmpty()) {
                UserCoverView(listener, child, 101, coverClickable, hasRight)
            }
        }
        // Moment Info
        if (isMomentInfoValid) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 7.dp)
            ) {
                // The moment text takes the width left after the 101dp cover and is cut with an
                // ellipsis after four lines.
                Text(
                    text = child.info ?: "",
                    modifier = Modifier.weight(1f),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 4,
                    style = infoStyle
                )
                UserCoverView(listener, child, 101, coverClickable, hasRight)
            }
        }
    }
}

/**
 * 封面视图
 */
@Composable
private fun UserCoverView(listener: ChildActionListener, child: Child, size: Int, isMomentInfoValid: Boolean, hasRight: Boolean) {
    // Nothing is drawn without a cover object, so callers need no null check. The
    // isMomentInfoValid parameter only controls whether the cover is clickable; both callers pass
    // coverClickable into it.
    if (child.userPhotoCover != null) {
        // When unLock2 reports the photo unlocked for this viewer, the normal set is used.
        // Otherwise the blurred set is used, falling back to the normal set if the blurred one
        // yields nothing. Each set prefers small, then medium, then large.
        val photoUrl = if (child.unLock2(hasRight)) child.userPhotoCover?.normal?.run { small ?: medium ?: large } else child.userPhotoCover?.blur?.run { small ?: medium ?: large } ?: child.userPhotoCover?.normal?.run { small ?: medium ?: large }
        // size is turned into dp; both callers pass 101.
        Box(
            Modifier
                .padding(start = 5.dp)
                .size(size.dp)
                .clip(shape = RoundedCornerShape(8.dp))
                .clickableIf(isMomentInfoValid) {
                    listener.onCoverClick(child)
                }) {
            // A null URL becomes an empty model, which leaves the clipped box empty instead of
            // failing.
            AsyncImage(
                model = photoUrl ?: "",
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            // When the cover holds more than one photo, a 20dp strip across the bottom shows the
            // count, so 3 photos read "共3张".
            if (child.userPhotoCover!!.size > 1) {
                Box(
                    Modifier
                        .fillMaxWidth()
                        .height(20.dp)
                        .align(Alignment.BottomStart)
                ) {
                    // The white layer at 70% opacity sits behind the count text and keeps it
                    // readable over the photo.
                    Box(Modifier.fillMaxSize().background(Color(0xFFFFFFFF).copy(
                        alpha = 0.7f
                    )).blur(20.dp))
                    Text(
                        "共${child.userPhotoCover!!.size}张",
                        Modifier.fillMaxSize(),
                        style = TextStyle(
                            color = Color(0xFFBC5D14),
                            textAlign = TextAlign.Center,
                            lineHeight = 20.sp
                        )
                    )
                }
            }
        }
    }
}
