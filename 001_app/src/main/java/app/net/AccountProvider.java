package app.net;

/**
 * Holds the signed-in account's tokens. The account is the access token the server handed out at
 * login; null means nobody is signed in.
 */
public interface AccountProvider {

    String getAccount();

    String currentAccount();

    String getToken();

    String getAccessToken();

    String getRefreshToken();

    void saveTokens(String accessToken, String refreshToken);

    void clearTokens();
}
