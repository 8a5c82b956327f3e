/*
 * Declares one suspending step that maps a HandlerChain to a dialog state.
 */
package app.feed;

import kotlin.coroutines.Continuation;

public interface AlertProcessor {
    Object process(HandlerChain chain, Continuation<? super DialogUiState> continuation);
}
