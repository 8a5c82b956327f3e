package app.appeal;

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

import com.dordenix.garvelor.ui.profile.auth.FaceAuthStartFragment;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import m7.f;

// Base fragment for FaceAuthStartFragment
public abstract class FaceAuthStartFragmentBase extends Fragment implements
    p7.b_2 {
  // ContextWrapper for component manager
  public ContextWrapper componentContext;

  // Component manager holder
  public volatile f componentManagerCache;

  // Lock for component manager.
  public final Object componentLock = new Object();

  // Flag to inject fragment only once
  public boolean injectionDone = false;

  // Flag whether Context is safe to use
  public boolean isContextSafe;

  /**
   * Base fragment for FaceAuthStartFragment
   */
  public FaceAuthStartFragmentBase() { super(); }

  // Forces injection of fragment at the right time.
  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Checked before ensureComponentContext; holds on first attach, or when the same Activity
    // reattaches.
    p7.c_2.c(componentContext == null
          || f.d(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should "
          + "not be retained.");
    ensureComponentContext();
    // Both onAttach overloads reach here; injectionDone makes any repeat call a no-op.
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

  public FaceAuthStartFragmentBase(int contentLayoutId) { super(contentLayoutId); }

  private void ensureComponentContext() {
    if (componentContext == null) {
      // Built once; later attaches keep this wrapper and the first isContextSafe result.
      componentContext = f.b(super.getContext(), this);
      isContextSafe = i7.a_2.a(super.getContext());
    }
  }

  // get component manager.
  public final f componentManager() {
    // Double-checked: the volatile read skips the lock once set, and the re-check allows only one
    // createComponentManager call.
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
  public final Object f() {
    return componentManager().f();
  }

  // create component manager.
  public f createComponentManager() {
    return new f(this);
  }

  @Override
  public Context getContext() {
    // Null only while detached with isContextSafe false; otherwise the stored wrapper is returned.
    if (super.getContext() == null && !isContextSafe) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The result of l7.a_2.b replaces the superclass factory as this fragment's default.
    return l7.a_2.b(this,
          super.getDefaultViewModelProviderFactory());
  }

  // Inject the Fragment when it is attached
  public void injectFragment() {
    if (!injectionDone) {
      // Set before injecting, so an injector exception leaves the flag true and injection is not
      // retried.
      injectionDone = true;
      FaceAuthStartFragmentInjector testInjector = (FaceAuthStartFragmentInjector) f();
      // The value from p7.d_2.a must be a FaceAuthStartFragment or the cast throws.
      testInjector.injectFaceAuthStartFragment((FaceAuthStartFragment) p7.d_2.a(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this clone get the context from f.c.
    return layoutInflater.cloneInContext(f.c(layoutInflater, this));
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
