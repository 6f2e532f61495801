/*
 * Callback for an HTTP error with its code and body, a success string whose handling may throw
 * JSONException, and completion.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.interfaces;

import org.json.JSONException;

public interface ColorHealListener {
    void onError(int responseCode, String errorBody);
    void onSuccess(String response) throws JSONException;
    void onComplete(String response);}
