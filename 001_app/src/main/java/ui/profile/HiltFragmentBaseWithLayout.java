/*
 * Abstract fragment base that can be built with a content layout id and joins Hilt injection: each
 * onAttach wraps the host context once, then injects once through the generated component, which a
 * lazily created FragmentComponentManager supplies. The injection target is this fragment cast to
 * ProfileEditFragment and passed to ProfileEditFragmentInjector.injectProfileEdit. getContext,
 * onGetLayoutInflater and the default ViewModel factory all go through Hilt wrappers. Lifecycle
 * and visibility callbacks call the superclass and then forward to the Sensors Analytics
 * FragmentTrackHelper.
 */
package ui.profile;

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

import com.dordenix.garvelor.ui.profile.ProfileEditFragment;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltFragmentBaseWithLayout extends Fragment implements GeneratedComponentManager<Object> {
  /**
   * Assigned only inside the componentLock block; volatile so the unsynchronized null check in
   * getComponentManager sees a completely created manager.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  /**
   * Becomes true just before the injector call and is never cleared, so later attaches do not
   * inject again.
   */
  public boolean fragmentInjected = false;
  /**
   * Stays null until initializeContext first runs, then is reused by every attach and getContext
   * call.
   */
  public ContextWrapper componentContext;
  /**
   * Set from FragmentGetContextFix; when true, getContext returns componentContext even while the
   * base context is null.
   */
  public boolean baseContextInjected;

  /**
   * With the no-arg constructor Fragment has no content layout, so a subclass must supply its view
   * in onCreateView.
   */
  public HiltFragmentBaseWithLayout() {}

  /**
   * Passes the layout resource id to Fragment, whose default onCreateView inflates that layout.
   */
  public HiltFragmentBaseWithLayout(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    // If a wrapper already exists, its activity must match the one now attaching; otherwise
    // checkState fails with the message below.
    ContextWrapper wrappedContext = componentContext;
    Preconditions.checkState(
      wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
      "onAttach called multiple times with different Context! Hilt Fragments should not be "
          + "retained.");
    // The context is wrapped first and injection follows; a second attach leaves both unchanged
    // because of the null check and fragmentInjected.
    initializeContext();
    inject();
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    // No activity comparison here, unlike the Activity overload; the first wrapper is simply kept.
    initializeContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning with a Hilt context wrapper makes views inflated for this fragment see a
    // fragment-bound context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  private void initializeContext() {
    // Runs once; it reads super.getContext() because this class's getContext calls
    // initializeContext and would loop.
    if (componentContext == null) {
      this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.baseContextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // A null base context, before attach or after detach, yields null unless baseContextInjected
    // was set by the fix flag.
    if (super.getContext() == null && !baseContextInjected) {
      return null;
    }

    initializeContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory wraps the superclass default, so ViewModels created here can get
    // injected dependencies.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  /** Returns the generated component used to inject the fragment. */
  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /** Lazily creates the component manager, guarded by a double-checked lock. */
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

  /** Creates the component manager for this fragment. */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /** Injects this fragment through the generated component, only once. */
  public void inject() {
    if (!fragmentInjected) {
      // Setting the flag first keeps a nested or repeated call from injecting a second time.
      fragmentInjected = true;
      ((ProfileEditFragmentInjector) generatedComponent()).injectProfileEdit((ProfileEditFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  @SensorsDataInstrumented
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // Each tracked callback does the superclass work first and then reports the same event and
    // arguments to FragmentTrackHelper.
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
