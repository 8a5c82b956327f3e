/*
 * Gives the introduce dialog a Hilt fragment component. A lazily created FragmentComponentManager
 * supplies the component, and onAttach wraps the host context and performs injection. getContext
 * and the layout inflater then hand out that wrapped context, so views and lookups reach the
 * component.
 */
package app.promise;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.dordenix.garvelor.ui.profile.promise.RealNamePromiseIntroduceDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * RealNamePromiseIntroduceDialogFragment's Hilt base (what Hilt makes for an @AndroidEntryPoint
 * dialog): on attach the dialog gets its component and its members injected once through
 * RealNamePromiseIntroduceInjector.
 */
public abstract class RealNamePromiseIntroduceDialogFragmentBase extends DialogFragment implements GeneratedComponentManager<Object> {
    private ContextWrapper contextWrapper;
    private boolean disableGetContext;
    /**
     * Set before inject runs, so a second attach of the same instance skips injection.
     */
    private boolean injected = false;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();

    private void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Created under componentManagerLock with a second check; the volatile field lets the
        // unlocked read see a fully built manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before attach the host context is null, and unless the fix flag is disabled, null is
        // returned instead of a wrapper.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Makes sure the wrapper exists before injection, so getContext already returns it while
        // inject runs.
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((RealNamePromiseIntroduceInjector) generatedComponent()).inject(
                    (RealNamePromiseIntroduceDialogFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries the wrapped context, so views inflated by this dialog see the fragment
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory serves the ViewModels it knows and falls back to the default factory for
        // the rest.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
