/*
 * Returns a RenewalUpgradeVipTipUi wrapping the first alert's deductible-upgrade payload when that
 * alert has type 1901, and null when the first alert is absent or of any other type.
 */
package app.feed;

import androidx.compose.runtime.internal.StabilityInferred;

import com.dordenix.garvelor.data.sys.DeductibleUpgradeAlert;

import java.util.List;

import kotlin.coroutines.Continuation;
import response.AlertHolder;

@StabilityInferred(parameters = 1)
public final class DeductibleUpgradeAlertHandler extends ButlerCodeBase {
    public DeductibleUpgradeAlertHandler() {
        super(1901);
    }

    @Override
    public Object fetchCodes(List<AlertHolder.AlertItem> list, Continuation<? super DialogUiState> continuation) {
        AlertHolder.AlertItem alert = kotlin.collections.CollectionsKt.firstOrNull(list);
        int type = alert != null ? alert.getType() : -1;
        if (alert != null && type == 1901) {
            // A 1901 alert without this payload is treated as malformed and throws
            // IllegalStateException rather than falling back to null.
            DeductibleUpgradeAlert deductibleUpgradeAlert = alert.getDeductibleUpgradeAlert();
            if (deductibleUpgradeAlert == null) {
                throw new IllegalStateException("deductibleUpgradeAlert is null");
            }
            return new DialogUiState.RenewalUpgradeVipTipUi(deductibleUpgradeAlert);
        }
        return null;
    }
}
