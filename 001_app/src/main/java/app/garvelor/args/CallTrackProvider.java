/*
 * Factory that builds an IMViewModel from a target id, a call source code and a CallTrackParam.
 */
package app.garvelor.args;

import com.dordenix.garvelor.data.track.CallTrackParam;
import com.dordenix.garvelor.ui.contact.im.IMViewModel;

public interface CallTrackProvider {
    IMViewModel provide(long toId, int callSource, CallTrackParam arg);
}
