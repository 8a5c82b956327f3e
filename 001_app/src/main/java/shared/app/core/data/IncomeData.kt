package shared.app.core.data

import android.content.Context
import app.child.Child
import app.data.repository.toProfileMap
import app.net.CommonUtils
import app.net.DataUtils
import app.net.DateUtils
import app.register.RegisterInfo
import app.res.AppStores
import kotlinx.coroutines.flow.first

/**
 * The income of the register answers (the register store): the one last loaded, which save writes
 * back. [income] is null while none was chosen.
 */
class IncomeData private constructor(var income: Int?, private val info: RegisterInfo) {

    /** The income's label, e.g. the salary range of 3. */
    val incomeText: String?
        get() = income?.let { DataUtils.getSalaryRange(it) }

    /** The register answers as the server takes them to make the child's card. */
    fun toMap(): Map<String, String> = info.toProfileMap()

    /** The child card the register answers make, before the server has one. */
    fun toChild(): Child = CommonUtils.buildGson().create().let { gson ->
        gson.fromJson(gson.toJson(mapOf(
            "gender" to info.gender, "height" to info.height, "diploma" to info.diploma,
            "income" to info.income, "birthday" to DateUtils.formatDate(info.birthday),
            "yearOfBirth" to DataUtils.getBirthYearSuffix(info.birthday), "age" to DataUtils.calculateAge(info.birthday),
            "presentProvinceName" to info.presentProvinceName, "presentCityName" to info.presentCityName,
            "presentDistrictName" to info.presentDistrictName
        )), Child::class.java)
    }

    companion object {
        private var current: IncomeData? = null

        /** Null while the register store holds no answers (gender, the first step's, is unset). */
        suspend fun load(context: Context): IncomeData? {
            val info = AppStores.getRegisterUserStore(context).data.first()
            return (if (info.gender == 0) null else IncomeData(info.income.takeIf { it > 0 }, info))
                .also { current = it }
        }

        suspend fun save(context: Context) {
            val income = current?.income ?: return
            AppStores.getRegisterUserStore(context).updateData { it.toBuilder().setIncome(income).build() }
        }

        /** Forgets the register answers once the card is made. */
        suspend fun clear(context: Context) {
            AppStores.getRegisterUserStore(context).updateData { RegisterInfo.getDefaultInstance() }
            current = null
        }
    }
}
