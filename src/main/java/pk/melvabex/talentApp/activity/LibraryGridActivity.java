package pk.melvabex.talentApp.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import pk.melvabex.talentApp.R;
import pk.melvabex.talentApp.adapter.CustomGridAdapter;
import pk.melvabex.talentApp.model.Library;

/**
 * A screen with a grid of recordings; a tap plays one.
 */
public abstract class LibraryGridActivity extends RemoteListActivity {
    private CustomGridAdapter adapter;
    private ArrayList<Library> libraryItems = new ArrayList<Library>();

    protected void setUpGrid() {
        GridView gridView = (GridView) findViewById(R.id.gridView);
        adapter = new CustomGridAdapter(this, libraryItems);
        gridView.setAdapter(adapter);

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

    @Override
    protected void clearItems() {
        libraryItems.clear();
    }

    @Override
    protected void addItem(JSONObject obj) throws JSONException {
        Library item = new Library();
        item.setId(obj.getInt("Id"));
        item.setTitle(obj.getString("Title"));
        item.setThumbnailUrl(obj.getString("Image"));
        item.setFileUrl(obj.getString("Track"));
        libraryItems.add(item);
    }

    @Override
    protected void itemsChanged() {
        adapter.notifyDataSetChanged();
    }
}
