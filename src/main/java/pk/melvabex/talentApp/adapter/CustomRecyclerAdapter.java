/*
 * Binds a list of Category items into rows inflated from the list_row layout. Each row shows a
 * network-loaded thumbnail and a title, and row taps go to an optional listener.
 * onCreateViewHolder builds a ViewHolder that looks up both views and attaches its click handler
 * once. onBindViewHolder then fills those views from the item at the given position. The list is
 * stored by reference, not copied, so counting and binding read it as it currently stands.
 */
package pk.melvabex.talentApp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.List;

import pk.melvabex.talentApp.R;
import pk.melvabex.talentApp.app.AppController;
import pk.melvabex.talentApp.model.Category;

public class CustomRecyclerAdapter extends RecyclerView.Adapter<CustomRecyclerAdapter.ViewHolder>{
    private List<Category> items;
    /**
     * Taken from the application singleton when the adapter is built; onBindViewHolder fetches it
     * again if it is null.
     */
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    private Context context;
    public OnItemClickListener listener;

    public CustomRecyclerAdapter(Context context, List<Category> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public CustomRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Get the context and inflate the custom layout
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflate the custom layout
        View contactView = inflater.inflate(R.layout.list_row, parent, false);

        // Return a new holder instance
        CustomRecyclerAdapter.ViewHolder viewHolder = new CustomRecyclerAdapter.ViewHolder(contactView);
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(CustomRecyclerAdapter.ViewHolder holder, int position) {
        if (imageLoader == null)
            imageLoader = AppController.getInstance().getImageLoader();
        // The position must be below items.size(), so changes to the shared list must be reported
        // to the adapter before the next bind.
        Category category = items.get(position);
        holder.thumbNail.setImageUrl(category.getThumbnailUrl(), imageLoader);
        holder.text.setText(category.getTitle());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public NetworkImageView thumbNail;
        public TextView text;

        public ViewHolder(final View itemView) {
            super(itemView);
            thumbNail = (NetworkImageView) itemView
                    .findViewById(R.id.thumbnail);
            text = (TextView) itemView
                    .findViewById(R.id.textCategory);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The position is read at click time, not saved at bind, so it stays
                        // correct after items move; it is NO_POSITION while the holder has no
                        // bound data position, and the check below keeps that from reaching the
                        // listener.
                        final int position = getAdapterPosition();
                        if (listener != null && position != RecyclerView.NO_POSITION) {
                            listener.onItemClick(itemView, position);
                        }
                    }
                }
            });
        }


    }
        public interface OnItemClickListener {
            void onItemClick(View itemView, int pos);
        }
        /**
         * Holders read the field on every click, so a new or null listener also applies to rows
         * already created; null turns taps off.
         */
        public void setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
        }

}
