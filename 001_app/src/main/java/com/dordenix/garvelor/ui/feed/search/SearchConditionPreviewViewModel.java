/*
 * Holds the data for a search condition preview screen. At construction it takes three flows: the
 * caller's own child profile from the user repository, and an enabled flag and search preview info
 * from the strategy context. The getters hand back these stored instances. Payment info is not a
 * flow; callers request it through a separate suspending fetch.
 */
package com.dordenix.garvelor.ui.feed.search;

import kotlin.coroutines.Continuation;

import androidx.lifecycle.ViewModel;

import app.response.SearchDemandPreviewInfoV2;

import kotlin.jvm.internal.Intrinsics;

import app.data.repository.ChildRepository;
import app.data.repository.PaymentRepository;
import app.data.repository.UserRepository;

import strategy.StrategyContext;

import app.profile.SelfChild;

import kotlinx.coroutines.flow.Flow;
import com.dordenix.garvelor.data.payment.SkuListV2;

public final class SearchConditionPreviewViewModel extends ViewModel {

    public final ChildRepository childRepository;

    public final UserRepository userRepository;

    public final StrategyContext strategyContext;

    public final PaymentRepository paymentRepository;

    public final Flow<SelfChild> userState;

    public final Flow<Boolean> enabledState;

    public final Flow<SearchDemandPreviewInfoV2> previewState;

    public SearchConditionPreviewViewModel(final ChildRepository childRepository, final UserRepository userRepository, final StrategyContext strategyContext, final PaymentRepository paymentRepository) {
        super();
        // Each null check throws before any field is assigned, so a half-built instance is never
        // left behind.
        Intrinsics.checkNotNullParameter(childRepository, "childRepository");
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        Intrinsics.checkNotNullParameter(strategyContext, "strategyContext");
        Intrinsics.checkNotNullParameter(paymentRepository, "paymentRepository");
        this.childRepository = childRepository;
        this.userRepository = userRepository;
        this.strategyContext = strategyContext;
        this.paymentRepository = paymentRepository;
        // Flows are read from their sources once here, not on every getter call.
        this.userState = userRepository.getSelfChildProfileFlow();
        this.enabledState = strategyContext.getEnabledFlow();
        this.previewState = strategyContext.getSearchPreviewFlow();
    }

    public final Flow<SelfChild> getUserState() {
        return userState;
    }

    public final Flow<SearchDemandPreviewInfoV2> getPreviewState() {
        return previewState;
    }

    /**
     * Suspending call in compiled form: returns either a SkuListV2 or the coroutine-suspended
     * marker, passed straight back from the repository.
     */
    public final Object fetchPaymentInfo(Continuation<? super SkuListV2> continuation) {
        return paymentRepository.fetchPaymentInfo(3, continuation);
    }
}
