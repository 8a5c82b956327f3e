/*
 * Abstract Fragment base that injects Hilt dependencies into its MomentFragment subclass and
 * reports lifecycle events to FragmentTrackHelper. Attaching runs initContext, which builds a
 * context wrapper once, and then injectMembers, which casts the component from the lazily created
 * FragmentComponentManager to MomentsInjector and injects this instance. The wrapper, manager and
 * injected flag persist for the object's life, so every later attach reuses them.
 */
package app.moments.injection;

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

import com.dordenix.garvelor.ui.moments.MomentFragment;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public abstract class HiltFragment extends Fragment implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    /**
     * volatile so the unlocked first read in getComponentManager cannot see a half-built manager
     * published by another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Never reset on detach, so a re-attached instance keeps the fields set by its first
     * injection.
     */
    public boolean injected = false;
    /**
     * Set only alongside the wrapper in initContext; getContext uses it to keep returning the
     * wrapper after the base context goes null.
     */
    public boolean usesHiltContext;

    /**
     * The null check makes this run once, so a later attach never rebuilds the wrapper or
     * refreshes the flag.
     */
    private void initContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            usesHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Trace: base context present returns the wrapper; base context null and usesHiltContext false
     * returns null; null and true returns the wrapper made when the flag was set.
     */
    @Override
    public Context getContext() {
        if (super.getContext() == null && !this.usesHiltContext) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }

    /**
     * Delegates to Hilt's fragment factory, giving it the superclass default factory as the
     * fallback.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Lazily creates the component manager with double-checked locking.
    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Called by getComponentManager at most once per instance while holding componentLock;
     * overridable to supply a different manager.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Both onAttach overloads call this. The flag limits injection to one run, and generatedComponent() must return
     * a MomentsInjector or the cast throws ClassCastException.
     */
    public void injectMembers() {
        if (!this.injected) {
            // Marked before injecting, so an exception during injection still prevents a second
            // attempt on a later attach.
            this.injected = true;
            ((MomentsInjector) generatedComponent()).injectMomentsFragment((MomentFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * Fragment.onAttach(Context) in androidx calls onAttach(Activity) when an activity hosts it,
     * so the two steps here usually do nothing.
     */
    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectMembers();
    }

    /**
     * Wraps each returned inflater in a new Hilt context built from the inflater, not from
     * contextWrapper.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    /**
     * Tracked overrides call super first and then forward the event to FragmentTrackHelper.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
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

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Captured before initContext so the check compares against an earlier wrapper: attached
        // to A, then to B, findActivity returns A and checkState throws.
        ContextWrapper contextWrapper = this.contextWrapper;
        // Passes on the first attach, when there is no wrapper yet, or when FragmentComponentManager.findActivity of the kept
        // wrapper is this same activity. The kept wrapper is never rebuilt.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectMembers();
    }
}
