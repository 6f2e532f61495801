/*
 * Mutable, Serializable holder of five strings: an access key ID, a secret access key, and date,
 * region and service. Each has a plain getter and setter with no validation.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.models;

import java.io.Serializable;

public class Credentials implements Serializable {

    /**
     * Both key fields start with fixed default text, which the getters return until a setter
     * replaces it.
     */
    private String accessKeyID = "YOUR_ACCESS_KEY_ID";
    private String secretAccessKey = "YOUR_SECRET_ACCESS_KEY";

    public String getAccessKeyID() {
        return accessKeyID;
    }

    public void setAccessKeyID(String accessKeyID) {
        this.accessKeyID = accessKeyID;
    }

    public String getSecretAccessKey() {
        return secretAccessKey;
    }

    public void setSecretAccessKey(String secretAccessKey) {
        this.secretAccessKey = secretAccessKey;
    }




    /**
     * date, region and service have no defaults, so their getters return null until set.
     */
    private String date;

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    private String region;
    private String service;

}
