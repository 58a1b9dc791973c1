/*
 * Stand-in for the support library's compat activity, android.support.v7.app.c: an Activity whose
 * g() gives its action bar, handed on to Android's own ActionBar.
 */
package android.support.v7.app;

import android.app.Activity;

public class c extends Activity {

    public a g() {
        // A new wrapper on each call that is never null, where the support activity keeps one bar
        // or gives null.
        return new a(getActionBar());
    }
}
