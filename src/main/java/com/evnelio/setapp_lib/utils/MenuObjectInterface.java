package com.evnelio.setapp_lib.utils;

import android.view.Menu;
import android.view.MenuItem;

import java.io.Serializable;

/**
 * Extends Serializable, so every field an implementation keeps must be serializable or transient.
 */
public interface MenuObjectInterface extends Serializable {

    int getMenuResId();

    Menu getMenu();

    void setMenu(Menu menu);

    boolean onMenuItemSelected(MenuItem item);

    /**
     * Called once the screen's options menu is built; nothing to do by default.
     */
    default void onOptionsMenuCreated() {
    }
}
