/*
 * Wraps the first alert's red-packet payload in a RedPacketUi when that alert has type 9; an
 * absent first alert or any other type gives null.
 */
package app.feed;

import androidx.compose.runtime.internal.StabilityInferred;

import app.butler.RedPacketDto;

import java.util.List;

import kotlin.coroutines.Continuation;
import response.AlertHolder;

@StabilityInferred(parameters = 1)
public final class RedPacketAlertHandler extends ButlerCodeBase {
    public RedPacketAlertHandler() {
        super(9);
    }

    @Override
    public Object fetchCodes(List<AlertHolder.AlertItem> list, Continuation<? super DialogUiState> continuation) {
        AlertHolder.AlertItem alert = kotlin.collections.CollectionsKt.firstOrNull(list);
        int type = alert != null ? alert.getType() : -1;
        if (alert != null && type == 9) {
            // A type-9 alert lacking its payload is an error and throws IllegalStateException
            // instead of returning null.
            RedPacketDto redPacket = alert.getRedPacket();
            if (redPacket == null) {
                throw new IllegalStateException("redPacket is null");
            }
            return new DialogUiState.RedPacketUi(redPacket);
        }
        return null;
    }
}
