/*
 * Dialog base that combines Hilt member injection with Sensors Data fragment tracking. Attaching
 * builds a context wrapper bound to the fragment's component and then injects members once through
 * that component. The manager that provides the component is created lazily under a lock.
 * getContext and the layout inflater hand out the wrapper, so code and inflated views reach the
 * same component. Lifecycle and visibility callbacks call the superclass first, then the tracking
 * helper.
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

import com.dordenix.garvelor.ui.dialog.LowPriceUpgradeDialogFragment;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class LowPriceUpgradeDialogBase extends DialogFragment implements GeneratedComponentManager<Object> {
  /**
   * Volatile, so the double-checked creation in getComponentManager publishes a fully built
   * manager to threads that skip the lock.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Null until initContext first runs; onAttach(Activity) treats null as meaning there was no
   * earlier attach.
   */
  public ContextWrapper contextWrapper;

  /**
   * Assigned with the wrapper; when true, getContext keeps returning the wrapper even once the
   * host context is null.
   */
  public boolean contextAttached;

  public boolean injected = false;

  public LowPriceUpgradeDialogBase() {
    super();
  }

  public LowPriceUpgradeDialogBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextAttached = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A retained fragment must not be attached to a different activity.
    final ContextWrapper wrapper = contextWrapper;
    // Passes on the first attach, when no wrapper exists yet; later, the wrapper's activity must
    // equal the one passed in.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initContext();
    inject();
  }

  @Override
  public Context getContext() {
    // Returns null when there is no host context and the flag is unset, instead of building a
    // wrapper.
    if (super.getContext() == null && !contextAttached) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  public FragmentComponentManager createComponentManager() {
    // Not final, so a subclass can supply its own manager; it is called at most once, under
    // componentLock.
    return new FragmentComponentManager(this);
  }

  public final FragmentComponentManager getComponentManager() {
    // The unlocked check skips the monitor once the manager exists; the locked recheck keeps two
    // threads from both creating one.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    // The androidx onAttach(Context) calls onAttach(Activity) when the host is an activity, so the
    // two calls below then find their work done and do nothing.
    super.onAttach(context);
    initContext();
    inject();
  }

  // Injects the fragment's members only once.
  public void inject() {
    // The flag is set before the component call, so a later attach cannot inject twice; the
    // component must implement LowPriceUpgradeDialogFragmentInjector and this object must be a
    // LowPriceUpgradeDialogFragment, or a cast fails.
    if (!injected) {
      injected = true;
      ((LowPriceUpgradeDialogFragmentInjector) generatedComponent()).injectLowPriceUpgradeDialog((LowPriceUpgradeDialogFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory handles the view models it knows and falls back to the superclass
    // factory.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @SensorsDataInstrumented
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
  }

  @SensorsDataInstrumented
  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
  }

  @SensorsDataInstrumented
  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
  }

  @SensorsDataInstrumented
  @Override
  public void onResume() {
    super.onResume();
    FragmentTrackHelper.trackFragmentResume(this);
  }

  @SensorsDataInstrumented
  @Override
  public void onPause() {
    super.onPause();
    FragmentTrackHelper.trackFragmentPause(this);
  }
}
