package shared.app.core.data

import android.content.Context
import app.net.DataUtils
import app.res.AppStores
import kotlinx.coroutines.flow.first

/**
 * The income of the register answers (the register store): the one last loaded, which save writes
 * back. [income] is null while none was chosen.
 */
class IncomeData private constructor(var income: Int?) {

    /** The income's label, e.g. the salary range of 3. */
    val incomeText: String?
        get() = income?.let { DataUtils.getSalaryRange(it) }

    companion object {
        private var current: IncomeData? = null

        /** Null while the register store holds no answers (gender, the first step's, is unset). */
        suspend fun load(context: Context): IncomeData? {
            val info = AppStores.getRegisterUserStore(context).data.first()
            return (if (info.gender == 0) null else IncomeData(info.income.takeIf { it > 0 }))
                .also { current = it }
        }

        suspend fun save(context: Context) {
            val income = current?.income ?: return
            AppStores.getRegisterUserStore(context).updateData { it.toBuilder().setIncome(income).build() }
        }
    }
}
