/*
 * Abstract BaseBottomSheetDialogFragment base that injects a CommonAlertBottomDialogFragment
 * subclass from a Hilt component. Both onAttach overloads wrap the host context into
 * componentContext and then call injectFragment. That method fetches the component from the lazily
 * built FragmentComponentManager and hands this fragment to
 * CommonAlertBottomDialogFragmentInjector. getContext, the layout inflater and the default
 * ViewModel factory are served through Hilt wrappers.
 */
package app.dialog2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import app.dialog.BaseBottomSheetDialogFragment;

import com.dordenix.garvelor.ui.dialog.CommonAlertBottomDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class CommonAlertBottomHiltSheet extends BaseBottomSheetDialogFragment implements GeneratedComponentManager<Object> {

    /** 
         The Hilt component manager that holds the instance of the generated component.
    */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public ContextWrapper componentContext;

    /**
     * Result of FragmentGetContextFix.isFragmentGetContextFixDisabled, taken when the wrapper is
     * made; if true, getContext keeps returning the wrapper after the host context goes null.
     */
    public boolean contextInjected;

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes on the first attach, or when FragmentComponentManager.findActivity(componentContext) is this same activity.
        Preconditions.checkState(
                componentContext == null
                || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Wrapping comes first so componentContext exists before injectFragment reaches the
        // component.
        injectContext();
        injectFragment();
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectContext();
        injectFragment();
    }

    @Override
    public Context getContext() {
        // With no host context this returns null, unless contextInjected is set, in which case the
        // earlier wrapper is returned.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        injectContext();
        return componentContext;
    }
    
    /**
     * Reads super.getContext() because getContext calls this method; the wrap runs only once.
     */
    private void injectContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a wrapper built from this inflater; the clone leaves the superclass
        // inflater untouched.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

        /**
         * Double-checked: the volatile read avoids locking once the manager is set, and the locked
         * recheck stops a second manager from being made.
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

        public FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass default factory is passed in, and the Hilt factory that comes back takes its
    // place.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

        public void injectFragment() {
      if (!injected) {
        // Set first, so injection runs at most once; the casts throw ClassCastException if the
        // component or subclass is not the expected type.
        injected = true;
        ((CommonAlertBottomDialogFragmentInjector) generatedComponent()).injectCommonAlertBottomDialog((CommonAlertBottomDialogFragment) UnsafeCasts.unsafeCast(this));
      }
    }
    
}
