/*
 * Wraps UserRepository location access: it exposes the stored location as a Flow of SelfChild and
 * saves a chosen province and city with a type flag.
 */
package com.dordenix.garvelor.ui.springfestival.dialog;

import kotlinx.coroutines.flow.Flow;

import androidx.lifecycle.ViewModel;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.jvm.internal.Intrinsics;

import app.data.repository.UserRepository;

import app.profile.SelfChild;

public final class SpringFestivalLocationViewModel extends ViewModel {
    public final UserRepository userRepository;

    public SpringFestivalLocationViewModel(UserRepository userRepository) {
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        this.userRepository = userRepository;
    }

    public final Flow<SelfChild> getLocationFlow() {
        // Returns the repository's flow as is, with no caching in this view model.
        return this.userRepository.observeLocation();
    }

    /**
     * This suspend-style call takes an explicit Continuation. It passes the COROUTINE_SUSPENDED
     * marker back while the save is pending and returns Unit once it finishes, discarding any
     * other result.
     */
    public final Object saveLocation(int provinceCode, String provinceName, int cityCode, String cityName, int type, Continuation<? super Unit> continuation) {
        Object result = this.userRepository.saveLocation(provinceCode, provinceName, cityCode, cityName, type, continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
