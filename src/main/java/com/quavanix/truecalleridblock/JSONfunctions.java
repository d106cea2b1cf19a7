package com.quavanix.truecalleridblock;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a JSON document over HTTP.
 */
public class JSONfunctions {
    /** GETs the URL and returns its body as a JSONObject, or null when it can't. */
    public static JSONObject getJSONfromURL(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // An HTTP error status makes this throw. That failure ends up as null below, like a
            // network failure.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            // The body is decoded as UTF-8 whatever the response declares. A body that is not a
            // JSON object throws and gives null.
            return new JSONObject(body.toString("UTF-8"));
        } catch (Exception e) {
            // Every failure gives null, so callers must check for it.
            return null;
        }
    }
}
