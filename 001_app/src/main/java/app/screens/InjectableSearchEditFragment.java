/*
 * Attaching the fragment builds a context wrapper once and then injects fields, picking the
 * injector method by the concrete type: SearchDemandEditFragment gets its own entry, anything else
 * is treated as SearchDemandEditV2Fragment. The component comes from a FragmentComponentManager
 * created lazily under a lock and read through a volatile field. getContext and
 * onGetLayoutInflater return the wrapped context, and the lifecycle and visibility overrides pass
 * their arguments to FragmentTrackHelper after calling super.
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
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dordenix.garvelor.ui.feed.search.SearchDemandEditFragment;
import com.dordenix.garvelor.ui.feed.search.SearchDemandEditV2Fragment;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;


/**
 * Base for SearchDemandEditV2Fragment and SearchDemandEditFragment: builds the component manager on demand, injects once on
 * attach, and reports lifecycle callbacks to FragmentTrackHelper.
 */
public abstract class InjectableSearchEditFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Kept from the first attach; both onAttach overloads and getContext share it.
     */
    public ContextWrapper componentContext;
    /**
     * Captured at the same moment as the wrapper and never recomputed, since initContextOnce runs
     * its body only while the wrapper is null.
     */
    public boolean needsContextFix;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public InjectableSearchEditFragment() {
        super();
    }

    public InjectableSearchEditFragment(int i) {
        super(i);
    }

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
        // With no base context, null comes back when the flag is false; when it is true the stored
        // wrapper is returned.
        if (super.getContext() == null && !needsContextFix) {
            return null;
        }
        initContextOnce();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in as the base that DefaultViewModelFactories builds
        // on.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Only the first caller to take the lock creates the manager; later callers see the volatile
     * field set and skip the lock.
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

    /**
     * Called at most once, from inside the lock in getComponentManager; subclasses may override
     * it.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void injectOnce() {
        // Raised before dispatch, so whichever onAttach overload runs second finds it set and
        // skips injection.
        if (!injected) {
            injected = true;
            // Example: a SearchDemandEditFragment instance injects through
            // injectSearchDemandEditFragment and returns here; any other instance is cast to
            // SearchDemandEditV2Fragment for the V2 entry.
            if (this instanceof SearchDemandEditFragment) {
                ((SearchEditInjector) generatedComponent()).injectSearchDemandEditFragment((SearchDemandEditFragment) UnsafeCasts.unsafeCast(this));
                return;
            }
            ((SearchEditInjector) generatedComponent()).injectSearchDemandEditV2Fragment((SearchDemandEditV2Fragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextOnce();
        injectOnce();
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // True on first attach, when componentContext is null, or when FragmentComponentManager.findActivity(componentContext)
        // equals the new activity.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Placed after the check so the check still compares against the wrapper from an earlier
        // attach.
        initContextOnce();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater over a wrapper tied to this fragment, so views inflated through it
        // receive that context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each tracked callback runs super first, then reports the same arguments to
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
