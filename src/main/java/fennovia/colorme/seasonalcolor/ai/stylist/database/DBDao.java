/*
 * Declares the local store's operations: inserts for colors, makeups, history, messages and QA
 * records, full-table reads for the first three, deletes by uuid, a color URL update and a message
 * delete.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.database;

import java.util.ArrayList;

public interface DBDao {

    void insertColor(MyColor myColor);

    ArrayList<MyColor> getAllMyColors();

    void deleteMyColor(String uuid);

    void updateMyColorUrl(String uuid, String url);

    void insertMyMakeup(MyMakeup makeup);

    ArrayList<MyMakeup> getAllMyMakeups();

    void deleteMyMakeup(String uuid);

    void insertHistory(History history);

    ArrayList<History> getAllHistories();

    void deleteHistory(String uuid);

    void insertMessage(MessageModel messageModel);

    void deleteMessage(long userId,String szChatMsg);

    void insertQas(QA... qa);
}
