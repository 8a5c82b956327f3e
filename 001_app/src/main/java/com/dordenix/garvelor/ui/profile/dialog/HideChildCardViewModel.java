/*
 * Hides a card through the user repository as a suspending call that ends with Unit.
 */
package com.dordenix.garvelor.ui.profile.dialog;

import kotlin.coroutines.Continuation;

import androidx.lifecycle.ViewModel;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.jvm.internal.Intrinsics;

import app.data.repository.UserRepository;

import kotlin.Unit;

public final class HideChildCardViewModel extends ViewModel {

  public final UserRepository userRepository;

  public HideChildCardViewModel(final UserRepository repository) {
    super();
    Intrinsics.checkNotNullParameter(repository, "repository");
    this.userRepository = repository;
  }

  public final Object hideChildCard(Continuation<? super Unit> continuation) {
    final Object result = userRepository.hideUser(continuation);
    // A suspension marker is passed up so the caller resumes later; otherwise the repository's own
    // result is discarded and Unit returned.
    return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
  }
}
