/*
 * Gives fragments dependency injection and analytics hooks. On attach, the host context is wrapped
 * through FragmentComponentManager, and the fragment then injects itself once through the
 * component that manager builds, as FavoriteChildInjector and FavoriteChildFragment. The wrapped
 * context is also what getContext returns and what the layout inflater is cloned with. The
 * component manager is created lazily and shared by generatedComponent and inject, so injection
 * works only once the fragment is attached. Each tracked lifecycle callback runs the superclass
 * first, then forwards the same arguments to FragmentTrackHelper.
 */
package app.contact.messagetab;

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

import com.dordenix.garvelor.ui.contact.FavoriteChildFragment;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base fragment that injects {@link FavoriteChildFragment} when attached and reports lifecycle events to analytics.
 */
public abstract class BaseHiltFragment extends Fragment implements GeneratedComponentManager<Object> {

  /**
   * Volatile so that the unlocked first check in componentManager sees a fully built manager
   * created by another thread.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentManagerLock = new Object();
  /**
   * Stays true after the first inject call, so repeated attaches never inject twice, even if that
   * first injection threw.
   */
  public boolean injected = false;
  public ContextWrapper baseContext;
  /**
   * Taken from FragmentGetContextFix when the wrapper is built; when true, getContext keeps
   * returning the wrapper even after the host context becomes null.
   */
  public boolean contextAvailable;

  public BaseHiltFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  public BaseHiltFragment() {
    super();
  }

  /**
   * Builds the wrapper only once per instance, so later attaches reuse the first wrapper;
   * onAttach(Activity) therefore checks that the activity has not changed.
   */
  private void ensureContextWrapper() {
    if (baseContext == null) {
      baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
      contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Before attach, or after detach when contextAvailable is false, this returns null rather than
    // wrapping a null context.
    if (super.getContext() == null && !contextAvailable) {
      return null;
    }
    ensureContextWrapper();
    return baseContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is handed in as the fallback, and the result becomes the factory for
    // ViewModels requested without one.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Double-checked locking: the lock is taken only while no manager exists, and the second check
   * keeps two racing threads from creating two managers.
   */
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager for this fragment. Subclasses may override it.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * The flag is set before the call, so a failing injection is not retried on a later attach.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((FavoriteChildInjector) generatedComponent()).injectFavoriteChild((FavoriteChildFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    // Both onAttach overloads can run for one attach; the null check in ensureContextWrapper and
    // the injected flag turn the second pass into a no-op.
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = baseContext;
    // Holds on the first attach because no wrapper exists yet; later attaches must pass the same
    // activity that FragmentComponentManager.findActivity reports for the existing wrapper.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloned so that views inflated here use the context from FragmentComponentManager.createContextWrapper rather than the plain host
    // context.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  /**
   * Each tracked override below calls the superclass first, so FragmentTrackHelper records the
   * state after the fragment has handled the event.
   */
  @Override
  @SensorsDataInstrumented
  public void onHiddenChanged(boolean hidden) {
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
