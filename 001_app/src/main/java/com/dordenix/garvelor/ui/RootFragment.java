/*
 * Final fragment with no members of its own; all of its behavior comes from HiltFragmentBaseC.
 */
package com.dordenix.garvelor.ui;

import androidx.compose.runtime.internal.StabilityInferred;

import app.main.HiltFragmentBaseC;

@StabilityInferred(parameters = 1)
public final class RootFragment extends HiltFragmentBaseC {}
