/*
 * Function0 that asks the owner producer for a ViewModelStoreOwner and returns its ViewModelStore,
 * giving createViewModelLazy the store that scopes a view model.
 */
package com.dordenix.garvelor.ui.dialog;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final Function0 ownerProducer;

    public ViewModelStoreProvider(Function0 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override
    public final ViewModelStore invoke() {
        // The producer's result must be a ViewModelStoreOwner, or this cast throws.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner)ownerProducer.invoke()).getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }
}
