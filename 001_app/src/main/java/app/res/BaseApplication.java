package app.res;

import android.app.Application;

import androidx.annotation.CallSuper;

import com.dordenix.garvelor.GarveLorApp;

import m7.d_2;

import p7.b_2;

public abstract class BaseApplication extends Application implements b_2 {
  public boolean injected = false;
  public final d_2 componentHolder = new d_2(new m7.e_2() {
    @Override
    public Object get() {
      // Each call to get() builds a new AppComponent2 from this application; how often get() is
      // called is up to the holder.
      return app.res.AppComponent2.builder().applicationContextModule(new n7.a_2(BaseApplication.this)).build();
    }
  });

  public final d_2 getComponentHolder() {
    return componentHolder;
  }

  public void injectIfNeeded() {
    // Injection runs only once, on the first call.
    if (!injected) {
      // The flag is set before inject runs, so a nested call made during injection returns without
      // injecting again.
      injected = true;
      ((AppInjector) f()).inject((GarveLorApp) p7.d_2.a(this));
    }
  }

  @Override
  public final Object f() {
    return getComponentHolder().f();
  }

  @Override
  @CallSuper
  public void onCreate() {
    // Injection runs before super.onCreate, so injected fields are already set once the
    // framework's onCreate work begins.
    injectIfNeeded();
    super.onCreate();
  }
}
