/*
 * Gives the contact dialogs Hilt field injection. The first attach builds a context wrapper tied
 * to a lazily created FragmentComponentManager, and inject() then picks the ContactDialogInjector
 * method by the dialog's runtime class. getContext(), the layout inflater and the view model
 * factory all hand out wrapped versions, so lookups made through them see the fragment component.
 * componentContext and injected are set once and never reset, so one instance serves one host
 * activity.
 */
package app.dialog2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import base.BaseDialogFragment;
import com.dordenix.garvelor.ui.dialog.ContactSayHelloStyle3DialogFragment;
import com.dordenix.garvelor.ui.dialog.ContactSayHelloStyle4DialogFragment;
import com.dordenix.garvelor.ui.dialog.ContactPhoneStyle2DialogFragment;
import com.dordenix.garvelor.ui.dialog.ContactPhoneStyle2MonthCardDialogFragment;
import com.dordenix.garvelor.ui.dialog.ContactPhoneStyle4GuideDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of the contact dialogs that extend it (what Hilt's plugin makes an
 * {@code @AndroidEntryPoint} fragment extend): wraps the context in the fragment component and
 * injects the dialog on its first attach.
 */
public abstract class ContactHiltDialog extends BaseDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Created on the first attach and kept for the life of the instance; onAttach(Activity) checks
     * each later attach against the activity this wraps.
     */
    private ContextWrapper componentContext;
    /**
     * Read from the base context when the wrapper is built. When it is true, getContext() keeps
     * returning the wrapper after the fragment detaches.
     */
    private boolean disableGetContextFix;
    /**
     * volatile so the double-checked creation in componentManager() publishes a fully built
     * manager to other threads.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Guards inject(): both onAttach overrides call it, and this flag limits injection to the
     * first call per instance.
     */
    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // While the fragment is detached the base context is null, so this returns null as a plain
        // fragment would, unless the Hilt flag has turned that behaviour off.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    protected final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Second check inside the lock: a thread that waited here finds the manager
                // another thread made and keeps it.
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            // The first matching instanceof wins, so if one listed dialog class extended another,
            // the subclass check would have to come first; every other subclass falls to the last
            // branch.
            if (this instanceof ContactSayHelloStyle4DialogFragment) {
                ((ContactDialogInjector) generatedComponent()).injectContactSayHelloStyle4DialogFragment(UnsafeCasts.<ContactSayHelloStyle4DialogFragment>unsafeCast(this));
            } else if (this instanceof ContactPhoneStyle2DialogFragment) {
                ((ContactDialogInjector) generatedComponent()).injectContactPhoneStyle2DialogFragment(UnsafeCasts.<ContactPhoneStyle2DialogFragment>unsafeCast(this));
            } else if (this instanceof ContactPhoneStyle2MonthCardDialogFragment) {
                ((ContactDialogInjector) generatedComponent()).injectContactPhoneStyle2MonthCardDialogFragment(UnsafeCasts.<ContactPhoneStyle2MonthCardDialogFragment>unsafeCast(this));
            } else if (this instanceof ContactPhoneStyle4GuideDialogFragment) {
                ((ContactDialogInjector) generatedComponent()).injectContactPhoneStyle4GuideDialogFragment(UnsafeCasts.<ContactPhoneStyle4GuideDialogFragment>unsafeCast(this));
            } else {
                ((ContactDialogInjector) generatedComponent()).injectContactSayHelloStyle3DialogFragment(UnsafeCasts.<ContactSayHelloStyle3DialogFragment>unsafeCast(this));
            }
        }
    }

    @Override
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The wrapper is made only once, so a later attach is allowed only to the activity it
        // already wraps; a retained dialog moved to a new activity fails this check.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries a wrapper around the inflater, so views inflated for the dialog
        // resolve through the fragment component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
