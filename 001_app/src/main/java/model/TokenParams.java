package model;

/**
 * The signed-in token the mini app is opened with (SplashViewModel.launchMiniApp).
 */
public final class TokenParams {
    public final String token;

    private TokenParams(String token) {
        this.token = token;
    }

    public static TokenParams of(String token) {
        return new TokenParams(token);
    }
}
