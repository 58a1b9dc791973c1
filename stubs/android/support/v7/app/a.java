/*
 * Stand-in for the support library's compat action bar, android.support.v7.app.a: each call handed
 * on to Android's own ActionBar.
 */
package android.support.v7.app;

import android.app.ActionBar;

public class a {

    private final ActionBar actionBar;

    a(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /** Shows or hides the home icon. */
    public void a(boolean showHome) {
        actionBar.setDisplayShowHomeEnabled(showHome);
    }

    /** Sets the icon shown as home. */
    public void a(int icon) {
        actionBar.setIcon(icon);
    }
}
