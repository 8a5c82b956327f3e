/*
 * Equips a RalviNiaFragment with a Hilt component, a wrapped context from that component, one-time
 * field injection, and analytics reports of lifecycle events. The manager is built lazily behind
 * componentLock, and generatedComponent reads the component from it. On attach, initContext
 * creates the wrapper before the component is cast to RalviNiaInjector and injects this fragment.
 * getContext and the inflater expose the wrapper rather than the host context, and view model
 * creation goes through DefaultViewModelFactories.
 */
package app.ralvinia;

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

import com.dordenix.garvelor.ui.feed.list.RalviNiaFragment;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for {@link RalviNiaFragment}: wraps the context in the fragment component
 * and injects the fragment on its first attach.
 */
public abstract class RalviNiaFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Wrapper from FragmentComponentManager.createContextWrapper; null until the first
     * initContext, and this class never clears it.
     */
    public ContextWrapper componentContext;
    /**
     * Recorded only inside initContext, together with componentContext, so when it is true the
     * wrapper already exists and getContext returns it even after the host context is gone.
     */
    public boolean contextInjected;
    /**
     * Built at most once; volatile so a thread that sees it non-null without the lock sees a
     * finished manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Never cleared, so repeated attaches of the same instance inject it only the first time.
     */
    public boolean injected = false;

    public RalviNiaFragmentBase() {}

    /**
     * Passes a layout resource id to Fragment, which inflates it as the content view.
     */
    public RalviNiaFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final Object generatedComponent() {
        // Goes through getComponentManager, so the first call here also creates the manager.
        return getComponentManager().generatedComponent();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Only the first call builds the wrapper; any later call, even with a different host context,
     * leaves it unchanged.
     */
    private void initContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * With no host context and the flag false this returns null, as an unattached fragment does;
     * in every other case it makes sure the wrapper exists and returns it.
     */
    @Override
    public Context getContext() {
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initContext();
        return componentContext;
    }

    /**
     * Double-checked locking: once the manager exists the lock is skipped, and the inner check
     * keeps two racing threads from creating two managers.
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
     * Returns the factory DefaultViewModelFactories builds around Fragment's default factory.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Fails with a cast exception unless the component implements RalviNiaInjector and this
     * instance is a RalviNiaFragment.
     */
    public void injectRalviNiaFragment() {
        if (!injected) {
            // Flag flips before the call, so an injection that throws is not repeated on a later
            // attach.
            injected = true;
            ((RalviNiaInjector) generatedComponent()).injectRalviNia((RalviNiaFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * The wrapper is checked and built before injection, so it is ready by the time fields are
     * injected.
     */
    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // Passes on the first attach; on a later attach FragmentComponentManager.findActivity(componentContext) must be this same
        // activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectRalviNiaFragment();
    }

    /**
     * Context overload skips the activity check; when both overloads run for one attach, the
     * second finds the wrapper built and the flag set and does nothing.
     */
    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectRalviNiaFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views get the context from FragmentComponentManager.createContextWrapper instead of the plain host inflater's context.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    /**
     * Each analytics override lets Fragment handle the call first and then reports the same event
     * to FragmentTrackHelper.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean z) {
        super.onHiddenChanged(z);
        FragmentTrackHelper.trackOnHiddenChanged(this, z);
    }

    /**
     * Pause reaches FragmentTrackHelper after Fragment's own handling.
     */
    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    /**
     * Resume reaches FragmentTrackHelper after Fragment's own handling.
     */
    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    /**
     * The new view and saved state go to FragmentTrackHelper after Fragment has processed them.
     */
    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        FragmentTrackHelper.onFragmentViewCreated(this, view, bundle);
    }

    /**
     * Reports the hint value after Fragment has stored it.
     */
    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, z);
    }

}
