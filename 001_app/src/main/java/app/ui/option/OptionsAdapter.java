/*
 * Wraps the host context in a Hilt context wrapper on attach and builds the fragment component
 * only when first asked for. getContext returns that wrapper. The layout inflater and the default
 * view model factory go through the same component manager, so views and view models of this
 * dialog resolve against its component.
 */
package app.ui.option;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * RequireOptionsDialog's Hilt base (what Hilt makes for an @AndroidEntryPoint dialog): the dialog
 * gets its component, and the Hilt view model factory, when it is attached. It has nothing to inject.
 */
public abstract class OptionsAdapter extends DialogFragment implements GeneratedComponentManager<Object> {
    private ContextWrapper hostContext;
    private boolean contextInitialized;
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();

    /**
     * Builds the wrapper only once. contextInitialized records whether the context fix is
     * disabled, and getContext uses that for its null check.
     */
    private void initContext() {
        if (hostContext == null) {
            hostContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second check inside the lock stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null when the fragment has no host context, unless the fix was disabled at first
        // wrap; then the wrapper kept from attach is still returned.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        initContext();
        return hostContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater into a component-aware wrapper, so views inflated for this dialog
        // can reach its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the default one and is used in its place.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
