/*
 * Builds a lookup from component class to provider out of a set of registrations, where each
 * ComponentRegistration pairs one class, bounded to RemoteComponent subtypes, with a Provider of
 * Object.
 */
package app.component;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.firebase.inject.Provider;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Maps component classes to the providers registered for them.
 */
public class ComponentRegistry {
  public final Map<Class<?>, Provider<Object>> entries = new HashMap<>();

  @KeepForSdk
  public ComponentRegistry(@NonNull Set<ComponentRegistration> registrations) {
    for (ComponentRegistration registration : registrations) {
      // If two registrations share a class, the later put wins, and which one comes later depends
      // on the set's iteration order.
      this.entries.put(
              registration.getComponentClass(),
              registration.getProvider());
    }
  }

  /** Pairs a component class with its provider. */
  @KeepForSdk
  public static class ComponentRegistration {
    public final Provider<Object> provider;
    public final Class<?> componentClass;

    /**
     * The type bound only restricts what callers may pass; the class is stored as Class<?>.
     */
    @KeepForSdk
    public <RemoteT extends RemoteComponent> ComponentRegistration(
            @NonNull Class<RemoteT> componentClass,
            @NonNull Provider<Object> provider) {
      this.componentClass = componentClass;
      this.provider = provider;
    }

    public final Provider<Object> getProvider() {
      return this.provider;
    }

    public final Class<?> getComponentClass() {
      return this.componentClass;
    }
  }
}
