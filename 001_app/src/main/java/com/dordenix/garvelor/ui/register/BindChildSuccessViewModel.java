/*
 * Supports the screen shown after a child is bound. It fetches the current user with children once
 * from the user repository and records a bind-success analytics event through the system
 * repository.
 */
package com.dordenix.garvelor.ui.register;

import kotlinx.coroutines.flow.FlowKt;

import androidx.lifecycle.ViewModel;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Intrinsics;

import app.data.repository.SysRepository;
import app.data.repository.UserRepository;
import analytics.AnalyticsEvents;

import app.profile.UserWithChildren;

public final class BindChildSuccessViewModel extends ViewModel {

    private final UserRepository repository;

    private final SysRepository sysRepository;

    public BindChildSuccessViewModel(UserRepository repository, SysRepository sysRepository) {

        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(sysRepository, "sysRepository");
        this.repository = repository;
        this.sysRepository = sysRepository;

    }

    /**
     * Suspends until userFlow emits and returns only that first value. Later emissions of the flow
     * are ignored.
     */
    public final Object loadChildInfo(Continuation<? super UserWithChildren> $super) {
        return FlowKt.first(this.repository.userFlow(), $super);

    }

    public final void trackBindSuccess() {

        this.sysRepository.trackEvent(AnalyticsEvents.Companion.bindSuccess());
    }
}
