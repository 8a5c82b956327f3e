/*
 * Base fragment that injects ChildDetailOutFragment through ChildDetailOutInjector as soon as it
 * is attached. onAttach first lets Fragment record its host, then ensureContext builds a single
 * ContextWrapper, then injectOnce obtains the component from the lazily built
 * FragmentComponentManager and casts it to the injector. getContext and onGetLayoutInflater hand
 * out fragment-wrapped contexts, and getDefaultViewModelProviderFactory routes ViewModel creation
 * through Hilt. The lifecycle and visibility overrides forward each event to FragmentTrackHelper
 * after calling super.
 */
package app.childdetail;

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

import com.dordenix.garvelor.ui.feed.detail.ChildDetailOutFragment;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;




/**
 * Hilt base class that injects {@link ChildDetailOutFragment} when it is attached.
 */
public abstract class ChildDetailOutFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
  // The ContextWrapper for this component. Null until the fragment first gets a context.
  public ContextWrapper contextWrapper;

  // Lets getContext() hand out the wrapper even when the base context is null.
  public boolean contextInjected;

  /**
   * Read without the lock on the fast path, so it must be volatile for the double-checked creation
   * to publish safely.
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * Dedicated monitor for building componentManager, so locking here does not contend with other
   * locks on this fragment.
   */
  public final Object componentLock = new Object();

  /**
   * Whether the component injection has occurred yet.
   */
  public boolean injectionDone = false;

  /**
   * No-argument constructor, as the Fragment framework needs to recreate the fragment.
   */
  public ChildDetailOutFragmentBase() {
  }

  /**
   * Passes the content layout id to the superclass constructor.
   */
  public ChildDetailOutFragmentBase(int contentLayoutId) {
    // Fragment keeps this layout id and inflates it in its default onCreateView.
    super(contentLayoutId);
  }

  /**
   * Runs its body only while no wrapper exists. Any later call, including the one in getContext,
   * leaves the first wrapper and flag untouched.
   */
  private void ensureContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Reads the library flag once, together with the wrapper, so it stays fixed for the life of
      // this instance.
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
    // Returns null before attach unless an earlier ensureContext set the flag that allows the
    // wrapper to outlive the base context.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    ensureContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass default factory, which serves as the fallback when Hilt's fragment
    // factory does not take the request.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Double-checked locking: after the first successful build, callers return without entering the
   * synchronized block.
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
   * Overridable hook called at most once per instance, from inside the lock in
   * getComponentManager.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Guarded by injectionDone because both onAttach overloads may run. The flag is set before
   * injecting, so an exception during injection is not retried.
   */
  public void injectOnce() {
    if (!injectionDone) {
      injectionDone = true;
      ((ChildDetailOutInjector) this.generatedComponent()).injectChildDetailOut((ChildDetailOutFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    // Calling super first makes super.getContext() available before ensureContext wraps it.
    super.onAttach(context);
    ensureContext();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone carries a context wrapped for this fragment, so views inflated through it see the
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * The tracked overrides share one pattern: super first, then the matching FragmentTrackHelper
   * call with this fragment.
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
    // Fails only when a wrapper already exists and the Activity it resolves to is a different
    // object from the one being attached. A first attach always passes.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // On a valid reattach the wrapper already exists, so this keeps it, and injectOnce then skips
    // because injection has already run.
    ensureContext();
    injectOnce();
  }
}
