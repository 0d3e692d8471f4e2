/*
 * Shows the categories fetched from the categories URL as a list and opens the recordings grid
 * filtered by the tapped one. RemoteListActivity fills the shared items list, calling parseItem
 * for each JSON object, and then itemsChanged here redraws the adapter. The adapter must be built
 * before loadList runs, because itemsChanged dereferences it.
 */
package pk.melvabex.talentApp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import pk.melvabex.talentApp.R;
import pk.melvabex.talentApp.adapter.CustomRecyclerAdapter;
import pk.melvabex.talentApp.app.AppConfig;
import pk.melvabex.talentApp.model.Category;

/**
 * The categories; tapping one lists its recordings on the home screen.
 */
public class CategoriesActivity extends RemoteListActivity<Category> {
    private CustomRecyclerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categories);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        adapter = new CustomRecyclerAdapter(this, items);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new CustomRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                Intent intent = new Intent(CategoriesActivity.this, MainActivity.class);
                // The id travels as a string: MainActivity reads it with getStringExtra and
                // appends it to the library URL, so category 4 gives URL_LIBRARY + "/4".
                intent.putExtra(MainActivity.EXTRA_CATEGORY_ID, Integer.toString(items.get(pos).getId()));
                startActivity(intent);
            }
        });

        loadList(AppConfig.URL_CATEGORIES);
    }

    @Override
    protected Category parseItem(JSONObject obj) throws JSONException {
        Category category = new Category();
        category.setId(obj.getInt("Id"));
        category.setTitle(obj.getString("Title"));
        category.setThumbnailUrl(obj.getString("Image"));
        return category;
    }

    @Override
    protected void itemsChanged() {
        adapter.notifyDataSetChanged();
    }
}
