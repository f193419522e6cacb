/*
 * Fills a horizontal strip with thumbnails for a list of color items. Each thumbnail shows the
 * cover image whose index is the item's value, and tapping it opens the coloring screen for that
 * value. The list may be null, which counts as empty.
 */
package com.HD.How.to.coloring.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.HD.How.to.coloring.promo.ColorItem;
import com.HD.How.to.coloring.promo.CoverImageList;
import com.HD.How.to.coloring.view.coloring;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com312.coloring.kid.kitchen.R;

import java.util.ArrayList;

public class ThumbnailAdapter  extends RecyclerView.Adapter<ThumbnailAdapter.ThumbnailViewHolder> {

    private ArrayList<ColorItem> items;
    CoverImageList imageCatalog ;
    private Context context;

    public ThumbnailAdapter(ArrayList<ColorItem> list, Context context) {
        this.items = list;
        this.context = context;
        imageCatalog = new CoverImageList();
    }

    @Override
    public int getItemCount() {
        return (null != items ? items.size() : 0);
    }

    @Override
    public ThumbnailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the strip does not apply the card root's layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_single_card, null);
        return new ThumbnailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ThumbnailViewHolder holder, int position) {
        final ColorItem item = items.get(position);

        // The handler captures the item bound here, so a tap always opens that item's image; it
        // sends "gbr" with the item value and "val" set to true.
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mainIntent = new Intent(context, coloring.class);
                mainIntent.putExtra("gbr", item.getValue());
                mainIntent.putExtra("val", true);
                // If a coloring screen is already in the task, the activities above it are cleared
                // instead of another copy being stacked on top.
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(mainIntent);
            }
        });

        // The item value indexes the cover image list: a value of 2 loads the third image id, so
        // values must lie within that list.
        RequestBuilder<Drawable> request = Glide.with(context).load(imageCatalog.getImageIds().get(item.getValue()));
        request.skipMemoryCache(false);
        request.into(holder.thumbnail);
    }


    public class ThumbnailViewHolder extends RecyclerView.ViewHolder {

        protected ImageView thumbnail;
        protected ImageView overlay;

        public ThumbnailViewHolder(View view) {
            super(view);
            this.thumbnail = (ImageView)view.findViewById(R.id.itemImage);
            this.overlay = (ImageView)view.findViewById(R.id.imageView8);
            // Raises the overlay above its siblings so it draws on top of the thumbnail.
            overlay.bringToFront();
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }
}
