/*
 * Base for screens that fetch a JSON array with Volley and keep its entries in the protected items
 * list. loadList shows a progress dialog and queues the request on the app-wide queue. On success
 * it clears items, parses each element through parseItem and then calls itemsChanged. On error it
 * only logs and hides the dialog, so the old items stay in place. Subclasses must create their
 * views before calling loadList.
 */
package pk.melvabex.talentApp.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pk.melvabex.talentApp.app.AppController;

/**
 * A screen that lists the items of a JSON array loaded from the web API.
 */
public abstract class RemoteListActivity<T> extends Activity {
    private static final String TAG = RemoteListActivity.class.getSimpleName();
    private ProgressDialog pDialog;
    /**
     * Final and refilled in place, so adapters built over it keep seeing the current entries.
     */
    protected final ArrayList<T> items = new ArrayList<T>();

    /**
     * One listed item, read from its JSON object.
     */
    protected abstract T parseItem(JSONObject obj) throws JSONException;

    /**
     * Called once the items are replaced, to show them.
     */
    protected abstract void itemsChanged();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is created here, so loadList may only be called after super.onCreate.
        pDialog = new ProgressDialog(this);
    }

    /**
     * Replaces the listed items with those that the url answers.
     */
    protected void loadList(String url) {
        pDialog.setMessage("Loading..");
        showDialog();

        JsonArrayRequest req = new JsonArrayRequest(url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        hideDialog();
                        items.clear();
                        // An element that fails to parse is logged and skipped while the rest are
                        // still listed: three elements with one malformed yield two items.
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                items.add(parseItem(response.getJSONObject(i)));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        itemsChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(TAG, "Error: " + error.getMessage());
                hideDialog();
            }
        });

        AppController.getInstance().addToRequestQueue(req);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideDialog();
    }

    private void showDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hideDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
}
