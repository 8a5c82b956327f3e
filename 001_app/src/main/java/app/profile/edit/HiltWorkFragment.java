/*
 * Abstract Fragment base that wraps its context and injects its ProfileEditWorkFragment subclass
 * through WorkFragmentEntryPoint. On attach, the context wrapper is built once, then the instance
 * is injected from a component whose manager getComponentManager creates lazily under
 * componentLock. getContext, onGetLayoutInflater and the ViewModel factory return wrapped or
 * delegated objects. Lifecycle and visibility callbacks call super, then notify
 * FragmentTrackHelper.
 */
package app.profile.edit;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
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

import com.dordenix.garvelor.ui.profile.edit.ProfileEditWorkFragment;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * injectIfNeeded casts UnsafeCasts.unsafeCast(this) to ProfileEditWorkFragment, so any other type throws
 * ClassCastException on attach.
 */
public abstract class HiltWorkFragment extends Fragment implements GeneratedComponentManager<Object> {
  // Lazily initialized on the first getContext() or onAttach call.
  public ContextWrapper contextWrapper;
  /**
   * Filled in with contextWrapper from FragmentGetContextFix.isFragmentGetContextFixDisabled. It
   * lets getContext keep answering with the wrapper once super.getContext() is null.
   */
  public boolean hasHiltContext;
  /**
   * volatile so a thread reading it outside the lock gets a completely constructed manager.
   */
  public volatile FragmentComponentManager componentManager;
  /**
   * Guards creation of componentManager; final, so its identity never changes.
   */
  public final Object componentLock = new Object();
  /**
   * Makes the injection body run once even though both onAttach overrides call injectIfNeeded.
   */
  public boolean injected = false;

  public HiltWorkFragment() {
    super();
  }

  /**
   * Forwards the layout id to Fragment; injection happens later, on attach.
   */
  public HiltWorkFragment(int contentLayoutId) {
    super(contentLayoutId);
  }
  private void initContextWrapper() {
    // After the first build, later calls leave the wrapper unchanged.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), /*fragment*/ this);
      // The flag comes from the raw host context through super.getContext().
      hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
  /**
   * Gets the component managed by this fragment.
   */
  @Override
  public final Object generatedComponent() {
    // The manager is created on first use via getComponentManager.
    return getComponentManager().generatedComponent();
  }
  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    // super first, so Fragment has its host before the check.
    super.onAttach(activity);
    // This passes on the first attach. After that, the activity must equal FragmentComponentManager.findActivity of the kept
    // wrapper, which is never replaced.
    ContextWrapper wrapper = contextWrapper;
    // Fails if a repeat attach brings a different activity than the one reachable from the kept
    // wrapper.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    // Wrapper is ready before injection, so getContext during injection returns it.
    initContextWrapper();
    injectIfNeeded();
  }
  @Override
  public Context getContext() {
    // Example: unattached with hasHiltContext false gives null. Once the wrapper exists and the
    // flag is true, a detached fragment still gets the wrapper.
    if (super.getContext() == null && !hasHiltContext) {
      return null;
    }
    // Creates the wrapper lazily when getContext runs before onAttach with a host present.
    initContextWrapper();
    return contextWrapper;
  }
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The Fragment default factory becomes the fallback that DefaultViewModelFactories wraps.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
  /**
   * Returns the fragment's component manager.
   *
   * <p>This is a double-checked locking implementation and it is valid because componentManager is volatile (set once).
   */
  public final FragmentComponentManager getComponentManager() {
    // No locking once the manager has been created.
    if (componentManager == null) {
      synchronized (componentLock) {
        // Rechecked inside the lock, so racing threads end up sharing one manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
  /** Creates the component manager. */
  public FragmentComponentManager createComponentManager() {
    // Override point; the manager is bound to this fragment.
    return new FragmentComponentManager(/*fragment*/ this);
  }
  /**
   * Injects the fragment, if not yet injected.
   */
  public void injectIfNeeded() {
    if (!injected) {
      // Marked before the entry-point call, so a nested call during injection exits at once.
      injected = true;
      ((WorkFragmentEntryPoint) generatedComponent()).injectWorkFragment((ProfileEditWorkFragment) UnsafeCasts.unsafeCast(this));
    }
  }
  @CallSuper
  @Override
  public void onAttach(Context context) {
    // Mirrors the Activity overload apart from the repeat-attach check.
    super.onAttach(context);
    initContextWrapper();
    injectIfNeeded();
  }
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // The base inflater is used only as the source of the clone.
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through the clone see the context from FragmentComponentManager.createContextWrapper, not the base inflater's.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
  @Override
  @SensorsDataInstrumented
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // Tracking receives the hidden flag after super handles it.
    FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
  }
  @Override
  @SensorsDataInstrumented
  public void onPause() {
    super.onPause();
    // Pause is tracked after Fragment's own handling.
    FragmentTrackHelper.trackFragmentPause(this);
  }
  @Override
  @SensorsDataInstrumented
  public void onResume() {
    super.onResume();
    // Resume is tracked after Fragment's own handling.
    FragmentTrackHelper.trackFragmentResume(this);
  }
  @Override
  @SensorsDataInstrumented
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The tracker gets the new view and the saved state.
    FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
  }
  @Override
  @SensorsDataInstrumented
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // The visibility hint reaches tracking after super has stored it.
    FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
  }
}
