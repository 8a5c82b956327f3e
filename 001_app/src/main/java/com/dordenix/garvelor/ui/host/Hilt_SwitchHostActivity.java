/*
 * Hilt base for SwitchHostActivity that builds a per-activity dependency component lazily and
 * injects the subclass once. The constructor registers a context-available listener that calls
 * inject, which reaches the component through generatedComponent and getComponentManager and casts
 * it to SwitchHostActivityInjector. onCreate captures a saved-state holder when the application is
 * a component manager, and onDestroy clears it. ViewModels requested through the default factory
 * go through Hilt's activity factory.
 */
package com.dordenix.garvelor.ui.host;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import host.SwitchHostActivityInjector;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_SwitchHostActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
  /**
   * Volatile so the unlocked null check in getComponentManager sees a fully built manager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Stays null unless setupViewModelHelper ran with a component-managing application, which is why
   * onDestroy checks it.
   */
  public SavedStateHandleHolder retainedHelper;

  /**
   * Stops a second context-available callback from injecting the same instance again.
   */
  public boolean injected = false;

  public Hilt_SwitchHostActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Registered from the constructor so injection waits until the activity has a Context.
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(@NonNull Context context) {
        inject();
      }
    });
  }

  private void setupViewModelHelper() {
    // The holder is stored before the validity test, so onDestroy clears it even when extras were
    // not set.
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
    // Double-checked locking: the outer test skips the lock once the manager exists, and the inner
    // test stops two threads from each creating one.
    if (componentManager == null) {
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
    // Runs after super.onCreate so the default creation extras exist when they are handed to the
    // holder.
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
    // Because the flag is set before the call, an injection that throws is not retried.
    if (!injected) {
      injected = true;
      ((SwitchHostActivityInjector) generatedComponent()).injectSwitchHostActivity(
          (SwitchHostActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
