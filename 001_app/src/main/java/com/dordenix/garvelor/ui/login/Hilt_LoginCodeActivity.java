/*
 * Hilt base for LoginCodeActivity that injects the subclass once, from a context-available
 * listener registered by either constructor. inject gets the component through generatedComponent,
 * which builds an ActivityComponentManager under a lock on first use, and casts it to
 * LoginCodeActivityInjector. onCreate attaches default ViewModel creation extras to the
 * saved-state holder only when the application manages components and the holder is invalid.
 * onDestroy clears that holder.
 */
package com.dordenix.garvelor.ui.login;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import login.LoginCodeActivityInjector;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_LoginCodeActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
  /**
   * Volatile publication lets readers skip componentLock after the manager has been set once.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Null unless onCreate found a component-managing application, hence the null check in
   * onDestroy.
   */
  public SavedStateHandleHolder retainedHelper;

  /**
   * Once true, later context-available callbacks do nothing.
   */
  public boolean injected = false;

  public Hilt_LoginCodeActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Defers inject until a Context exists instead of running it during construction.
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(@NonNull Context context) {
        inject();
      }
    });
  }

  private void setupViewModelHelper() {
    // Assignment inside the condition keeps the holder for onDestroy even when isInvalid is false.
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
    // Wraps the superclass factory, which serves as the fallback for the component-aware activity
    // factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final ActivityComponentManager getComponentManager() {
    // The second null test inside the lock keeps racing callers from creating two managers.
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
    // Called after super.onCreate, when default creation extras can be read.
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
    // The flag flips before the cast and call, so a failure inside injection is never retried.
    if (!injected) {
      injected = true;
      ((LoginCodeActivityInjector) generatedComponent()).injectLoginCodeActivity((LoginCodeActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * Layout constructor; it must also register the listener, or activities built this way would
   * never be injected.
   */
  public Hilt_LoginCodeActivity(@LayoutRes int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }
}
