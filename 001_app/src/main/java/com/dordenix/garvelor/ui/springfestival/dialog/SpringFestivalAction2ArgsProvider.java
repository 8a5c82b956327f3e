/*
 * Gives the second action dialog's args delegate its fragment's argument Bundle on invoke, fetched
 * at call time rather than at construction. A fragment with no arguments makes invoke throw
 * IllegalStateException naming that fragment.
 */
package com.dordenix.garvelor.ui.springfestival.dialog;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

// Supplies the fragment's arguments to the navigation args delegate.
public final class SpringFestivalAction2ArgsProvider extends Lambda<Bundle> implements Function0<Bundle> {
    public final Fragment $this_navArgs;

    public SpringFestivalAction2ArgsProvider(Fragment fragment) {
        super(0);
        this.$this_navArgs = fragment;
    }

    @Override
    public final Bundle invoke() {
        Bundle bundle = this.$this_navArgs.getArguments();
        if (bundle != null) {
            return bundle;
        }
        throw new IllegalStateException("Fragment " + this.$this_navArgs + " has null arguments");
    }
}
