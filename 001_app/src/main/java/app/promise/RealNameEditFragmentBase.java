/*
 * Base fragment for RealNameEditFragment that adds Hilt injection and lifecycle analytics to
 * androidx Fragment. Attaching builds a FragmentComponentManager context wrapper, then injects the
 * fragment a single time through the component cast to AnalyticsTracker. getContext and
 * onGetLayoutInflater return wrapped contexts rather than the host's. The default ViewModel
 * factory is wrapped by Hilt's. Each lifecycle and visibility override calls super first, then
 * reports the event to FragmentTrackHelper.
 */
package app.promise;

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

import com.dordenix.garvelor.ui.profile.promise.RealNameEditFragment;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class RealNameEditFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Filled in from FragmentGetContextFix when the wrapper is first created. While it is false,
     * getContext returns null whenever the fragment lacks a host.
     */
    public boolean disableGetContext;
    /**
     * Once true it is never reset, so injection runs at most once for this fragment, even across
     * reattachment.
     */
    public boolean injected = false;
    /**
     * Created on the first attach and then reused. onAttach(Activity) checks that any later host
     * activity matches it.
     */
    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();

    public RealNameEditFragmentBase() {
    }

    public RealNameEditFragmentBase(int i) {
        super(i);
    }

    /**
     * androidx Fragment.onAttach(Context) calls this overload when an activity hosts the fragment,
     * so both overloads may run in one attach. The injected flag stops a second injection.
     */
    @Override
    @MainThread
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper currentWrapper = this.contextWrapper;
        // Holds on the first attach, since the wrapper is still null. Fails if the fragment comes
        // back under a different activity.
        boolean z = currentWrapper == null || FragmentComponentManager.findActivity(currentWrapper) == activity;
        Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectIfNeeded();
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking on a volatile field means at most one FragmentComponentManager is
        // created, even with concurrent callers.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Reached from componentManager() under the lock, so along that path only one manager is ever
     * made.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Returns at once if a wrapper exists. The onAttach overloads call it after super.onAttach,
     * while the host context is present.
     */
    private void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before attach the result is null. After detach it is also null, unless the fix is
        // disabled, in which case the stored wrapper is returned.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the Fragment default factory to DefaultViewModelFactories as the delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater with a context from FragmentComponentManager, so inflated views use it
        // rather than the host context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public void injectIfNeeded() {
        if (!this.injected) {
            // Because the flag is set before inject, a nested call skips injection, and an inject
            // that throws will not be retried.
            this.injected = true;
            ((AnalyticsTracker) generatedComponent()).inject((RealNameEditFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * Tracked hooks call super before FragmentTrackHelper, so the recorded state matches the
     * fragment's updated state.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean z) {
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
