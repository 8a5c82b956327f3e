/*
 * Abstract fragment base that joins Hilt injection: on attach it wraps the host context, then
 * injects itself once through the generated component, which it reaches via a lazily created
 * FragmentComponentManager. getContext and onGetLayoutInflater hand out wrapped contexts, and the
 * default ViewModel factory is routed through Hilt's fragment factory. The lifecycle and
 * visibility callbacks call the superclass first and then report to the Sensors Analytics
 * FragmentTrackHelper. The injection target is this fragment cast to ProfileSelfFragment and
 * passed to ProfileSelfInjector.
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

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
  /**
   * Written only under componentLock; volatile so the unlocked first read in getComponentManager
   * sees a fully built manager.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  /**
   * Set to true before the inject call and never reset, so a repeat attach through either onAttach
   * overload skips injection.
   */
  public boolean fragmentInjected = false;
  /**
   * Null until the first initializeContext; once set it is kept, so every later attach and
   * getContext call reuses the same wrapper.
   */
  public ContextWrapper componentContext;
  /**
   * Comes from FragmentGetContextFix for the base context; when true, getContext skips its null
   * shortcut and returns componentContext even after the base context is gone.
   */
  public boolean baseContextInjected;

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    // On a repeat attach the existing wrapper's activity must be the activity passed in; a
    // different one makes checkState fail with the message below.
    ContextWrapper wrappedContext = componentContext;
    Preconditions.checkState(
      wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
      "onAttach called multiple times with different Context! Hilt Fragments should not be "
          + "retained.");
    // The context is wrapped before injection runs; on a repeat attach both steps do nothing
    // because of the null check and fragmentInjected.
    initializeContext();
    inject();
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    // This overload does no activity check; it relies on initializeContext keeping the first
    // wrapper.
    initializeContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a Hilt wrapper, so views inflated for this fragment get a context
    // bound to the fragment instead of the bare host.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  private void initializeContext() {
    // Builds the wrapper only once; super.getContext() is read directly because the overridden
    // getContext calls this method and would recurse.
    if (componentContext == null) {
      this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.baseContextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before attach or after detach the base context is null, and unless the fix flag set
    // baseContextInjected callers get null, as with a plain fragment.
    if (super.getContext() == null && !baseContextInjected) {
      return null;
    }

    initializeContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory wraps the superclass default, so ViewModels requested here can receive
    // Hilt-provided dependencies.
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
      // Marking before the call means a nested or repeated call cannot inject twice.
      fragmentInjected = true;
      ((ProfileSelfInjector) generatedComponent()).inject((ProfileSelfFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  @SensorsDataInstrumented
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // Each tracked callback runs the superclass logic first and then reports the same event and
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
