package d.c;

import com.galnetra.ddd.bean.BrowserHistoryItemBean;

// Accessors for the persisted fields of BrowserHistorySectionBean.
public interface t0 {

    /**
     * f/e read and set sectionTime; i/b read and replace sectionList.
     */
    public String f();
    public void e(String value);

    public d0<BrowserHistoryItemBean> i();
    public void b(d0<BrowserHistoryItemBean> value);
}
