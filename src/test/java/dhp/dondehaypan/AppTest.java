/*
 * Runs the map screen and the store window under Robolectric against a local HTTPS Servidor that
 * each test starts and stops, so place and store data arrive over real sockets. The maps stubs
 * draw the map as plain views. Child 0 of the map view holds the "type, camera, zoom" line, child
 * 1 is the info window, and each later child is a marker. Location fixes go in through the shadow
 * LocationManager. waitFor polls while idling the main looper until network results reach the UI.
 */
package dhp.dondehaypan;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import servidor.Servidor;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * The order matters, because startShowsLayoutAndMapAndAsksPermissions compares this array
     * element by element with the permissions the activity requested.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE};
    /**
     * Replaced before each test and stopped after it with no delay, so port 443 is free again for
     * the next test.
     */
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = Servidor.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Checks up to 200 times, 50 ms apart, which gives a condition about 10 s. Each round idles
     * the main looper so callbacks posted by background network work can run, and the final assert
     * fails the test if the condition still does not hold.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Looks only at the latest toast, so a later toast hides an earlier match; with no toast at
     * all the comparison is false.
     */
    private static boolean toasted(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static ViewGroup map(MapsActivity activity) {
        return (ViewGroup) activity.getFragmentManager().findFragmentById(R.id.map).getView();
    }

    /**
     * Permissions are granted on the shadow application before the result callback, so any check
     * made while handling it passes; the result array holds one PERMISSION_GRANTED entry.
     */
    private static MapsActivity granted() {
        MapsActivity activity = Robolectric.setupActivity(MapsActivity.class);
        shadowOf(activity.getApplication()).grantPermissions(PERMISSIONS);
        activity.onRequestPermissionsResult(0, PERMISSIONS, new int[] {PERMISSION_GRANTED});
        return activity;
    }

    /**
     * Stamps the fix with the current elapsed-realtime clock and hands it to network-provider
     * listeners. It then advances the main looper by 5 s so that work the fix posts, delayed posts
     * included, runs.
     */
    private static void fix(MapsActivity activity, double latitude, double longitude) {
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(activity.getSystemService(LocationManager.class)).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    private static int locationListeners(MapsActivity activity) {
        return shadowOf(activity.getSystemService(LocationManager.class))
                .getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).size();
    }

    private static popup popup(String titulo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), popup.class).putExtra("titulo", titulo);
        return Robolectric.buildActivity(popup.class, intent).setup().get();
    }

    @Test
    public void startShowsLayoutAndMapAndAsksPermissions() {
        MapsActivity activity = Robolectric.setupActivity(MapsActivity.class);
        assertEquals("Híbrido", text(activity.findViewById(R.id.btnHybrido)));
        // The map stub's starting state: normal type and a camera at 0,0 with zoom 2, untouched
        // before any fix.
        assertEquals("type 1, camera 0.0,0.0, zoom 2.0", text(map(activity).getChildAt(0)));
        assertEquals(0, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(asList(PERMISSIONS), asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
    }

    @Test
    public void permissionAnswer() {
        MapsActivity activity = granted();
        assertTrue(toasted("Permission granted"));
        assertEquals(1, locationListeners(activity));
        activity.onRequestPermissionsResult(0, PERMISSIONS, new int[] {PERMISSION_DENIED});
        assertTrue(toasted("Permission denied"));
    }

    @Test
    public void locationFixShowsOwnMarkerAndPlaces() throws Exception {
        MapsActivity activity = granted();
        ViewGroup map = map(activity);
        fix(activity, 40.0, -3.0);
        // Six children means the state line, the info window and four markers; the place markers
        // appear only after the server's place list comes back.
        waitFor(() -> map.getChildCount() == 6);
        assertEquals(R.mipmap.ic_pansi, shadowOf(((TextView) map.getChildAt(3)).getCompoundDrawables()[0]).getCreatedFromResId());
        assertEquals(R.mipmap.ic_panno, shadowOf(((TextView) map.getChildAt(4)).getCompoundDrawables()[0]).getCreatedFromResId());
        // The map stub fills the info window only when the marker click listener returns false, so
        // this one tap is expected to open the store window and show the title and snippet.
        map.getChildAt(4).performClick();
        assertEquals("Horno Luna", shadowOf(activity).getNextStartedActivity().getStringExtra("titulo"));
        assertEquals("Horno Luna\nCalle de Toledo 5", text(map.getChildAt(1)));

        fix(activity, 41.5, -4.5);
        // A second fix adds three more views (6 to 9) and moves the camera to the new point at
        // zoom 15.
        waitFor(() -> map.getChildCount() == 9);
        assertEquals("type 1, camera 41.5,-4.5, zoom 15.0", text(map.getChildAt(0)));
    }

    @Test
    public void mapTypeButtons() {
        MapsActivity activity = Robolectric.setupActivity(MapsActivity.class);
        // Each pair is a button id and the type the map stub should then report; normal comes last
        // so that switching back from hybrid is checked too.
        for (int[] button : new int[][] {{R.id.btnSatelite, 2}, {R.id.btnHybrido, 4}, {R.id.btnNormal, 1}}) {
            activity.findViewById(button[0]).performClick();
            assertTrue(text(map(activity).getChildAt(0)).startsWith("type " + button[1] + ","));
        }
    }

    @Test
    public void ownMarkerTapAndInfoWindowTap() {
        MapsActivity activity = granted();
        fix(activity, 40.0, -3.0);
        // Index 2 exists right after the fix, before any server reply. The map stub attaches the
        // info window's click handler only after a marker tap returns false, so this tap must come
        // before tapping child 1.
        map(activity).getChildAt(2).performClick();
        assertTrue(toasted("Mi ubicacion actual"));
        map(activity).getChildAt(1).performClick();
        assertTrue(toasted("Info window clicked"));
    }

    @Test
    public void reloadButtonRestartsTheActivityAndDropsItsLocationUpdates() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        ActivityController<MapsActivity> controller = Robolectric.buildActivity(MapsActivity.class).setup();
        MapsActivity activity = controller.get();
        activity.findViewById(R.id.fab).performClick();
        assertTrue(activity.isFinishing());
        // Intent does not override equals, so this passes only when the very Intent the activity
        // was started with is started again.
        assertEquals(activity.getIntent(), shadowOf(activity).getNextStartedActivity());
        controller.destroy();
        assertEquals(0, locationListeners(activity));
    }

    @Test
    public void mapFragmentLifeGoesThroughTheDelegateAndKeepsTheMapType() {
        ActivityController<MapsActivity> controller = Robolectric.buildActivity(MapsActivity.class).setup();
        // Satellite is chosen so that the type restored after recreation, 2, differs from the
        // default 1.
        controller.get().findViewById(R.id.btnSatelite).performClick();
        controller.get().onLowMemory();
        controller.recreate();
        assertTrue(text(map(controller.get()).getChildAt(0)).startsWith("type 2,"));
        // Every transaction code the map service logged, in order. First comes the first
        // fragment's life including the low-memory call, then its save (10) and teardown, then the
        // recreated fragment through its start; the second 3 is where map_type comes back.
        assertEquals(asList("2", "3", "4", "12", "15", "5", "9", "6", "16", "10", "7", "8", "2", "3", "4", "12", "15", "5"),
                ShadowLog.getLogsForTag("MapService").stream().map(item -> item.msg).collect(Collectors.toList()));
    }

    @Test
    public void storeWindowShowsTheStore() throws Exception {
        popup activity = popup("Panadería Sol");
        // Waits on the address because the store fields fill in only after the server answers.
        waitFor(() -> text(activity.findViewById(R.id.dirvol)).equals("Calle Mayor 1"));
        assertEquals("Panadería Sol Ana Ruiz Pan de leña 2x1 los lunes", text(activity.findViewById(R.id.titulo))
                + " " + text(activity.findViewById(R.id.duevol)) + " " + text(activity.findViewById(R.id.comvol))
                + " " + text(activity.findViewById(R.id.promvol)));
        assertFalse(activity.getActionBar().isShowing());
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // The window is 70% of the display width and 50% of its height, truncated to int: a
        // 1000-pixel width gives 700.
        assertEquals((int) (dm.widthPixels * .7), activity.getWindow().getAttributes().width);
        assertEquals((int) (dm.heightPixels * .5), activity.getWindow().getAttributes().height);
    }

    @Test
    public void callIconOnlyWithAPhone() throws Exception {
        popup withPhone = popup("Panadería Sol");
        waitFor(() -> withPhone.findViewById(R.id.call).isShown());
        // Nothing is granted yet, so the tap is expected to open the dialer; filterEquals compares
        // action and data but not extras.
        withPhone.findViewById(R.id.call).performClick();
        assertTrue(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:910000001"))
                .filterEquals(shadowOf(withPhone).getNextStartedActivity()));
        shadowOf(withPhone.getApplication()).grantPermissions(PERMISSIONS);
        // With CALL_PHONE now granted, the same tap is expected to place the call directly.
        withPhone.findViewById(R.id.call).performClick();
        assertEquals(Intent.ACTION_CALL, shadowOf(withPhone).getNextStartedActivity().getAction());

        popup withoutPhone = popup("Horno Luna");
        waitFor(() -> text(withoutPhone.findViewById(R.id.dirvol)).equals("Calle de Toledo 5"));
        assertEquals(View.GONE, withoutPhone.findViewById(R.id.call).getVisibility());
    }

    @Test
    public void unknownStoreAndServerDownToasts() throws Exception {
        popup("Nadie");
        waitFor(() -> toasted("Error carga de almacen"));
        // With the server down, both the store window and the map's place list are expected to
        // show the list-loading error.
        server.stop(0);
        popup("Horno Luna");
        waitFor(() -> toasted("Error de carga de almacenes"));
        // Clears the popup's toast so the last wait can pass only on a toast the map screen shows.
        ShadowToast.reset();
        fix(granted(), 40.0, -3.0);
        waitFor(() -> toasted("Error de carga de almacenes"));
    }
}
