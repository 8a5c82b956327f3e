package app.feed;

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

import com.dordenix.garvelor.ui.feed.PaySuccessFragment;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import p7.Preconditions;
import p7.UnsafeCasts;

/**
 * Base fragment that lazily builds one wrapped context and one component manager, injects once on
 * attach, and forwards lifecycle events to the tracking helper.
 */
public abstract class PaySuccessFragmentBase extends Fragment implements p7.b_2 {
  /**
   * Volatile so the unlocked first check in getComponentManager sees a fully built object.
   */
  public volatile m7.f componentManager;

  public final Object componentLock = new Object();

  public ContextWrapper componentContext;

  public boolean disableGetContext;

  /**
   * Set before the injection call, so repeated onAttach calls inject only once.
   */
  public boolean injected = false;

  public PaySuccessFragmentBase() {}

  public PaySuccessFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object f() {
    return getComponentManager().f();
  }

  /**
   * Runs its body once; later calls keep the first wrapper even if the host context changes.
   */
  private void initComponentContext() {
    if (componentContext == null) {
      componentContext = m7.f.b(super.getContext(), this);
      disableGetContext = i7.a_2.a(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With no host context this returns null, unless an earlier initialisation set
    // disableGetContext.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return l7.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  public final m7.f getComponentManager() {
    // Double-checked locking: the lock is taken only while the manager is still null.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /** Creates the component manager. */
  public m7.f createComponentManager() {
    return new m7.f(this);
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((PaySuccessEntryPoint) f()).inject((PaySuccessFragment) UnsafeCasts.a(this));
    }
  }

  @CallSuper
  @Override
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Holds on first attach while componentContext is null; a later attach must pass the
    // comparison against this activity or fails with the message below.
    Preconditions.c(
        componentContext == null || m7.f.d(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initComponentContext();
    inject();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    // Both onAttach overloads can run for one attach; the injected flag makes the second inject a
    // no-op.
    super.onAttach(context);
    initComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Make sure that the cloned instance of LayoutInflater uses the correct context.
    return inflater.cloneInContext(m7.f.c(inflater, this));
  }

  @Override
  @SensorsDataInstrumented
  public void onHiddenChanged(boolean hidden) {
    // Super runs first so the tracker sees the already updated fragment state.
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
