/*
 * Base fragment that injects an OrderCenterFragment through Hilt and reports lifecycle events to
 * FragmentTrackHelper. On attach it builds a context wrapper once, then casts the lazily created
 * component to OrderCenterFragmentInjector and injects this instance at most once. getContext, the
 * layout inflater and the ViewModel factory return Hilt-aware versions. Each tracked override
 * calls super before reporting.
 */
package app.profile.setting;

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

import com.dordenix.garvelor.ui.profile.setting.OrderCenterFragment;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class OrderCenterHiltFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Built lazily by injectContext and kept, so repeated getContext calls share one wrapper.
     */
    public ContextWrapper contextWrapper;

    /**
     * When true, getContext still returns the wrapper after the framework context turns null.
     */
    public boolean contextReady;
    /**
     * Volatile so readers that skip the lock see a manager only after it is fully built.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object lock = new Object();
    /**
     * Stays true once set, so this instance is injected no more than once.
     */
    public boolean injected = false;

    public OrderCenterHiltFragment() {}

    public OrderCenterHiltFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public Context getContext() {
        // Null comes back only with no framework context and contextReady false, as before first
        // attach.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        injectContext();
        return contextWrapper;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Check if the context wrapper is from this Hilt fragment and has the correct activity.
        // If from another Hilt fragment, the current fragment is being onAttached to a new
        // activity, implying the current fragment is retained (which is not supported).
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        // Both calls check their own state, so running this again from the other overload changes
        // nothing.
        injectContext();
        injectFragment();
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectContext();
        injectFragment();
    }

    /**
     * Invoked only by getComponentManager under the lock; subclasses can override it.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    private void injectContext() {
        // Runs only while no wrapper exists, so contextReady comes from the first attach's
        // context.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call clones the inflater with a new wrapper built from the inflater, not
        // contextWrapper.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: no lock after creation, and the locked recheck lets only the
        // first racing thread create the manager.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    // Hands this fragment to its generated injector only once.
    public void injectFragment() {
        // Setting the flag first blocks reentrant injection and means a failed injection is not
        // retried.
        if (!injected) {
            injected = true;
            ((OrderCenterFragmentInjector) generatedComponent())
                    .injectOrderCenterFragment((OrderCenterFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reports this fragment's new hidden state to the tracker.
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
