/*
 * Maps an upgrade-status alert at the head of the list to an upgrade dialog. The constructor flag
 * picks the code registered with the base: 22 when true, 21 when false.
 */
package app.feed;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import response.AlertHolder;

@StabilityInferred(parameters = 1)
public final class ButlerStatusAlertHandler extends ButlerCodeBase {
    public ButlerStatusAlertHandler(boolean z10) {
        super(z10 ? 22 : 21);
    }

    @Override // app.feed.ButlerCodeBase
    public Object fetchCodes(List<AlertHolder.AlertItem> list, Continuation<? super DialogUiState> continuation) {
        // Either type is accepted whatever the flag. A head of type 22 gives
        // UpgradeDialogUi(true), 21 gives false, and any other type or an empty list gives null.
        AlertHolder.AlertItem alertItem = (AlertHolder.AlertItem) CollectionsKt.firstOrNull((List) list);
        if ((alertItem != null && alertItem.getType() == 21) || (alertItem != null && alertItem.getType() == 22)) {
            return new DialogUiState.UpgradeDialogUi(alertItem.getType() == 22);
        }
        return null;
    }
}
