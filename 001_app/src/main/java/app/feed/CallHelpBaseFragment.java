/*
 * Base for a plain fragment that sets up Hilt injection and reports lifecycle events to analytics.
 * The first attach wraps the host context and runs inject once, casting the component to
 * CallHelpEntryPoint and passing this instance as a CallHelpFragment. The component manager is
 * created lazily under a lock, and each lifecycle override calls the matching FragmentTrackHelper
 * hook after the superclass callback.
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
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dordenix.garvelor.ui.feed.CallHelpFragment;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class CallHelpBaseFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Built once by injectIfNeeded from the superclass context, then returned by getContext for
     * the rest of the instance's life.
     */
    public ContextWrapper componentContext;
    /**
     * True when FragmentGetContextFix is disabled, which lets getContext return the wrapper even
     * after detach.
     */
    public boolean contextInjected;
    /**
     * Volatile so a manager assigned under the lock is seen fully built by threads that skip the
     * lock.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Both onAttach overloads end in inject, so this flag stops the entry point from being called
     * twice.
     */
    public boolean injected = false;

    public CallHelpBaseFragment() {
    }

    /**
     * Passes a content layout resource id to Fragment, which inflates it as this fragment's view.
     */
    public CallHelpBaseFragment(int i) {
        super(i);
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Reattaching to another activity fails here, since the existing wrapper belongs to the
        // first host.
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
        // Returns null only while detached with the fix flag not disabled; otherwise it creates
        // the wrapper if missing and returns it.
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

    /**
     * Double-checked locking: the unlocked read skips the lock once a manager exists, and the
     * second check under componentLock stops two threads from each creating one.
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

    public void inject() {
        if (!injected) {
            // Set before the call, so the second onAttach overload finds it true and skips.
            injected = true;
            CallHelpEntryPoint callHelpEntryPoint = (CallHelpEntryPoint) generatedComponent();
            CallHelpFragment callHelpFragment = (CallHelpFragment) UnsafeCasts.unsafeCast(this);
            callHelpEntryPoint.inject(callHelpFragment);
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
        // The cloned inflater carries a wrapped context, so inflated views see the component
        // context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean z) {
        // In each tracking override, the superclass callback completes before FragmentTrackHelper
        // records the event.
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
