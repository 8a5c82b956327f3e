/*
 * Base Application that owns the Hilt application component and injects the app when it is
 * created. componentHolder builds the component lazily, from AppComponent2's builder, with an
 * ApplicationContextModule wrapping this instance. onCreate runs injectIfNeeded before the
 * framework's own onCreate, so injected members are set before that runs.
 */
package app.res;

import android.app.Application;

import androidx.annotation.CallSuper;

import com.dordenix.garvelor.GarveLorApp;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseApplication extends Application implements GeneratedComponentManager<Object> {
  public boolean injected = false;
  public final ApplicationComponentManager componentHolder = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return app.res.AppComponent2.builder().applicationContextModule(new ApplicationContextModule(BaseApplication.this)).build();
    }
  });

  public final ApplicationComponentManager getComponentHolder() {
    return componentHolder;
  }

  public void injectIfNeeded() {
    // Injection runs only once, on the first call.
    if (!injected) {
      // The flag flips before inject runs, so a re-entrant call during injection does nothing, and
      // an inject that throws is never retried.
      injected = true;
      ((AppInjector) generatedComponent()).inject((GarveLorApp) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentHolder().generatedComponent();
  }

  @Override
  @CallSuper
  public void onCreate() {
    injectIfNeeded();
    super.onCreate();
  }
}
