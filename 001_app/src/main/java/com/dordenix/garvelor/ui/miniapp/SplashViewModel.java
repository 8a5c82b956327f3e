/*
 * View model that reports whether the account provider holds a token and opens the third-party app
 * with that token through ThirdAppRepository.
 */
package com.dordenix.garvelor.ui.miniapp;

import androidx.lifecycle.ViewModel;

import app.net.AccountProvider;

import app.data.repository.ThirdAppRepository;

import kotlin.jvm.internal.Intrinsics;

import model.TokenParams;

public final class SplashViewModel extends ViewModel {
    public final AccountProvider accountProvider;
    public final ThirdAppRepository thirdAppRepository;

    public SplashViewModel(AccountProvider accountProvider, ThirdAppRepository thirdAppRepository) {
        Intrinsics.checkNotNullParameter(accountProvider, "accountProvider");
        Intrinsics.checkNotNullParameter(thirdAppRepository, "thirdAppRepository");

        this.accountProvider = accountProvider;
        this.thirdAppRepository = thirdAppRepository;
    }

    public final boolean hasToken() {
        return accountProvider.getToken() != null;
    }

    /**
     * Reads the token again rather than trusting an earlier hasToken call, so a token cleared in
     * between ends in the IllegalStateException, not an open with null.
     */
    public final void launchMiniApp() {
        String token = accountProvider.getToken();
        if (token == null) {
            throw new IllegalStateException("token is null when launch mini app".toString());
        } else {
            thirdAppRepository.open(TokenParams.of(token));
        }
    }
}
