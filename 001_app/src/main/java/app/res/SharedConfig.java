package app.res;

/**
 * Settings the network layer reads: the server address, the env header and the channel. The
 * server address comes from the system property garvelor.baseUrl, else from backend.port on this
 * machine (default 18080).
 */
public final class SharedConfig {

    private final String baseUrl;
    private final String env;
    private final String channel;
    private final boolean release;

    SharedConfig(String baseUrl, String env, String channel, boolean release) {
        this.baseUrl = baseUrl;
        this.env = env;
        this.channel = channel;
        this.release = release;
    }

    public static SharedConfig fromSettings() {
        String url = System.getProperty("garvelor.baseUrl");
        if (url == null || url.isEmpty()) {
            url = "http://127.0.0.1:" + System.getProperty("backend.port", "18080");
        }
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return new SharedConfig(url, System.getProperty("garvelor.env", ""), "100000", false);
    }

    /** Server address without a trailing slash. */
    public String getBaseUrl() {
        return baseUrl;
    }

    public String getEnv() {
        return env;
    }

    public String getChannel() {
        return channel;
    }

    public boolean isRelease() {
        return release;
    }
}
