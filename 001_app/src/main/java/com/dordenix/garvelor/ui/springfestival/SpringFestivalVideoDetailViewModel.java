/*
 * Holds no state. The constructor only rejects a null repository and keeps no reference to it, and
 * no members are exposed.
 */
package com.dordenix.garvelor.ui.springfestival;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

import repository.SpringFestivalRepository;

public final class SpringFestivalVideoDetailViewModel extends ViewModel {
    public SpringFestivalVideoDetailViewModel(SpringFestivalRepository springFestivalRepository) {
        Intrinsics.checkNotNullParameter(springFestivalRepository, "springFestivalRepository");

    }
}
