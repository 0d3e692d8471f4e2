/*
 * Shared base for the recording grids. Subclasses set a layout that contains R.id.gridView, call
 * setUpGrid and then call loadList. Each JSON object becomes a Library with id, title, image and
 * track, and a tap starts PlayRecordingActivity with that recording's id and track.
 */
package pk.melvabex.talentApp.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import org.json.JSONException;
import org.json.JSONObject;

import pk.melvabex.talentApp.R;
import pk.melvabex.talentApp.adapter.CustomGridAdapter;
import pk.melvabex.talentApp.model.Library;

/**
 * A screen with a grid of recordings; a tap plays one.
 */
public abstract class LibraryGridActivity extends RemoteListActivity<Library> {
    private CustomGridAdapter adapter;

    /**
     * Must run after setContentView and before any load answers, since itemsChanged uses the
     * adapter created here.
     */
    protected void setUpGrid() {
        GridView gridView = (GridView) findViewById(R.id.gridView);
        adapter = new CustomGridAdapter(this, items);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Library clicked = items.get(position);
                Intent intent = new Intent(LibraryGridActivity.this, PlayRecordingActivity.class);
                // Both extras are strings, so id 3 is sent as "3".
                intent.putExtra("recordId", Integer.toString(clicked.getId()));
                intent.putExtra("trackUrl", clicked.getFileUrl());
                startActivity(intent);
            }
        });
    }

    @Override
    protected Library parseItem(JSONObject obj) throws JSONException {
        Library item = new Library();
        item.setId(obj.getInt("Id"));
        item.setTitle(obj.getString("Title"));
        item.setThumbnailUrl(obj.getString("Image"));
        item.setFileUrl(obj.getString("Track"));
        return item;
    }

    @Override
    protected void itemsChanged() {
        adapter.notifyDataSetChanged();
    }
}
