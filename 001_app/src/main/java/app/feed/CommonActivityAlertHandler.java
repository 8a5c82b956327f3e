/*
 * Converts a common-activity alert at the head of the list into an image-action dialog state,
 * registering code 25 with the base handler.
 */
package app.feed;

import androidx.compose.runtime.internal.StabilityInferred;

import com.dordenix.garvelor.data.sys.CommonActivityAlert;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import response.AlertHolder;

@StabilityInferred(parameters = 1)
public final class CommonActivityAlertHandler extends ButlerCodeBase {
    public CommonActivityAlertHandler() {
        super(CollectionsKt.listOf(Integer.valueOf(25)));
    }

    @Override // app.feed.ButlerCodeBase
    public Object fetchCodes(List<AlertHolder.AlertItem> list, Continuation<? super DialogUiState> continuation) {
        // Only the first item is examined. Type 25 with a payload returns
        // CommonActivityImageActionUi, type 25 without one throws IllegalStateException, and any
        // other type or an empty list returns null.
        AlertHolder.AlertItem alertItem = (AlertHolder.AlertItem) CollectionsKt.firstOrNull((List) list);
        if (alertItem != null && alertItem.getType() == 25) {
            CommonActivityAlert activityAlert = alertItem.getActivityAlert();
            if (activityAlert != null) {
                return new DialogUiState.CommonActivityImageActionUi(activityAlert);
            }
            throw new IllegalStateException("commonActivityAlert is null");
        }
        return null;
    }
}
