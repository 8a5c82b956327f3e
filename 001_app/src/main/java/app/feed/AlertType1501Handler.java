/*
 * Maps an alert list whose first item has type 1501 to the shared RealNameGuideDialogUi singleton,
 * and registers 1501 through the base class constructor.
 */
package app.feed;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.List;

import kotlin.coroutines.Continuation;
import response.AlertHolder;

/**
 * 实名认证通知
 */
@StabilityInferred(parameters = 1)
public final class AlertType1501Handler extends ButlerCodeBase {
    public AlertType1501Handler() {
        super(1501);
    }

    @Override
    public Object fetchCodes(List<AlertHolder.AlertItem> list, Continuation<? super DialogUiState> continuation) {
        // Only the first item is inspected, so an empty list, or a 1501 item that is not first,
        // yields null.
        AlertHolder.AlertItem alert = kotlin.collections.CollectionsKt.firstOrNull(list);
        int type = alert != null ? alert.getType() : -1;
        if (alert != null && type == 1501) {
            return DialogUiState.RealNameGuideDialogUi.INSTANCE;
        }
        return null;
    }
}
