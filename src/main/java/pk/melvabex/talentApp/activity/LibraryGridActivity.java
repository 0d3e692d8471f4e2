package pk.melvabex.talentApp.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pk.melvabex.talentApp.R;
import pk.melvabex.talentApp.adapter.CustomGridAdapter;
import pk.melvabex.talentApp.app.AppController;
import pk.melvabex.talentApp.model.Library;

/**
 * A screen with a grid of recordings: loads them from a url, and a tap plays one.
 */
public abstract class LibraryGridActivity extends Activity {
    private static final String TAG = LibraryGridActivity.class.getSimpleName();
    private CustomGridAdapter adapter;
    private ProgressDialog pDialog;
    private ArrayList<Library> libraryItems = new ArrayList<Library>();

    protected void setUpGrid() {
        GridView gridView = (GridView) findViewById(R.id.gridView);
        adapter = new CustomGridAdapter(this, libraryItems);
        gridView.setAdapter(adapter);
        pDialog = new ProgressDialog(this);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Library clicked = libraryItems.get(position);
                Intent intent = new Intent(LibraryGridActivity.this, PlayRecordingActivity.class);
                intent.putExtra("recordId", Integer.toString(clicked.getId()));
                intent.putExtra("trackUrl", clicked.getFileUrl());
                startActivity(intent);
            }
        });
    }

    /**
     * Fills the grid with the recordings that the url lists.
     */
    protected void loadLibrary(String url) {
        pDialog.setMessage("Loading..");
        showDialog();

        JsonArrayRequest req = new JsonArrayRequest(url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        hideDialog();
                        libraryItems.clear();
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject obj = response.getJSONObject(i);
                                Library item = new Library();
                                item.setId(obj.getInt("Id"));
                                item.setTitle(obj.getString("Title"));
                                item.setThumbnailUrl(obj.getString("Image"));
                                item.setFileUrl(obj.getString("Track"));
                                libraryItems.add(item);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        adapter.notifyDataSetChanged();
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
