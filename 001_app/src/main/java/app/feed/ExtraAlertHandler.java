/*
 * Registers code 27 with the base handler and always reports the favorite-guide dialog state.
 */
package app.feed;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import response.AlertHolder;

@StabilityInferred(parameters = 1)
public final class ExtraAlertHandler extends ButlerCodeBase {
    public ExtraAlertHandler() {
        super(CollectionsKt.listOf(Integer.valueOf(27)));
    }

    @Override // app.feed.ButlerCodeBase
    public Object fetchCodes(List<AlertHolder.AlertItem> list, Continuation<? super DialogUiState> continuation) {
        return DialogUiState.FavoriteGuideDialogUi.INSTANCE;
    }
}
