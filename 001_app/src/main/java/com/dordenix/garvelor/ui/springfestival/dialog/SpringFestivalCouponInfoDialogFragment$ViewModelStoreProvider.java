/*
 * Gives createViewModelLazy a ViewModelStore by calling ownerProducer and casting the result to
 * ViewModelStoreOwner; an owner of another type throws ClassCastException. The store is looked up
 * when invoke runs, not when this provider is built.
 */
package com.dordenix.garvelor.ui.springfestival.dialog;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SpringFestivalCouponInfoDialogFragment$ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final Function0 ownerProducer;

    public SpringFestivalCouponInfoDialogFragment$ViewModelStoreProvider(Function0 function0) {
        super (0);
        this.ownerProducer = function0;
    }

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
        // A null store fails here with a NullPointerException instead of reaching the view model
        // lazy.
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }
}
