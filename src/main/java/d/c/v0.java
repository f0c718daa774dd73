package d.c;

import com.galnetra.ddd.bean.LocalImageBean;

// Accessors for the persisted fields of DCIMImageMapBean.
public interface v0 {

    /**
     * c() and c(String) access day; l() and c(list) access dcimImageBeanList.
     */
    public String c();
    public void c(String value);

    public d0<LocalImageBean> l();
    public void c(d0<LocalImageBean> value);
}
