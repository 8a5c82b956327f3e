/*
 * Base fragment that ties Hilt injection and analytics reporting into the Fragment lifecycle. On
 * attach, FragmentComponentManager wraps the host context once. The lazily created component is
 * then cast to GenderRegisterFragmentInjector and injects this fragment as a
 * GenderRegisterFragment. getContext and onGetLayoutInflater hand out wrapped contexts, and view
 * model creation is routed through Hilt's fragment factory. Pause, resume, hidden, visibility-hint
 * and view-created callbacks call super and then report to FragmentTrackHelper.
 */
package app.ui.register;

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

import com.dordenix.garvelor.ui.register.GenderRegisterFragment;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * A fragment that injects its dependencies when it is attached.
 */
public abstract class HiltGenderRegisterFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Set once by initContext and never cleared in this class, so later attaches reuse the first
     * wrapper.
     */
    public ContextWrapper hostContext;
    /**
     * True when the getContext fix is disabled for the host; getContext then keeps returning
     * hostContext after super's context becomes null.
     */
    public boolean contextInitialized;
    /**
     * Volatile so that the unsynchronized first read in getComponentManager sees a fully published
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before inject runs, so an inject that repeats or throws is never attempted a second
     * time.
     */
    public boolean injected = false;

    public HiltGenderRegisterFragment() {
    }

    public HiltGenderRegisterFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    // Wraps the host context once, on first use.
    private void initContext() {
        if (hostContext == null) {
            hostContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Asks the single shared manager for the component, creating the manager on the first
        // call.
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Without a host context, stay null unless contextInitialized is set.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        initContext();
        return hostContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory receives super's default factory as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this,

                super.getDefaultViewModelProviderFactory());
    }

    /**
     * Returns the component manager of this Fragment, creating it once.
     */
    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops two threads from both creating one.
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
     * Creates the component manager of this Fragment.
     */
    public FragmentComponentManager createComponentManager() {
        // Overridable factory hook that getComponentManager calls at most once per instance.
        return new FragmentComponentManager(this);
    }

    /**
     * Injects this fragment once.
     */

    public void injectFragment() {
        // Casts throw ClassCastException if generatedComponent() or UnsafeCasts.unsafeCast(this) returns an unexpected type.
        if (!injected) {
            injected = true;
            ((GenderRegisterFragmentInjector) generatedComponent()).inject((GenderRegisterFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        // super.onAttach(context) can itself invoke onAttach(Activity), so both overloads may run
        // for one attach; the hostContext and injected checks turn the second pass into a no-op.
        super.onAttach(context);
        initContext();
        injectFragment();
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails if an earlier attach wrapped a context whose activity differs from this one; with
        // no earlier wrapper the check passes.
        Preconditions.checkState(hostContext == null
                        || FragmentComponentManager.findActivity(hostContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // A new wrapper is built around the inflater on every call, separate from hostContext.
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Returns a clone bound to the context from FragmentComponentManager.createContextWrapper, not super's inflater.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each tracked callback runs super first, then reports the new state to
        // FragmentTrackHelper.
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
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        FragmentTrackHelper.onFragmentViewCreated(this, view, bundle);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
