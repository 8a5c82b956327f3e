/*
 * Connects a fragment to its Hilt component and reports its lifecycle changes to
 * FragmentTrackHelper. On attach it builds a context wrapper once and then injects itself through
 * the component, which getComponentManager creates lazily and caches. getContext,
 * onGetLayoutInflater and the view-model factory hand out Hilt-aware objects in place of
 * Fragment's plain ones. Both onAttach overloads ask for injection, but the injected flag limits
 * it to once per instance.
 */
package app.contact.messagetab;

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

import com.dordenix.garvelor.ui.contact.BeFavoriteChildFragment;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Concrete subclasses must be BeFavoriteChildFragment instances, because injectFragment casts this
 * to that type.
 */
public abstract class HiltBeFavoriteChildFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Built once by ensureContextWrapper and never cleared here, so it outlives detach.
     */
    public ContextWrapper contextWrapper;
    /**
     * Captured together with the wrapper, so it is meaningful only once contextWrapper is
     * non-null.
     */
    public boolean contextChecked;
    /**
     * Volatile so the unlocked first check in getComponentManager sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Monitor used only while creating componentManager; final so all threads lock the same
     * object.
     */
    public final Object componentLock;
    /**
     * Turns true on the first injectFragment call and is never reset.
     */
    public boolean injected;

    public HiltBeFavoriteChildFragment() {
        this.componentLock = new Object();
        this.injected = false;
    }

    /**
     * Forwards the layout resource id to Fragment's content-layout constructor; other setup
     * matches the no-arg constructor.
     */
    public HiltBeFavoriteChildFragment(int i) {
        super(i);
        this.componentLock = new Object();
        this.injected = false;
    }

    /**
     * getContext reaches this only with a live base context or an existing wrapper, and onAttach
     * calls it after super.onAttach, so the wrapper is built from a real context.
     */
    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * The first call creates the component manager and later calls reuse it.
     */
    @Override // GeneratedComponentManager<Object>
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Null only while detached with FragmentGetContextFix.isFragmentGetContextFixDisabled false. If it was true, the old wrapper is still
        // returned after detach.
        if (super.getContext() == null && !this.contextChecked) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    /**
     * Hands Fragment's own default factory to DefaultViewModelFactories, so ViewModel lookups go
     * through the factory it builds around that default.
     */
    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        // Super runs first, so the host is attached before the checks below.
        super.onAttach(activity);
        // Read before ensureContextWrapper runs, so null here means this is the first attach.
        ContextWrapper contextWrapper = this.contextWrapper;
        // Holds on first attach, or when the wrapper's FragmentComponentManager.findActivity is this activity. A retained
        // fragment reattached elsewhere fails here.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectFragment();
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
     * Hook for building the manager; getComponentManager calls it at most once per instance.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void injectFragment() {
        // The flag is set before the component call, so an injection that throws is not retried on
        // a later attach. The cast to BeFavoriteChildFragment throws ClassCastException if this
        // object is some other subclass.
        if (!this.injected) {
            this.injected = true;
            ((BeFavoriteChildInjector) generatedComponent()).injectBeFavoriteChild((BeFavoriteChildFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    public void onAttach(Context context) {
        // Super first, so super.getContext() is non-null when the wrapper is built.
        super.onAttach(context);
        ensureContextWrapper();
        // Does nothing if onAttach(Activity) already injected, because the flag is set.
        injectFragment();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Only this fragment's inflater gets the FragmentComponentManager.createContextWrapper context; the parent inflater is unchanged.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean z) {
        // z is true when the fragment has just become hidden; the tracker sees it after Fragment
        // has updated its own state.
        super.onHiddenChanged(z);
        FragmentTrackHelper.trackOnHiddenChanged(this, z);
    }

    @Override // androidx.fragment.app.Fragment
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        // Reported only after Fragment's own pause work has finished.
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
        // The saved-state bundle can be null on a first creation and is passed to the tracker
        // unchanged.
        FragmentTrackHelper.onFragmentViewCreated(this, view, bundle);
    }

    @Override // androidx.fragment.app.Fragment
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        // Forwards the new hint after Fragment has stored it.
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, z);
    }
}
