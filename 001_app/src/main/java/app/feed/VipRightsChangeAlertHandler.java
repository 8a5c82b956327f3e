/*
 * Returns a FunctionChangeDialogUi holding the first alert's VIP rights change payload when that
 * alert has type 2001, and null when the first alert is absent or of another type.
 */
package app.feed;

import androidx.compose.runtime.internal.StabilityInferred;

import com.dordenix.garvelor.data.sys.VipRightsChangeAlert;

import java.util.List;

import kotlin.coroutines.Continuation;
import response.AlertHolder;

@StabilityInferred(parameters = 1)
public final class VipRightsChangeAlertHandler extends ButlerCodeBase {
    public VipRightsChangeAlertHandler() {
        super(2001);
    }

    @Override
    public Object fetchCodes(List<AlertHolder.AlertItem> list, Continuation<? super DialogUiState> continuation) {
        AlertHolder.AlertItem alert = kotlin.collections.CollectionsKt.firstOrNull(list);
        int type = alert != null ? alert.getType() : -1;
        if (alert != null && type == 2001) {
            // The payload is required for type 2001; without it the handler throws
            // IllegalStateException rather than skipping the alert.
            VipRightsChangeAlert vipRightsChangeAlertDTO = alert.getVipRightsChangeAlertDTO();
            if (vipRightsChangeAlertDTO == null) {
                throw new IllegalStateException("vipRightsChangeAlertDTO is null");
            }
            return new DialogUiState.FunctionChangeDialogUi(vipRightsChangeAlertDTO);
        }
        return null;
    }
}
