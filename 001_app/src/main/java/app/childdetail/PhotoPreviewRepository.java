/*
 * Data interface with two suspending operations and one stream of ChildDetailEntryPoint items.
 */
package app.childdetail;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import com.dordenix.garvelor.ui.feed.detail.ChildDetailEntryPoint;

import kotlin.Unit;

public interface PhotoPreviewRepository {

    /**
     * Seen from Java, a Kotlin suspend function takes its Continuation last and returns either the
     * result or COROUTINE_SUSPENDED.
     */
    Object loadPreview(Continuation<? super Unit> continuation);

    Object checkEligibility(Continuation<? super Boolean> continuation);

    /**
     * Returns a Flow, so no items are produced until a collector starts collecting.
     */
    Flow<ChildDetailEntryPoint> observeItems();
}
