/*
 * Room entity for the "module" table, keyed by name, holding a selection order, an enabled flag, a
 * position in settings and an icon resource id. Equality and hashing use all five of these fields,
 * and clone gives a shallow field-by-field copy.
 */
package com.drarino.weather.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 模块数据库实体
 *
 */

@Entity(tableName = "module")
public class Module extends BaseEntity implements Cloneable {
    /**
     * Selection order, compared in equals and mixed into hashCode.
     */
    private int index; // 选择的顺序
    private boolean enable; // 是否可选
    /**
     * Primary key, marked non-null for Room, but the no-arg constructor leaves it null until
     * setName runs, so equals and hashCode both handle null.
     */
    @PrimaryKey
    @NonNull
    private String name; // 模块
    private int menuId; // 设置中的index
    private int resIcon; // 图标

    public Module() {
    }

    /**
     * Object.clone works here because the class implements Cloneable; it copies every field,
     * inherited ones included, and the copy shares the same immutable name String.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Two modules with the same name but a different index, flag, menuId or icon are not equal,
     * even though name alone is the primary key; fields from BaseEntity are not compared.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if ((o == null) || (getClass() != o.getClass())) {
            return false;
        }

        final Module module = (Module) o;

        if (index != module.index) {
            return false;
        }
        if (enable != module.enable) {
            return false;
        }
        if (menuId != module.menuId) {
            return false;
        }
        if (resIcon != module.resIcon) {
            return false;
        }
        return (name != null) ? name.equals(module.name) : module.name == null;
    }

    public int getIndex() {
        return index;
    }

    public int getMenuId() {
        return menuId;
    }

    public String getName() {
        return name;
    }

    public int getResIcon() {
        return resIcon;
    }

    /**
     * Mixes the same fields as equals, so equal modules hash equally; e.g. name null, index 1,
     * enable true, menuId 0, resIcon 0 gives 0→1→32→992→30752.
     */
    @Override
    public int hashCode() {
        int result = (name != null) ? name.hashCode() : 0;
        result = 31 * result + index;
        result = 31 * result + (enable ? 1 : 0);
        result = 31 * result + menuId;
        result = 31 * result + resIcon;
        return result;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(final boolean enable) {
        this.enable = enable;
    }

    public void setIndex(final int index) {
        this.index = index;
    }

    public void setMenuId(final int menuId) {
        this.menuId = menuId;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setResIcon(final int resIcon) {
        this.resIcon = resIcon;
    }
}
