package app.profile.setting;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dordenix.garvelor.ui.profile.setting.SafeCenterFragment;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import i7.a_2;

import p7.b_2;
import p7.c_2;
import p7.d_2;

/**
 * Base for SafeCenterFragment: builds its component context, injects once on attach, and forwards
 * lifecycle events to FragmentTrackHelper.
 */
public abstract class SafeCenterFragmentBase extends Fragment implements b_2 {
   public ContextWrapper componentContext;
   public boolean isContextAvailable;
   public volatile m7.f componentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;

   public SafeCenterFragmentBase() {
   }

   public SafeCenterFragmentBase(int contentLayoutId) {
      super(contentLayoutId);
   }

   /**
    * Guarded by the null check, so componentContext and isContextAvailable are set on the first
    * call only and survive reattaches.
    */
   private void ensureContext() {
      if (this.componentContext == null) {
         this.componentContext = m7.f.b(super.getContext(), this);
         this.isContextAvailable = a_2.a(super.getContext());
      }
   }

   @Override
   @MainThread
   @CallSuper
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.componentContext;
      // True on first attach, before any wrapper exists, or when the stored wrapper resolves to
      // the same activity. Per its message, reattaching with another Context fails here.
      c_2.c(wrapper == null || m7.f.d(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContext();
      this.inject();
   }

   @Override
   public final Object f() {
      return this.getComponentManager().f();
   }

   @Override
   public Context getContext() {
      // Null is returned only until an attach has set isContextAvailable; afterwards the component
      // context is returned in place of the host's.
      if (super.getContext() == null && !this.isContextAvailable) {
         return null;
      } else {
         this.ensureContext();
         return this.componentContext;
      }
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return l7.a_2.b(this, super.getDefaultViewModelProviderFactory());
   }

   // Creates the component manager lazily with double-checked locking.
   public final m7.f getComponentManager() {
      // The unlocked read depends on componentManager being volatile; rechecking inside the lock
      // keeps creation to a single instance.
      if (this.componentManager == null) {
         Object object = this.componentLock;
         synchronized(object) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   public m7.f createComponentManager() {
      return new m7.f(this);
   }

   // Injects dependencies into the fragment only once.
   public void inject() {
      // Setting the flag first means repeat attaches skip injection, including after an injection
      // that threw.
      if (!this.injected) {
         this.injected = true;
         ((SafeCenterInjector)this.f()).injectSafeCenterFragment((SafeCenterFragment)d_2.a(this));
      }

   }

   @Override
   @CallSuper
   public void onAttach(Context context) {
      super.onAttach(context);
      this.ensureContext();
      // Either onAttach overload may run; the injected flag makes injection happen once.
      this.inject();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // The cloned inflater carries a context built from this fragment, so inflated views see it.
      return inflater.cloneInContext(m7.f.c(inflater, this));
   }

   @Override
   @SensorsDataInstrumented
   public void onHiddenChanged(boolean hidden) {
      super.onHiddenChanged(hidden);
      FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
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
      super.onViewCreated(view, savedInstanceState);
      FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
   }

   @Override
   @SensorsDataInstrumented
   public void setUserVisibleHint(boolean isVisibleToUser) {
      super.setUserVisibleHint(isVisibleToUser);
      FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
   }
}
