/*
 * Base bottom sheet dialog fragment that connects itself to Hilt dependency injection. On attach
 * it wraps the host context in a component-aware wrapper and injects itself once through
 * DialogInjector, passing itself as a RequireOptionLimitDialog. The FragmentComponentManager
 * behind generatedComponent is built lazily under double-checked locking. getContext and the
 * layout inflater both hand out wrapped contexts, so views and lookups resolve against this
 * fragment's component. View models come from Hilt's fragment factory layered over the default
 * factory.
 */
package app.list;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import app.dialog.BaseBottomSheetDialogFragment;
import com.dordenix.garvelor.ui.profile.options.limit.RequireOptionLimitDialog;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseHiltFragment extends BaseBottomSheetDialogFragment implements GeneratedComponentManager<Object> {

  /**
   * Built on first use by getComponentManager. It is volatile so that the unlocked first null
   * check sees a fully constructed manager.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();

  /**
   * True when Hilt's getContext fix is disabled for the host context. In that case getContext
   * keeps returning the wrapper even after the base context is gone.
   */
  public boolean injectedFlag;
  public boolean injected = false;


  private void initializeContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      injectedFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public ContextWrapper contextWrapper;

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // With no base context the wrapper is withheld, unless the fix-disabled flag was recorded
    // earlier.
    if (super.getContext() == null && !injectedFlag) {
      return null;
    }
    initializeContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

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

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Both onAttach overloads call this method, so the flag keeps the members from being injected
   * twice. The flag is set before injection starts.
   */
  public void injectOnce() {
    if (!injected) {
      injected = true;
      ((DialogInjector) generatedComponent()).injectOptionLimitDialog(UnsafeCasts.<RequireOptionLimitDialog>unsafeCast(this));
    }
  }


  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeContext();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater into a component-aware wrapper so that inflated views can reach this
    // fragment's injection component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // A second attach to a different activity fails here, because the existing wrapper and the
    // injected members belong to the first activity.
    Preconditions.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments "
                    + "should not be retained.");
    initializeContext();
    injectOnce();
  }

}
