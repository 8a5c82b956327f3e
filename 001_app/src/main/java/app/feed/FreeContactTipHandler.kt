/*
 * Acts as one link in the dialog chain and decides whether to show a free-unlock dialog. It passes
 * control to the next processor through chain.proceed() for VIP users. It does the same if the
 * recommend time never becomes recent, if no free contacts remain, or if the last dialog time is
 * not earlier than the recommend time. Otherwise it clears the home aggregate and takes up to
 * three free children from stored records. It then returns HomeFreeUnlockDialogUi with the free
 * count and each child's display fields.
 */
package app.feed

import app.data.repository.ChildRepository
import app.data.repository.PaymentRepository
import app.child.RecommendConfig
import app.net.DataUtils
import com.dordenix.garvelor.data.child.FreeContactShowChildInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

class FreeContactTipHandler(
    private val paymentRepository: PaymentRepository,
    private val childRepository: ChildRepository
) : AlertProcessor {
    override suspend fun process(chain: HandlerChain): DialogUiState {
        val isAlreadyFreeContact = paymentRepository.isVip().first()
        if (isAlreadyFreeContact) {
            //不去弹窗
            return chain.proceed()
        }
        //检查刷新是否成功
        val isSuccess = checkRefreshTime(childRepository.getHomeAggFlow(), 0)
        // Reads the flow again after the wait, so the config reflects the latest value rather than
        // the one checked first.
        val config = childRepository.getHomeAggFlow().first()
        //如果不成功或者本地冷却还在 就直接往下走
        if (isSuccess && config.freeContactCount > 0 && config.freeContactDialogTime < config.recommendTime) {

        } else {
            return chain.proceed()
        }

        // Runs only once the dialog has been chosen, so the earlier proceed paths leave the home
        // aggregate untouched.
        childRepository.clearHomeAgg()

        // Any failure reading records gives an empty list, so the dialog is still returned, just
        // with no children.
        val children = runCatching {
            childRepository.getAllRecords().mapNotNull {
                it.child?.child
            }.filter {
                it.free
            }.take(3)
        }.getOrDefault(emptyList())

        val list = children.map {
            FreeContactShowChildInfo(
                childId = it.childId,
                parent = it.parentId,
                genderAndAge = DataUtils.instance.getGenderLabel(it.gender) + "/" + it.age,
                isRealName = it.authentication == 1,
                isPromise = it.realCommit == 1,
                presentCity = (it.presentProvinceName ?: "") + (it.presentCityName ?: ""),
                height = "${it.height}cm",
                diplomaText = DataUtils.instance.getEducation(it.diploma),
                income = DataUtils.instance.getSalaryRange(it.income)
            )
        }
        return DialogUiState.HomeFreeUnlockDialogUi(config.freeContactCount, list)
    }

    // 等待推荐时间刷新到 24 小时内，每秒重试一次，最多等待约 3 秒
    private suspend fun checkRefreshTime(homeAggFlow: Flow<RecommendConfig>, waitedMillis: Int): Boolean {
        val recommendTime = homeAggFlow.first()
        val currentTime = System.currentTimeMillis()

        // Passes when recommendTime falls within the last 86,400,000 ms or lies ahead. Otherwise
        // the check runs again at 0, 1000, 2000 and 3000 waited ms, which means at most four
        // checks and three one-second delays.
        if (recommendTime.recommendTime + (24 * 60 * 60 * 1000) >= currentTime) {
            return true
        } else if (waitedMillis >= 3000) {
            return false
        } else {
            delay(1000)
            return checkRefreshTime(homeAggFlow, waitedMillis + 1000)
        }
    }
}
