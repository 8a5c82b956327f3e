/*
 * Gives FaceAuthReadmeDialog, a DialogFragment, its Hilt injection and analytics hooks. On either
 * onAttach overload it builds a wrapped context once, then lazily creates a
 * FragmentComponentManager, casts the generated component to FaceAuthReadmeDialogInjector and
 * injects this instance, at most once per object. getContext and onGetLayoutInflater hand out
 * wrapped contexts, and each lifecycle override calls super and then reports to
 * FragmentTrackHelper.
 */
package app.appeal;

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

import com.dordenix.garvelor.ui.profile.auth.FaceAuthReadmeDialog;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

// Base fragment for FaceAuthReadmeDialog
public abstract class FaceAuthReadmeDialogBase extends DialogFragment implements
    GeneratedComponentManager<Object> {
  // ContextWrapper for component manager
  public ContextWrapper componentContext;

  // Component manager holder
  public volatile FragmentComponentManager componentManagerCache;

  // Lock for component manager.
  public final Object componentLock = new Object();

  // Flag to inject fragment only once
  public boolean injectionDone = false;

  // Flag whether Context is safe to use
  public boolean isContextSafe;

  /**
   * Base fragment for FaceAuthReadmeDialog
   */
  public FaceAuthReadmeDialogBase() { super(); }

  // Forces injection of fragment at the right time.
  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails if a wrapper from an earlier attach exists but belongs to a different activity, so a
    // reattached dialog cannot carry a stale component into a new activity.
    Preconditions.checkState(componentContext == null
          || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should "
          + "not be retained.");
    // The wrapper is built first and injection runs second; both are guarded, so a repeat attach
    // to the same activity changes nothing.
    ensureComponentContext();
    injectFragment();
  }

  // Forces injection of fragment at the right time.
  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    injectFragment();
  }

  /**
   * The layout id goes to the DialogFragment constructor, which inflates it as this dialog's view.
   */
  public FaceAuthReadmeDialogBase(int contentLayoutId) { super(contentLayoutId); }

  /**
   * The body runs only while componentContext is null, so isContextSafe is sampled once, from
   * whatever super.getContext() returned at that first call.
   */
  private void ensureComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      isContextSafe = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  // get component manager.
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the volatile read skips the lock once set, and the inner check stops
    // two threads from each creating a manager.
    if (componentManagerCache == null) {
      synchronized (componentLock) {
        if (componentManagerCache == null) {
          componentManagerCache = createComponentManager();
        }
      }
    }
    return componentManagerCache;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  // create component manager.
  public FragmentComponentManager createComponentManager() {
    // Called only from componentManager under componentLock, so at most once per instance.
    return new FragmentComponentManager(this);
  }

  @Override
  public Context getContext() {
    // isContextSafe stays false until ensureComponentContext first runs, so an unattached dialog
    // gets null; after detach, the old wrapper is returned only if isContextSafe was set true.
    if (super.getContext() == null && !isContextSafe) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The result of DefaultViewModelFactories.getFragmentFactory replaces the superclass factory as this dialog's default.
    return DefaultViewModelFactories.getFragmentFactory(this,
          super.getDefaultViewModelProviderFactory());
  }

  // Inject the Fragment when it is attached
  public void injectFragment() {
    // The flag is set before injecting, so a second onAttach, or a throw inside injection, never
    // runs injection again.
    if (!injectionDone) {
      injectionDone = true;
      // This cast throws ClassCastException unless the generated component implements
      // FaceAuthReadmeDialogInjector.
      FaceAuthReadmeDialogInjector testInjector = (FaceAuthReadmeDialogInjector) generatedComponent();
      // The value from UnsafeCasts.unsafeCast must be a FaceAuthReadmeDialog or the cast throws.
      testInjector.injectFaceAuthReadmeDialog((FaceAuthReadmeDialog) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this clone get the context from FragmentComponentManager.createContextWrapper.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  @SensorsDataInstrumented
  public void onHiddenChanged(boolean hidden) {
    // Each tracked override calls super before reporting, so the analytics event follows the
    // framework's own handling.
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
    // setUserVisibleHint is deprecated in AndroidX but is still overridden so that calls to it are
    // tracked.
    super.setUserVisibleHint(isVisibleToUser);
    FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
  }
}
