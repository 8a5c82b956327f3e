/*
 * Sets up Hilt injection for the city registration subclass and reports its lifecycle changes to
 * an analytics tracker. On attach it wraps the host context once, then has the lazily built
 * component inject the subclass once. That wrapper is returned by getContext and is also used for
 * inflated views. Every tracked override calls the superclass before notifying the helper.
 */
package app.hilt.fragment;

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

import com.dordenix.garvelor.ui.register.city.CityNewRegister2Fragment;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/** Generated Hilt base class for {@link CityNewRegister2Fragment}. */
public abstract class BaseCityRegister2Fragment extends Fragment implements GeneratedComponentManager<Object> {
  /**
   * Built on first use by componentManager(). It is volatile, so a thread that skips the lock
   * still sees a fully built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Keeps field injection to one run, even though both onAttach overloads call injectOnce.
   */
  public boolean injected = false;

  /**
   * Hilt wrapper around the host context. It is null until initContextOnce runs after attach, and
   * is then reused.
   */
  public ContextWrapper componentContext;

  /**
   * True only when the getContext fix flag is disabled; getContext then keeps returning the
   * wrapper after the host is gone.
   */
  public boolean contextInitialized;

  /**
   *  Instantiates a {@link BaseCityRegister2Fragment} instance.
   */
  public BaseCityRegister2Fragment() {}

  /**
   *  Instantiates a {@link BaseCityRegister2Fragment} instance with the given content layout.
   */
  public BaseCityRegister2Fragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  @MainThread
  @CallSuper
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivityContext = componentContext;
    // Fails with this message when an instance is attached again to a different activity, because
    // the stored wrapper still points at the old one.
    Preconditions.checkState(wrappedActivityContext == null || FragmentComponentManager.findActivity(wrappedActivityContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // Runs after super.onAttach, so super.getContext() already returns the host rather than null
    // when the wrapper is built.
    initContextOnce();
    injectOnce();
  }

  /**
   * The androidx onAttach(Context) also calls onAttach(Activity) when an activity hosts the
   * fragment. The null check and the injected flag make the repeated calls do nothing.
   */
  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextOnce();
    injectOnce();
  }

  @Override
  public Context getContext() {
    // With no host context and no flag set, returns null instead of wrapping a missing context.
    if (super.getContext() == null && !contextInitialized) {
      return null;
    }
    initContextOnce();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater around a Hilt context wrapper, so views inflated here resolve their
    // context through this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt view models get their dependencies injected; other view models fall back to the
    // superclass factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  private void initContextOnce() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Double-checked locking: the first null test keeps later calls lock-free, and the second test
   * under componentLock stops two threads from each creating a manager.
   */
  public final FragmentComponentManager componentManager() {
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
   * Overridable hook that componentManager() calls at most once per instance.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public void injectOnce() {
    if (!injected) {
      // The flag is set before injecting, so a re-entrant call returns early. The component must
      // implement CityRegister2Injector, or the cast throws ClassCastException.
      injected = true;
      ((CityRegister2Injector) generatedComponent()).injectCityNewRegister2Fragment((CityNewRegister2Fragment) UnsafeCasts.unsafeCast(this));
    }
  }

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
