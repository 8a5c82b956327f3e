/*
 * Base fragment that supplies Hilt injection and Sensors Data tracking for
 * SafeCenterPunishFragment. On attach it wraps the host context and calls inject, which gets the
 * generated component from a FragmentComponentManager built once under a lock and casts it to
 * SafeCenterPunishComponent. That interface's method then injects the subclass. getContext and
 * onGetLayoutInflater expose wrappers tied to this fragment, and the remaining overrides forward
 * lifecycle and visibility changes to FragmentTrackHelper after the super call.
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

import com.dordenix.garvelor.ui.profile.setting.SafeCenterPunishFragment;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class SafeCenterPunishFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
   /**
    * Lazily built wrapper over the host context; the null check in ensureContext prevents
    * rebuilding it.
    */
   public ContextWrapper componentContext;
   /**
    * Decides whether getContext may still return the wrapper once super.getContext() is null.
    */
   public boolean isContextAvailable;
   /**
    * Read outside the lock first, hence volatile.
    */
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;

   public SafeCenterPunishFragmentBase() {
   }

   public SafeCenterPunishFragmentBase(int contentLayoutId) {
      super(contentLayoutId);
   }

   private void ensureContext() {
      if (this.componentContext == null) {
         // Callers invoke super.onAttach before this, so the wrapped context is the attached host.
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
      // Passes on first attach (no wrapper yet) or when the stored wrapper belongs to the same
      // activity.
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
      // Example: detached fragment, flag false, so null; flag true, so the stale wrapper is
      // returned without rebuilding.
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

   /**
    * Called by getComponentManager at most once per instance.
    */
   public FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   // Injects dependencies into the fragment only once.
   public void inject() {
      if (!this.injected) {
         // Marked before injecting so a re-entrant call does not inject twice; a throwing injector
         // leaves the flag set.
         this.injected = true;
         ((SafeCenterPunishComponent)this.generatedComponent()).injectSafeCenterPunishFragment((SafeCenterPunishFragment)UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   @CallSuper
   public void onAttach(Context context) {
      // AndroidX may route this to onAttach(Activity), which injects first; the guards make the
      // calls below no-ops.
      super.onAttach(context);
      this.ensureContext();
      this.inject();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Inflater runs in a wrapper bound to this fragment, not the bare host.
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
