package android.support.v7.app;

import android.app.Activity;

/** Stand-in for the support library's AppCompatActivity: g() is its action bar, whose b() hides it. */
public class AppCompatActivity extends Activity {
    public ActionBar g() {
        return new ActionBar();
    }

    public class ActionBar {
        public void b() {
            getActionBar().hide();
        }
    }
}
