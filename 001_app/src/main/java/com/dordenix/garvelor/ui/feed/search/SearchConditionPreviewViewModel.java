package com.dordenix.garvelor.ui.feed.search;

import kotlin.coroutines.Continuation;

import androidx.lifecycle.ViewModel;

import model.SearchPreview;

import kotlin.jvm.internal.Intrinsics;

import repository.ChildRepository;
import app.data.repository.PaymentRepository;
import repository.UserRepository;

import strategy.StrategyContext;

import profile.SelfChildProfile;

import wi.g_2;

public final class SearchConditionPreviewViewModel extends ViewModel {

    public final ChildRepository childRepository;

    public final UserRepository userRepository;

    public final StrategyContext strategyContext;

    public final PaymentRepository paymentRepository;

    public final g_2<SelfChildProfile> userState;

    public final g_2<Boolean> enabledState;

    public final g_2<SearchPreview> previewState;

    /**
     * Any null argument fails here with a NullPointerException naming the parameter, before any
     * field is set.
     */
    public SearchConditionPreviewViewModel(final ChildRepository childRepository, final UserRepository userRepository, final StrategyContext strategyContext, final PaymentRepository paymentRepository) {
        super();
        Intrinsics.checkNotNullParameter(childRepository, "childRepository");
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        Intrinsics.checkNotNullParameter(strategyContext, "strategyContext");
        Intrinsics.checkNotNullParameter(paymentRepository, "paymentRepository");
        this.childRepository = childRepository;
        this.userRepository = userRepository;
        this.strategyContext = strategyContext;
        this.paymentRepository = paymentRepository;
        // Each state is read once at construction, so every getter returns the same object for
        // this view model's lifetime.
        this.userState = userRepository.getSelfChildProfileFlow();
        this.enabledState = strategyContext.getEnabledFlow();
        this.previewState = strategyContext.getSearchPreviewFlow();
    }

    public final g_2<SelfChildProfile> getUserState() {
        return userState;
    }

    public final g_2<SearchPreview> getPreviewState() {
        return previewState;
    }

    /**
     * This is a suspending call in continuation form. The result is either the payment info or the
     * coroutine-suspended marker, passed through unchanged.
     */
    public final Object fetchPaymentInfo(Continuation<? super PaymentRepository.PaymentInfo> continuation) {
        return paymentRepository.fetchPaymentInfo(3, continuation);
    }
}
