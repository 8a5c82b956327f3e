/*
 * Gives bottom sheet dialog fragments dependency injection and analytics tracking. When the sheet
 * attaches, the host context is wrapped through FragmentComponentManager, and the instance is then
 * injected once through the component, as SingleScrollOptionInjector and SingleScrollOptionDialog.
 * getContext and onGetLayoutInflater both hand out wrapped contexts, and ViewModel creation goes
 * through DefaultViewModelFactories. A lazily built component manager, guarded by a lock, is
 * shared by generatedComponent and inject, so injection needs the fragment to be attached. Tracked
 * lifecycle callbacks call the superclass and then report to FragmentTrackHelper.
 */
package app.options;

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
import com.dordenix.garvelor.ui.profile.options.single.SingleScrollOptionDialog;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base bottom sheet that injects {@link SingleScrollOptionDialog} when attached and reports lifecycle events to analytics.
 */
public abstract class HiltBottomSheetDialogFragment extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {

    /**
     * Volatile so that the read outside the lock in componentManager never sees a partly
     * constructed manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Set once by inject and never cleared, so injection happens at most once per instance.
     */
    public boolean injected = false;
    /**
     * Null until the first attach; built once and then kept for the rest of the instance's life.
     */
    public ContextWrapper baseContext;
    /**
     * When FragmentGetContextFix reports the fix disabled, this is true and getContext keeps
     * returning the wrapper after detach.
     */
    public boolean contextAvailable;

    public HiltBottomSheetDialogFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    public HiltBottomSheetDialogFragment() {
        super();
    }

    /**
     * The null guard makes repeated calls cheap and keeps the first wrapper, which is the one
     * onAttach(Activity) compares against.
     */
    private void ensureContextWrapper() {
        if (baseContext == null) {
            baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
            contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // With no host context and contextAvailable false, null is returned and no wrapper is
        // built around a null context.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        ensureContextWrapper();
        return baseContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // DefaultViewModelFactories receives the superclass factory as its fallback and returns
        // the one used for ViewModels created without an explicit factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The lock is entered only while the field is null; the inner check stops a second thread from
     * replacing a manager that was just created.
     */
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the component manager for this fragment. Subclasses may override it.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void inject() {
        // The flag flips before the injector call, so an exception during injection leaves the
        // flag set and no retry happens.
        if (!injected) {
            injected = true;
            ((SingleScrollOptionInjector) generatedComponent())
                    .inject((SingleScrollOptionDialog) UnsafeCasts.unsafeCast(this));
        }
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        // One attach can reach both onAttach overloads; whichever runs second finds the wrapper
        // built and the injection done.
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = baseContext;
        // On the first attach baseContext is null, so this passes; after that, FragmentComponentManager.findActivity of the
        // existing wrapper must be the same activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with the context from FragmentComponentManager.createContextWrapper so that inflated views use it
        // instead of the original context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    /**
     * Each override below lets the superclass handle the event first and only then forwards it,
     * with the same arguments, to FragmentTrackHelper.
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
