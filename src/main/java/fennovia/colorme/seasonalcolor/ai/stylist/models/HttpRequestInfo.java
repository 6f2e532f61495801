/*
 * Mutable, Serializable holder for the parts of an HTTP request: the method, URI and query string
 * as strings, plus a header map. Each part has a plain getter and setter.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.models;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class HttpRequestInfo implements Serializable {

    private String strHTTPRequestMethod;
    private String strCanonicalURI;
    private String strCanonicalQueryString;
    /**
     * Starts as an empty HashMap, so getHeaders returns null only after setHeaders(null). HashMap
     * keeps no order, so anything that needs sorted headers must sort them itself.
     */
    private Map<String, String> headers = new HashMap<>();

    public String getStrHTTPRequestMethod() {
        return strHTTPRequestMethod;
    }

    public void setStrHTTPRequestMethod(String strHTTPRequestMethod) {
        this.strHTTPRequestMethod = strHTTPRequestMethod;
    }

    public String getStrCanonicalURI() {
        return strCanonicalURI;
    }

    public void setStrCanonicalURI(String strCanonicalURI) {
        this.strCanonicalURI = strCanonicalURI;
    }

    public String getStrCanonicalQueryString() {
        return strCanonicalQueryString;
    }

    public void setStrCanonicalQueryString(String strCanonicalQueryString) {
        this.strCanonicalQueryString = strCanonicalQueryString;
    }

    /**
     * Returns the live map, not a copy; adding headers through it changes this object directly.
     */
    public Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * Stores the given map by reference, so later changes to the caller's map show through here.
     */
    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }
}
