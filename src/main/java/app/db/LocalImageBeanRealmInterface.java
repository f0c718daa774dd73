/*
 * Declares one getter and one setter for each of ten stored fields, with matching types, so code
 * holding the proxy reads and writes the fields only through these calls.
 */
package app.db;

/**
 * Field accessors of LocalImageBean (the interface Realm generates for its proxy).
 */
public interface LocalImageBeanRealmInterface {
    long realmGet$fileSize();
    int realmGet$fileType();
    boolean realmGet$isEditChecked();
    String realmGet$lastModifyDay();
    long realmGet$lastModifyTime();
    String realmGet$name();
    String realmGet$onLineUrl();
    int realmGet$type();
    String realmGet$url();
    String realmGet$videoTime();
    /**
     * Setters follow in the same field order as the getters above.
     */
    void realmSet$fileSize(long fileSize);
    void realmSet$fileType(int fileType);
    void realmSet$isEditChecked(boolean isEditChecked);
    void realmSet$lastModifyDay(String lastModifyDay);
    void realmSet$lastModifyTime(long lastModifyTime);
    void realmSet$name(String name);
    void realmSet$onLineUrl(String onLineUrl);
    void realmSet$type(int type);
    void realmSet$url(String url);
    void realmSet$videoTime(String videoTime);
}
