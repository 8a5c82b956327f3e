/*
 * Provides a SupremeFirstRecommendBuyDialogFragment, a bottom-sheet dialog, with a Hilt component,
 * a wrapped context, single field injection, and analytics reports of lifecycle events.
 * getComponentManager creates the manager lazily under componentLock, and generatedComponent reads
 * through it. Attaching builds the wrapper in initContext, then casts the component to
 * BuyDialogInjector and injects this dialog. getContext and the layout inflater hand out the
 * wrapper instead of the host context, and the view model factory is routed through
 * DefaultViewModelFactories.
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
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dordenix.garvelor.ui.feed.list.SupremeFirstRecommendBuyDialogFragment;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for {@link SupremeFirstRecommendBuyDialogFragment}: wraps the context in the fragment
 * component and injects the dialog on its first attach.
 */
public abstract class SupremeBuyDialogFragmentBase extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * FragmentComponentManager wrapper; set once by initContext and not reset anywhere in this
     * class.
     */
    public ContextWrapper componentContext;
    /**
     * Set together with componentContext from FragmentGetContextFix; when true, getContext still
     * returns the wrapper after the host context becomes null.
     */
    public boolean contextInjected;
    /**
     * Lazily built manager; volatile so the unsynchronized read in getComponentManager sees a
     * fully built object.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Stays true once set, so each instance is injected at most once across all attaches.
     */
    public boolean injected = false;

    public SupremeBuyDialogFragmentBase() {}

    /**
     * Hands a layout resource id up to BottomSheetDialogFragment.
     */
    public SupremeBuyDialogFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final Object generatedComponent() {
        // The first call also builds the manager via getComponentManager.
        return getComponentManager().generatedComponent();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Returns at once when a wrapper exists, so the first host context seen is the one the wrapper
     * keeps.
     */
    private void initContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Null while there is no host context and the flag is false; otherwise the wrapper, created
     * here if it does not exist yet.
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
     * Double-checked locking: the unlocked test avoids the lock after creation, and the locked
     * test stops two threads from each making a manager.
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
     * Passes the dialog fragment's own default factory through DefaultViewModelFactories and
     * returns the result.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The component must implement BuyDialogInjector and this object must be a
     * SupremeFirstRecommendBuyDialogFragment, or a cast throws.
     */
    public void injectSupremeBuyDialog() {
        if (!injected) {
            // Marked before the call, so an injection that throws is not retried on the next
            // attach.
            injected = true;
            ((BuyDialogInjector) generatedComponent()).injectBuyDialog((SupremeFirstRecommendBuyDialogFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * Runs the superclass attach, checks the activity, builds the wrapper, then injects, so the
     * wrapper exists before injection.
     */
    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // Requires componentContext to be null or FragmentComponentManager.findActivity(componentContext) to be this activity;
        // otherwise it fails.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectSupremeBuyDialog();
    }

    /**
     * No activity check here; if both overloads run for one attach, initContext and the flag turn
     * the second pass into a no-op.
     */
    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectSupremeBuyDialog();
    }

    /**
     * The cloned inflater carries the wrapped context, so views inflated for this dialog see it
     * instead of the host's.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    /**
     * Every analytics override calls the superclass method first, then reports the same event to
     * FragmentTrackHelper.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean z) {
        super.onHiddenChanged(z);
        FragmentTrackHelper.trackOnHiddenChanged(this, z);
    }

    /**
     * Pause is reported after the superclass has handled it.
     */
    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    /**
     * Resume is reported after the superclass's own resume work.
     */
    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    /**
     * The created view and saved state go to FragmentTrackHelper after the superclass has seen
     * them.
     */
    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        FragmentTrackHelper.onFragmentViewCreated(this, view, bundle);
    }

    /**
     * Reports the hint value once the superclass has stored it.
     */
    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, z);
    }

}
