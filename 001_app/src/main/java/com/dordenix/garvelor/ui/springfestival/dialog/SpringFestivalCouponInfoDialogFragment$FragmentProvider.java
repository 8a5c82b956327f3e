/*
 * Returns the fragment it was built with.
 * SpringFestivalCouponInfoDialogFragment$ViewModelStoreProvider calls it to find whose
 * ViewModelStore to use, which scopes the coupon view model to this fragment.
 */
package com.dordenix.garvelor.ui.springfestival.dialog;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class SpringFestivalCouponInfoDialogFragment$FragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {
    public final Fragment fragment;

    public SpringFestivalCouponInfoDialogFragment$FragmentProvider(Fragment fragment) {
        super (0);
        this.fragment = fragment;
    }

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }
}
