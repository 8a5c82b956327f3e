/*
 * Sends GET and POST requests over HttpURLConnection with no proxy, wrapped by Firebase
 * Performance instrumentation, and returns the response body as one string. For https URLs,
 * configureTls picks the hostname verifier by mode and installs a TlsSocketFactory built from the
 * platform's default trust managers. The static timeout, changed by setTimeout, applies to the
 * connect and read phases of every request made afterwards. A non-200 status does not throw; the
 * caller gets an error message string in place of the body.
 */
package cn.zenbedex.android.common;

import cn.zenbedex.android.common.util.LogUtil;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

public class HttpUtil {
    /**
     * Returned by getProtocols; nothing else in this class reads it.
     */
    private static final String[] protocols = new String[]{"TLSv1.1"};
    /**
     * One shared instance serves every connection; the verifier has no fields.
     */
    protected static final HostnameVerifier VENDOR_HOSTNAME_VERIFIER = new VendorHostnameVerifier();
    /**
     * Milliseconds, so 15000 is 15 seconds; setRequestDefaults applies it to both the connect and
     * read timeouts.
     */
    private static int timeout = 15000;

    public static String[] getProtocols() {
        return protocols;
    }

    /**
     * Always uses mode 2, the vendor domain check, for https. A malformed URL, an IO failure or
     * any other exception returns "" instead of propagating.
     */
    public static String get(String strURL) {
        try {
            return doGet(new URL(strURL), 2);
        } catch (Exception e) {
            return "";
        }
    }

    private static String doGet(URL url, int mode) throws Exception {
        HttpURLConnection conn;
        // Lowercasing the scheme lets "HTTPS" URLs get the TLS setup too.
        if ("https".equals(url.getProtocol().toLowerCase())) {
            conn = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection(Proxy.NO_PROXY));
            configureTls((HttpsURLConnection) conn, mode);
        } else {
            conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection(Proxy.NO_PROXY));
        }
        // isGet is true, so doOutput stays off and the request remains a GET.
        setRequestDefaults(conn, "application/octet-stream", true);
        conn.setRequestMethod("GET");
        // getResponseCode sends the request and waits for the status line.
        int responseCode = conn.getResponseCode();
        if (responseCode != 200) {
            // The error message is returned in place of the response body.
            String msg = "Connect failed, response code " + responseCode;
            LogUtil.err(msg);
            return msg;
        }
        InputStream inputStream = conn.getInputStream();
        try {
            // readLine drops line terminators, so the lines are joined with no separator: a body
            // of "a\nb" comes back as "ab".
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
            StringBuilder sb = new StringBuilder();
            while (true) {
                String lineString = reader.readLine();
                if (lineString != null) {
                    sb.append(lineString);
                } else {
                    return sb.toString();
                }
            }
        } finally {
            // The stream is closed in finally, even when reading fails partway.
            inputStream.close();
        }
    }

    private static String doPost(URL url, byte[] data, String type, int mode, HeaderCallback headerCallback) throws Exception {
        HttpURLConnection conn;
        if ("https".equals(url.getProtocol().toLowerCase())) {
            HttpsURLConnection httpsConn = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection(Proxy.NO_PROXY));
            conn = httpsConn;
            configureTls(httpsConn, mode);
        } else {
            conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection(Proxy.NO_PROXY));
        }
        setRequestDefaults(conn, type, false);
        conn.setRequestMethod("POST");
        // The body must be written to this stream before getResponseCode, which sends the request.
        OutputStream out = conn.getOutputStream();
        out.write(data);
        out.flush();
        int responseCode = conn.getResponseCode();
        if (responseCode != 200) {
            String msg = "Connect failed, response code " + responseCode;
            LogUtil.err(msg);
            out.close();
            conn.disconnect();
            return msg;
        }
        // A failing callback is swallowed so the body is still read and returned.
        if (headerCallback != null) {
            try {
                Map<String, List<String>> headers = conn.getHeaderFields();
                headerCallback.onHeaders(headers);
            } catch (Exception e) {
            }
        }
        InputStream inputStream = conn.getInputStream();
        // Lines are joined without separators, as in doGet.
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
        StringBuilder sb = new StringBuilder();
        while (true) {
            String lineString = reader.readLine();
            if (lineString != null) {
                sb.append(lineString);
            } else {
                inputStream.close();
                out.close();
                return sb.toString();
            }
        }
    }

    /**
     * Non-null params go in the query string, and encoded is sent as the POST body. For example,
     * {a="x y", b=null} gives url?a=x+y. An empty map leaves a trailing "?". Encoding and IO
     * exceptions propagate to the caller.
     */
    public static String post(String strURL, Map<String, String> params, byte[] encoded, int mode, HeaderCallback headerCallback) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getValue() != null) {
                sb.append(e.getKey());
                sb.append("=");
                sb.append(URLEncoder.encode(e.getValue(), "utf-8"));
                sb.append("&");
            }
        }
        // Removes the '&' that follows the last pair.
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        String strURL1 = strURL + "?" + sb.toString();
        URL url = new URL(strURL1);
        return doPost(url, encoded, "application/octet-stream", mode, headerCallback);
    }

    // mode 1 uses the platform hostname check, mode 2 the vendor domain check.
    public static void configureTls(HttpsURLConnection conn, int mode) {
        // Any mode other than 1 or 2 leaves the connection's existing hostname verifier in place.
        if (mode == 1) {
            setLenientHostnameVerifier(conn);
        } else if (mode == 2) {
            setVendorHostnameVerifier(conn);
        }
        // Trust managers are looked up again on every call. No key managers are passed.
        SSLSocketFactory factory = new TlsSocketFactory(null, getTrustManagers(), null);
        conn.setSSLSocketFactory(factory);
    }

    /**
     * The new value affects only connections configured afterwards. HttpURLConnection treats 0 as
     * no timeout and throws for negative values.
     */
    public static void setTimeout(int to) {
        timeout = to;
    }

    public static void setRequestDefaults(HttpURLConnection uc, String type, boolean isGet) {
        // Content-Type is set for GET requests as well.
        uc.setRequestProperty("Content-Type", type);
        uc.setConnectTimeout(timeout);
        uc.setReadTimeout(timeout);
        if (!isGet) {
            uc.setDoOutput(true);
        }
    }

    /**
     * Builds the same query string as post, but if encoding fails the raw value is kept instead of
     * throwing.
     */
    public static String buildUrl(String strURL, Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getValue() != null) {
                String value = e.getValue();
                try {
                    value = URLEncoder.encode(e.getValue(), "utf-8");
                } catch (Exception e2) {
                }
                sb.append(e.getKey());
                sb.append("=");
                sb.append(value);
                sb.append("&");
            }
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return strURL + "?" + sb.toString();
    }

    public static TrustManager[] getTrustManagers() {
        try {
            // A null KeyStore makes the factory use the platform's system trust store. A
            // GeneralSecurityException is rethrown unchecked as IllegalStateException.
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            return tmf.getTrustManagers();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void setLenientHostnameVerifier(HttpsURLConnection conn) {
        // Installs the platform's default HostnameVerifier on this connection.
        HostnameVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
        conn.setHostnameVerifier(hostnameVerifier);
    }

    public static void setVendorHostnameVerifier(HttpsURLConnection conn) {
        conn.setHostnameVerifier(VENDOR_HOSTNAME_VERIFIER);
    }
}
