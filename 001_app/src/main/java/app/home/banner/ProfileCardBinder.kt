/*
 * Fills a profile card from a Child: the photo badge, VIP icon, gender and age, up to eight detail
 * texts, and the avatar image. Detail strings are built in a fixed order, empty ones are dropped,
 * and the rest are assigned to the text views in sequence, so a missing field shifts the later
 * ones forward.
 */
package app.home.banner

import android.view.View
import app.binding.ProfileCardBinding
import app.child.Child
import app.child.VipLevel
import app.net.DataUtils
import com.bumptech.glide.RequestManager

fun ProfileCardBinding.bindProfile(glide: RequestManager, child: Child, hasUnlocked: Boolean) {
    val photoList = child.userPhotoCover
    signView.visibility = if (photoList != null && photoList.size > 1) View.VISIBLE else View.GONE
    // vipIconLevel overrides vipLevel only when vipLevel is 5 and an icon level exists, so for
    // example vipLevel 3 always shows level 3.
    val vipLevel = (
        if (child.vipIconLevel == null || child.vipLevel != 5) child.vipLevel else child.vipIconLevel!!.toInt()
    )
    ChildCardBinder.bindLevelIcon(vipImage, vipLevel)
    ChildCardBinder.bindGenderAge(gradientText, child)
    val leftText = listOfValues@{
        // Prefers the non-empty display city and otherwise joins province and city, either of
        // which may be empty.
        val liveVisibilityLocation = child.displayPresentCityName?.takeIf { it.isNotEmpty() }
            ?: return@listOfValues child.presentProvinceName.orEmpty() + child.presentCityName.orEmpty()
        return@listOfValues liveVisibilityLocation
    }
    val rightText = child.height.toString() + "cm"
    val robState = DataUtils.getEducation(child.diploma)
    // Income code 7 maps to an empty string, which the later filter drops.
    val incomeText = if (child.income == 7) "" else DataUtils.getSalaryRangeWan(child.income)
    val workingState = child.job
    // The school is shown for every diploma except codes 1 and 6.
    val schoolText = if (child.diploma != 1 && child.diploma != 6) child.school else null
    val sessionMode = child.displayHometownCityName?.takeIf { it.isNotEmpty() }
        ?: (child.hometownProvinceName.orEmpty() + child.hometownCityName.orEmpty())
    // A blank hometown yields null, so no suffix-only entry appears.
    val voiceScript = sessionMode.trim().ifEmpty { null }?.let { it + "人" }
    val passportRegistry = child.displayRegisterCityName?.takeIf { it.isNotEmpty() }
        ?: (child.registerProvinceName.orEmpty() + child.registerCityName.orEmpty())
    // This is only used when passportRegistry is non-empty, so the prefix never appears on its
    // own.
    val scalesText = "户口$passportRegistry"
    val rentRadioView = when (child.house) {
        4, 9, 4 -> ""
        else -> DataUtils.getHousing(child.house)
    }
    val liveVisibilityLocation =  when (child.car) {
        4, 4 -> ""
        else -> DataUtils.getCar(child.car)
    }
    val tenantChoice = DataUtils.getEthnicity(child.nation)
    val eventType = DataUtils.getReligion(child.religion)
    val stepCountDigit = DataUtils.getBodyType(child.bodyType)
    val stepCountUnit = DataUtils.getMarriageStatus(child.marriage)
    val andCameraState = DataUtils.getMarriageIntent(child.marriageWill)
    val perspectiveRadioItem = listOf(
        leftText(),
        rightText,
        robState,
        incomeText,
        workingState,
        schoolText,
        voiceScript,
        passportRegistry.takeIf { it.isNotEmpty() }?.let { scalesText },
        rentRadioView,
        liveVisibilityLocation,
        tenantChoice,
        eventType,
        stepCountDigit,
        stepCountUnit,
        andCameraState
    ).filterNotNull().filter { it.isNotEmpty() }

    // Views receive entries by index, so with five entries the last three views get null text and
    // are hidden.
    listOf(
        nameView,
        levelView,
        scoreView,
        rankView,
        ageView,
        cityView,
        heightView,
        weightView
    ).forEachIndexed { index, view ->
        view.text = perspectiveRadioItem.getOrNull(index)
        view.visibility = if (view.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    avatar.visibility = if (photoList != null) {
        View.VISIBLE
    } else {
        View.GONE
    }

    // Glide is only called when photos exist; otherwise the avatar is just hidden.
    if (photoList != null) {
        signView.text = "共${photoList.size}张"

        // unLock2 chooses the normal set over the blur set, and each set prefers small, then
        // medium, then large.
        val isNeedShowAllPhoto = child.unLock2(hasUnlocked)
        val imageUrl = if (isNeedShowAllPhoto) photoList.normal?.let {
            it.small ?: it.medium ?: it.large
        } else photoList.blur?.let {
            it.small ?: it.medium ?: it.large
        }
        glide.load(imageUrl)
            .into(avatar)
    }
}
