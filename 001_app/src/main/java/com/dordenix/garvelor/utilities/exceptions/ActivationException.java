/*
 * Illegal-state exception with a fixed Chinese message asking that the user be activated first.
 */
package com.dordenix.garvelor.utilities.exceptions;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class ActivationException extends IllegalStateException {

    public ActivationException() {
        super("请先激活用户");
    }

}
