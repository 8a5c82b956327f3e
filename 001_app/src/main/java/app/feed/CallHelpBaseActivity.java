/*
 * Base for a compose dialog fragment that wires in Hilt injection. On attach it wraps the host
 * context, builds a FragmentComponentManager lazily, and runs inject once, handing this instance,
 * cast to HomeSayHelloDialogFragment, to the component's onPaySuccess. getContext and the layout
 * inflater both expose the wrapped component context.
 */
package app.feed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import ui.base.BaseComposeDialogFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class CallHelpBaseActivity extends BaseComposeDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Created at most once, by injectIfNeeded, around the superclass context present at first
     * attach or first context access.
     */
    public ContextWrapper componentContext;
    /**
     * Stores whether FragmentGetContextFix is disabled; when true, getContext keeps returning the
     * wrapper after the superclass context becomes null.
     */
    public boolean contextInjected;
    /**
     * Volatile so the double-checked creation in getComponentManager publishes a fully built
     * manager to every thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Both onAttach overloads call inject, so this flag keeps injection to one run per instance.
     */
    public boolean injected = false;

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails when the fragment is attached again to a different activity, because the wrapper
        // was built from the first host.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
        inject();
    }

    private void injectIfNeeded() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Null only when detached and the fix flag was not disabled; otherwise the wrapper is
        // created if needed and returned.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        injectIfNeeded();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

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

    public void inject() {
        if (!injected) {
            injected = true;
            PaySuccessListener paySuccessListener = (PaySuccessListener) generatedComponent();
            HomeSayHelloDialogFragment homeSayHelloDialogFragment = (HomeSayHelloDialogFragment) UnsafeCasts.unsafeCast(this);
            paySuccessListener.onPaySuccess(homeSayHelloDialogFragment);
        }
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        injectIfNeeded();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning with a wrapped context makes views inflated here resolve the component context
        // instead of the bare host.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
