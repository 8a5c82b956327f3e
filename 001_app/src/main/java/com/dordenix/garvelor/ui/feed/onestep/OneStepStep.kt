/*
 * Describes each screen of a guided profile-and-preference flow as a subtype of one sealed step
 * class. Every step carries a RangeMode type, a tracking string and a styled title built with
 * Compose span styles. Option steps turn fixed id lists into OneStepOption entries whose labels
 * come from DataUtils. Several info steps are bundled into one group step, and the companion
 * builds height and age range steps from a SelfChild. Each instance owns its own visible and
 * selectedIds state flows, which callers update as the user answers.
 */
package com.dordenix.garvelor.ui.feed.onestep

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.flow.MutableStateFlow
import app.option.OneStepOption
import app.option.RangeMode
import app.profile.SelfChild
import kotlinx.datetime.Clock
import app.net.ChinaTimeUtils
import app.net.DataUtils

/**
 * Subtypes override type, trackType and title through constructor defaults, so each step can be
 * created with no arguments except where gender is needed. Being data classes, their equals and
 * hashCode use constructor properties only, so two steps with different selections or visibility
 * still compare equal.
 */
sealed class OneStepStep {

    //当前步骤对应的type
    open val type = RangeMode.MARRIAGE

    /**
     * Styled text for the step header; every concrete step replaces it, usually with one
     * highlighted span between plain text.
     */
    open val title: AnnotatedString = AnnotatedString("")

    //当前步骤的埋点类型
    open val trackType = ""

    /**
     * Sentinel for no choice made; JobStep, SelfSchoolStep and OptionStepBase use the same
     * Int.MIN_VALUE as their default.
     */
    val defaultValue = Int.MIN_VALUE

    /**
     * Per-instance flag flow, so hiding one step never affects another instance of the same
     * subtype.
     */
    val visible = MutableStateFlow(true)

    /**
     * Ids of the options the user has picked; starts empty, and a new Set must be emitted for
     * collectors to see a change.
     */
    val selectedIds = MutableStateFlow<Set<Int>>(emptySet())

    /**
     * Fixed at 1 for every step, since it is a plain val that subclasses cannot override.
     */
    val minSelect = 1

    /**
     * The only step whose answer is an image; avatarUrl starts null until a URL is set.
     */
    data class UploadPhotoStep(
        override val type: RangeMode = RangeMode.SELF_UPLOAD_PHOTO,
        val avatarUrl: MutableStateFlow<String?> = MutableStateFlow(null),
        override val trackType: String = "photo",
        override val title: AnnotatedString = buildAnnotatedString {
            append("请上传")
            withStyle(style = SpanStyle(Color(0xFFFF4E56.toInt()))) {
                append("孩子正面照")
            }
        }
    ) : OneStepStep() {
        // Custom toString prints a fixed label instead of the class name, and avatarUrl prints the
        // flow object rather than its current value.
        override fun toString(): String =
            "SelfUploadPhotoStepUIHome(type=$type, avatarUrl=$avatarUrl, trackType=$trackType, title=$title)"
    }

    /**
     * The highlighted part of the title depends on gender through genderLabel, so the title is
     * fixed when the step is created. It caps picks at 2 through maxSelect, unlike
     * FamilyMemberStep, which keeps the InfoStepBase default of 1.
     */
    data class RequireOtherStep(
        val gender: Int,
        override val type: RangeMode = RangeMode.SELF_REQUEREOTHER,
        override val maxSelect: Int = 2,
        override val trackType: String = "infoGuideDesire",
        override val title: AnnotatedString = buildAnnotatedString {
            append("对")
            withStyle(style = SpanStyle(Color(0xFFFF4E56.toInt()))) {
                append(genderLabel(gender) + "的要求是")
            }
            append("？\r\n")
            withStyle(style = SpanStyle(Color(0xF6666666.toInt()), fontSize = 14.sp)) {
                append("点击选择最重要的两个")
            }
        }
    ) : InfoStepBase() {
        override fun toString(): String =
            "SelfRequireOtherStepUIHome(gender=$gender, type=$type, maxSelectCount=$maxSelect, trackType=$trackType, title=$title)"
    }

    /**
     * Like GoodnessStep, it allows two picks and reuses the grey hint line below the question.
     */
    data class SpecialStep(
        override val type: RangeMode = RangeMode.SELF_INFO_SPECIAL,
        override val trackType: String = "infoGuideCharacter",
        override val maxSelect: Int = 2,
        override val title: AnnotatedString = buildAnnotatedString {
            append("您")
            withStyle(style = SpanStyle(Color(0xFFFF4E56.toInt()))) {
                append("孩子的特点是")
            }
            append("？\n")
            withStyle(style = SpanStyle(Color(0xF6666666.toInt()), fontSize = 14.sp)) {
                append("点击选择最重要的两个")
            }
        }
    ) : InfoStepBase() {
        override fun toString(): String =
            "SelfSpecialMemberStepUIHome(type=$type, trackType=$trackType, maxSelectCount=$maxSelect, title=$title)"
    }

    data class GoodnessStep(
        override val type: RangeMode = RangeMode.SELF_INFO_GOODNESS,
        override val trackType: String = "infoGuideAdvantage",
        override val maxSelect: Int = 2,
        override val title: AnnotatedString = buildAnnotatedString {
            append("您")
            withStyle(style = SpanStyle(Color(0xFFFF4E56.toInt()))) {
                append("孩子的相亲优势是")
            }
            append("？\r\n")
            withStyle(style = SpanStyle(Color(0xF6666666.toInt()), fontSize = 14.sp)) {
                append("点击选择最重要的两个")
            }
        }
    ) : InfoStepBase() {
        override fun toString(): String =
            "SelfGoodNessMemberStepUIHome(type=$type, trackType=$trackType, maxSelectCount=$maxSelect, title=$title)"
    }

    /**
     * No maxSelect override, so only one answer is allowed.
     */
    data class FamilyMemberStep(
        override val type: RangeMode = RangeMode.SELF_FAMILY_MEMBER,
        override val trackType: String = "infoGuideSibling",
        override val title: AnnotatedString = buildAnnotatedString {
            append("您孩子有无")
            withStyle(style = SpanStyle(Color(0xFFFF4E56.toInt()))) {
                append("兄弟姐妹")
            }
            append("？")
        }
    ) : InfoStepBase() {
        override fun toString(): String =
            "SelfFamilyMemberStepUIHome(type=$type, trackType=$trackType, title=$title)"
    }

    /**
     * Options are listed in the order 1, 3, 4, 0, not sorted by id; the displayed order follows
     * this list.
     */
    data class MarriageStep(
        override val type: RangeMode = RangeMode.MARRIAGE,
        override val trackType: String = "maritalStatus",
        override val title: AnnotatedString = buildAnnotatedString {
            append("根据您")
            withStyle(style = SpanStyle(Color(0xFFFF4E56.toInt()))) {
                append("孩子的婚姻状况")
            }
            append("推荐相亲对象")
        },
        override val optionList: List<OneStepOption> = listOf(
            1,
            3,
            4,
            0
        ).map {
            // If DataUtils returns an empty label for an id, the fixed fallback text is shown so
            // no option appears blank.
            OneStepOption(it, DataUtils.getMarriageStatus(it).ifEmpty { "暂不填写" })
        }
    ) : OptionStepBase(type, trackType, title, optionList) {
        override fun toString(): String =
            "MarriageStepUIHome(type=$type, trackType=$trackType, title=$title, optionList=$optionList)"
    }

    /**
     * Ids 5 to 9 are passed to DataUtils.getHousing to build the labels.
     */
    data class HouseStep(
        override val type: RangeMode = RangeMode.SELF_HOUSE,
        override val trackType: String = "housingProperty",
        override val title: AnnotatedString = buildAnnotatedString {
            append("根据您")
            withStyle(style = SpanStyle(Color(0xFFFF4E56.toInt()))) {
                append("孩子的房产状况")
            }
            append("推荐相亲对象")
        },
        override val optionList: List<OneStepOption> = listOf(5, 6, 7, 8, 9).map {
            OneStepOption(it, DataUtils.getHousing(it))
        }
    ) :
        OptionStepBase(type, trackType, title, optionList) {
        override fun toString(): String =
            "SelfHouseStepUIHome(type=$type, trackType=$trackType, title=$title, optionList=$optionList)"
    }

    /**
     * Uses the shared RangeMode.CAR type rather than a SELF_ prefixed one like the other profile
     * steps.
     */
    data class SelfCarStep(
        override val type: RangeMode = RangeMode.CAR,
        override val trackType: String = "carProperty",
        override val title: AnnotatedString = buildAnnotatedString {
            append("根据您")
            withStyle(style = SpanStyle(Color(0xFFFF4E56.toInt()))) {
                append("孩子的车辆状况")
            }
            append("推荐相亲对象")
        },
        override val optionList: List<OneStepOption> = listOf(1, 2, 3).map {
            OneStepOption(it, DataUtils.getCar(it))
        }
    ) :
        OptionStepBase(type, trackType, title, optionList) {
        override fun toString(): String =
            "SelfCarStepUIHome(type=$type, trackType=$trackType, title=$title, optionList=$optionList)"
    }

    /**
     * Takes type and allowSkip from LocationStepBase, so skipping stays allowed here.
     */
    data class HometownStep(
        override val trackType: String = "hometownProvince",
        override val title: AnnotatedString = buildAnnotatedString {
            append("根据您")
            withStyle(style = SpanStyle(Color(0xFFFF4E56.toInt()))) {
                append("孩子的家乡地")
            }
            append("推荐相亲对象")
        }
    ) :
        LocationStepBase() {
        override fun toString(): String =
            "SelfHomeTownCityStepUIHome(trackType=$trackType, title=$title)"
    }

    /**
     * Shares its type with HometownStep and differs mainly by passing allowSkip = false.
     */
    data class RegisterCityStep(
        override val trackType: String = "registerProvince",
        override val title: AnnotatedString = buildAnnotatedString {
            append("根据您")
            withStyle(style = SpanStyle(Color(0xFFFF4E56.toInt()))) {
                append("孩子的户口")
            }
            append("推荐相亲对象")
        }
    ) : LocationStepBase(allowSkip = false) {
        override fun toString(): String =
            "SelfRegisterCityStepUIHome(trackType=$trackType, title=$title)"
    }

    /**
     * Both location steps share SELF_HOME_TOWN_CITY as their type, so trackType, not type, tells
     * them apart.
     */
    abstract class LocationStepBase(override val type: RangeMode = RangeMode.SELF_HOME_TOWN_CITY, val allowSkip:Boolean = true) : OneStepStep()

    /**
     * currentSelectOption holds the picked id, with Int.MIN_VALUE meaning nothing picked yet.
     */
    data class JobStep(
        val currentSelectOption: Int = Int.MIN_VALUE,
        override val type: RangeMode = RangeMode.SELF_JOB,
        override val trackType: String = "job",
        override val title: AnnotatedString = buildAnnotatedString {
            append("根据您")
            withStyle(style = SpanStyle(Color(0xFFFF4E56.toInt()))) {
                append("孩子的职业")
            }
            append("推荐相亲对象")
        }
    ) : OneStepStep() {
        override fun toString(): String =
            "SelfJobStepUIHome(currentSelectOption=$currentSelectOption, type=$type, trackType=$trackType, title=$title)"
    }

    data class SelfSchoolStep(
        val currentSelectOption: Int = Int.MIN_VALUE,
        override val type: RangeMode = RangeMode.SELF_SCHOOL,
        override val trackType: String = "college",
        override val title: AnnotatedString = buildAnnotatedString {
            append("根据您")
            withStyle(style = SpanStyle(Color(0xFFFF4E56.toInt()))) {
                append("孩子的毕业院校")
            }
            append("推荐相亲对象")
        }
    ) : OneStepStep() {
        override fun toString(): String =
            "SelfSchoolStepUIHome(currentSelectOption=$currentSelectOption, type=$type, trackType=$trackType, title=$title)"
    }

    /**
     * The title is bold only and has no highlighted span, unlike the other steps.
     */
    data class SelfRelationshipStep(
        override val type: RangeMode = RangeMode.SELF_RELATIONSHIP,
        override val trackType: String = "Relationship",
        override val title: AnnotatedString =
            buildAnnotatedString { withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) { append("您和孩子的关系是？") } },
        override val optionList: List<OneStepOption> = listOf(2, 3, 4, 5, 6).map {
            OneStepOption(it, DataUtils.getFamilyRelation(it))
        }
    ) :
        OptionStepBase(type, trackType, title, optionList) {
        override fun toString(): String =
            "SelfRelationshipStepUIHome(type=$type, trackType=$trackType, title=$title, optionList=$optionList)"
    }

    data class WillMarriageStep(
        override val type: RangeMode = RangeMode.SELF_MARRIAGE_WILL,
        override val trackType: String = "whenToGetMarried",
        override val title: AnnotatedString = buildAnnotatedString {
            append("您希望孩子")
            withStyle(style = SpanStyle(Color(0xFFFF4E56.toInt()))) {
                append("何时结婚")
            }
        },
        override val optionList: List<OneStepOption> = listOf(1, 2, 3).map {
            OneStepOption(it, DataUtils.getMarriageIntent(it))
        }
    ) : OptionStepBase(type, trackType, title, optionList) {
        override fun toString(): String =
            "SelfWillMarriageStepUIHome(type=$type, trackType=$trackType, title=$title, optionList=$optionList)"
    }

    /**
     * Subclasses pass their own properties up and also override them, so the value a caller reads
     * is the subclass one. defaultIndex keeps the Int.MIN_VALUE sentinel because no subclass
     * supplies it.
     */
    abstract class OptionStepBase(
        override val type: RangeMode,
        override val trackType: String,
        override val title: AnnotatedString,
        open val optionList: List<OneStepOption>,
        open val defaultIndex: Int = Int.MIN_VALUE
    ) : OneStepStep()

    /**
     * Holds two parallel option lists for the lower and upper bound, each with its default index.
     * minDiff and the two toast texts travel with the step for whoever validates the chosen pair.
     * The default type is a placeholder, and both companion builders replace it.
     */
    data class RequireRangeStep(
        override val type: RangeMode = RangeMode.SELF_REQUEREOTHER,
        override val title: AnnotatedString = buildAnnotatedString { },
        val optionList: List<OneStepOption> = emptyList(),
        val defaultIndex: Int = 0,
        val rightOptionList: List<OneStepOption> = emptyList(),
        val rightDefaultIndex: Int = 0,
        val toast: String = "",
        val errorToast: String = "",
        val minDiff: Int = 3,
        override val trackType: String = ""
    ) :
        OneStepStep() {
        override fun toString(): String =
            "SelfRequireRangeStepUIHome(type=$type, title=$title, optionList=$optionList, defaultIndex=$defaultIndex, " +
                "rightOptionList=$rightOptionList, rightDefaultIndex=$rightDefaultIndex, toast=$toast, " +
                "errorToast=$errorToast, minDiff=$minDiff, trackType=$trackType)"
    }

    /**
     * Ids run 6, 1, 2, 3, 4, -1 in display order, each labelled through
     * DataUtils.getEducationAtLeast.
     */
    data class RequireDiplomaStep(
        val gender: Int,
        override val type: RangeMode = RangeMode.REQUIRE_DIPLOMA,
        override val trackType: String = "aimDiploma",
        override val title: AnnotatedString = buildAnnotatedString {
            append("对")
            withStyle(style = SpanStyle(Color(0xFFFF4E56.toInt()))) {
                append(genderLabel(gender))
            }
            append("的学历要求")
        },
        override val optionList: List<OneStepOption> = listOf(6, 1, 2, 3, 4, -1).map {
            OneStepOption(it, DataUtils.getEducationAtLeast(it))
        }
    ) : OptionStepBase(type, trackType, title, optionList) {
        override fun toString(): String =
            "RequireDiplomaStepUIHome(gender=$gender, type=$type, trackType=$trackType, title=$title, optionList=$optionList)"
    }

    // 汇总资料引导中的多选步骤
    data class HomeOneStepUserInfoGroup(val gender: Int) : OneStepStep() {
        /**
         * Each child step keeps its own selectedIds flow, separate from the group's own
         * selectedIds. Replacing the list emits a new value to collectors.
         */
        val stepList = MutableStateFlow<List<InfoStepBase>>(
            listOf(
                RequireOtherStep(gender),
                SpecialStep(),
                GoodnessStep(),
                FamilyMemberStep()
            )
        )
    }


    /**
     * Not a OneStepStep subtype, so these steps live only inside HomeOneStepUserInfoGroup and not
     * in the main sealed hierarchy.
     */
    abstract class InfoStepBase {
        open val type = RangeMode.SELF_FAMILY_MEMBER
        open val trackType = ""
        open val title: AnnotatedString = buildAnnotatedString { }
        open val maxSelect = 1
        /**
         * Separate from OneStepStep.selectedIds. Each info step tracks its own picks, which
         * maxSelect bounds.
         */
        val selectedIds = MutableStateFlow<Set<Int>>(emptySet())
    }


    companion object {

        /**
         * Only gender 1 gets the first label; any other value, including 0 or an unexpected
         * number, gets the second.
         */
        fun genderLabel(gender: Int) = if (gender == 1) "女方" else "男方"

        /**
         * Builds left (minimum) and right (maximum) lists of 150..199 cm. Each list gets a "不限"
         * entry with id -1 inserted right after its default height, and both default indices point
         * at that inserted entry.
         */
        fun buildHeightStep(selfChild: SelfChild): RequireRangeStep {
            val gender: Int = selfChild.gender
            val ownHeight: Int = selfChild.height

            // 身高选项固定范围 150..199 cm
            val heightOptions = ArrayList<OneStepOption>(55)
            val rightOptions = ArrayList<OneStepOption>(55)
            // 左右选项构建
            val leftStart = gender.takeIf { it == 1 }?.let { ownHeight - 5 } ?: ownHeight
            // A start outside 150..199 falls back to 150, so the insertion below always finds a
            // match.
            val leftMin = when(leftStart){
                in 150..199 -> leftStart
                else -> 150
            }
            val rightStart = gender.takeIf { it != 1 }?.let { ownHeight + 5 } ?: ownHeight
            // A start outside 150..199 falls back to 199. For example, gender 0 with height 0
            // gives a rightStart of 5, which becomes 199.
            val rightMax = when(rightStart){
                in 150..199 -> rightStart
                else -> 199
            }
            // Entry h sits at index h - 150 until the inserted entry; every entry after it is
            // shifted by one.
            for (h in 150..199) {
                heightOptions.add(OneStepOption(h, "${h}cm"))
                rightOptions.add(OneStepOption(h, "${h}cm"))
                // The inserted id -1 follows leftMin at index leftMin - 149. For example, gender 1
                // and height 170 give a leftMin of 165, so "不限" is at index 16.
                if(leftMin == h){
                    heightOptions.add(OneStepOption(-1, "不限"))
                }
                // Placed after rightMax, so it lands at rightMax - 149. In the example above,
                // rightMax 170 puts it at index 21.
                if(h == rightMax){
                    rightOptions.add(OneStepOption(-1, "不限"))
                }
            }

            val title = buildAnnotatedString {
                append("对")
                withStyle(style = SpanStyle(Color(0xFFFF4E56.toInt()))) {
                    append(genderLabel(gender) + "的身高要求")
                }
            }
            // Both default indices equal the inserted entry's position, so the picker opens on the
            // unlimited choice next to the computed height.
            return RequireRangeStep(
                type = RangeMode.REQUIRE_HEIGHT,
                title = title,
                optionList = heightOptions,
                defaultIndex = leftMin - 149,
                rightOptionList = rightOptions,
                rightDefaultIndex = rightMax - 149,
                toast = "身高最小范围要大于3cm",
                errorToast = "身高选择有误,请重新选择",
                minDiff = 3,
                trackType = "aimHeight"
            )
        }

        /**
         * Same shape as buildHeightStep, but with ages 18..80. Option ids are birth years, nowYear
         * - age, so a larger age gives a smaller id.
         */
        fun buildAgeStep(selfChild: SelfChild): RequireRangeStep {
            val gender: Int = selfChild.gender
            // The year comes from the system clock through ChinaTimeUtils, so the listed birth
            // years shift when the year changes.
            val nowYear: Int = ChinaTimeUtils.offsetFrom(Clock.System).year
            val age: Int = nowYear - selfChild.getYear()//当前年龄
            val minAge = age.coerceAtLeast(18).coerceAtMost(80)//最低不到18，最高不到80
            // Starting from a minAge already clamped to 18..80, the results also stay in 18..80,
            // so both insertions below always happen.
            val leftAge = (if (gender == 1) minAge - 3 else minAge)
                .coerceAtLeast(18)//gender为1时比当前年龄小3岁，且不小于18
            val rightAge = (if (gender != 1) minAge + 3 else minAge)
                .coerceAtMost(80)//gender不为1时比当前年龄大3岁，且不大于80

            // Each list ends up with 63 ages plus one inserted entry.
            val leftOptions = ArrayList<OneStepOption>(65)
            val rightOptions = ArrayList<OneStepOption>(65)

            // Age a sits at index a - 18 until the inserted entry. For example, age 30 with gender
            // 1 gives a leftAge of 27 and a rightAge of 30.
            for (a in 18..80) {
                val year = nowYear - a
                leftOptions.add(OneStepOption(year, "${a}岁"))
                rightOptions.add(OneStepOption(year, "${a}岁"))
                if(a == leftAge){
                    // The left "不限" id 2100 is later than any listed birth year, and it lands at
                    // index leftAge - 17, which is 10 in the example.
                    leftOptions.add(OneStepOption(2100, "不限"))
                }
                if(a == rightAge){
                    // The right "不限" id 1900 is earlier than any listed birth year, and it lands
                    // at index rightAge - 17, which is 13 in the example.
                    rightOptions.add(OneStepOption(1900, "不限"))
                }
            }

            val title = buildAnnotatedString {
                append("对")
                withStyle(style = SpanStyle(Color(0xFFFF4E56.toInt()))) {
                    append(genderLabel(gender) + "的年龄要求")
                }
            }

            // As with height, both defaults select the inserted unlimited entries. minDiff 3 goes
            // with the toast texts for range checks.
            return RequireRangeStep(
                type = RangeMode.REQUIRE_AGE,
                title = title,
                optionList = leftOptions,
                defaultIndex = leftAge - 17,
                rightOptionList = rightOptions,
                rightDefaultIndex = rightAge - 17,
                toast = "年龄最小范围要大于3岁",
                errorToast = "年龄选择有误,请重新选择",
                minDiff = 3,
                trackType = "aimAge"
            )
        }

    }
}
