/*
 * Abstract injection base for a DialogFragment that must be a SignOutFailReason1DialogFragment at
 * runtime. On attach it wraps the host context once, then injects the instance a single time by
 * casting the lazily built component to SignOutFailReason1Injector. getContext() and
 * onGetLayoutInflater() hand out wrapped contexts. The lifecycle and visibility overrides call
 * super and then report the event to FragmentTrackHelper.
 */
package app.profile.setting;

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

import com.dordenix.garvelor.ui.profile.setting.SignOutFailReason1DialogFragment;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltSignOutFailReason1Dialog extends DialogFragment implements GeneratedComponentManager<Object> {
  /**
   * Built once by ensureContext() and then reused for the instance's life; this reuse is why
   * onAttach(Activity) checks which activity it belongs to.
   */
  public ContextWrapper componentContext;

  /**
   * Holds isFragmentGetContextFixDisabled for the first host context; while false, getContext()
   * returns null once the host context is gone.
   */
  public boolean hiltContextAvailable;

  /**
   * Volatile so the unlocked null check in getComponentManager() sees a manager fully built by
   * another thread.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Never reset, so a later re-attach does not inject a second time.
   */
  public boolean injected = false;

  public HiltSignOutFailReason1Dialog() {
  }

  public HiltSignOutFailReason1Dialog(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Does nothing once componentContext is set, so later calls keep the first wrapper and the first
   * flag value.
   */
  private void ensureContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hiltContextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    ContextWrapper wrapper = componentContext;

    // Throws if a wrapper already exists but belongs to another activity, for example a retained
    // fragment moved to a new activity that would otherwise keep the stale wrapper.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");

    ensureContext();
    injectFragment();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // If both onAttach overloads run for one attach, the null check and the injected flag turn
    // this second pass into a no-op.
    ensureContext();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through the clone receive this fragment's wrapped context instead of the bare
    // host context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public Context getContext() {
    // Without a host context, null is returned unless the flag set in ensureContext() is on.
    if (super.getContext() == null && !hiltContextAvailable) {
      return null;
    }
    ensureContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public FragmentComponentManager createComponentManager() {
    // Called only from getComponentManager(), inside the lock, while no manager exists yet.
    return new FragmentComponentManager(this);
  }

  /** Returns the component manager, creating it once under the lock. */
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

  public void injectFragment() {
    if (!injected) {
      // Set before the call, so injection never reruns, even if it threw; generatedComponent() must return a
      // SignOutFailReason1Injector or the cast fails.
      injected = true;
      ((SignOutFailReason1Injector) generatedComponent()).injectSignOutFailReason1DialogFragment((SignOutFailReason1DialogFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @SensorsDataInstrumented
  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // Each tracking override calls super first, then passes the same event and arguments to
    // FragmentTrackHelper.
    FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
  }

  @SensorsDataInstrumented
  @Override
  public void onPause() {
    super.onPause();
    FragmentTrackHelper.trackFragmentPause(this);
  }

  @SensorsDataInstrumented
  @Override
  public void onResume() {
    super.onResume();
    FragmentTrackHelper.trackFragmentResume(this);
  }

  @SensorsDataInstrumented
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    FragmentTrackHelper.onFragmentViewCreated(this,view,savedInstanceState);
  }

  @SensorsDataInstrumented
  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    FragmentTrackHelper.trackFragmentSetUserVisibleHint(this,isVisibleToUser);
  }
}
