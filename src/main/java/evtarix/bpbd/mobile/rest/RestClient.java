/*
 * A blocking HTTP GET that reads the whole response body into memory and returns it as a string,
 * or null on any failure. On Android it must run off the main thread.
 */
package evtarix.bpbd.mobile.rest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a document over HTTP GET.
 */
public class RestClient {

    private String url;

    public RestClient(String url) {
        this.url = url;
    }

    /**
     * Returns the body as UTF-8 text, or null when no document can be had (no answer, HTTP error).
     */
    public String getXmlFromUrl() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Asking for the status code sends the request. Any status other than 200 gives null
            // without the body being read.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            // The body is decoded as UTF-8 whatever charset the response declares.
            return body.toString("UTF-8");
        } catch (IOException e) {
            // This covers refused or dropped connections and a malformed URL alike, so a caller
            // cannot tell them apart from an HTTP error.
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
