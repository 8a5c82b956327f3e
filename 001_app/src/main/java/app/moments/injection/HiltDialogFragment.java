/*
 * Abstract DialogFragment base that injects Hilt dependencies into its
 * PreviewMomentChildPhotoDialog subclass and reports lifecycle events to FragmentTrackHelper. On
 * attach, initContext builds a context wrapper once, then injectMembers gets the component from
 * the lazily created FragmentComponentManager, casts it to ChildPhotoDialogInjector and injects
 * this instance. The wrapper, manager and injected flag are created once and kept for the object's
 * life.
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
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.dordenix.garvelor.ui.moments.PreviewMomentChildPhotoDialog;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public abstract class HiltDialogFragment extends DialogFragment implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    /**
     * volatile so a thread taking the unlocked fast path in getComponentManager sees a manager
     * fully built by another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    /**
     * Captured once in initContext; lets getContext return the kept wrapper even while the base
     * context is null.
     */
    public boolean usesHiltContext;

    /**
     * Does nothing once contextWrapper exists, so both fields reflect the base context seen on the
     * first call only.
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
     * Attached: returns the wrapper. Detached with usesHiltContext false: null. Detached with it
     * true: the kept wrapper, since the flag is only set when the wrapper is built.
     */
    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        if (super.getContext() == null && !this.usesHiltContext) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }

    /**
     * Wraps the superclass factory so ViewModels requested from this fragment are created through
     * Hilt's fragment factory.
     */
    @Override // androidx.fragment.app.Fragment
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
     * getComponentManager calls this at most once per instance, under componentLock; a subclass
     * may override it to supply another manager.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Called from both onAttach overloads. The flag prevents a second injection, and the cast
     * requires generatedComponent() to yield a ChildPhotoDialogInjector.
     */
    public void injectMembers() {
        if (!this.injected) {
            // Set before the injection call, so if injection throws, later attaches skip it
            // instead of retrying.
            this.injected = true;
            ((ChildPhotoDialogInjector) generatedComponent()).injectChildPhotoDialog((PreviewMomentChildPhotoDialog) UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * androidx Fragment.onAttach(Context) calls onAttach(Activity) when an activity hosts it, so
     * the steps below usually find their work already done.
     */
    @CallSuper
    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectMembers();
    }

    /**
     * Builds a fresh wrapper from the inflater on every call, separate from contextWrapper, so
     * views inflated here resolve through this fragment.
     */
    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    /**
     * Each tracked override calls super first and then reports the event to FragmentTrackHelper.
     */
    @Override // androidx.fragment.app.Fragment
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override // androidx.fragment.app.Fragment
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override // androidx.fragment.app.Fragment
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override // androidx.fragment.app.Fragment
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        FragmentTrackHelper.onFragmentViewCreated(this, view, bundle);
    }

    @Override // androidx.fragment.app.Fragment
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    public HiltDialogFragment() {
    }

    public HiltDialogFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @CallSuper
    @MainThread
    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read before initContext so the check sees an earlier wrapper: attached to activity A,
        // later to B, findActivity gives A, A != B, and checkState throws.
        ContextWrapper contextWrapper = this.contextWrapper;
        // A re-attach is allowed only if no wrapper exists yet or FragmentComponentManager.findActivity of the existing wrapper
        // equals this activity. The message states Hilt fragments must not be retained.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectMembers();
    }
}
