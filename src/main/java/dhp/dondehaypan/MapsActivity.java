/*
 * Shows a map of places around the device's position, each drawn with one of two icons depending
 * on a yes/no flag sent by the server. onCreate loads the ad banner and asks the map fragment for
 * its map. onMapReady then stores the map and calls requestLocation, which either asks for
 * location permission or, once it is granted, takes the cached network fix and subscribes to
 * further fixes. Every fix goes through handleLocation, which redraws the own-location marker and
 * camera and then fetches the place list over HTTP, adding one marker per place. Tapping a place
 * marker opens popup with the place's name, and the map field shared by all these steps stays null
 * until onMapReady runs.
 */
package dhp.dondehaypan;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import org.json.JSONArray;
import org.json.JSONException;

public class MapsActivity extends FragmentActivity implements GoogleMap.OnInfoWindowClickListener, OnMapReadyCallback {
    private GoogleMap map;
    /**
     * Concatenates the given arrays in order into a new array. With a single array this yields an
     * element-by-element copy, and with no arguments it yields an empty array.
     */
    private JSONArray mergeArrays(JSONArray... arrs) throws JSONException
    {
        JSONArray result = new JSONArray();
        for (JSONArray arr : arrs) {
            for (int i = 0; i < arr.length(); i++) {
                result.put(arr.get(i));
            }
        }
        return result;
    }
    private Button satelliteButton;
    private Button normalButton;
    private Button hybridButton;
    private AdView mAdView;
    private final int index = 0;
    /**
     * Kept so that the next fix can remove the old marker before adding a new one; it is null
     * until the first fix arrives.
     */
    private Marker myLocationMarker;
    /**
     * Coordinates of the last fix; both stay 0.0 until handleLocation receives a non-null
     * location.
     */
    double latitude = 0.0;
    double longitude = 0.0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
        mAdView = findViewById(R.id.adView2);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        ((SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map))
                .getMapAsync(this);


        // These buttons can be pressed before onMapReady has run, so each click handler checks map
        // for null before changing the map type.
        satelliteButton = findViewById(R.id.btnSatelite);
        normalButton  = findViewById(R.id.btnNormal);
        hybridButton = findViewById(R.id.btnHybrido);
        FloatingActionButton floatingActionButton = findViewById(R.id.fab);
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing and relaunching with the same intent rebuilds the activity, so the
                // map, the location request and the place markers all load again from scratch.
                finish();
                startActivity(getIntent());
            }
        });



         satelliteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (map != null) map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
            }
        });

         normalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (map != null) map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            }
        });

         hybridButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (map != null) map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
            }
        });
    }
    /**
     * Keeps a single own-location marker: the previous one is removed, a new one with hue 30 is
     * added, and the camera jumps without animation to it at zoom 15. Each call also replaces the
     * map's marker click listener. It is only reached after onMapReady, so map is already set.
     */
    private void showMyLocation(double latitud1, double longitud1) {
        LatLng currentLatLng = new LatLng(latitud1, longitud1);
        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(currentLatLng, 15);
        if (myLocationMarker != null){
            myLocationMarker.remove();
        }
        myLocationMarker = map.addMarker(new MarkerOptions()
                .position(currentLatLng)
                .title("mi ubicacion").
                        icon(BitmapDescriptorFactory.defaultMarker(30)));
        map.moveCamera(update);
        // A click on the own-location marker shows a toast, while any other marker opens popup
        // with its title as the "titulo" extra, which popup uses to look up the place. Returning
        // false lets the map also run its default click behaviour.
        map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                if (marker.equals(myLocationMarker)) {
                    Toast.makeText(getApplicationContext(), "Mi ubicacion actual", Toast.LENGTH_LONG).show();
                } else {
                    String titulo = marker.getTitle();
                    Intent i = new Intent(MapsActivity.this, popup.class);
                    i.putExtra("titulo", titulo);
                    startActivity(i);
                }
                return false;
            }
        });
    }

    /**
     * A null location, for example when getLastKnownLocation has no cached fix, is ignored. Each
     * non-null fix both redraws the own-location marker and requests the place list again.
     */
    private void handleLocation(Location location) {
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            showMyLocation(latitude, longitude);
            loadWarehouses("https://server.example/locationdhp.php");


        }
    }

    /**
     * Sends a GET through a newly created Volley request queue; the response callback later runs
     * on the main thread and draws the markers on map.
     */
    private void loadWarehouses(String url) {
        Log.i("url", ""+ url);
        Volley.newRequestQueue(this).add (new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray jsonResponse = new JSONArray(response);
                    JSONArray jsonArray = mergeArrays(jsonResponse);
                    int j = 0;
                    // each place takes 12 consecutive entries of the array
                    for (int i = 0; i < jsonArray.length(); i+=12) {
                        // Within a block starting at j, offsets 3 to 7 hold name, address,
                        // latitude, longitude and flag; for example the second place (j = 12)
                        // reads entries 15 to 19. j advances in step with i, so both always hold
                        // the same block start.
                        String nombre = jsonArray.getString(j+3);
                        String direccion = jsonArray.getString(j+4);
                        String latitud = jsonArray.getString(j+5);
                        String longitud = jsonArray.getString(j+6);
                        String hayPan = jsonArray.getString(j+7);
                        // The server sends coordinates as strings, so they are parsed to doubles
                        // here.
                        double dlatitud = Double.parseDouble(latitud);
                        double dlongitud = Double.parseDouble(longitud);

                        // Only the exact lowercase "si" gets the first icon; every other value,
                        // including an empty string, gets the second.
                        if (hayPan.equals("si")){
                            map.addMarker(new MarkerOptions()
                                    .position(new LatLng(dlatitud, dlongitud))
                                    .title(nombre)
                                    .snippet(direccion).
                                            icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_pansi)));
                        } else {
                            map.addMarker(new MarkerOptions()
                                    .position(new LatLng(dlatitud, dlongitud))
                                    .title(nombre)
                                    .snippet(direccion).
                                            icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_panno)));
                        }
                        j+=12;
                    }

                } catch (JSONException e) {
                    // Reached on malformed JSON, or when the array ends partway through a block,
                    // because getString then finds no value at the index. Markers added before the
                    // failure stay on the map.
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(),"Error carga de lugares", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP errors end here; no markers are added and no retry is made.
                Toast.makeText(getApplicationContext(), "Error de carga de almacenes", Toast.LENGTH_LONG).show();
            }
        }));
    }


    /**
     * Forwards every fix from the provider to handleLocation; the status and provider callbacks do
     * nothing.
     */
    LocationListener locationListener = new LocationListener() {
        @Override public void onLocationChanged(Location location) {
            handleLocation(location);
        }

        @Override public void onStatusChanged(String s, int i, Bundle bundle) {

        }

        @Override public void onProviderEnabled(String s) {

        }

        @Override public void onProviderDisabled(String s) {

        }
    };
    /**
     * Request code 0 here must match the case handled in onRequestPermissionsResult. Only the
     * fine-location permission is checked; the call permission is requested alongside it so that
     * popup can place calls directly.
     */
    private void requestLocation() {
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION,
                            android.Manifest.permission.ACCESS_COARSE_LOCATION,
                            android.Manifest.permission.CALL_PHONE},
                    0);
        } else {
            // Permission has already been granted
            LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            Location location;
            // The cached network fix gives an immediate position and place list before the first
            // update arrives.
            location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            handleLocation(location);
            // Updates come from the network provider with a minimum interval of 5000 ms and no
            // minimum distance, and each one feeds handleLocation.
            lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                    5000, 0,
                    locationListener);
        }
    }

    /**
     * Location is only requested from here, so every path into showMyLocation and loadWarehouses
     * finds map already set.
     */
    @Override public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        map.setOnInfoWindowClickListener(this);
        requestLocation();

    }

    @Override
    protected void onDestroy() {
        // Unregisters locationListener so that no further fixes reach a destroyed activity.
        super.onDestroy();
        ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener);
    }

        /**
         * Registered in onMapReady; it fires when a marker's info window is tapped.
         */
        @Override public void onInfoWindowClick(Marker marker) {
        Toast.makeText(this, "Info window clicked",
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Only grantResults[0], the fine-location result, decides the outcome. On a grant,
            // requestLocation runs again and this time takes its granted branch.
            case 0: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // permission was granted
                    Toast.makeText(this, "Permission granted",
                            Toast.LENGTH_SHORT).show();
                    requestLocation();
                } else {
                    // permission denied
                    Toast.makeText(this, "Permission denied", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }
}
