/*
 * Abstract fragment base that connects Hilt injection to the lifecycle for a fragment it casts to
 * MainFragment, and forwards lifecycle events to FragmentTrackHelper. Attaching wraps the host
 * context once through initContextWrapper. injectIfNeeded then fetches the generated component
 * from a lazily built FragmentComponentManager and delivers the fragment to MainFragmentCallback a
 * single time. getContext and onGetLayoutInflater return the wrapped context so inflated views and
 * lookups reach the component. The tracked overrides call super before reporting.
 */
package app.main;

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

import com.dordenix.garvelor.ui.MainFragment;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltFragmentBaseB extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Created from the host context on first need and reused afterward; no code here resets it to
     * null.
     */
    public ContextWrapper contextWrapper;
    /**
     * Set when FragmentGetContextFix reports the fix disabled, which makes getContext return the
     * cached wrapper even once super.getContext() is null.
     */
    public boolean contextInitialized;
    /**
     * Volatile so the lock-free first read in getComponentManager never sees a half-built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Limits the injection callback to one run per instance, though both onAttach overloads reach
     * injectIfNeeded.
     */
    public boolean injected = false;

    public HiltFragmentBaseB() {

    }

    public HiltFragmentBaseB(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Returns the generated component held by the component manager.
     */
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Does nothing once contextWrapper is set, so later calls share the first wrapper. Because it
     * reads super.getContext(), it needs a host, which is why the onAttach overloads call super
     * first.
     */
    private void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Unattached with the flag false, super.getContext() is null and null is returned.
        // Attached, or detached with the fix disabled, it returns the wrapper.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the superclass factory to Hilt as its delegate, so ViewModels requested here can
        // come from Hilt's factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Returns a new or existing component manager.
     *
     * <p>This delegates to {@link #createComponentManager()}.
     */
    public final FragmentComponentManager getComponentManager() {
        // The first null check avoids locking after creation. The second, under the lock, keeps
        // two racing threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the component manager for this fragment.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Inject the Fragment when it is first attached to the Activity, if not already injected.
     */
    public void injectIfNeeded() {
        // Setting the flag before the callback makes a nested call a no-op. The cast fails with
        // ClassCastException if the component lacks MainFragmentCallback.
        if (!injected) {
            injected = true;
            ((MainFragmentCallback) generatedComponent()).onMainFragmentReady((MainFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * Sets up the context wrapper and injects the Fragment if not already injected.
     */
    @Override
    @CallSuper
    public void onAttach(Context context) {
        // Calling super first gives initContextWrapper a host context; injection completes before
        // subclass code that runs after its super call.
        super.onAttach(context);
        initContextWrapper();
        injectIfNeeded();
    }

    /**
     * Checks that the fragment is not attached to a different Activity, then sets up the context
     * wrapper and injects the Fragment if not already injected.
     */
    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes on first attach, when the wrapper is null. Throws IllegalStateException if the
        // wrapper belongs to another activity.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater uses a component-aware context, so views it inflates resolve
        // dependencies through this fragment.
        return inflater.cloneInContext(
            FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Tracking runs after super so the framework's state change is already applied; every
        // tracked override uses this order.
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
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
}
