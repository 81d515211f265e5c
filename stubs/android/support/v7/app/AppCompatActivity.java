package android.support.v7.app;

import android.app.Activity;

/** Stand-in for the support library's AppCompatActivity. */
public class AppCompatActivity extends Activity {
    /**
     * Never returns null, unlike the support library, which gives null when the activity has no
     * action bar.
     */
    public ActionBar getSupportActionBar() {
        return new ActionBar();
    }

    public class ActionBar {
        public void hide() {
            getActionBar().hide();
        }
    }
}
