package android.support.v4.app;

import android.app.Activity;
import android.app.FragmentManager;

/** Stand-in for the support library's FragmentActivity: its fragment manager is the framework's. */
public class FragmentActivity extends Activity {
    public FragmentManager getSupportFragmentManager() {
        return getFragmentManager();
    }
}
