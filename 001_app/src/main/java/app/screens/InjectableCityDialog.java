/*
 * A bottom-sheet dialog base, built on BaseBottomSheetDialogFragment, that performs Hilt field
 * injection into SearchDemandSelectorCityDialog. Either onAttach overload builds the context
 * wrapper once, then injectOnce fetches the generated component from a lazily created
 * FragmentComponentManager and calls it through SearchCityInjector. getContext and
 * onGetLayoutInflater expose the wrapped context instead of the host one. The manager field, its
 * lock and the injected flag keep manager creation and injection to one run per instance.
 */
package app.screens;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.dordenix.garvelor.ui.feed.search.SearchDemandSelectorCityDialog;

import app.dialog.BaseBottomSheetDialogFragment;

public abstract class InjectableCityDialog extends BaseBottomSheetDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Created on first attach from the host context and kept afterwards; getContext returns it.
     */
    public ContextWrapper componentContext;
    /**
     * Read once with the wrapper; when true, getContext returns the wrapper even once the base
     * context is null.
     */
    public boolean needsContextFix;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    private void initContextOnce() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            needsContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // A detached fragment with the flag false yields null; otherwise the stored wrapper from
        // initContextOnce is returned.
        if (super.getContext() == null && !needsContextFix) {
            return null;
        }
        initContextOnce();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Double-checked locking over the volatile field, so concurrent first calls create one manager
     * between them.
     */
    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void injectOnce() {
        if (!injected) {
            // Raised before the component call, so a repeated onAttach skips injection.
            injected = true;
            ((SearchCityInjector) generatedComponent()).injectSearchDemandSelectorCityDialog((SearchDemandSelectorCityDialog) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater themedInflater = super.onGetLayoutInflater(savedInstanceState);
        // Wrapping the themed inflater and cloning it makes inflated views see the fragment-bound
        // context.
        Context wrappedContext = FragmentComponentManager.createContextWrapper(themedInflater, this);
        return themedInflater.cloneInContext(wrappedContext);
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextOnce();
        injectOnce();
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes on first attach or when FragmentComponentManager.findActivity(componentContext) is the new activity.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // After the check, so the comparison uses the wrapper kept from an earlier attach, not one
        // built for this activity.
        initContextOnce();
        injectOnce();
    }
}
