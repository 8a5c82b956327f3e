/*
 * Lazily supplies a fragment's argument Bundle to a NavArgsLazy when invoked as a zero-argument
 * function. It reads the arguments on each call and throws IllegalStateException, naming the
 * fragment, if none were set.
 */
package com.dordenix.garvelor.ui.profile.auth;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

// Supplies the fragment's arguments to the navigation args delegate.
public final class FaceAuthArgsProvider extends Lambda<Bundle> implements Function0<Bundle> {
    public final Fragment $this_navArgs;

    public FaceAuthArgsProvider(Fragment fragment) {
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
