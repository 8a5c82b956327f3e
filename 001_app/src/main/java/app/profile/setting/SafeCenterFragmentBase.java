/*
 * Base fragment that gives SafeCenterFragment Hilt injection and Sensors Data lifecycle tracking.
 * Either attach overload wraps the host context once, then inject obtains the generated component
 * from the lazily created FragmentComponentManager, casts it to SafeCenterInjector, and injects
 * the subclass. getContext, the layout inflater and the view-model factory are all routed through
 * Hilt wrappers. Each tracking override calls super and then passes the event to
 * FragmentTrackHelper.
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

import com.dordenix.garvelor.ui.profile.setting.SafeCenterFragment;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class SafeCenterFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
   /**
    * Created on first attach or on the first getContext call after attach, and kept afterwards.
    */
   public ContextWrapper componentContext;
   public boolean isContextAvailable;
   /**
    * Volatile so the unlocked first read in getComponentManager never sees a half-built manager.
    */
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   /**
    * Set once; keeps injection to a single run per instance.
    */
   public boolean injected = false;

   public SafeCenterFragmentBase() {
   }

   public SafeCenterFragmentBase(int contentLayoutId) {
      super(contentLayoutId);
   }

   private void ensureContext() {
      if (this.componentContext == null) {
         // Must run after super.onAttach so the host context being wrapped is not null.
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
      // Rejects re-attachment to another activity; a null wrapper means this is the first attach
      // and always passes.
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
      // Returns null only when the host context is gone and the flag check stored false; otherwise
      // the cached wrapper is returned.
      if (super.getContext() == null && !this.isContextAvailable) {
         return null;
      } else {
         this.ensureContext();
         return this.componentContext;
      }
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // View models for this fragment are created through Hilt's factory, falling back to the
      // framework default.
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
         // Flag flips before the injector call, so nested attach calls skip it.
         this.injected = true;
         ((SafeCenterInjector)this.generatedComponent()).injectSafeCenterFragment((SafeCenterFragment)UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   @CallSuper
   public void onAttach(Context context) {
      // Super may already call onAttach(Activity) here, which has injected; the repeat calls below
      // then do nothing.
      super.onAttach(context);
      this.ensureContext();
      this.inject();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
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
