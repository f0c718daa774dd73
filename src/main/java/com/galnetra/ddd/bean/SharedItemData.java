/*
 * Holds an int icon id, a name and an int type as public fields, with plain getters and setters
 * that do no validation.
 */
package com.galnetra.ddd.bean;

public class SharedItemData {
    public int iconId;
    public String name;
    public int type;

    public int getIconId() {
        return iconId;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }
}
