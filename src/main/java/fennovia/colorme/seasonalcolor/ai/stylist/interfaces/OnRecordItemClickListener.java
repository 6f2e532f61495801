/*
 * Click callback for list rows that can hold one of three database entity types, with one method
 * per type, each receiving the clicked object.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.interfaces;

import fennovia.colorme.seasonalcolor.ai.stylist.database.History;
import fennovia.colorme.seasonalcolor.ai.stylist.database.MyColor;
import fennovia.colorme.seasonalcolor.ai.stylist.database.MyMakeup;

public interface OnRecordItemClickListener {
    void onMyMakeupClicked(MyMakeup myMakeup);

    void onRecordItemClicked(History history);

    void onMyColorItemClicked(MyColor myColor);
}
