/*
 * Base fragment that attaches Hilt injection and Sensors Data tracking to SettingFragment.
 * Attaching wraps the host context once and then calls inject, which fetches the component from a
 * FragmentComponentManager created lazily under a lock, casts it to SettingComponent, and injects
 * the subclass. Context, inflater and view-model factory requests are all answered through Hilt
 * wrappers bound to this fragment. Lifecycle and visibility overrides call super first and then
 * notify FragmentTrackHelper.
 */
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

import com.dordenix.garvelor.ui.profile.setting.SettingFragment;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class SettingFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
   /**
    * Null until the first attach; ensureContext fills it once.
    */
   public ContextWrapper componentContext;
   /**
    * Flag stored alongside the wrapper; getContext uses it once the host context is gone.
    */
   public boolean isContextAvailable;
   /**
    * Volatile pairs with the lock in getComponentManager so no thread sees a partly built manager.
    */
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;

   public SettingFragmentBase() {
   }

   public SettingFragmentBase(int contentLayoutId) {
      super(contentLayoutId);
   }

   private void ensureContext() {
      if (this.componentContext == null) {
         // Depends on super.onAttach having run so super.getContext() is the host.
         this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.isContextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   @Override
   @MainThread
   @CallSuper
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.componentContext;
      // Throws when a wrapper from an earlier attach points to a different activity; the first
      // attach always passes.
      Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContext();
      this.inject();
   }

   @Override
   public final Object generatedComponent() {
      return this.getComponentManager().generatedComponent();
   }

   @Override
   public Context getContext() {
      // Example: after detach, super.getContext() is null; with the flag false the result is null,
      // otherwise the previous wrapper is returned.
      if (super.getContext() == null && !this.isContextAvailable) {
         return null;
      } else {
         this.ensureContext();
         return this.componentContext;
      }
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   // Creates the component manager lazily with double-checked locking.
   public final FragmentComponentManager getComponentManager() {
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

   public FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   // Injects dependencies into the fragment only once.
   public void inject() {
      if (!this.injected) {
         // Set ahead of the injector call, so re-entrant attaches skip injection even if the
         // injector throws.
         this.injected = true;
         ((SettingComponent)this.generatedComponent()).injectSettingFragment((SettingFragment)UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   @CallSuper
   public void onAttach(Context context) {
      // AndroidX can forward this to onAttach(Activity), which already injects; the repeated steps
      // below are then no-ops.
      super.onAttach(context);
      this.ensureContext();
      this.inject();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Views inflated here resolve against a context tied to this fragment.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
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
