/*
 * Callback ending either in an error message or in the resulting image's path.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.interfaces;

public interface HeadshotListener {
    void onFailure(String error);
    void onSuccess(String imagePath);
}
