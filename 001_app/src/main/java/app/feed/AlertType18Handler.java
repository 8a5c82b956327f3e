/*
 * Turns an alert list headed by a type-18 item into the GuideUi singleton, and hands 18 to the
 * base constructor.
 */
package app.feed;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.List;

import kotlin.coroutines.Continuation;
import response.AlertHolder;

/**
 * 弹框引导操作
 */
@StabilityInferred(parameters = 1)
public final class AlertType18Handler extends ButlerCodeBase {
    public AlertType18Handler() {
        super(18);
    }

    @Override
    public Object fetchCodes(List<AlertHolder.AlertItem> list, Continuation<? super DialogUiState> continuation) {
        // Only the head of the list counts, so types [5, 18] give null while [18, 5] give GuideUi.
        AlertHolder.AlertItem alert = kotlin.collections.CollectionsKt.firstOrNull(list);
        int type = alert != null ? alert.getType() : -1;
        if (alert != null && type == 18) {
            return DialogUiState.GuideUi.INSTANCE;
        }
        return null;
    }
}
