/*
 * Base fragment that gives ChildDetailFragment its injected dependencies when it attaches and
 * supplies Hilt-wrapped contexts. Both onAttach overloads call ensureContext, which builds one
 * ContextWrapper from the base context, and then injectOnce. injectOnce gets the component through
 * the lazily created FragmentComponentManager and asks it, as a ChildViewInjector, to inject the
 * subclass instance. getContext and onGetLayoutInflater both expose contexts wrapped for this
 * fragment. The visibility and lifecycle overrides call super first and then report the event to
 * FragmentTrackHelper.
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

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;




/**
 * Hilt base class that injects {@link ChildDetailFragment} when it is attached.
 */
public abstract class ChildBottomBarController extends Fragment implements GeneratedComponentManager<Object> {
  // The ContextWrapper for this component. Null until the fragment first gets a context.
  public ContextWrapper contextWrapper;

  // Lets getContext() hand out the wrapper even when the base context is null.
  public boolean contextInjected;

  /**
   * Volatile so that the unlocked first check in getComponentManager sees a fully constructed
   * manager once another thread has published it.
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * Only lock used for creating componentManager, so creation happens at most once per instance.
   */
  public final Object componentLock = new Object();

  /**
   * Whether the component injection has occurred yet.
   */
  public boolean injectionDone = false;

  /**
   * Builds the wrapper only the first time it is called, and later calls keep it.
   * onAttach(Activity) relies on this when it compares a reattach against the first host.
   */
  private void ensureContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Stores the library flag that lets getContext keep returning the wrapper after the base
      // context has become null.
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
    // Before the first attach the base context is null and the flag is still false, so callers get
    // null rather than a wrapper around a null context.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    ensureContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the superclass factory in as the fallback, so ViewModel creation goes through Hilt's
    // fragment factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Double-checked locking: the outer check skips the lock after creation, and the inner check
   * stops a second thread from replacing a manager built while it waited.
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
   * Kept as a separate method so a subclass can supply another manager. getComponentManager calls
   * it at most once per instance.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * The flag is set before the inject call, so a second onAttach does nothing and a throwing
   * injection is not retried. The cast throws ClassCastException if the component does not
   * implement ChildViewInjector.
   */
  public void injectOnce() {
    if (!injectionDone) {
      injectionDone = true;
      ((ChildViewInjector) this.generatedComponent()).injectChildView((ChildDetailFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    // super.onAttach must run first so that super.getContext() is non-null when ensureContext
    // builds the wrapper.
    super.onAttach(context);
    ensureContext();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater over a wrapper made for this fragment, so views inflated for it get the
    // fragment-scoped context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Each tracked callback calls super first and then reports the event, with this fragment, to
   * FragmentTrackHelper.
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
    // A first attach passes because no wrapper exists yet. A later attach fails only if the
    // wrapper's activity is a different object from the Activity now passed in.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // After the check, a reattach to the same Activity reuses the existing wrapper, because
    // ensureContext returns without rebuilding it.
    ensureContext();
    injectOnce();
  }
}
