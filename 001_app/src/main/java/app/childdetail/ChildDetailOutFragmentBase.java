package app.childdetail;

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

import com.dordenix.garvelor.ui.feed.detail.ChildDetailOutFragment;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import i7.a_2;

import m7.f;

import p7.b_2;
import p7.c_2;
import p7.d_2;

/**
 * Hilt base class that injects {@link ChildDetailOutFragment} when it is attached.
 */
public abstract class ChildDetailOutFragmentBase extends Fragment implements b_2 {
  // The ContextWrapper for this component. Null until the fragment first gets a context.
  public ContextWrapper contextWrapper;

  // Lets getContext() hand out the wrapper even when the base context is null.
  public boolean contextInjected;

  /**
   * Volatile so that the unlocked read in getComponentManager never sees a partly constructed
   * manager from another thread.
   */
  public volatile f componentManager;

  /**
   * Guards only the first creation of componentManager.
   */
  public final Object componentLock = new Object();

  /**
   * Whether the component injection has occurred yet.
   */
  public boolean injectionDone = false;

  public ChildDetailOutFragmentBase() {
  }

  /**
   * Passes the content layout id to the superclass constructor.
   */
  public ChildDetailOutFragmentBase(int contentLayoutId) {
    // The layout id goes straight to Fragment; nothing here checks it.
    super(contentLayoutId);
  }

  /**
   * Sets both fields once. Once contextWrapper is non-null, later calls leave it and
   * contextInjected unchanged.
   */
  private void ensureContext() {
    if (contextWrapper == null) {
      contextWrapper = f.b(super.getContext(), this);
      contextInjected = a_2.a(super.getContext());
    }
  }

  @Override
  public final Object f() {
    return getComponentManager().f();
  }

  /**
   * Returns the ContextWrapper for this Fragment.
   */
  @Override
  public Context getContext() {
    // Null only when there is no base context and contextInjected was never set. Otherwise a
    // wrapper is created if needed and returned.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    ensureContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return l7.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  public final f getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // Re-checked inside the lock so that racing threads create only one manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Overridable. It runs at most once per instance, under componentLock.
   */
  public f createComponentManager() {
    return new f(this);
  }

  /**
   * The cast of this.f() throws ClassCastException unless the component implements
   * ChildDetailOutInjector.
   */
  public void injectOnce() {
    if (!injectionDone) {
      // Set before injecting, so a nested or repeated attach cannot inject twice.
      injectionDone = true;
      ((ChildDetailOutInjector) this.f()).injectChildDetailOut((ChildDetailOutFragment) d_2.a(this));
    }
  }

  /**
   * Either onAttach overload may run for the same attach. The second call's ensureContext and
   * injectOnce have no effect.
   */
  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // A clone is returned so that the inflater from the superclass is not altered.
    return inflater.cloneInContext(f.c(inflater, this));
  }

  @Override
  @SensorsDataInstrumented
  public void onHiddenChanged(boolean hidden) {
    // Every tracked override calls the superclass first, then records the event.
    super.onHiddenChanged(hidden);
    FragmentTrackHelper.trackOnHiddenChanged(this,hidden);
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
    super.onViewCreated(view,savedInstanceState);
    FragmentTrackHelper.onFragmentViewCreated(this,view, savedInstanceState);
  }

  @Override
  @SensorsDataInstrumented
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    FragmentTrackHelper.trackFragmentSetUserVisibleHint(this,isVisibleToUser);
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Captured before ensureContext, so the check compares against the wrapper from a previous
    // attach. It is null on the first attach.
    ContextWrapper contextWrapper = this.contextWrapper;
    // Fails only when an existing wrapper's f.d result is a different Activity instance, compared
    // by reference.
    c_2.c(contextWrapper == null || f.d(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    injectOnce();
  }
}
