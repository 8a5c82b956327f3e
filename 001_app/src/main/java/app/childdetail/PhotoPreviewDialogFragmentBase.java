/*
 * Base dialog fragment that injects PhotoPreviewDialogFragment through PhotoPreviewInjector when
 * it attaches to a host. Attachment drives the work: super.onAttach, then ensureContext builds the
 * one ContextWrapper, then injectOnce resolves the component through the lazily created
 * FragmentComponentManager. getContext returns that wrapper, and onGetLayoutInflater clones the
 * dialog's inflater over a fragment-wrapped context. Lifecycle and visibility callbacks are
 * reported to FragmentTrackHelper after super has run.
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
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.dordenix.garvelor.ui.feed.detail.PhotoPreviewDialogFragment;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;




/**
 * Hilt base class that injects {@link PhotoPreviewDialogFragment} when it is attached.
 */
public abstract class PhotoPreviewDialogFragmentBase extends DialogFragment implements GeneratedComponentManager<Object> {
  // The ContextWrapper for this component. Null until the fragment first gets a context.
  public ContextWrapper contextWrapper;

  // Lets getContext() hand out the wrapper even when the base context is null.
  public boolean contextInjected;

  /**
   * Volatile, because getComponentManager reads it without holding componentLock.
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * Serialises the one-time creation of componentManager.
   */
  public final Object componentLock = new Object();

  /**
   * Whether the component injection has occurred yet.
   */
  public boolean injectionDone = false;

  /**
   * Required no-argument constructor used when the framework recreates the dialog.
   */
  public PhotoPreviewDialogFragmentBase() {
  }

  /**
   * Passes the content layout id to the superclass constructor.
   */
  public PhotoPreviewDialogFragmentBase(int contentLayoutId) {
    // Hands the layout id to DialogFragment, whose default onCreateView inflates it.
    super(contentLayoutId);
  }

  /**
   * The null check makes this idempotent: the wrapper and the flag are computed once from the
   * first base context seen.
   */
  private void ensureContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Records whether getContext may return the wrapper while the base context is null.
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
    // Gives null before attach, when the base context is null, unless the flag recorded by
    // ensureContext allows returning the wrapper.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    ensureContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory is layered over the superclass default, which it is given as a fallback.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Double-checked: one lock acquisition at most in the common case, and never two managers even
   * if two threads race on the first call.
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
   * Hook for a subclass to supply its own manager. Only getComponentManager calls it, inside the
   * lock.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * The flag guards against the second onAttach overload. It is set before injecting, so a failed
   * injection is not attempted again. The cast needs the component to implement
   * PhotoPreviewInjector, otherwise it throws ClassCastException.
   */
  public void injectOnce() {
    if (!injectionDone) {
      injectionDone = true;
      ((PhotoPreviewInjector) this.generatedComponent()).injectPhotoPreview((PhotoPreviewDialogFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    // Order matters: super records the host first, so ensureContext has a non-null base context to
    // wrap.
    super.onAttach(context);
    ensureContext();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wrapping the inflater's context here means views in the dialog are inflated with this
    // fragment's component context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Tracked overrides below always call super first and then pass this fragment and the event to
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
    // Passes on the first attach, when no wrapper exists yet. Afterwards it throws unless the
    // wrapper resolves to the very same Activity object.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // Keeps an existing wrapper, and injectOnce is then skipped because injectionDone is already
    // true.
    ensureContext();
    injectOnce();
  }
}
