/*
 * Supplies the fragment's argument Bundle so NavArgsLazy can build
 * SpringFestivalCouponInfoDialogFragmentArgs when they are read; if there are no arguments, that
 * read throws IllegalStateException instead of returning null.
 */
package com.dordenix.garvelor.ui.springfestival.dialog;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class SpringFestivalCouponInfoDialogFragment$ArgumentsProvider extends Lambda<Bundle> implements Function0<Bundle> {
    /**
     * The arguments are fetched at each invoke rather than copied here, so later changes are seen.
     */
    public final Fragment fragment;

    public SpringFestivalCouponInfoDialogFragment$ArgumentsProvider(Fragment fragment) {
        super (0);
        this.fragment = fragment;
    }

    @Override
    public final Bundle invoke() {
        Bundle arguments = this.fragment.getArguments();
        if (arguments != null) {
            return arguments;
        }
        throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
    }
}
