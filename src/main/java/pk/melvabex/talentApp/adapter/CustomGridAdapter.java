/*
 * Supplies a GridView's cells from a list of Library items, each cell showing a network thumbnail
 * and the title. The list reference is kept and read on every call, so changes the caller makes to
 * it show after notifyDataSetChanged.
 */
package pk.melvabex.talentApp.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.List;

import pk.melvabex.talentApp.R;
import pk.melvabex.talentApp.app.AppController;
import pk.melvabex.talentApp.model.Library;

public class CustomGridAdapter extends BaseAdapter {
    private Activity activity;
    private List<Library> items;
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();

    public CustomGridAdapter(Activity activity, List<Library> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a slot, not a recording, across reloads.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is only rebound. A new one is inflated without attaching it, because the
        // grid adds it itself.
        if (convertView == null)
            convertView = activity.getLayoutInflater().inflate(R.layout.grid_item, parent, false);

        NetworkImageView thumbNail = (NetworkImageView) convertView.findViewById(R.id.thumbnail);
        TextView title = (TextView) convertView.findViewById(R.id.title);

        Library item = items.get(position);
        thumbNail.setImageUrl(item.getThumbnailUrl(), imageLoader);
        title.setText(item.getTitle());
        return convertView;
    }
}
