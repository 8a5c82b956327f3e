/*
 * Holds the filters of a search (birthday and height ranges, lists of income, marriage, diploma,
 * house, car and career codes, two order flags, search type, and present and registered locations)
 * and passes them between components as a Parcelable. writeToParcel writes the fields in one fixed
 * order, and CREATOR.createFromParcel reads them back in that same order, so the two must change
 * together. Builder starts from defaults or copies an existing condition. Its setters turn ages
 * into birthday limits and non-positive city ids into null, and build() assembles a new immutable
 * instance. The read-only age and order properties turn the stored values back into ages and
 * flags.
 */
package app.child

import android.os.Parcel
import android.os.Parcelable
import app.db.migration.DataModel
import app.net.DataUtils
import app.net.TimeFormatter

/**
 * 搜索条件的数据结构
 */
data class SearchDemandConditionV2(
        val birthdayLowerLimit :Long ,
        val birthdayTopLimit: Long,
        val heightLowerLimit: Int,
        val heightTopLimit: Int,
        val incomes:List<Int>?,
        val marriages: List<Int>?,
        val diplomaList:List<Int>?,
        val house: List<Int>?,
        val car:List<Int>?,
        val order: List<String>?,
        val searchType: Int,
        val presentCity: Int?,
        val presentCityName: String?,
        val presentProvince: Int?,
        val presentProvinceName: String?,
        val registerCity: Int?,
        val registerCityName: String?,
        val registerProvince: Int?,
        val registerProvinceName: String?,
        val careerCodes: List<Int>? //行业筛选条件
) : DataModel,Parcelable {

    /**
     * Turns a stored birthday limit into an age. 0 and -1 both mean no limit and give null. Any
     * other value goes to DataUtils.instance.calculateAge, and the result is kept only if
     * DataUtils.instance.isValidAge accepts it; otherwise the result is null.
     */
    fun transferBirthdayToAge(birthdayMills: Long): Int? {
        return birthdayMills
                .takeIf { it != 0L && it != -1L }
                ?.let { DataUtils.instance.calculateAge(it) }
                ?.takeIf { DataUtils.instance.isValidAge(it) }
    }

    /**
     * Age derived from birthdayTopLimit. It is -1 when the limit is unset or the age is rejected,
     * so callers see -1 rather than null.
     */
    val maxAge: Int
        get() = transferBirthdayToAge(birthdayTopLimit) ?: -1

    /**
     * Same conversion for birthdayLowerLimit. A Builder that never had setBirthdayLimits called
     * keeps 0 here, which also yields -1.
     */
    val minAge: Int
        get() = transferBirthdayToAge(birthdayLowerLimit) ?: -1

    /**
     * True when order contains "new". A null order counts as true, matching the Builder default,
     * while an empty list gives false.
     */
    val isFirstNewUser: Boolean
        get() = order?.contains("new") ?: true

    /**
     * Same rule for "photo": a null order reads as true, so a condition with no order data reports
     * both flags as set.
     */
    val isFirstPhoto: Boolean
        get() = order?.contains("photo") ?: true

    /**
     * Every nullable list is written as a flag int (0 for null, 1 otherwise) followed, when
     * present, by its size and its elements. For example, careerCodes [3, 5] becomes 1, 2, 3, 5,
     * and null becomes a single 0. Nullable ints use the same flag followed by the value, and
     * names go through writeString, which accepts null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeLong(birthdayLowerLimit)
            writeLong(birthdayTopLimit)
            writeInt(heightLowerLimit)
            writeInt(heightTopLimit)
            // incomes is smart-cast to non-null in the else branch because it is a val; the same
            // holds for each list and id below.
            if (incomes == null) writeInt(0) else {
                writeInt(1)
                writeInt(incomes.size)
                incomes.forEach {
                    writeInt(it)
                }
            }
            if (marriages == null) writeInt(0) else {
                writeInt(1)
                writeInt(marriages.size)
                marriages.forEach {
                    writeInt(it)
                }
            }
            if (diplomaList == null) writeInt(0) else {
                writeInt(1)
                writeInt(diplomaList.size)
                diplomaList.forEach {
                    writeInt(it)
                }
            }
            if (house == null) writeInt(0) else {
                writeInt(1)
                writeInt(house.size)
                house.forEach {
                    writeInt(it)
                }
            }
            if (car == null) writeInt(0) else {
                writeInt(1)
                writeInt(car.size)
                car.forEach {
                    writeInt(it)
                }
            }
            // order uses Parcel's string-list methods, so createFromParcel must read it with
            // createStringArrayList at exactly this position.
            writeStringList(order)
            writeInt(searchType)

            // Each id is written before its name, and createFromParcel reads the id and then the
            // name; swapping them would shift every later read.
            if (presentCity == null) writeInt(0) else {
                writeInt(1)
                writeInt(presentCity)
            }
            writeString(presentCityName)
            if (presentProvince == null) writeInt(0) else {
                writeInt(1)
                writeInt(presentProvince)
            }
            writeString(presentProvinceName)

            if (registerCity == null) writeInt(0) else {
                writeInt(1)
                writeInt(registerCity)
            }
            writeString(registerCityName)
            if (registerProvince == null) writeInt(0) else {
                writeInt(1)
                writeInt(registerProvince)
            }
            writeString(registerProvinceName)
            // careerCodes is written last, so any field added after it must also be read after the
            // career list.
            if (careerCodes == null) writeInt(0) else {
                writeInt(1)
                writeInt(careerCodes.size)
                careerCodes.forEach {
                    writeInt(it)
                }
            }
        }
    }

    /**
     * Returns 0 because only ints, longs and strings are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Kotlin evaluates constructor arguments left to right, so the reads below happen in parameter
     * order, which is the order writeToParcel uses.
     */
    companion object CREATOR : Parcelable.Creator<SearchDemandConditionV2> {
        override fun createFromParcel(parcel: Parcel): SearchDemandConditionV2 {
            return SearchDemandConditionV2(parcel.readLong(), parcel.readLong(), parcel.readInt(),
                    parcel.readInt(),
                    if (parcel.readInt() != 0) {
                        // A nonzero flag means the list was non-null. The next int is the element
                        // count, and that many element ints follow.
                        val size = parcel.readInt()
                        ArrayList<Int>(size).apply {
                            repeat (size){
                                add(parcel.readInt())
                            }
                        }
                    } else null,
                    if (parcel.readInt() != 0) {
                        // marriages, diplomaList, house and car repeat the same flag, size and
                        // elements layout, one after another.
                        val size = parcel.readInt()
                        ArrayList<Int>(size).apply {
                            repeat (size){
                                add(parcel.readInt())
                            }
                        }
                    } else null,
                    if (parcel.readInt() != 0) {
                        val size = parcel.readInt()
                        ArrayList<Int>(size).apply {
                            repeat (size){
                                add(parcel.readInt())
                            }
                        }
                    } else null,
                    if (parcel.readInt() != 0) {
                        val size = parcel.readInt()
                        ArrayList<Int>(size).apply {
                            repeat (size){
                                add( parcel.readInt())
                            }
                        }
                    } else null,
                    if (parcel.readInt() != 0) {
                        val size = parcel.readInt()
                        ArrayList<Int>(size).apply {
                            repeat (size){
                                add( parcel.readInt())
                            }
                        }
                    } else null,
                    parcel.createStringArrayList(),
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) {
                        // An empty careerCodes list, written as 1, 0, comes back as an empty list
                        // rather than null, so null and empty stay distinct across the parcel.
                        val size = parcel.readInt()
                        ArrayList<Int>(size).apply {
                            repeat (size){
                                add(parcel.readInt())
                            }
                        }
                    } else null)
        }

        /**
         * Required by Parcelable.Creator for typed arrays; every slot starts null.
         */
        override fun newArray(size: Int): Array<SearchDemandConditionV2?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Collects filter values in mutable fields, and build() turns them into a
     * SearchDemandConditionV2. Its lists are never null; they default to
     * DefaultListHolder.defaultIntList. Location names are not kept, so a condition rebuilt from
     * src loses them.
     */
    class Builder(src: SearchDemandConditionV2? = null) {
        private var incomes: List<Int> = DefaultListHolder.defaultIntList
        private var marriages: List<Int> = DefaultListHolder.defaultIntList
        private var diplomaList: List<Int> = DefaultListHolder.defaultIntList
        private var house: List<Int> = DefaultListHolder.defaultIntList
        private var car: List<Int> = DefaultListHolder.defaultIntList
        private var careerCodes: List<Int> = DefaultListHolder.defaultIntList
        /**
         * Both order flags start true, matching how isFirstPhoto and isFirstNewUser read a null
         * order.
         */
        private var firstPhoto: Boolean = true
        private var firstNewUser: Boolean = true
        /**
         * A birthday limit of 0 is read as no limit by transferBirthdayToAge, so an unset limit
         * gives an age of -1.
         */
        private var birthdayLowerLimit: Long = 0
        private var birthdayTopLimit: Long = 0
        private var heightLowerLimit: Int = 0
        private var heightTopLimit: Int = 0
        private var searchType: Int = 0
        private var presentProvince: Int? = null
        private var presentCity: Int? = null

        private var registerProvince: Int? = null
        private var registerCity: Int? = null

        init {
            // With a src, its values are copied. Null lists become the default list, and the two
            // order flags are recovered from src.order, where a null order gives true for both.
            if (src != null) {
                birthdayLowerLimit = src.birthdayLowerLimit
                birthdayTopLimit = src.birthdayTopLimit
                heightLowerLimit = src.heightLowerLimit
                heightTopLimit = src.heightTopLimit
                incomes = src.incomes ?: DefaultListHolder.defaultIntList
                marriages = src.marriages ?: DefaultListHolder.defaultIntList
                diplomaList = src.diplomaList ?: DefaultListHolder.defaultIntList
                house = src.house ?: DefaultListHolder.defaultIntList
                car = src.car ?: DefaultListHolder.defaultIntList
                firstPhoto = src.order?.contains("photo") ?: true
                firstNewUser = src.order?.contains("new") ?: true
                presentCity = src.presentCity
                presentProvince = src.presentProvince
                registerCity = src.registerCity
                registerProvince = src.registerProvince
                searchType = src.searchType
                // An empty careerCodes list is replaced by the default list, unlike the other
                // lists, which are copied even when empty.
                careerCodes = src.careerCodes?.let {
                    it.takeIf { it.isNotEmpty() }
                } ?: DefaultListHolder.defaultIntList
            }
        }

        /**
         * Takes ages, not dates. -1 stays -1 as the no-limit marker; any other age goes to
         * TimeFormatter.yearStartMillisOffset and is stored as a Long. maxAge and minAge later
         * turn these values back into ages.
         */
        fun setBirthdayLimits(lowerLimitAge: Int, topLimitAge: Int) {
            birthdayLowerLimit = lowerLimitAge
                    .takeIf { it != -1 }
                    ?.let { TimeFormatter.yearStartMillisOffset(it).toLong() }
                    ?: -1
            birthdayTopLimit = topLimitAge
                    .takeIf { it != -1 }
                    ?.let { TimeFormatter.yearStartMillisOffset(it).toLong() }
                    ?: -1
        }

        /**
         * Values are stored unchanged, with no ordering check between the two limits.
         */
        fun setHeightLimits(lowerLimit: Int, topLimit: Int) {
            heightLowerLimit = lowerLimit
            heightTopLimit = topLimit
        }

        /**
         * A cityId of 0 or less becomes null, so only the province remains set; provinceId is kept
         * as given, even if it is 0.
         */
        fun setRegisterLocation(provinceId: Int, cityId: Int) {
            registerProvince = provinceId
            registerCity = if (cityId > 0) cityId else null
        }

        /**
         * Same rule as setRegisterLocation: a cityId of 0 or less becomes null.
         */
        fun setPresentLocation(provinceId: Int, cityId: Int) {
            presentProvince = provinceId
            presentCity = if (cityId > 0) cityId else null
        }

        /**
         * The list setters store the reference passed in, and build() passes that same reference
         * on, so later changes to a mutable list given here show up in the built condition.
         */
        fun setCar(carList: List<Int>) {
            car = carList
        }

        fun setDiplomaList(diplomaList: List<Int>) {
            this.diplomaList = diplomaList
        }

        fun setFirstNewUser(isFirstNewUser: Boolean) {
            firstNewUser = isFirstNewUser
        }

        fun setFirstPhoto(isFirstPhoto: Boolean) {
            firstPhoto = isFirstPhoto
        }

        fun setHouse(house: List<Int>) {
            this.house = house
        }

        fun setIncomes(incomes: List<Int>) {
            this.incomes = incomes
        }

        fun setMarriages(marriages: List<Int>) {
            this.marriages = marriages
        }

        fun setSearchType(searchType: Int) {
            this.searchType = searchType
        }

        /**
         * Unlike the copy from src, an empty list passed here stays empty.
         */
        fun setCareerCodes(careerCodes: List<Int>) {
            this.careerCodes = careerCodes
        }

        /**
         * order holds "photo" before "new". Both flags true gives ["photo", "new"], only
         * firstNewUser gives ["new"], and both false gives an empty list, which isFirstPhoto and
         * isFirstNewUser read as false.
         */
        fun build(): SearchDemandConditionV2 {
            val order = buildList<String> {
                if (firstPhoto) {
                    add("photo")
                }
                if (firstNewUser) {
                    add("new")
                }
            }
            // City and province names are always null in the result; only the ids survive a build.
            return SearchDemandConditionV2(
                    birthdayLowerLimit = birthdayLowerLimit,
                    birthdayTopLimit = birthdayTopLimit,
                    heightLowerLimit = heightLowerLimit,
                    heightTopLimit = heightTopLimit,
                    incomes = incomes,
                    marriages = marriages,
                    diplomaList = diplomaList,
                    house = house,
                    car = car,
                    order = order,
                    searchType = searchType,
                    presentCity = presentCity,
                    presentCityName = null,
                    presentProvince = presentProvince,
                    presentProvinceName = null,
                    registerCity = registerCity,
                    registerCityName = null,
                    registerProvince = registerProvince,
                    registerProvinceName = null,
                    careerCodes = careerCodes
            )

        }
    }
}
