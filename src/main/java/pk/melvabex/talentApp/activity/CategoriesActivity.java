package pk.melvabex.talentApp.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pk.melvabex.talentApp.R;
import pk.melvabex.talentApp.adapter.CustomRecyclerAdapter;
import pk.melvabex.talentApp.app.AppConfig;
import pk.melvabex.talentApp.app.AppController;
import pk.melvabex.talentApp.model.Category;

/**
 * The categories; tapping one lists its recordings on the home screen.
 */
public class CategoriesActivity extends Activity {
    private static final String TAG = CategoriesActivity.class.getSimpleName();
    private CustomRecyclerAdapter adapter;
    private ProgressDialog pDialog;
    private ArrayList<Category> categoryItems = new ArrayList<Category>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categories);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        adapter = new CustomRecyclerAdapter(this, categoryItems);
        recyclerView.setAdapter(adapter);
        pDialog = new ProgressDialog(this);

        adapter.setOnItemClickListener(new CustomRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                Intent intent = new Intent(CategoriesActivity.this, MainActivity.class);
                intent.putExtra(MainActivity.EXTRA_CATEGORY_ID, Integer.toString(categoryItems.get(pos).getId()));
                startActivity(intent);
            }
        });

        pDialog.setMessage("Loading..");
        showDialog();

        JsonArrayRequest req = new JsonArrayRequest(AppConfig.URL_CATEGORIES,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        hideDialog();
                        categoryItems.clear();
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject obj = response.getJSONObject(i);
                                Category category = new Category();
                                category.setId(obj.getInt("Id"));
                                category.setTitle(obj.getString("Title"));
                                category.setThumbnailUrl(obj.getString("Image"));
                                categoryItems.add(category);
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
