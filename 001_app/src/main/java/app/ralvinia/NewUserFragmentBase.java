/*
 * Supplies a NewUserFragment with a Hilt component, a context wrapping that component, field
 * injection that runs once, and analytics reports of lifecycle callbacks. getComponentManager
 * creates the manager lazily under componentLock, and generatedComponent reads through it. Each
 * attach runs initContext to build the wrapper, then casts the component to NewUserInjector and
 * injects this fragment. getContext returns the wrapper rather than the host context, and the view
 * model factory goes through DefaultViewModelFactories.
 */
package app.ralvinia;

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

import com.dordenix.garvelor.ui.feed.list.NewUserFragment;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for {@link NewUserFragment}: wraps the context in the fragment component
 * and injects the fragment on its first attach.
 */
public abstract class NewUserFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Filled once by initContext with the FragmentComponentManager wrapper; nothing in this class
     * sets it back to null.
     */
    public ContextWrapper componentContext;
    /**
     * Set alongside componentContext from FragmentGetContextFix; when true, getContext returns the
     * wrapper even once the host context is null.
     */
    public boolean contextInjected;
    /**
     * Lazily created manager; volatile makes the unlocked read in getComponentManager see a
     * complete object.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Stays true once set, keeping injection to a single call per instance.
     */
    public boolean injected = false;

    public NewUserFragmentBase() {}

    /**
     * Forwards a layout resource id to Fragment, which inflates it as the fragment's content view.
     */
    public NewUserFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final Object generatedComponent() {
        // Calling this first also builds the manager through getComponentManager.
        return getComponentManager().generatedComponent();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Does nothing once a wrapper exists, so a later host context never replaces the first
     * wrapper.
     */
    private void initContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Returns null while detached unless the recorded flag is true; otherwise returns the wrapper,
     * creating it on first use.
     */
    @Override
    public Context getContext() {
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initContext();
        return componentContext;
    }

    /**
     * Checks once without the lock and again inside it, so only one manager is created even if two
     * threads race here.
     */
    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Wraps Fragment's default factory with DefaultViewModelFactories so view models for this
     * fragment are built through that factory.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The component must implement NewUserInjector and this instance must be a NewUserFragment, or
     * the casts throw.
     */
    public void injectNewUserFragment() {
        if (!injected) {
            // Set ahead of the inject call, so a failed injection is not attempted again on
            // re-attach.
            injected = true;
            ((NewUserInjector) generatedComponent()).injectNewUser((NewUserFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * Attach, verify the activity, build the wrapper, then inject, so the wrapper is in place
     * before any field is injected.
     */
    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // Throws with this message when a wrapper already exists and
        // FragmentComponentManager.findActivity(componentContext) is not the activity now
        // attaching; the first attach always passes.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectNewUserFragment();
    }

    /**
     * Repeats the setup without the activity check; a second pass in the same attach finds the
     * wrapper built and the flag set, so it does nothing.
     */
    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectNewUserFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated by this fragment see the context from FragmentComponentManager.createContextWrapper, not the host's.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    /**
     * Every analytics override runs the Fragment method first, then sends the same event to
     * FragmentTrackHelper.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean z) {
        super.onHiddenChanged(z);
        FragmentTrackHelper.trackOnHiddenChanged(this, z);
    }

    /**
     * Pause is reported after Fragment has handled it.
     */
    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    /**
     * Resume is reported after Fragment's own resume work.
     */
    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    /**
     * Hands the created view and saved state to FragmentTrackHelper after Fragment has seen them.
     */
    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        FragmentTrackHelper.onFragmentViewCreated(this, view, bundle);
    }

    /**
     * Tracks the visibility hint value once Fragment has stored it.
     */
    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, z);
    }

}
