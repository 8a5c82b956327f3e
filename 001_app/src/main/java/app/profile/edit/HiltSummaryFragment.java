package app.profile.edit;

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

import com.dordenix.garvelor.ui.profile.edit.ProfileEditSummaryFragment;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * injectIfNeeded casts p7.d_2.a(this) to ProfileEditSummaryFragment, so any other type throws
 * ClassCastException on attach.
 */
public abstract class HiltSummaryFragment extends Fragment implements p7.b_2 {
  // Lazily initialized on the first getContext() or onAttach call.
  public ContextWrapper contextWrapper;
  public boolean hasHiltContext;
  public volatile m7.f componentManager;
  public final Object componentLock = new Object();
  public boolean injected = false;

  public HiltSummaryFragment() {
    super();
  }

  public HiltSummaryFragment(int contentLayoutId) {
    super(contentLayoutId);
  }
  /**
   * The body runs once. Both fields are set only while contextWrapper is null, so reattaching
   * keeps the first context.
   */
  private void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = m7.f.b(super.getContext(), /*fragment*/ this);
      hasHiltContext = i7.a_2.a(super.getContext());
    }
  }
  /**
   * Gets the component managed by this fragment.
   */
  @Override
  public final Object f() {
    return getComponentManager().f();
  }
  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // This passes on the first attach. After that, the activity must equal m7.f.d of the kept
    // wrapper, which is never replaced.
    ContextWrapper wrapper = contextWrapper;
    p7.c_2.c(
        wrapper == null || m7.f.d(wrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initContextWrapper();
    injectIfNeeded();
  }
  @Override
  public Context getContext() {
    // Returns null when detached unless hasHiltContext was recorded true; in that case the kept
    // wrapper is returned.
    if (super.getContext() == null && !hasHiltContext) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return l7.a_2.b(
        this, super.getDefaultViewModelProviderFactory());
  }
  /**
   * Returns the fragment's component manager.
   *
   * <p>This is a double-checked locking implementation and it is valid because componentManager is volatile (set once).
   */
  public final m7.f getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
  /** Creates the component manager. */
  public m7.f createComponentManager() {
    return new m7.f(/*fragment*/ this);
  }
  /**
   * Injects the fragment, if not yet injected.
   */
  public void injectIfNeeded() {
    // The flag is set before the call, so the second onAttach path skips injection, and a throwing
    // injection leaves it true and is not retried.
    if (!injected) {
      injected = true;
      ((SummaryFragmentEntryPoint) f()).injectSummaryFragment((ProfileEditSummaryFragment) p7.d_2.a(this));
    }
  }
  @CallSuper
  @Override
  public void onAttach(Context context) {
    // super.onAttach(Context) also calls onAttach(Activity) when hosted by an activity, so the
    // next two calls are then no-ops.
    super.onAttach(context);
    initContextWrapper();
    injectIfNeeded();
  }
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through the clone see the context from m7.f.c, not the base inflater's.
    return inflater.cloneInContext(m7.f.c(inflater, this));
  }
  @Override
  @SensorsDataInstrumented
  public void onHiddenChanged(boolean hidden) {
    // Tracking overrides call super first, so each event is recorded after the fragment's own
    // state change.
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
