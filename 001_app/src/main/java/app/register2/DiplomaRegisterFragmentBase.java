/*
 * Hilt injection base for DiplomaRegisterFragment, built on SingleSelectFragment. Attaching
 * creates a context wrapper tied to the fragment's component, then injects once by passing the
 * fragment to the generated component's onDiplomaRegister. The component manager is created lazily
 * under a lock and cached, and getContext and the layout inflater expose the wrapper.
 */
package app.register2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.dordenix.garvelor.ui.register.single.DiplomaRegisterFragment;
import com.dordenix.garvelor.ui.register.single.SingleSelectFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class DiplomaRegisterFragmentBase extends SingleSelectFragment implements GeneratedComponentManager<Object> {
  /**
   * Volatile so the unsynchronized null check in getComponentManager sees a fully published
   * manager.
   */
  public volatile FragmentComponentManager generatedComponentManager;

  public final Object componentLock = new Object();

  /**
   * Built once from the first attached context and reused for every later getContext call.
   */
  public ContextWrapper componentContext;

  public boolean disableGetContext;

  /**
   * Keeps injection to one call: the androidx onAttach(Context) also runs onAttach(Activity), so
   * both overrides reach inject.
   */
  public boolean injected = false;

  public DiplomaRegisterFragmentBase() { 
    super();
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  private void initComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Returns null while detached unless the Hilt context fix is disabled, in which case the
    // wrapper from the earlier attach is returned.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }

    initComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Override
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A second attach must come from the activity the wrapper already holds; the first attach
    // passes because componentContext is still null.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initComponentContext();
    inject();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Make sure that the cloned instance of LayoutInflater uses the correct context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager getComponentManager() {
    // Only the first caller to find the manager null while holding componentLock creates it; later
    // calls return the cached instance.
    if (generatedComponentManager == null) {
      synchronized (componentLock) {
        if (generatedComponentManager == null) {
          generatedComponentManager = createComponentManager();
        }
      }
    }
    return generatedComponentManager;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public void inject() {
    if (!injected) {
      // Marked before the call. The generated component must implement DiplomaRegisterListener and
      // this object must be a DiplomaRegisterFragment, or a cast throws ClassCastException.
      injected = true;
      ((DiplomaRegisterListener) generatedComponent()).onDiplomaRegister((DiplomaRegisterFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
