/*
 * Callback for a conversation request: failure text, an HTTP error code, a response with an
 * untyped message list, and completion.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.interfaces;

import java.util.ArrayList;

public interface ConversationListener {
    void onFailure(String error);
    void onResponse(String response, ArrayList messages);
    void onComplete(String response);
    void onError(int code, String error);
}
