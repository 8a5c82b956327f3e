/*
 * Hilt base for JalveNixDialogActivity that injects the subclass once its Context is available.
 * Each constructor registers a listener that calls inject, and inject obtains the component from a
 * double-checked, lazily created ActivityComponentManager and casts it to
 * JalveNixDialogActivityInjector. onCreate stores the manager's saved-state holder when the
 * application manages components and fills it with default creation extras if it is invalid.
 * onDestroy clears it. The default ViewModel factory is wrapped by Hilt's activity factory.
 */
package com.dordenix.garvelor.ui.supreme;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import android.content.Context;
import android.os.Bundle;

import jalvenix.JalveNixDialogActivityInjector;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_JalveNixDialogActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
  /**
   * Volatile so a thread that skips the lock still sees a completely built manager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Set only in setupViewModelHelper, and null when the application is not a component manager.
   */
  public SavedStateHandleHolder retainedHelper;

  /**
   * Makes inject idempotent across repeated callbacks.
   */
  public boolean injected = false;

  public Hilt_JalveNixDialogActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Injection is tied to the first available Context rather than to the constructor.
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(@NonNull Context context) {
        inject();
      }
    });
  }

  private void setupViewModelHelper() {
    // retainedHelper is assigned even when isInvalid returns false, so onDestroy still clears it.
    if (getApplication() instanceof GeneratedComponentManager
        && (retainedHelper = getComponentManager().getSavedStateHandleHolder()).isInvalid()) {
      retainedHelper.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      // The inner null check under componentLock stops two threads from each creating a manager.
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  @CallSuper
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Comes after super.onCreate so getDefaultViewModelCreationExtras returns usable extras.
    setupViewModelHelper();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (retainedHelper != null) {
      retainedHelper.clear();
    }
  }

  // Injects the activity's members only once.
  public void inject() {
    // Flag is set first, so an exception thrown during injection is not retried on a later call.
    if (!injected) {
      injected = true;
      ((JalveNixDialogActivityInjector) generatedComponent()).injectJalveNixDialogActivity((JalveNixDialogActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * Layout-id constructor; it registers the same listener so this path is also injected.
   */
  public Hilt_JalveNixDialogActivity(@LayoutRes int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }
}
