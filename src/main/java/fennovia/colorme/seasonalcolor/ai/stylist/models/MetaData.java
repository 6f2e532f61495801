/*
 * Mutable, Serializable holder of four strings: algorithm, credential scope, date and signed
 * headers. Each has a plain getter and setter.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.models;

import java.io.Serializable;

public class MetaData implements Serializable {

    private String algorithm;
    private String credentialScope;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Like every field here, date has no default, so getDate returns null until setDate is called.
     * Nothing checks that the four values agree with one another.
     */
    private String date;

    public String getSignedHeaders() {
        return signedHeaders;
    }

    public void setSignedHeaders(String signedHeaders) {
        this.signedHeaders = signedHeaders;
    }

    private String signedHeaders;

    public String getAlgorithm() {
        return algorithm;
    }

    public void setAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }

    public String getCredentialScope() {
        return credentialScope;
    }

    public void setCredentialScope(String credentialScope) {
        this.credentialScope = credentialScope;
    }



}
