/*
 * Unchecked exception with no message or fields of its own.
 */
package com.dordenix.garvelor.utilities.exceptions;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class UnBindWxException extends RuntimeException {
}
