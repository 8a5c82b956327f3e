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

import i7.a_2;

import p7.b_2;
import p7.c_2;
import p7.d_2;

/**
 * Dialog base with a lazily built component, one-time member injection and FragmentTrackHelper
 * lifecycle reporting.
 */
public abstract class LowPriceUpgradeDialogBase extends DialogFragment implements b_2 {
  public volatile m7.f componentManager;

  public final Object componentLock = new Object();

  public ContextWrapper contextWrapper;

  public boolean contextAttached;

  /**
   * Both onAttach overloads reach inject during one attach; this keeps injection to a single run.
   */
  public boolean injected = false;

  public LowPriceUpgradeDialogBase() {
    super();
  }

  public LowPriceUpgradeDialogBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initContext() {
    if (contextWrapper == null) {
      // super.getContext() avoids recursion: the overridden getContext calls initContext.
      contextWrapper = m7.f.b(super.getContext(), this);
      contextAttached = a_2.a(super.getContext());
    }
  }

  @Override
  public final Object f() {
    return getComponentManager().f();
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A retained fragment must not be attached to a different activity.
    final ContextWrapper wrapper = contextWrapper;
    // The wrapper was captured before initContext, so a first attach passes and only a re-attach
    // is checked.
    c_2.c(
        wrapper == null || m7.f.d(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initContext();
    inject();
  }

  @Override
  public Context getContext() {
    // Null only while the host context is gone and contextAttached is false.
    if (super.getContext() == null && !contextAttached) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // A cloned inflater carries the wrapped context; the superclass inflater stays as it was.
    return localInflater.cloneInContext(m7.f.c(localInflater, this));
  }

  public m7.f createComponentManager() {
    return new m7.f(this);
  }

  public final m7.f getComponentManager() {
    if (componentManager == null) {
      // Lock taken only while componentManager is null; the inner check stops a second creation.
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
    super.onAttach(context);
    initContext();
    inject();
  }

  // Injects the fragment's members only once.
  public void inject() {
    if (!injected) {
      // The flag is set before injecting, so a thrown exception is not followed by a retry.
      injected = true;
      ((LowPriceUpgradeDialogFragmentInjector) f()).injectLowPriceUpgradeDialog((LowPriceUpgradeDialogFragment) d_2.a(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return l7.a_2.b(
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
