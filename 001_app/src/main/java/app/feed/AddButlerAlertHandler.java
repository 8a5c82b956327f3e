/*
 * Turns an alert list into the add-butler dialog state. It registers code 3001 with the base
 * handler, then scans the list for the first item of that type and wraps its AddButlerAlert
 * payload.
 */
package app.feed;

import androidx.compose.runtime.internal.StabilityInferred;

import com.dordenix.garvelor.data.sys.AddButlerAlert;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import response.AlertHolder;

@StabilityInferred(parameters = 1)
public final class AddButlerAlertHandler extends ButlerCodeBase {
    public AddButlerAlertHandler() {
        super(CollectionsKt.listOf(Integer.valueOf(3001)));
    }

    @Override
    public Object fetchCodes(List<AlertHolder.AlertItem> list, Continuation<? super DialogUiState> continuation) {
        Object obj;
        Iterator<AlertHolder.AlertItem> it = list.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (((AlertHolder.AlertItem) obj).getType() == 3001) {
                break;
            }
        }
        AlertHolder.AlertItem alertItem = (AlertHolder.AlertItem) obj;
        if (alertItem == null) {
            return null;
        }
        // A matching item without a payload gives null rather than an exception.
        AddButlerAlert addButlerAlertDTO = alertItem.getAddButlerAlertDTO();
        if (addButlerAlertDTO != null) {
            return new DialogUiState.AddButlerDialogUi(addButlerAlertDTO);
        }
        return null;
    }
}
