/*
 * Gives a SupremeFirstRecommendFragment a Hilt component, a wrapped context, field injection that
 * runs once, and analytics reports of lifecycle callbacks. The manager lives in
 * componentManagerAlt, created lazily under componentLockAlt, and generatedComponent reads through
 * it. Each attach first runs initContext to build the wrapper, then casts the component to
 * SupremeInjector and injects this fragment. getContext and the inflater return the wrapper rather
 * than the host context, and view models are made through DefaultViewModelFactories.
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

import com.dordenix.garvelor.ui.feed.list.SupremeFirstRecommendFragment;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for {@link SupremeFirstRecommendFragment}: wraps the context in the fragment component
 * and injects the fragment on its first attach.
 */
public abstract class SupremeFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Wrapper built by initContext from FragmentComponentManager; null until then and never
     * cleared in this class.
     */
    public ContextWrapper componentContext;
    /**
     * Recorded from FragmentGetContextFix in the same step that fills componentContext; when true,
     * getContext keeps returning the wrapper after the host context is gone.
     */
    public boolean contextInjected;
    /**
     * Manager created at most once by getComponentManager; volatile so the unlocked read sees a
     * finished object.
     */
    public volatile FragmentComponentManager componentManagerAlt;
    /**
     * Lock used only while componentManagerAlt is first created.
     */
    public final Object componentLockAlt = new Object();
    /**
     * Never reset, so repeated attaches inject this instance only once.
     */
    public boolean injected = false;

    public SupremeFragmentBase() {}

    /**
     * Forwards a layout resource id to Fragment, which inflates it as the content view.
     */
    public SupremeFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final Object generatedComponent() {
        // The first call here also creates componentManagerAlt.
        return getComponentManager().generatedComponent();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * The wrapper is built on the first call only; later host contexts do not replace it.
     */
    private void initContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Returns null when there is no host context and the flag is false; otherwise returns the
     * wrapper, creating it if needed.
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
     * Double-checked locking on componentManagerAlt: after creation the lock is skipped, and the
     * inner check keeps two threads from each creating a manager.
     */
    public final FragmentComponentManager getComponentManager() {
        if (componentManagerAlt == null) {
            synchronized (componentLockAlt) {
                if (componentManagerAlt == null) {
                    componentManagerAlt = createComponentManager();
                }
            }
        }
        return componentManagerAlt;
    }

    /**
     * Returns the factory DefaultViewModelFactories builds around Fragment's default factory.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The component must implement SupremeInjector and this instance must be a
     * SupremeFirstRecommendFragment, or a cast throws.
     */
    public void injectSupremeFragment() {
        if (!injected) {
            // Set before injecting, so an injection that throws is not retried later.
            injected = true;
            ((SupremeInjector) generatedComponent()).injectSupreme((SupremeFirstRecommendFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * Builds the wrapper before injecting, so it already exists while fields are injected.
     */
    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // Throws with this message when a wrapper exists and
        // FragmentComponentManager.findActivity(componentContext) is not the activity being
        // attached; the first attach always passes.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectSupremeFragment();
    }

    /**
     * Same steps minus the activity check; if both overloads run for one attach, the second pass
     * changes nothing.
     */
    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectSupremeFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // FragmentComponentManager.createContextWrapper receives the host inflater and this fragment; the clone uses the resulting context.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    /**
     * Each analytics override lets Fragment handle the call first and then reports the same event
     * to FragmentTrackHelper.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean z) {
        super.onHiddenChanged(z);
        FragmentTrackHelper.trackOnHiddenChanged(this, z);
    }

    /**
     * Pause is reported after Fragment's own handling.
     */
    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    /**
     * Resume is reported after Fragment's own handling.
     */
    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    /**
     * The view and saved state go to FragmentTrackHelper after Fragment has processed them.
     */
    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        FragmentTrackHelper.onFragmentViewCreated(this, view, bundle);
    }

    /**
     * Reports the hint value after Fragment has stored it.
     */
    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, z);
    }

}
