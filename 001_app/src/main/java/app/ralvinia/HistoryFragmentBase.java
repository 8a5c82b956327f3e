/*
 * Gives a HistoryV2Fragment a Hilt component, a context wrapped around that component, one-time
 * field injection, and analytics reports of its lifecycle events. The component manager is built
 * lazily under a lock, and generatedComponent reads through it. On attach, initContext first
 * creates the wrapper, then the component is cast to HistoryInjector and injects the fragment.
 * getContext and the layout inflater hand out the wrapper instead of the host context, and the
 * view model factory is routed through DefaultViewModelFactories.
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

import com.dordenix.garvelor.ui.feed.list.HistoryV2Fragment;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for {@link HistoryV2Fragment}: wraps the context in the fragment component
 * and injects the fragment on its first attach.
 */
public abstract class HistoryFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Wrapper from FragmentComponentManager; null until the first initContext, and this class
     * never resets it.
     */
    public ContextWrapper componentContext;
    /**
     * Result of FragmentGetContextFix.isFragmentGetContextFixDisabled, recorded in the same step
     * that fills componentContext; when true, getContext keeps returning the wrapper after the
     * host context is gone.
     */
    public boolean contextInjected;
    /**
     * Created at most once by getComponentManager; volatile so the unlocked first read sees a
     * fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Never reset, so the component injects this instance at most once, however many times it is
     * attached.
     */
    public boolean injected = false;

    public HistoryFragmentBase() {}

    /**
     * Passes a layout resource id to Fragment, which inflates it as the content view.
     */
    public HistoryFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Goes through getComponentManager, so the first call here also creates the manager.
     */
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Builds the wrapper only once; later calls keep the first wrapper even if the host context
     * changes, which is why onAttach(Activity) checks the activity first.
     */
    private void initContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Before attach the host context is null and this returns null, unless the fix flag was
     * recorded true; otherwise it ensures the wrapper exists and returns it in place of the host
     * context.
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
     * Double-checked locking: the unlocked check skips the lock once the manager exists, and the
     * check inside the lock stops two threads from each creating one.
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
     * Hands Fragment's own default factory to DefaultViewModelFactories and returns the factory it
     * builds from it.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Casts the component to HistoryInjector and this to HistoryV2Fragment, so the component must
     * implement that interface and the instance must be that subclass or the cast throws.
     */
    public void injectHistoryFragment() {
        if (!injected) {
            // Set before the call, so an injection that throws is not retried on a later attach.
            injected = true;
            ((HistoryInjector) generatedComponent()).injectHistory((HistoryV2Fragment) UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * Order is Fragment attach, activity check, initContext, then injection, so the wrapper
     * already exists when the fields are injected.
     */
    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // Fails with the message above unless this is the first attach or FragmentComponentManager.findActivity(componentContext) is
        // this activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectHistoryFragment();
    }

    /**
     * Same setup without the activity check; if both overloads run for one attach, the null check
     * in initContext and the injected flag make the second pass do nothing.
     */
    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectHistoryFragment();
    }

    /**
     * Clones the host inflater so that views inflated for this fragment carry the wrapped context.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    /**
     * Each analytics override calls the Fragment method first and then reports the same event and
     * argument to FragmentTrackHelper.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean z) {
        super.onHiddenChanged(z);
        FragmentTrackHelper.trackOnHiddenChanged(this, z);
    }

    /**
     * Reports the pause only after Fragment has handled it.
     */
    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    /**
     * Reports the resume after Fragment's own resume work.
     */
    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    /**
     * Passes the new view and saved state to FragmentTrackHelper once Fragment has processed them.
     */
    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        FragmentTrackHelper.onFragmentViewCreated(this, view, bundle);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, z);
    }

}
