/*
 * Unchecked exception kept as one shared INSTANCE. The private constructor stops any other
 * instance from being created.
 */
package com.dordenix.garvelor.utilities.exceptions;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class QueryOrderWaitingException extends RuntimeException {
    public final static QueryOrderWaitingException INSTANCE = new QueryOrderWaitingException();

    private QueryOrderWaitingException() {}
}
