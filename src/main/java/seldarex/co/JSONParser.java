/*
 * Fetches a URL's body with the default connection settings and builds a JSONObject from it; both
 * network and parse failures reach the caller as exceptions.
 */
package seldarex.co;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a URL's body and parses it as one JSON object.
 */
public class JSONParser {

    public JSONObject getJSONFromUrl(String url) throws IOException, JSONException {
        URLConnection urlConn = new URL(url).openConnection();
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(urlConn.getInputStream()))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips line ends, so lines are joined with nothing between them.
                sb.append(line);
            }
        }
        return new JSONObject(sb.toString());
    }
}
