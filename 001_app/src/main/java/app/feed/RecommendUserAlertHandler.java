/*
 * Produces a SayHelloGuideDialogUi carrying the recommended users when the first alert has type
 * 3600 and a non-empty user list; every other case returns null.
 */
package app.feed;

import androidx.compose.runtime.internal.StabilityInferred;

import app.butler.SayHelloUserAlert;
import app.child.Child;

import java.util.List;

import kotlin.coroutines.Continuation;
import response.AlertHolder;

@StabilityInferred(parameters = 1)
public final class RecommendUserAlertHandler extends ButlerCodeBase {
    public RecommendUserAlertHandler() {
        super(3600);
    }

    @Override
    public Object fetchCodes(List<AlertHolder.AlertItem> list, Continuation<? super DialogUiState> continuation) {
        AlertHolder.AlertItem alert = kotlin.collections.CollectionsKt.firstOrNull(list);
        int type = alert != null ? alert.getType() : -1;
        SayHelloUserAlert recommendUserAlertDTO = alert != null ? alert.getRecommendUserAlertDTO() : null;
        List<Child> users = recommendUserAlertDTO != null ? recommendUserAlertDTO.getList() : null;
        // Missing data gives null, not an exception: a 3600 alert with an empty list or no
        // recommend payload yields null just like a non-matching type.
        if (alert == null || type != 3600 || users == null || users.isEmpty()) {
            return null;
        } else {
            return new DialogUiState.SayHelloGuideDialogUi(users);
        }
    }
}
