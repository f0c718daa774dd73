/*
 * Supplies one tab's title and its selected and unselected icon values to the tab layout through
 * the CustomTabEntity interface.
 */
package com.galnetra.ddd.bean;

import com.flyco.tablayout.listener.CustomTabEntity;

/*
 *Description：标签数据提供类
 */
public class TabEntity implements CustomTabEntity {
    public String title;
    public int selectedIcon;
    public int unselectedIcon;

    /**
     * The constructor fixes the values and the getters return them unchanged, but the public
     * fields stay writable afterwards.
     */
    public TabEntity(String title, int selectedIcon, int unselectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unselectedIcon;
    }
}
