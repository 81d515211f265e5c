/*
 * Shows details for one place in a window sized to a fraction of the screen. onCreate reads the
 * place name from the "titulo" extra put by MapsActivity, shows it, and requests the place's
 * record from the server with the name encoded as a query parameter. When the response arrives,
 * values at fixed positions of a flat JSON array fill the layout's text views. A call icon is
 * enabled only when a phone number is present.
 */
package dhp.dondehaypan;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONException;

public class popup extends AppCompatActivity {
    /**
     * Same concatenating copy as in MapsActivity; with the single array passed here it simply
     * copies it.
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
    /**
     * Runs after setContentView, so the views looked up in the callback exist. A parse failure
     * shows a toast and leaves the views as they were.
     */
    private void loadStoreDetails(String url) {
        Log.i("url", ""+ url);
        Volley.newRequestQueue(this).add (new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    JSONArray jsonStore = new JSONArray(response);
                    ImageView call = findViewById(R.id.call);
                    TextView dirvol = findViewById(R.id.dirvol);
                    TextView comvol = findViewById(R.id.comvol);
                    TextView duevol = findViewById(R.id.duevol);
                    TextView promvol = findViewById(R.id.promvol);
                    JSONArray jsonArray = mergeArrays(jsonStore);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // The record is read from fixed positions: 4 is the address, 8, 10 and 11
                        // fill the due, com and prom views, and 9 is the phone number. An array
                        // shorter than 12 entries makes getString throw JSONException.
                        String direccion = jsonArray.getString(4);
                        String due = jsonArray.getString(8);
                        final String phone = jsonArray.getString(9);
                        String com = jsonArray.getString(10);
                        String prom = jsonArray.getString(11);
                        dirvol.setText(direccion);
                        comvol.setText(com);
                        duevol.setText(due);
                        promvol.setText(prom);
                        // org.json's getString turns a JSON null into the text "null", so a place
                        // without a phone number never has the call icon made visible or given a
                        // click listener.
                        if (!"null".equals(phone)){
                            call.setVisibility(View.VISIBLE);
                            call.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // phone is declared final so this listener can capture it; the
                                    // number is appended after the tel: scheme unchanged.
                                    Uri number = Uri.parse("tel:"+ phone);
                                    // ACTION_CALL dials directly rather than opening the dialer,
                                    // so it depends on the CALL_PHONE permission requested in
                                    // MapsActivity; without it the dialer opens.
                                    Intent dial = new Intent(checkSelfPermission(android.Manifest.permission.CALL_PHONE)
                                            == PackageManager.PERMISSION_GRANTED ? Intent.ACTION_CALL : Intent.ACTION_DIAL, number);
                                    startActivity(dial);
                                }
                            });
                        }

                }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(),"Error carga de almacen", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP errors leave the detail views unfilled.
                Toast.makeText(getApplicationContext(),"Error de carga de almacenes", Toast.LENGTH_LONG).show();
            }
        }));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_popup);
        // Hiding the action bar and shrinking the window make the activity look like a popup over
        // the map.
        getSupportActionBar().hide();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        int width = dm.widthPixels;
        int height = dm.heightPixels;

        Window window = getWindow();
        // For example, on a 1080×1920 screen the window becomes 756×960 pixels; the int cast drops
        // any fraction.
        window.setLayout((int)(width * .7), (int)(height * .5));
        TextView nombre = findViewById(R.id.titulo);
        Bundle bundle = getIntent().getExtras();
        String titulo = bundle.getString("titulo");
        nombre.setText(titulo);
        // Uri.encode escapes spaces and reserved characters in the name so that it arrives as a
        // single query value.
        loadStoreDetails("https://server.example/consultaalmacen.php?name=" + Uri.encode(titulo));
    }
}
