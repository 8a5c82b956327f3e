/*
 * Ties a DialogFragment to a Hilt fragment component and reports its lifecycle events to
 * FragmentTrackHelper. The first attach wraps the host context, builds the component manager
 * lazily and injects through ReportCardInjector once. After that, getContext and
 * onGetLayoutInflater return component-aware wrappers. Each tracking override lets the superclass
 * act first and reports afterwards. The wrapper, the manager and the injected flag stay set for
 * the rest of the instance's life.
 */
package app.dialog2;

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

import com.dordenix.garvelor.ui.dialog.ReportCardDialogFragment;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class ReportCardDialogBase extends DialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Context wrapper. initComponentContext assigns it only while it is null, so later calls reuse
     * the first one.
     */
    public ContextWrapper componentContext;
    /**
     * Set from FragmentGetContextFix for the host context. A value of true lets getContext keep
     * returning the wrapper after detach.
     */
    public boolean contextInitialized;
    /**
     * Volatile, so an unlocked read of a non-null manager sees it fully constructed.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Guards manager creation in getComponentManager only.
     */
    public final Object componentLock = new Object();
    /**
     * Raised on the first injectIfNecessary call and never reset in this class.
     */
    public boolean injected = false;

    @Override // androidx.fragment.app.Fragment
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean z) {
        // The superclass handles the change before FragmentTrackHelper is told. The other tracked
        // overrides keep the same order.
        super.onHiddenChanged(z);
        FragmentTrackHelper.trackOnHiddenChanged(this, z);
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
    public void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, z);
    }

    public ReportCardDialogBase() {
    }

    /**
     * Passes a layout resource id through to DialogFragment, which inflates it as the content
     * view.
     */
    public ReportCardDialogBase(int i) {
        super(i);
    }

    /**
     * Uses super.getContext() rather than the override, because the override calls back into this
     * method and would recurse.
     */
    private void initComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // GeneratedComponentManager<Object>
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // While detached, only hand out the wrapper when contextInitialized is set
        if (super.getContext() == null && !this.contextInitialized) {
            return null;
        }
        // Reached when attached, or when detached with contextInitialized true. For example, a
        // detached fragment with the flag false has already returned null above.
        initComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Callers get what DefaultViewModelFactories.getFragmentFactory returns for this fragment, not the superclass default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking. The outer check skips the lock once the manager is built. The
        // inner check keeps two racing threads from each creating one.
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
     * Overridable hook that getComponentManager calls under the lock while no manager exists yet.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void injectIfNecessary() {
        // Both onAttach overloads reach this during a single attach. The flag makes the second
        // call a no-op.
        if (!this.injected) {
            // The flag goes up before the casts. A ClassCastException from generatedComponent() or UnsafeCasts.unsafeCast(this)
            // leaves it set, so no retry happens.
            this.injected = true;
            ((ReportCardInjector) generatedComponent()).injectReportCard((ReportCardDialogFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    public void onAttach(Context context) {
        // The androidx onAttach(Context) calls onAttach(Activity) when the host is an activity.
        // The wrapper and the injection may therefore already be done, and the next two calls then
        // do nothing.
        super.onAttach(context);
        initComponentContext();
        injectIfNecessary();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views get the context from FragmentComponentManager.createContextWrapper rather than the superclass inflater's own.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read before initComponentContext, so the check sees any wrapper from an earlier attach.
        // For example, re-attaching to a different activity fails with the message below.
        ContextWrapper contextWrapper = this.componentContext;
        // Passes only when no wrapper exists yet or FragmentComponentManager.findActivity on it yields this same activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        injectIfNecessary();
    }
}
