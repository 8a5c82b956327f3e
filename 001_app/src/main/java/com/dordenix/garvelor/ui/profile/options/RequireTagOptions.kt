/*
 * Builds the option objects that drive profile pickers for a child's own details and for the
 * partner requirements. Three shapes are produced: RequireTagOptions for tag lists whose
 * preselection lives in selectArray, OptionTagItem for single scrolling lists with a start index,
 * and RequireAgeAndHeightOption for two-list range pickers with default positions. Each factory
 * builds its labels from ids through DataUtils or a fixed range, marks the current value, and
 * returns a fresh object, so no state is shared between calls. The range builders insert a "不限"
 * item whose id doubles as the value meaning no limit, and isEditOptionType tells callers which
 * tag types come from the single-value edit factories.
 */
package com.dordenix.garvelor.ui.profile.options

import app.city.City
import app.net.ChinaTimeUtils
import app.net.DataUtils
import app.profile.SelfChild
import app.profile.TagItem2
import app.ui.option.GenderTextHelper
import app.ui.option.OptionTagItem
import app.ui.option.RequireAgeAndHeightOption
import com.blankj.utilcode.util.SpanUtils
import com.dordenix.garvelor.data.location.SelectCity
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import java.util.Calendar

/**
 * @Description 用于子女标签, 标签选择, 比如体型, 收入, 学历等
 *  * tagType : 选项类型
 *  * title : 选项标题
 *  * subTitle : 选项副标题
 *  * listData : 选项内容
 *  * toast : 选项提示
 *  * maxSelectCount : 最多可选择数目
 *  * showStyle : 显示风格
 *  * selectArray : 已选择项
 *  * isFilter : 是否筛选模式
 */

data class RequireTagOptions(
    val tagType: String,
    val title: CharSequence,
    val subTitle: String,
    val listData: List<TagItem2>,
    val toast: String? = null,
    val maxSelectCount: Int = 2,
    val showStyle: Int = 1,
    val selectArray: LinkedHashMap<Int, TagItem2?> = linkedMapOf(),
    val isFilter: Boolean = false
) {

    /**
     * Named factory companion. Each method returns a new instance, and a RequireTagOptions is only
     * mutated through its own selectArray. That map is created anew by the default argument on
     * every construction, so a preselection never leaks into another instance.
     */
    companion object FACTORY {

        /**
         * Lowest height offered. Height lists use `until` with SELF_HEIGHT_MAX, so the heights
         * offered run from 150 to 199, 50 values in all.
         */
        private const val SELF_HEIGHT_MIN = 150

        private const val SELF_HEIGHT_MAX = 200

        /**
         * Picker for a county within an already chosen city. The cities become the list, and the
         * SelectCity rides along as tagExtra so the handler still knows the province and city.
         * tagId 0 starts the list at its first entry.
         */
        fun createPresentDistrictOptions(selectCity: SelectCity , districtCityList: List<City>): OptionTagItem {
            // A city with a null name gets an empty label rather than being dropped, so list
            // positions stay aligned with districtCityList.
            val tagList3 = districtCityList.map { TagItem2(it.id , it.name ?: "") }
            return OptionTagItem(
                tagType = "OPTIONS_TYPE_ADD_SELF_PRESENT_DISTRICT",
                title = "您孩子现居工作地区县是?",
                subTitle = "${selectCity.provinceName ?: ""} ${selectCity.cityName ?: ""}",
                listData = tagList3,
                tagId = 0,
                tagExtra = selectCity
            )
        }

        /**
         * Single-select picker with an empty listData: only the preselected entries are carried,
         * keyed by id. Presumably the options are supplied elsewhere.
         */
        fun createSelfFamilyMemberOptions(list: List<TagItem2>?): RequireTagOptions {
            val options = RequireTagOptions(
                tagType = "OPTIONS_SELF_FAMILY_MEMBER",
                title = "您孩子有无兄弟姐妹?",
                subTitle = "",
                listData = listOf(),
                maxSelectCount = 1,
                showStyle = 2
            )
            // A null list leaves nothing selected. If two items share an id, the later item
            // replaces the earlier value but keeps the key's first position in the LinkedHashMap.
            list?.forEach {
                options.selectArray[it.id] = it
            }
            return options
        }

        /**
         * Multi-select filter picker using the defaults maxSelectCount 2 and showStyle 1. Its
         * title is built from a gender-dependent label between "对" and the question text.
         */
        fun createSpouseLikeTypeOptions(gender: Int,list: List<TagItem2>?): RequireTagOptions {
            val title = GenderTextHelper.buildGenderLabel(
                SpanUtils().append("对"), gender
            ).append("的要求是？").create()
            val subTitle = "请选择最符合两个"
            val options = RequireTagOptions(
                tagType = "OPTIONS_TYPE_LIKE_SPOUSE_TYPE",
                title = title,
                subTitle = subTitle,
                listData = listOf(),
                isFilter = true,
                toast = "最多选两个,请选择最在意的"
            )
            list?.forEach {
                options.selectArray[it.id] = it
            }
            return options
        }


        /**
         * Range picker for an age requirement. The left list is the lower bound and the right list
         * the upper bound. `from` picks the left default and `to` the right default. Despite their
         * names, both are compared against ages 18–80, not birth years.
         */
        fun createAgeRangeOptions(selfChild: SelfChild, from: Int, to: Int): RequireAgeAndHeightOption {
            var topBirthDateYear = from
            var lowerMaxBirthDateYear = to
            val year = Calendar.getInstance().get(Calendar.YEAR)
            // The age comes from the device Calendar's year minus the child's birth year, then is
            // clamped into 18..80. For example, a child 15 years old gives maxAge 18, and one 90
            // years old gives 80.
            val selfAge = year - selfChild.year
            val validMin = 18
            val validMax = 80
            val maxAge = selfAge.coerceAtLeast(validMin).coerceAtMost(validMax)

            if (topBirthDateYear !in (validMin..validMax)) {
                // An out-of-range input becomes the id carried by the lower list's "不限" item, so
                // the picker then opens on "no limit".
                topBirthDateYear = year - 2100
            }

            if (lowerMaxBirthDateYear !in (validMin..validMax)) {
                lowerMaxBirthDateYear = year - 1900
            }

            val lowerList = mutableListOf<TagItem2>()
            val topList = mutableListOf<TagItem2>()
            // Gender 1 moves the lower list's "不限" three ages below the child's age, floored at
            // 18. Any other gender moves the upper list's "不限" three ages above, capped at 80. For
            // example, at age 30 with gender 1, lowerMax is 27 and topMin is 30.
            val suggestedLowerMax = if (selfChild.gender == 1) maxAge - 3 else maxAge
            val lowerMax = Math.max(suggestedLowerMax, validMin)
            val suggestedTopMin = if (selfChild.gender != 1) maxAge + 3 else maxAge
            val topMin = Math.min(suggestedTopMin, validMax)
            val lowerOnUltimaAge = TagItem2(year - 2100, "不限")
            val topOnUltimaAge = TagItem2(year - 1900, "不限")
            // Both lists hold ages 18..80, and each "不限" is inserted right after its anchor age.
            // In the age-30, gender-1 case the lower list reads 18…27, 不限, 28…80, which is 64
            // entries.
            for (age in validMin..validMax) {
                lowerList.add(TagItem2(age, "${age}岁"))
                topList.add(TagItem2(age, "${age}岁"))
                if (age == lowerMax) {
                    lowerList.add(lowerOnUltimaAge)
                }
                if (age == topMin) {
                    topList.add(topOnUltimaAge)
                }
            }
            // Because out-of-range inputs were rewritten to the "不限" ids, each lookup matches
            // either an age or that inserted item.
            val lowerIndex = lowerList.indexOfFirst { it.id == topBirthDateYear }
            val topIndex = topList.indexOfFirst { it.id == lowerMaxBirthDateYear }

            val title = GenderTextHelper.appendGenderLabel(
                SpanUtils().append("对"), selfChild.gender, true
            ).append("的年龄要求").create()

            return RequireAgeAndHeightOption(
                title = title,
                subTitle = "滑动选择年龄范围",
                leftListData = lowerList,
                rightListData = topList,
                leftDefaultPosition = lowerIndex,
                rightDefaultPosition = topIndex,
                toast = "年龄选择有误,请重新选择",
                errorToast = "年龄选择有误,请重新选择",
                minDiff = 0
            )
        }

        /**
         * Height counterpart of createAgeRangeOptions. Inputs outside 150..199 become -1, which is
         * the id both "不限" items carry, so invalid or missing values open on "no limit".
         */
        fun createHeightRangeOptions(selfChild: SelfChild, from: Int, to: Int): RequireAgeAndHeightOption {
            var lowerHeight = from
            var topHeight = to
            if (lowerHeight !in (SELF_HEIGHT_MIN until SELF_HEIGHT_MAX)) {
                lowerHeight = -1
            }

            if (topHeight !in (SELF_HEIGHT_MIN until SELF_HEIGHT_MAX)) {
                topHeight = -1
            }

            val lowerList = mutableListOf<TagItem2>()
            val topList = mutableListOf<TagItem2>()
            // Gender 1 places the lower "不限" 5 cm below the child's height, floored at 150.
            // Otherwise the upper "不限" goes 5 cm above, clamped into 150..199. For example, 170 cm
            // with a gender other than 1 gives lowerMax 170 and topMin 175.
            val suggestedLowerMax = if (selfChild.gender == 1) selfChild.height - 5 else selfChild.height
            val lowerMax = Math.max(suggestedLowerMax, SELF_HEIGHT_MIN)
            val suggestedTopMin = if (selfChild.gender != 1) selfChild.height + 5 else selfChild.height
            val topMin = Math.max(Math.min(suggestedTopMin, SELF_HEIGHT_MAX - 1), SELF_HEIGHT_MIN)
            val lowerOnUltimaAge = TagItem2(-1, "不限")
            val topOnUltimaAge = TagItem2(-1, "不限")
            // The heights listed come from DataUtils.getHeightRange, not from SELF_HEIGHT_MIN/MAX.
            // A "不限" item is inserted only when that range contains lowerMax or topMin.
            val heightRanges = DataUtils.getHeightRange()
            for (height in heightRanges) {
                lowerList.add(TagItem2(height, "${height}cm"))
                topList.add(TagItem2(height, "${height}cm"))
                if (lowerMax == height) {
                    lowerList.add(lowerOnUltimaAge)
                }
                if (height == topMin){
                    topList.add(topOnUltimaAge)
                }
            }
            // indexOfFirst returns -1 when no item has the wanted id.
            val lowerIndex = lowerList.indexOfFirst { it.id == lowerHeight }
            val topIndex = topList.indexOfFirst { it.id == topHeight }

            val title = GenderTextHelper.appendGenderLabel(
                SpanUtils().append("对"), selfChild.gender, true
            ).append("的身高要求").create()

            return RequireAgeAndHeightOption(
                title = title,
                subTitle = "滑动选择身高要求",
                leftListData = lowerList,
                rightListData = topList,
                leftDefaultPosition = lowerIndex,
                rightDefaultPosition = topIndex,
                toast = "身高选择有误,请重新选择",
                errorToast = "身高选择有误,请重新选择",
                minDiff = 0
            )
        }

        /**
         * Single-select body type. Male ids 1–4 and other ids 5–7 are separate sets. The current
         * value is marked by key with a null value, unlike the list-based factories, which store
         * the item itself.
         */
        fun createBodyTypeOptions(selectId: Int, isMale: Boolean): RequireTagOptions {
            val typeIds = if (isMale) listOf(1, 2, 3, 4) else listOf(5, 6, 7)
            val tagList = typeIds.map { TagItem2(it, DataUtils.getBodyType(it)) }
            val options = RequireTagOptions(
                tagType = "OPTIONS_TYPE_EDIT_SELF_BODY_TYPE",
                title = "请问您孩子的体型情况是?",
                subTitle = "",
                listData = tagList,
                maxSelectCount = 1,
                showStyle = 2
            )
            // selectId is stored without checking it against typeIds, so a value from the other
            // gender's set is still put into the map.
            options.selectArray[selectId] = null
            return options
        }

        /**
         * Single-select car status over ids 1–4. The current value is marked by key only, and it
         * is not checked against the list.
         */
        fun createCarOptions(select: Int): RequireTagOptions {
            val typeIds = listOf(1, 2, 3, 4)
            val tagList = typeIds.map { TagItem2(it, DataUtils.getCar(it)) }
            val options = RequireTagOptions(
                tagType = "OPTIONS_TYPE_EDIT_SELF_CAR",
                title = "您孩子的车辆情况?",
                subTitle = "",
                listData = tagList,
                maxSelectCount = 1,
                showStyle = 2
            )
            options.selectArray[select] = null
            return options
        }

        /**
         * Two-choice characteristics filter. Like createSpouseLikeTypeOptions, it carries only the
         * preselected items and leaves listData empty.
         */
        fun createCharacterOptions(list: List<TagItem2>?): RequireTagOptions {
            val options = RequireTagOptions(
                tagType = "OPTIONS_TYPE_SELF_CHARACTER",
                title = "您孩子的特点是?",
                subTitle = "请选择最符合的两个",
                listData = listOf(),
                isFilter = true,
                toast = "最多选两个,请选择最符合的"
            )
            list?.forEach {
                options.selectArray[it.id] = it
            }
            return options
        }

        /**
         * Single-select education. The ids are in display order, with 6 shown first.
         */
        fun createDiplomaOptions(select: Int?): RequireTagOptions {
            val typeIds = listOf(6, 1, 2, 3, 4, 5)
            val tagList = typeIds.map { TagItem2(it, DataUtils.getEducation(it)) }
            // A stored id whose label from DataUtils.getEducation is empty is dropped, as is null,
            // so nothing is preselected in either case.
            val selectId = select?.takeIf { DataUtils.getEducation(it).isNotEmpty() }

            val title = SpanUtils().append("孩子的学历?").create()
            val options = RequireTagOptions(
                tagType = "OPTIONS_TYPE_SELF_DIPLOMA",
                title = title,
                subTitle = "",
                listData = tagList,
                maxSelectCount = 1,
                showStyle = 2
            )
            if (selectId != null) {
                options.selectArray[selectId] = null
            }
            return options
        }

        /**
         * Two-choice "advantages" filter. It uses the same preselection pattern as
         * createCharacterOptions.
         */
        fun createGoodnessOptions(list: List<TagItem2>?): RequireTagOptions {
            val options = RequireTagOptions(
                tagType = "OPTIONS_TYPE_SELF_GOODNESS",
                title = "您孩子的相亲优势是？",
                subTitle = "请选择最相符的两个",
                listData = listOf(),
                isFilter = true,
                toast = "最多选两个,请选择最重要的"
            )
            list?.forEach {
                options.selectArray[it.id] = it
            }
            return options
        }

        /**
         * Scrolling list for the child's own height, 150–199 cm. tagId here is a list position,
         * not a tag id.
         */
        fun createSelfHeightOptions(select: Int): OptionTagItem {
            val tagList = (SELF_HEIGHT_MIN until SELF_HEIGHT_MAX).map { item ->
                TagItem2(id = item, name = "${item}cm")
            }

            // The position equals the offset from 150. For example, 172 gives index 22, and
            // anything outside the range falls back to index 0, the 150 cm entry. The subtitle
            // still shows the raw value.
            val index = if (select in SELF_HEIGHT_MIN until SELF_HEIGHT_MAX) {
                select - SELF_HEIGHT_MIN
            } else 0
            val title = SpanUtils().append("您孩子的身高是?").create()

            return OptionTagItem(
                tagType = "OPTIONS_TYPE_SELF_HEIGHT",
                title = title,
                subTitle = "${select}cm",
                listData = tagList,
                tagId = index,
                tagExtra = select
            )
        }

        /**
         * Single-select wedding timeframe over ids 1–3. The current value is marked by key and is
         * not validated.
         */
        fun createMarriageWillOptions(select: Int): RequireTagOptions {
            val typeIds = listOf(1, 2, 3)
            val tagList = typeIds.map { TagItem2(it, DataUtils.getMarriageIntent(it)) }
            val options = RequireTagOptions(
                tagType = "OPTIONS_TYPE_EDIT_SELF_MARRIAGE_WILL",
                title = "您希望孩子何时结婚?",
                subTitle = "",
                listData = tagList,
                maxSelectCount = 1,
                showStyle = 2
            )
            options.selectArray[select] = null
            return options
        }

        /**
         * Single-select housing status over ids 5–9. The current value is marked by key and is not
         * validated.
         */
        fun createHouseOptions(selectId: Int): RequireTagOptions {
            val typeIds = listOf(5, 6, 7, 8, 9)
            val tagList = typeIds.map { TagItem2(it, DataUtils.getHousing(it)) }
            val options = RequireTagOptions(
                tagType = "OPTIONS_TYPE_EDIT_SELF_HOUSE",
                title = "您孩子的房产情况?",
                subTitle = "",
                listData = tagList,
                maxSelectCount = 1,
                showStyle = 2
            )
            options.selectArray[selectId] = null
            return options
        }

        /**
         * Single-select income. The ids are in display order, and a stored id with an empty
         * DataUtils.getSalaryRange label is ignored, as is null.
         */
        fun createIncomeOptions(select: Int?): RequireTagOptions {
            val typeIds = listOf(8, 1, 2, 3, 4, 9, 10, 7)
            val tagList = typeIds.map { TagItem2(it, DataUtils.getSalaryRange(it)) }

            val selectId = select?.takeIf { DataUtils.getSalaryRange(it).isNotEmpty() }

            val title = SpanUtils().append("孩子的收入?").create()
            val options = RequireTagOptions(
                tagType =  "OPTIONS_TYPE_SELF_INCOME",
                title = title,
                subTitle = "",
                listData = tagList,
                maxSelectCount = 1,
                showStyle = 2
            )
            if (selectId != null) {
                options.selectArray[selectId] = null
            }
            return options
        }


        /**
         * Single-select marital status over ids 1, 3, 4 and 0. Any id whose DataUtils label is
         * empty is shown as "暂不填写" instead of a blank tag.
         */
        fun createMarriageOptions(select: Int?): RequireTagOptions {
            val typeIds = listOf(1, 3, 4, 0)
            val tagList = typeIds.map { id ->
                val label = DataUtils.getMarriageStatus(id).takeIf { it.isNotEmpty() }
                TagItem2(id,label ?: "暂不填写")
            }
            val options = RequireTagOptions(
                tagType = "OPTIONS_TYPE_EDIT_SELF_MARRIAGE",
                title = "您孩子的婚姻情况是?",
                subTitle = "",
                listData = tagList,
                maxSelectCount = 1,
                showStyle = 2
            )
            // Unlike createDiplomaOptions, a non-null select is stored without checking it against
            // the label lookup.
            if (select != null) {
                options.selectArray[select] = null
            }
            return options
        }

        /**
         * Ethnicity list taken from the (id, label) pairs. tagId is the list position of select
         * and is -1 when no entry has that id. The raw select is kept in tagExtra.
         */
        fun createNationOptions(select: Int): OptionTagItem {
            val tagList = DataUtils.getEthnicityLabels().map { TagItem2(id = it.first, it.second)   }
            val index =  tagList.indexOfFirst { it.id == select }
            return OptionTagItem(
                tagType = "OPTIONS_TYPE_EDIT_SELF_NATION",
                title = "请问您孩子的民族是?",
                subTitle = "",
                listData = tagList,
                tagExtra = select,
                tagId = index
            )
        }

        /**
         * Relationship options follow the iteration order of the map returned by
         * DataUtils.getFamilyRelationMap.
         */
        fun createRelationshipOptions(select: Int): RequireTagOptions {
            val map = DataUtils.getFamilyRelationMap()
            val tagList = map.entries.map {
                TagItem2(id = it.key, name = it.value)
            }
            val options = RequireTagOptions(
                tagType = "OPTIONS_TYPE_EDIT_SELF_RELATIONSHIP",
                title = "您与孩子的关系?",
                subTitle = "",
                listData = tagList,
                maxSelectCount = 1,
                showStyle = 2
            )
            options.selectArray[select] = null
            return options
        }

        /**
         * Single-select religion built from (id, label) pairs. The current value is marked by key
         * only.
         */
        fun createReligionOptions(select: Int): RequireTagOptions {
            val tagList = DataUtils.getReligionList().map {
                TagItem2(id = it.first, name = it.second)
            }

            val options = RequireTagOptions(
                tagType = "OPTIONS_TYPE_EDIT_SELF_RELIGION",
                title = "您孩子的宗教信仰?",
                subTitle = "",
                listData = tagList,
                maxSelectCount = 1,
                showStyle = 2
            )
            options.selectArray[select] = null
            return options
        }


        /**
         * 年龄要求
         */
        fun createSpouseAgeRangeOptions(selfChild: SelfChild): RequireAgeAndHeightOption {
            val selfBirthYear = selfChild.year
            val gender = selfChild.gender

            // Unlike createAgeRangeOptions, the current year comes from
            // ChinaTimeUtils.offsetFrom(Clock.System) rather than the device Calendar.
            val year = ChinaTimeUtils.offsetFrom(Clock.System).year
            val selfYear = year - selfBirthYear
            val validMin = 18
            val validMax = 80
            val maxAge = selfYear.coerceAtLeast(validMin).coerceAtMost(validMax)

            // The birthday limits are epoch milliseconds converted to a Shanghai local year.
            // Subtracting that year from the current year gives an age. For example, a limit
            // falling 25 years before the current year gives 25, which selects "25岁以上".
            val lowerYear =
                selfChild.birthdayLowerLimit?.let { ChinaTimeUtils.toShanghaiLocal(Instant.fromEpochMilliseconds(it.toLong())).year }
                    ?: 2100
            var lowerBirthDate = year - lowerYear
            // Ages below 18 or at least 81 are outside the list and become the lower "不限" id. A
            // null limit defaults to 2100, which gives that same id, so it also lands on "不限".
            if (lowerBirthDate < validMin || lowerBirthDate >= validMax + 1) {
                lowerBirthDate = year - 2100
            }

            val topYear =
                selfChild.birthdayTopLimit?.let { ChinaTimeUtils.toShanghaiLocal(Instant.fromEpochMilliseconds(it.toLong())).year }
                    ?: 1900
            var topBirthDate = year - topYear
            // Same rule for the upper bound. A null limit defaults to 1900, which gives exactly
            // the id of the upper "不限" item.
            if (topBirthDate < validMin || topBirthDate >= validMax + 1) {
                topBirthDate = year - 1900
            }

            val lowerList = mutableListOf<TagItem2>()
            val topList = mutableListOf<TagItem2>()
            // "不限" is placed the same way as in createAgeRangeOptions, three years off the clamped
            // age on the side chosen by gender.
            val suggestedLowerMax = if (gender == 1) maxAge - 3 else maxAge
            val lowerMax = Math.max(suggestedLowerMax, validMin)
            val suggestedTopMin = if (gender != 1) maxAge + 3 else maxAge
            val topMin = Math.min(suggestedTopMin, validMax)
            val lowerOnUltimaAge = TagItem2(year - 2100, "不限")
            val topOnUltimaAge = TagItem2(year - 1900, "不限")
            // The labels read "以上" on the left and "以下" on the right, because each list states one
            // end of the range.
            for (item in validMin..validMax) {
                lowerList.add(TagItem2(item, "${item}岁以上"))
                topList.add(TagItem2(item, "${item}岁以下"))
                if (lowerMax == item) {
                    lowerList.add(lowerOnUltimaAge)
                }
                if (topMin == item){
                    topList.add(topOnUltimaAge)
                }
            }
            val lowerIndex = lowerList.indexOfFirst { it.id == lowerBirthDate }
            val topIndex = topList.indexOfFirst { it.id == topBirthDate }

            val title = GenderTextHelper.buildGenderLabel(
                SpanUtils().append("对"), gender
            ).append("的年龄要求").create()

            return RequireAgeAndHeightOption(
                title = title,
                subTitle = "（滑动选择年龄范围）",
                leftListData = lowerList,
                rightListData =  topList,
                leftDefaultPosition =  lowerIndex,
                rightDefaultPosition =  topIndex,
                toast = "年龄最小范围要大于3岁",
                errorToast = "年龄选择有误,请重新选择",
                minDiff = 3
            )
        }

        /**
         * 学历至少
         */
        fun createSpouseDiplomaOptions(gender: Int,select: Int?): RequireTagOptions {
            // "At least" education levels, with -1 as one of the choices. The stored value is kept
            // only when DataUtils.getEducationAtLeast has a label for it.
            val typeIds = listOf(6, 1, 2, 3, 4, -1)
            val tagList = typeIds.map { TagItem2(it, DataUtils.getEducationAtLeast(it)) }
            val selectId = select?.takeIf { DataUtils.getEducationAtLeast(it).isNotEmpty() }

            val title = GenderTextHelper.buildGenderLabel(
                SpanUtils().append("对"), gender
            ).append("的学历要求").create()
            val options = RequireTagOptions(
                tagType = "OPTIONS_TYPE_SPOUSE_DIPLOMA",
                title = title,
                subTitle = "",
                listData = tagList,
                maxSelectCount = 1,
                showStyle = 2
            )
            if (selectId != null) {
                options.selectArray[selectId] = null
            }
            return options
        }

        /**
         * 身高要求
         */
        fun createSpouseHeightRangeOptions(selfChild: SelfChild): RequireAgeAndHeightOption {
            // Partner height range read from the child's stored limits. A null limit, or one
            // outside 150..199, becomes -1, the "不限" id.
            val gender = selfChild.gender
            val height = selfChild.height
            val lowerHeight =
                selfChild.heightLowerLimit?.takeIf { it in SELF_HEIGHT_MIN until SELF_HEIGHT_MAX }
                    ?: -1
            val topHeight = selfChild.heightTopLimit?.takeIf { it in SELF_HEIGHT_MIN until SELF_HEIGHT_MAX }
                ?: -1

            val lowerList = mutableListOf<TagItem2>()
            val topList = mutableListOf<TagItem2>()
            val suggestedLowerMax = if (gender == 1) height - 5 else height
            val lowerMax = Math.max(suggestedLowerMax, SELF_HEIGHT_MIN)
            val suggestedTopMin = if (gender != 1) height + 5 else height
            // topMin is held within 150..199, so the upper "不限" always lands inside the loop
            // below. For example, 197 cm with a gender other than 1 gives min(202, 199) = 199.
            val topMin = Math.max(Math.min(suggestedTopMin, SELF_HEIGHT_MAX - 1), SELF_HEIGHT_MIN)
            val lowerOnUltimaAge = TagItem2(-1, "不限")
            val topOnUltimaAge = TagItem2(-1, "不限")
            // This list is built directly from the 150..199 constants, not from
            // DataUtils.getHeightRange as in createHeightRangeOptions.
            for (item in SELF_HEIGHT_MIN until SELF_HEIGHT_MAX) {
                lowerList.add(TagItem2(item, "${item}cm以上"))
                topList.add(TagItem2(item, "${item}cm以下"))
                if (lowerMax == item) {
                    lowerList.add(lowerOnUltimaAge)
                }
                if (topMin == item){
                    topList.add(topOnUltimaAge)
                }
            }
            val lowerIndex = lowerList.indexOfFirst { it.id == lowerHeight }
            val topIndex = topList.indexOfFirst { it.id == topHeight }


            val title = GenderTextHelper.buildGenderLabel(
                SpanUtils().append("对"), gender
            ).append("的身高要求").create()

            return RequireAgeAndHeightOption(
                title = title,
                subTitle = "（滑动选择身高要求）",
                leftListData = lowerList,
                rightListData =  topList,
                leftDefaultPosition =  lowerIndex,
                rightDefaultPosition = topIndex,
                toast = "身高最小范围要大于3cm",
                errorToast = "身高选择有误,请重新选择",
                minDiff = 3
            )

        }

        /**
         * Returns true for exactly the eight "OPTIONS_TYPE_EDIT_SELF_*" tag types produced by the
         * single-value edit factories above. The match is on the exact string, so any other or
         * differently cased type returns false.
         */
        fun isEditOptionType(optionType: String): Boolean {
            return when (optionType) {
                "OPTIONS_TYPE_EDIT_SELF_MARRIAGE" -> true
                "OPTIONS_TYPE_EDIT_SELF_NATION" -> true
                "OPTIONS_TYPE_EDIT_SELF_BODY_TYPE" -> true
                "OPTIONS_TYPE_EDIT_SELF_HOUSE" -> true
                "OPTIONS_TYPE_EDIT_SELF_CAR" -> true
                "OPTIONS_TYPE_EDIT_SELF_RELIGION" -> true
                "OPTIONS_TYPE_EDIT_SELF_RELATIONSHIP" -> true
                "OPTIONS_TYPE_EDIT_SELF_MARRIAGE_WILL" -> true
                else -> false
            }
        }

    }


}
