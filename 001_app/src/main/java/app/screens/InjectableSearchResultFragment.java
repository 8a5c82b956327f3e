/*
 * A plain fragment base that injects SearchDemandResultV2Fragment through Hilt and reports
 * lifecycle events to FragmentTrackHelper. On attach it builds a context wrapper from the host
 * context once, then injectOnce gets the generated component from a lazily created
 * FragmentComponentManager and calls it through SearchResultInjector. getContext and
 * onGetLayoutInflater hand out the wrapped context. The volatile manager, its lock and the
 * injected flag are the shared state that keeps creation and injection to a single run per
 * instance.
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

import com.dordenix.garvelor.ui.feed.search.SearchDemandResultV2Fragment;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;


public abstract class InjectableSearchResultFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Built from the host context on first attach and returned by getContext afterwards.
     */
    public ContextWrapper componentContext;
    /**
     * Read together with the wrapper; true lets getContext return the wrapper after the base
     * context has gone null.
     */
    public boolean needsContextFix;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public InjectableSearchResultFragment() {}
    public InjectableSearchResultFragment(int contentLayoutId) { super(contentLayoutId); }

    private void initContextOnce() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            needsContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() { return getComponentManager().generatedComponent(); }

    @Override
    public Context getContext() {
        // Detached with the flag false gives null; in every other case the stored wrapper is
        // returned.
        if (super.getContext() == null && !needsContextFix) return null;
        initContextOnce();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the superclass factory to DefaultViewModelFactories as the base of the returned
        // factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Double-checked locking: the volatile field lets later calls skip the lock, the inner check
     * stops a second creation by a thread that waited.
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

    public FragmentComponentManager createComponentManager() { return new FragmentComponentManager(this); }

    public void injectOnce() {
        if (!injected) {
            // Flag goes up before the component call, so a repeated attach through either overload
            // does nothing more.
            injected = true;
            ((SearchResultInjector) generatedComponent()).injectSearchDemandResultV2Fragment((SearchDemandResultV2Fragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextOnce();
        injectOnce();
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Holds on first attach, with componentContext null, or when FragmentComponentManager.findActivity(componentContext) is the
        // same activity.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // After the check on purpose, so the check sees the wrapper from any earlier attach.
        initContextOnce();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater original = super.onGetLayoutInflater(bundle);
        Context wrappedContext = FragmentComponentManager.createContextWrapper(original, this);
        // The clone uses a wrapper bound to this fragment, so views inflated through it see that
        // context.
        return original.cloneInContext(wrappedContext);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Tracking overrides call super first, then pass the same arguments to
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
