/*
 * Turns the observed user into a list of collected-data entries, each pairing a label and a
 * purpose with the values held for it. Each time the repository's user flow emits, the map block
 * rebuilds the whole list. Contact fields come from the parent, the relation and gender come from
 * the first child in the list, and the remaining profile fields come from the child built by
 * DataUtils. A null user still yields every entry, just with no values. Every value list is then
 * filtered, so a missing field shows as an empty list rather than an empty string.
 */
package app.profile.setting

import androidx.lifecycle.ViewModel
import app.data.repository.UserRepository
import model.ReasonType
import app.net.DataUtils
import com.dordenix.garvelor.data.UserInfoReason
import kotlinx.coroutines.flow.map

/**
 * Holds no mutable state, and the only input is the repository flow passed in.
 */
class ProfileCollectListViewModel(private val userRepository: UserRepository) : ViewModel() {

    /**
     * This is a cold Flow that does nothing until collected, and each collector runs the mapping
     * again on every user emission.
     */
    val reasons = userRepository.observeUser().map {
        val parent = it?.parent
        // Relation and gender are read from this list element, while the later profile fields use
        // the separate child from toChild.
        val selfChild = it?.childList?.first()
        val child = it?.let { it1 -> DataUtils.run { it1.toChild() } }
        // The order of the adds below is the order of the emitted list, and each entry except the
        // photos carries exactly one string before filtering.
        val reasonList = mutableListOf<UserInfoReason>()
        reasonList.add(
            UserInfoReason(
                title = "联系电话",
                reason = "用户用户登录以及其他家长联系",
                type = ReasonType.Text,
                value = listOf(
                    parent?.mobile ?: ""
                )
            )
        )
        reasonList.add(
            UserInfoReason(
                title = "微信昵称",
                reason = "用来区分微信登录用户,用户自己可见",
                type = ReasonType.Text,
                value = listOf(
                    parent?.wechatName ?: ""
                )
            )
        )
        reasonList.add(
            UserInfoReason(
                title = "昵称",
                reason = "用于在App中标识用户,用于区分其他用户",
                type = ReasonType.Text,
                value = listOf(
                    parent?.nickname ?: ""
                )
            )
        )
        reasonList.add(
            UserInfoReason(
                title = "头像",
                reason = "用于在App中标识用户,用于区分其他用户",
                type = ReasonType.Image,
                value = listOf(
                    parent?.avatarLarge ?: ""
                )
            )
        )
        // The relation text is looked up from the list child's identity field, and is empty when
        // there is no such child.
        reasonList.add(
            UserInfoReason(
                title = "与孩子关系",
                reason = "用户自行完善相亲资料",
                type = ReasonType.Text,
                value = listOf(
                    selfChild?.let { DataUtils.getFamilyRelation(selfChild.identity) } ?: ""
                )
            )
        )
        reasonList.add(
            UserInfoReason(
                title = "性别",
                reason = "用于成家相亲注册和完善相亲资料",
                type = ReasonType.Text,
                value = listOf(
                    selfChild?.getGenderStr() ?: ""
                )
            )
        )
        reasonList.add(
            UserInfoReason(
                title = "出生年",
                reason = "用于成家相亲注册和完善相亲资料",
                type = ReasonType.Text,
                value = listOf(
                    // Only the last two digits of the birth year are shown
                    (child?.yearOfBirth ?: "").let { year ->
                        if (year.length <= 2) {
                            // A year of two or fewer characters passes through unchanged, so "5"
                            // stays "5" and a missing year "" is later dropped.
                            year
                        } else {
                            // For "1995" the length is 4, so substring(2) gives "95".
                            year.substring(year.length - 2)
                        }
                    }
                )
            )
        )
        // The "cm" suffix is added whenever the child exists, so only a missing child gives an
        // empty value here.
        reasonList.add(
            UserInfoReason(
                title = "身高",
                reason = "用于成家相亲注册和完善相亲资料",
                type = ReasonType.Text,
                value = listOf(
                    child?.let { "${it.height}cm" } ?: ""
                )
            )
        )
        reasonList.add(
            UserInfoReason(
                title = "现居地",
                reason = "用于成家相亲注册和完善相亲资料",
                type = ReasonType.Text,
                value = listOf(
                    child?.fixDisplayPresentCityName ?: ""
                )
            )
        )
        reasonList.add(
            UserInfoReason(
                title = "学历",
                reason = "用于成家相亲注册和完善相亲资料",
                type = ReasonType.Text,
                value = listOf(
                    child?.let { DataUtils.getEducation(it.diploma) } ?: ""
                )
            )
        )
        reasonList.add(
            UserInfoReason(
                title = "月收入",
                reason = "用于成家相亲注册和完善相亲资料",
                type = ReasonType.Text,
                value = listOf(
                    child?.let { DataUtils.getSalaryRange(it.income) } ?: ""
                )
            )
        )
        reasonList.add(
            UserInfoReason(
                title = "婚姻状况",
                reason = "用户自行完善相亲资料",
                type = ReasonType.Text,
                value = listOf(
                    child?.let { DataUtils.getMarriageStatus(it.marriage) } ?: ""
                )
            )
        )
        reasonList.add(
            UserInfoReason(
                title = "民族",
                reason = "用户自行完善相亲资料",
                type = ReasonType.Text,
                value = listOf(
                    child?.let { DataUtils.getEthnicity(it.nation) } ?: ""
                )
            )
        )
        reasonList.add(
            UserInfoReason(
                title = "宗教",
                reason = "用户自行完善相亲资料",
                type = ReasonType.Text,
                value = listOf(
                    child?.let { DataUtils.getReligion(it.religion) } ?: ""
                )
            )
        )
        reasonList.add(
            UserInfoReason(
                title = "体型",
                reason = "用户自行完善相亲资料",
                type = ReasonType.Text,
                value = listOf(
                    child?.let { DataUtils.getBodyType(it.bodyType) } ?: ""
                )
            )
        )
        // A non-empty display name wins; otherwise province and city are joined with nulls as "",
        // e.g. null display, "A" and "B" give "AB", then trimmed, so all-missing parts give "" and
        // are dropped.
        reasonList.add(
            UserInfoReason(
                title = "户口",
                reason = "用户自行完善相亲资料",
                type = ReasonType.Text,
                value = listOf(
                    child?.let { (it.displayRegisterCityName.takeIf { it?.isNotEmpty() == true } ?: ("${it.registerProvinceName ?: ""}${it.registerCityName ?: ""}")).trim() }
                        ?: ""
                )
            )
        )
        // Same fallback as the register entry above, but the joined text is not trimmed here.
        reasonList.add(
            UserInfoReason(
                title = "家乡",
                reason = "用户自行完善相亲资料",
                type = ReasonType.Text,
                value = listOf(
                    child?.let { (it.displayHometownCityName.takeIf { it?.isNotEmpty() == true } ?: ("${it.hometownProvinceName ?: ""}${it.hometownCityName ?: ""}") ) }
                        ?: ""
                )
            )
        )
        reasonList.add(
            UserInfoReason(
                title = "学校",
                reason = "用户自行完善相亲资料",
                type = ReasonType.Text,
                value = listOf(
                    child?.school ?: ""
                )
            )
        )
        reasonList.add(
            UserInfoReason(
                title = "工作",
                reason = "用户自行完善相亲资料",
                type = ReasonType.Text,
                value = listOf(
                    child?.job ?: ""
                )
            )
        )
        // A house value of 4 is mapped to "" instead of being looked up, so the final filter
        // leaves this entry with no value.
        reasonList.add(
            UserInfoReason(
                title = "房产",
                reason = "用户自行完善相亲资料",
                type = ReasonType.Text,
                value = listOf(
                    child?.let { if (it.house == 4) "" else DataUtils.getHousing(it.house) } ?: ""
                )
            )
        )
        // As with housing, a car value of 4 becomes "" and ends up as an empty value list.
        reasonList.add(
            UserInfoReason(
                title = "车辆",
                reason = "用户自行完善相亲资料",
                type = ReasonType.Text,
                value = listOf(
                    child?.let { if (it.car == 4) "" else DataUtils.getCar(it.car) } ?: ""
                )
            )
        )
        // Only the fixed collected marker is shown when realCommit is 1; the name itself is never
        // put into the value list.
        reasonList.add(
            UserInfoReason(
                title = "真实姓名",
                reason = "用户自行完善真实信息验证和申诉凭证",
                type = ReasonType.Text,
                value = listOf(
                    (if (child?.realCommit == 1) { "已收集" } else { "" })
                )
            )
        )
        // Same realCommit check as the entry above; any other value, or a missing child, gives an
        // empty list.
        reasonList.add(
            UserInfoReason(
                title = "身份证号",
                reason = "用户自行完善真实信息验证和申诉凭",
                type = ReasonType.Text,
                value = listOf(
                    (if (child?.realCommit == 1) { "已收集" } else { "" })
                )
            )
        )
        // Each photo gives medium, else large, else small, so this is the one entry that can hold
        // several values. After it, the lambda's last expression copies every entry with empty
        // strings removed, and that new list is what the flow emits.
        reasonList.add(
            UserInfoReason(
                title = "用户照片资料",
                reason = "用户自行完善相亲资料",
                type = ReasonType.Image,
                value = child?.userPhotosList?.map { it.medium ?: it.large ?: it.small ?: "" }?.filter { it.isNotEmpty() } ?: emptyList()
            )
        )
        // Drop empty values from every entry
        reasonList.map { item ->
            item.copy(value = item.value.filter { it.isNotEmpty() })
        }
    }
}
