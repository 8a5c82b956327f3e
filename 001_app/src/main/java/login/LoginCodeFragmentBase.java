package login;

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

import com.dordenix.garvelor.ui.login.LoginCodeFragment;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class LoginCodeFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
  // Context wrapper returned by getContext().
  public ContextWrapper contextWrapper;

  /** If set, getContext() still returns the wrapper when the fragment has no context. */
  public boolean contextChecked;

  /**
   * Volatile so the unlocked first check in componentManager never sees a partly built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  /**
   * Creates a {@link Fragment} with a default {@code content} view to be provided in subclasses.
   *
   * @see Fragment#Fragment()
   */
  public LoginCodeFragmentBase() {
    super();
  }

  /**
   * Creates a {@link Fragment} with the given content view Id to be provided in subclasses.
   *
   * @see Fragment#Fragment(int)
   */
  public LoginCodeFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Runs once: later attaches keep the first wrapper. It must follow super.onAttach, since both
   * values read super.getContext().
   */
  private void ensureContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Once contextChecked is set, the wrapper from the first attach is still returned after
    // detach.
    if (super.getContext() == null && !contextChecked) {
      return null;
    }
    ensureContext();
    return contextWrapper;
  }

  /** Returns the default factory wrapped for this fragment. */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  // Lazily creates the component manager with double-checked locking.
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
   * Creates the component manager. This method can be overridden by base classes to provide a
   * custom component manager.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * The flag is set before injecting, so injection happens once per instance and is not retried if
   * it throws. generatedComponent() must return a LoginCodeInjector or the cast fails.
   */
  public void injectFragment() {
    if (!injected) {
      injected = true;
      ((LoginCodeInjector) generatedComponent()).injectLoginCodeFragment((LoginCodeFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  // Fails when the fragment is attached again to a different activity.
  @MainThread
  @CallSuper
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Checked before ensureContext, which never replaces an existing wrapper; on first attach the
    // wrapper is null and the check passes.
    ContextWrapper wrappedContext = contextWrapper;
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be "
        + "retained.");
    ensureContext();
    injectFragment();
  }

  /**
   * If both overloads run for one attach, the repeated ensureContext and injectFragment calls do
   * nothing.
   */
  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // cloneInContext leaves the inflater from super unchanged; only this clone carries the new
    // context.
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, /*fragment= */ this));
  }

	/**
	 * Each tracking override calls super before FragmentTrackHelper; keep that order when adding
	 * hooks.
	 */
	@SensorsDataInstrumented
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
	}

	@SensorsDataInstrumented
	@Override
	public void onPause() {
		super.onPause();
		FragmentTrackHelper.trackFragmentPause(this);
	}

	@SensorsDataInstrumented
	@Override
	public void onResume() {
		super.onResume();
		FragmentTrackHelper.trackFragmentResume(this);
	}

	@SensorsDataInstrumented
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
	}

	@SensorsDataInstrumented
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
	}
}
