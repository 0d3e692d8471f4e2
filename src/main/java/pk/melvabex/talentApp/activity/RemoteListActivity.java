package pk.melvabex.talentApp.activity;

import android.app.Activity;
import android.app.ProgressDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pk.melvabex.talentApp.app.AppController;

/**
 * A screen that lists the items of a JSON array loaded from the web API.
 */
public abstract class RemoteListActivity extends Activity {
    private static final String TAG = RemoteListActivity.class.getSimpleName();
    private ProgressDialog pDialog;

    protected abstract void clearItems();

    protected abstract void addItem(JSONObject obj) throws JSONException;

    protected abstract void itemsChanged();

    /**
     * Replaces the listed items with those that the url answers.
     */
    protected void loadList(String url) {
        if (pDialog == null)
            pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading..");
        showDialog();

        JsonArrayRequest req = new JsonArrayRequest(url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        hideDialog();
                        clearItems();
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                addItem(response.getJSONObject(i));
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
        if (pDialog != null)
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
