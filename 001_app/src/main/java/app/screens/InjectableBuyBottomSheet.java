/*
 * A bottom-sheet dialog base that performs Hilt field injection into SearchDemandBuyDialogFragment
 * and reports lifecycle events to FragmentTrackHelper. Either onAttach overload first builds a
 * context wrapper from the host context, then injectOnce asks a lazily built
 * FragmentComponentManager for the generated component and calls it through SearchBuyInjector.
 * getContext and onGetLayoutInflater hand out the wrapped context instead of the host one. The
 * volatile manager field, its lock and the injected flag keep manager creation and injection to
 * one run per instance.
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
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dordenix.garvelor.ui.feed.search.SearchDemandBuyDialogFragment;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;


public abstract class InjectableBuyBottomSheet extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Built once by initContextOnce from the host context and returned by getContext from then on.
     */
    public ContextWrapper componentContext;
    /**
     * Read once alongside the wrapper; when true, getContext returns the wrapper even after the
     * base context becomes null.
     */
    public boolean needsContextFix;
    /**
     * Volatile so the unlocked null check in getComponentManager sees a fully published manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public InjectableBuyBottomSheet() {
        super();
    }

    public InjectableBuyBottomSheet(int i) {
        super(i);
    }

    /**
     * The null guard means a later attach keeps the first wrapper and the flag read with it.
     */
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
        // With no base context this returns null, unless the flag read at first init was true.
        if (super.getContext() == null && !needsContextFix) {
            return null;
        }
        initContextOnce();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Double-checked locking: the outer check skips the lock once a manager exists, the inner one
     * stops two threads that both saw null from each creating one.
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

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void injectOnce() {
        if (!injected) {
            // Set before the component call, so a second onAttach from either overload does not
            // inject again.
            injected = true;
            ((SearchBuyInjector) generatedComponent()).injectSearchDemandBuyDialogFragment((SearchDemandBuyDialogFragment) UnsafeCasts.unsafeCast(this));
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
        // Passes on first attach, when componentContext is still null, or when
        // FragmentComponentManager.findActivity(componentContext) is the new activity.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Runs after the check, so the check compares against the wrapper kept from an earlier
        // attach.
        initContextOnce();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The clone carries a wrapper tied to this fragment, so views inflated through it get that
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each tracking override calls super first, then forwards the same arguments to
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
