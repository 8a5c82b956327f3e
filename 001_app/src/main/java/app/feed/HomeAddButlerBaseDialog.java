/*
 * Base for the add-butler dialog fragment that installs Hilt injection and reports lifecycle
 * events to analytics. The first attach wraps the host context and runs inject once, casting the
 * component to HomeAddButlerListener and handing it this instance as a HomeAddButlerDialogFragment
 * via onHomeAddButler. The component manager is built lazily under a lock, and context and
 * inflater lookups return component-aware wrappers.
 */
package app.feed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.dordenix.garvelor.ui.feed.HomeAddButlerDialogFragment;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HomeAddButlerBaseDialog extends DialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Made by injectIfNeeded only while null, so it keeps the context from the first attach or
     * context request.
     */
    public ContextWrapper componentContext;
    /**
     * Set from FragmentGetContextFix; true means getContext returns the wrapper even once the
     * dialog is detached.
     */
    public boolean contextInjected;
    /**
     * Volatile because getComponentManager reads it without holding componentLock.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Both attach overloads call inject; this flag limits the listener call to one per instance.
     */
    public boolean injected = false;

    public HomeAddButlerBaseDialog() {
    }

    /**
     * Forwards a content layout resource id to DialogFragment for its view.
     */
    public HomeAddButlerBaseDialog(int i) {
        super(i);
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Attaching the same instance to a second, different activity fails, since the wrapper
        // already points at the first.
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
        // Returns null only when detached and the fix flag was not disabled; otherwise the wrapper
        // is created if absent and returned.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        injectIfNeeded();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets Hilt supply view models for this dialog by wrapping the default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager getComponentManager() {
        // The unlocked check is fast once set; the locked recheck stops two threads from both
        // creating a manager.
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
            // Marked done before the listener call, so the second overload's call exits early.
            injected = true;
            HomeAddButlerListener homeAddButlerListener = (HomeAddButlerListener) generatedComponent();
            HomeAddButlerDialogFragment homeAddButlerDialogFragment = (HomeAddButlerDialogFragment) UnsafeCasts.unsafeCast(this);
            homeAddButlerListener.onHomeAddButler(homeAddButlerDialogFragment);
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
        // The inflater clone uses a wrapped context so inflated dialog views see the component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean z) {
        // In every tracking override, the superclass callback runs before the analytics hook
        // receives the same arguments.
        super.onHiddenChanged(z);
        FragmentTrackHelper.trackOnHiddenChanged(this, z);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        FragmentTrackHelper.onFragmentViewCreated(this, view, bundle);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, z);
    }
}
