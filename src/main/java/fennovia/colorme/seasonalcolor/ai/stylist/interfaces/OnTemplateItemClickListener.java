/*
 * Click callback that reports which template was picked, identified by its name.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.interfaces;

public interface OnTemplateItemClickListener {
    void onTemplateClicked(String templateName);
}
