/*
 * Base fragment that adds Hilt injection and Sensors Data lifecycle tracking to
 * ProfileCollectListFragment. Attaching runs ensureContext and then inject, which builds the
 * FragmentComponentManager on first use, casts its generated component to
 * ProfileCollectListInjector, and fills the subclass. getContext and onGetLayoutInflater hand out
 * context wrappers bound to this fragment rather than the raw host. The tracking overrides call
 * the framework first and then report the event to FragmentTrackHelper.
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

import com.dordenix.garvelor.ui.profile.setting.ProfileCollectListFragment;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class ProfileCollectListFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
   /**
    * Wrapper around the host context, built once by ensureContext and then reused.
    */
   public ContextWrapper componentContext;
   /**
    * When true, getContext keeps returning the cached wrapper even after the host context is gone.
    */
   public boolean isContextAvailable;
   /**
    * Volatile so a thread that reads it outside the lock sees a fully built manager.
    */
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;

   public ProfileCollectListFragmentBase() {
   }

   public ProfileCollectListFragmentBase(int contentLayoutId) {
      super(contentLayoutId);
   }

   private void ensureContext() {
      if (this.componentContext == null) {
         // Both callers run super.onAttach first, so super.getContext() is the attached host here.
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
      // The first attach passes because no wrapper exists yet; a later attach to a different
      // activity fails here.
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
      // Example: after detach super.getContext() is null, so this returns null when the flag is
      // false; when it is true, the old wrapper is returned because ensureContext skips
      // rebuilding.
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
         // Set before the injector runs, so a re-entrant attach cannot inject twice; if injection
         // throws, the flag stays set.
         this.injected = true;
         ((ProfileCollectListInjector)this.generatedComponent()).injectProfileCollectListFragment((ProfileCollectListFragment)UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   @CallSuper
   public void onAttach(Context context) {
      // In AndroidX this also reaches onAttach(Activity) when the host is an activity; the null
      // check and the injected flag make the second pass a no-op.
      super.onAttach(context);
      this.ensureContext();
      this.inject();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Inflated views get a context tied to this fragment instead of the plain host context.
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
