package helper

import app.butler2.FavoriteUseCase
import app.child.Child
import app.data.repository.ChildRepository
import app.data.repository.PaymentRepository
import app.data.repository.SysRepository
import com.dordenix.garvelor.data.track.CallTrackParam

/** The membership and card steps the recommend-history list runs before its dialogs. */
object FaceAuthHelper {

    /**
     * Collects (or, after [onSubmitClick] confirms, un-collects) the child's card, as the lists'
     * favourite use case does; [isList] tells the tracking whether it came from a list.
     */
    suspend fun showGoodInfoDialog(
        child: Child,
        isList: Boolean,
        source: String,
        childRepository: ChildRepository,
        sysRepository: SysRepository,
        paymentRepository: PaymentRepository,
        onSubmitClick: (suspend (Boolean) -> Unit) -> Unit
    ) = FavoriteUseCase(childRepository, sysRepository, paymentRepository)(child, CallTrackParam(source, isList = isList), onSubmitClick)

    /** Loads the account's membership from the server before the goods are shown. */
    suspend fun preloadVipInfo(paymentRepository: PaymentRepository) = paymentRepository.refreshVipInfo()
}
