/*
 * Abstract DialogFragment base that gets a CouponInfoDialogFragment subclass injected by a Hilt
 * component and forwards lifecycle events to FragmentTrackHelper. Each onAttach first wraps the
 * host context into componentContext. Then injectFragment pulls the component from a
 * FragmentComponentManager created on first use and calls CouponInfoInjector.injectCouponInfo on
 * this fragment. The wrapper also backs getContext, inflated views get their own wrapper, and
 * Hilt's factory replaces the default ViewModel factory. The manager, wrapper and flags are
 * written once and not reset here.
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

import com.dordenix.garvelor.ui.dialog.CouponInfoDialogFragment;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class CouponInfoHiltDialog extends DialogFragment implements GeneratedComponentManager<Object> {

    /** 
         The Hilt component manager that holds the instance of the generated component.
    */
    public volatile FragmentComponentManager componentManager;

    /**
     * componentManager() synchronizes on this object while creating the manager, so concurrent
     * first calls cannot each build one.
     */
    public final Object componentLock = new Object();

    public boolean injected = false;

    /**
     * Null until the first attach, or until a getContext call made while a host context exists;
     * after that it is kept.
     */
    public ContextWrapper componentContext;

    /**
     * Holds what FragmentGetContextFix.isFragmentGetContextFixDisabled returned when the context was wrapped. It lets getContext keep returning
     * the wrapper once set.
     */
    public boolean contextInjected;

    public CouponInfoHiltDialog() {
        super();
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes on the first attach, or when FragmentComponentManager.findActivity(componentContext) is this same activity.
        Preconditions.checkState(
                componentContext == null
                || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // The context is wrapped before injection, so componentContext is already set when
        // injectFragment calls generatedComponent().
        injectContext();
        injectFragment();
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Does nothing more if super.onAttach has already passed through onAttach(Activity), since
        // both guards are then set.
        injectContext();
        injectFragment();
    }

    @Override
    public Context getContext() {
        // Returns null only when there is no host context and contextInjected is false; after a
        // detach with the flag true, the old wrapper still comes back.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        injectContext();
        return componentContext;
    }
    /**
     * Reads the superclass context directly, because getContext would call back here; wraps only
     * while componentContext is null.
     */
    private void injectContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get the context from FragmentComponentManager.createContextWrapper instead of the plain inflater context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
    
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

        /**
         * Double-checked locking on the volatile field: there is no lock after creation, and the
         * recheck stops a duplicate manager.
         */
        public final FragmentComponentManager componentManager() {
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
         * Hook that componentManager() invokes at most once per instance.
         */
        public FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The default factory goes through DefaultViewModelFactories.getFragmentFactory, and the result replaces it.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

        public void injectFragment() {
      if (!injected) {
        // Marked before injecting, so there is no retry after a failure. A ClassCastException
        // results if the component is not a CouponInfoInjector or this is not a
        // CouponInfoDialogFragment.
        injected = true;
        ((CouponInfoInjector) generatedComponent()).injectCouponInfo((CouponInfoDialogFragment) UnsafeCasts.unsafeCast(this));
      }
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        // Superclass call first, then the tracker; the other tracked overrides follow the same
        // order.
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    /**
     * 设置当前的Fragment是否可见
     */
    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * Lets a subclass give its content layout id to DialogFragment.
     */
    public CouponInfoHiltDialog(int contentLayoutId) {
        super(contentLayoutId);
    }
    
    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }
}
