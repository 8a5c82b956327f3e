/*
 * Adds Hilt injection on attach to a DialogFragment and forwards pause, resume, hidden,
 * view-created and visibility-hint events to FragmentTrackHelper. onAttach builds a single context
 * wrapper. Then injectIfNeeded fetches the component from FragmentComponentManager, which is
 * created lazily under a lock, and calls CardActivationInjector.inject with this fragment once.
 * getContext, onGetLayoutInflater and getDefaultViewModelProviderFactory all pass through Hilt
 * helpers tied to this instance.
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
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.dordenix.garvelor.ui.dialog.CardActivationDialogFragment;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * injectIfNeeded casts UnsafeCasts.unsafeCast(this) to CardActivationDialogFragment, so any other result throws
 * ClassCastException on attach.
 */
public abstract class CardActivationDialogBase extends DialogFragment implements GeneratedComponentManager<Object> {
  /**
   * Holds the wrapper from the first attach; it is kept after detach.
   */
  public ContextWrapper contextWrapper;

  /**
   * False until ensureContextWrapper runs; decides whether getContext may return the wrapper once
   * detached.
   */
  public boolean contextAvailable;

  /**
   * Volatile so the lock-free fast path in componentManager never sees a half-built manager.
   */
  public volatile FragmentComponentManager cachedComponentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Guards injection to a single run per fragment instance; flipped before the injector is called.
   */
  public boolean injected = false;

  public CardActivationDialogBase() {
    super();
  }

  public CardActivationDialogBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(@NonNull Activity activity) {
    // super runs first so super.getContext() is non-null when the wrapper is built.
    super.onAttach(activity);
    // Read before the wrapper could be created here, so only a previous attach is checked.
    ContextWrapper wrapper = contextWrapper;
    // Holds on the first attach, with no wrapper yet, or when FragmentComponentManager.findActivity of the kept wrapper is this
    // same activity.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! " +
        "Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectIfNeeded();
  }

  @CallSuper
  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectIfNeeded();
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      // Goes through super.getContext(); the override below calls ensureContextWrapper, so calling
      // it here would loop.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Example: detached with the flag false gives null; detached with it true gives the wrapper
    // kept from attach.
    if (super.getContext() == null && !contextAvailable) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @NonNull
  @Override
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the default inflater into a new wrapper for this fragment on every call.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  @NonNull
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Double-checked: the locked recheck stops a second thread that passed the first check from
   * creating another manager.
   */
  public final FragmentComponentManager componentManager() {
    if (cachedComponentManager == null) {
      synchronized (componentManagerLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Casts the component to CardActivationInjector, which it must implement, then calls inject
   * once.
   */
  public void injectIfNeeded() {
    if (!injected) {
      injected = true;
      ((CardActivationInjector) generatedComponent()).inject((CardActivationDialogFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  // Analytics tracking hooks
  @Override
  @SensorsDataInstrumented
  public void onHiddenChanged(boolean hidden) {
    // In these hooks super runs before each FragmentTrackHelper call.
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
