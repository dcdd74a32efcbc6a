/*
 * Base implementation of MenuObjectInterface that starts with the empty menu resource, keeps the
 * built Menu, and handles no item selections by default.
 */
package com.evnelio.setapp_lib.utils;

import android.view.Menu;
import android.view.MenuItem;

import com.evnelio.setapp_lib.R;

public abstract class MenuObject implements MenuObjectInterface {

    private int menuResId;
    /**
     * Because the field is transient, it is skipped by serialization, so getMenu returns null
     * after deserialization until setMenu is called again.
     */
    private transient Menu menu;

    public MenuObject() {
        menuResId = R.menu.menu_empty;
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public final int getMenuResId() {
        return menuResId;
    }

    @Override
    public final Menu getMenu() {
        return menu;
    }

    @Override
    public final void setMenu(Menu menu) {
        this.menu = menu;
    }
}
