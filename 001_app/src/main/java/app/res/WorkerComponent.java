/*
 * Declares an application-level Hilt component type. It implements AppInjector, the interface
 * BaseApplication casts its component to, plus entry points that its imported worker, push and
 * account classes use.
 */
package app.res;

import com.dordenix.garvelor.data.repositories.RevealPostWorker;
import com.dordenix.garvelor.push.GeTuiPushIntentService;
import com.dordenix.garvelor.ui.moments.data.MomentPostWorker;

import app.account.AccountProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

/**
 * It also carries Hilt's ActivityRetainedComponentBuilderEntryPoint, through which
 * activity-retained components are built from it.
 */
public abstract class WorkerComponent implements
    AppInjector,
    RevealPostWorker.RepositoryProvider,
    MomentPostWorker.RepositoryProvider,
    GeTuiPushIntentService.PushEntryPoint,
    AccountProvider.AccountProviderEntryPoint,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    GeneratedComponent {
}
