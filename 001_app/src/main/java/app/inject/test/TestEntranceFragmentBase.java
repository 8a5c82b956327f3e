/*
 * Base fragment that injects TestEntranceFragment through TestEntranceInjector once it is attached
 * to a host. Either onAttach overload calls super, then ensureContext to build a single
 * ContextWrapper from the base context, then injectOnce. injectOnce reaches the component through
 * a FragmentComponentManager that is created lazily under componentLock. getContext returns the
 * wrapper, onGetLayoutInflater inflates views under a fragment-wrapped context, and the default
 * ViewModel factory goes through Hilt. Lifecycle and visibility callbacks are reported to
 * FragmentTrackHelper after super.
 */
package app.inject.test;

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

import com.dordenix.garvelor.ui.test.TestEntranceFragment;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base class that injects {@link TestEntranceFragment} when it is attached.
 */
public abstract class TestEntranceFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
  // The ContextWrapper for this component. Null until the fragment first gets a context.
  public ContextWrapper contextWrapper;

  // Lets getContext() hand out the wrapper even when the base context is null.
  public boolean contextInjected;

  /**
   * Volatile so that the lock-free first read in getComponentManager never sees a partly
   * constructed manager.
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * Lock object private to this instance's manager creation.
   */
  public final Object componentLock = new Object();

  /**
   * Whether the component injection has occurred yet.
   */
  public boolean injectionDone = false;

  /**
   * No-argument constructor, needed when the framework re-instantiates the fragment.
   */
  public TestEntranceFragmentBase() {
  }

  /**
   * Passes the content layout id to the superclass constructor.
   */
  public TestEntranceFragmentBase(int contentLayoutId) {
    // Fragment stores this layout id and inflates it in its default onCreateView.
    super(contentLayoutId);
  }

  /**
   * Runs once per instance: when the wrapper already exists, both it and contextInjected stay as
   * first computed.
   */
  private void ensureContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Decides whether getContext may keep returning the wrapper while the base context is null.
      contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Returns the ContextWrapper for this Fragment.
   */
  @Override
  public Context getContext() {
    // Null before attach, because no base context exists yet, unless the flag set in ensureContext
    // permits the wrapper.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    ensureContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass default factory is kept as the fallback inside Hilt's fragment factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Double-checked locking: the second null check inside the lock stops a thread that waited on
   * the lock from building a second manager.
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

  /**
   * Overridable creation hook. getComponentManager calls it at most once per instance.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * The cast of this.generatedComponent() throws ClassCastException if the component does not implement
   * TestEntranceInjector.
   */
  public void injectOnce() {
    // Both onAttach overloads reach this, and the flag limits injection to the first. Because the
    // flag is set first, an exception from injectTestEntrance leaves injectionDone true and is not
    // retried.
    if (!injectionDone) {
      injectionDone = true;
      ((TestEntranceInjector) this.generatedComponent()).injectTestEntrance((TestEntranceFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    // super.onAttach comes first so the base context exists when ensureContext wraps it.
    super.onAttach(context);
    ensureContext();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated for this fragment get a context wrapped for it rather than the plain host
    // context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Each tracked override calls super and then the matching FragmentTrackHelper method with this
   * fragment.
   */
  @Override
  @SensorsDataInstrumented
  public void onHiddenChanged(boolean hidden) {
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
    ContextWrapper contextWrapper = this.contextWrapper;
    // Fails only when an existing wrapper's FragmentComponentManager.findActivity is a different Activity object, compared by
    // reference.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // On a permitted reattach the first wrapper is kept, and injectOnce returns at once because
    // injection already ran.
    ensureContext();
    injectOnce();
  }
}
