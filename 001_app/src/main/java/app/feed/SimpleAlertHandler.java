/*
 * Maps a trial-end alert, code 10, at the head of the list to the trial-end dialog singleton.
 */
package app.feed;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import response.AlertHolder;

@StabilityInferred(parameters = 1)
public final class SimpleAlertHandler extends ButlerCodeBase {
    public SimpleAlertHandler() {
        super(10);
    }

    @Override // app.feed.ButlerCodeBase
    public Object fetchCodes(List<AlertHolder.AlertItem> list, Continuation<? super DialogUiState> continuation) {
        // Only the first item counts; type 10 yields TrialEndUi, while any other type or an empty
        // list yields null.
        AlertHolder.AlertItem alertItem = (AlertHolder.AlertItem) CollectionsKt.firstOrNull((List) list);
        if (alertItem != null && alertItem.getType() == 10) {
            return DialogUiState.TrialEndUi.INSTANCE;
        }
        return null;
    }
}
