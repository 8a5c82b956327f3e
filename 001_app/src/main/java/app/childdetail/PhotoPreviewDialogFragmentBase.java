package app.childdetail;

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

import com.dordenix.garvelor.ui.feed.detail.PhotoPreviewDialogFragment;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import i7.a_2;

import m7.f;

import p7.b_2;
import p7.c_2;
import p7.d_2;

/**
 * Hilt base class that injects {@link PhotoPreviewDialogFragment} when it is attached.
 */
public abstract class PhotoPreviewDialogFragmentBase extends DialogFragment implements b_2 {
  // The ContextWrapper for this component. Null until the fragment first gets a context.
  public ContextWrapper contextWrapper;

  // Lets getContext() hand out the wrapper even when the base context is null.
  public boolean contextInjected;

  /**
   * Volatile so that the double-checked read in getComponentManager cannot observe an incompletely
   * built manager.
   */
  public volatile f componentManager;

  /**
   * Held only while the manager is first created.
   */
  public final Object componentLock = new Object();

  /**
   * Whether the component injection has occurred yet.
   */
  public boolean injectionDone = false;

  public PhotoPreviewDialogFragmentBase() {
  }

  /**
   * Passes the content layout id to the superclass constructor.
   */
  public PhotoPreviewDialogFragmentBase(int contentLayoutId) {
    // Passes the layout id to DialogFragment without checking it.
    super(contentLayoutId);
  }

  /**
   * Runs its body only while contextWrapper is null. Later calls keep both fields even if the base
   * context changes.
   */
  private void ensureContext() {
    if (contextWrapper == null) {
      contextWrapper = f.b(super.getContext(), this);
      contextInjected = a_2.a(super.getContext());
    }
  }

  @Override
  public final Object f() {
    return getComponentManager().f();
  }

  /**
   * Returns the ContextWrapper for this Fragment.
   */
  @Override
  public Context getContext() {
    // Null while there is no base context and no earlier wrapper was flagged. Any other case
    // creates the wrapper if missing and returns it.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    ensureContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return l7.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  public final f getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // The second null check under the lock means concurrent callers still create a single
        // manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Overridable. Called at most once per instance, while componentLock is held.
   */
  public f createComponentManager() {
    return new f(this);
  }

  /**
   * Casting this.f() throws ClassCastException when the component lacks PhotoPreviewInjector.
   */
  public void injectOnce() {
    if (!injectionDone) {
      // Flagged before the injection call, so a re-entrant or later attach skips it.
      injectionDone = true;
      ((PhotoPreviewInjector) this.f()).injectPhotoPreview((PhotoPreviewDialogFragment) d_2.a(this));
    }
  }

  /**
   * Both onAttach overloads may fire for one attach. On the second, ensureContext and injectOnce
   * change nothing.
   */
  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones rather than returning the superclass inflater, so that one is left as it was.
    return inflater.cloneInContext(f.c(inflater, this));
  }

  @Override
  @SensorsDataInstrumented
  public void onHiddenChanged(boolean hidden) {
    // Superclass first, then the tracking call, in each tracked override.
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
    // Taken before ensureContext, so the check uses the wrapper from an earlier attach. On the
    // first attach it is null and passes.
    ContextWrapper contextWrapper = this.contextWrapper;
    // Fails only if f.d of an existing wrapper is a different Activity object, compared by
    // reference.
    c_2.c(contextWrapper == null || f.d(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    injectOnce();
  }
}
