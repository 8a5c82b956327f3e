/*
 * Assembles ordered lists of alert processors for the home feed and for the message tab. Each list
 * is wrapped in a HandlerChain, and the method returns whatever proceeding that chain with the
 * caller's continuation returns. Repositories come from the passed view model, and every call
 * builds fresh handler instances.
 */
package app.feed;

import java.util.List;

import com.dordenix.garvelor.ui.contact.MessageTabViewModel;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

public final class AlertListFactory {
    /**
     * List order is the order HandlerChain receives the four processors: parental mode built with
     * true, the code-group chain, parental mode built with false, then the free contact tip.
     * ButlerStatusAlertHandler appears twice: with true it registers code 22, and with false it
     * registers 21.
     */
    public static final Object buildAlerts(feed.HomeCardViewModel feedRepository, Continuation<? super DialogUiState> continuation) {
        // The add-butler handler is only included while the butler feature is enabled; null entries are dropped.
        List listOf = CollectionsKt.listOf(new AlertProcessor[]{new ParentalControllerModeHandler(feedRepository.getSysRepository(), true), new CodeGroupHandlerChain(feedRepository.getSysRepository(), CollectionsKt.listOfNotNull(new ButlerCodeBase[]{new ButlerStatusAlertHandler(true), new RedPacketAlertHandler(), new CouponAlertHandler(), new CouponAlertHandler2(), new DeductibleUpgradeAlertHandler(), new CommonActivityAlertHandler(), new LowVipAlertHandler(), feedRepository.getButlerState().isButlerEnabled() ? new AddButlerAlertHandler() : null, new SimpleAlertHandler(), new ExtraAlertHandler(), new AlertType1501Handler(), new ButlerStatusAlertHandler(false), new RecommendUserAlertHandler(), new VipRightsChangeAlertHandler(), new UpgradeRightsAlertHandler(feedRepository.getPaymentRepository()), new AlertType18Handler(), new AlertType19Handler()})), new ParentalControllerModeHandler(feedRepository.getSysRepository(), false), new FreeContactTipHandler(feedRepository.getPaymentRepository(), feedRepository.getChildRepository())});
        return new HandlerChain(listOf).proceed(continuation);
    }

    /**
     * Builds a one-processor chain whose code group holds only the add-butler handler, using the
     * message tab's system repository.
     */
    public static final Object buildAlertsFromState(MessageTabViewModel messageTabViewModel, Continuation<? super DialogUiState> continuation) {
        return new HandlerChain(CollectionsKt.listOf(new CodeGroupHandlerChain(messageTabViewModel.getSysRepository(), CollectionsKt.listOf(new AddButlerAlertHandler())))).proceed(continuation);
    }
}
