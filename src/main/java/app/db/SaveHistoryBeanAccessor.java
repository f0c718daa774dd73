/*
 * Getter and setter pairs for the six persisted history columns, so the copy code can read and
 * write managed proxies and plain beans through one type.
 */
package app.db;

public interface SaveHistoryBeanAccessor {

  public String realmGet$url();
  public void realmSet$url(String value);
  public byte[] getImageThumb();
  public void setImageThumb(byte[] value);
  public String getTitle();
  public void setTitle(String value);
  public Integer realmGet$type();
  public void setType(Integer value);
  public String getCreatTime();
  public void setCreatTime(String value);
  public int getBrowserType();
  public void setBrowserType(int value);
}
