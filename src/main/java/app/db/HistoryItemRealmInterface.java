/*
 * Declares the accessors HistoryItemRealmProxy implements over a stored row: thumbnail bytes, url,
 * type, title, saved flag, and creation and update time strings.
 */
package app.db;

public interface HistoryItemRealmInterface {
    byte[] getImageThumb();

    void setImageThumb(byte[] data);

    String getCreatTime();

    void setCreatTime(String str);

    String getUpdateTime();

    void setUpdateTime(String str);

    String realmGet$url();

    void realmSet$url(String str);

    Integer realmGet$type();

    void setType(Integer num);

    String getTitle();

    void setTitle(String str);

    boolean isSave();

    void setSave(boolean z);
}
