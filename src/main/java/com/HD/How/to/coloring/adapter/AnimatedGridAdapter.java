/*
 * Fills a grid with one cover image for each entry of a caller-supplied item list. Each cell is
 * loaded through Glide and plays a fade-and-scale entrance animation whenever getView returns it.
 * The cell count comes from the constructor's rows argument. getView reads the item at each
 * position and uses that item's value as an index into the cover image list to pick the image.
 */
package com.HD.How.to.coloring.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.HD.How.to.coloring.promo.ColorItem;
import com.HD.How.to.coloring.promo.CoverImageList;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com312.coloring.kid.kitchen.R;

import java.util.ArrayList;

public class AnimatedGridAdapter  extends BaseAdapter {

    CoverImageList catalog;
    Animation animation;

    private ArrayList<ColorItem> items;
    int count;
    Context context;

    private LayoutInflater inflater;

    /**
     * rows becomes getCount directly, so it must not exceed list.size(), or getView will index
     * past the end of the list.
     */
    public AnimatedGridAdapter(Context context, int rows, ArrayList<ColorItem> list){
        count = rows;
        items = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
        catalog = new CoverImageList();
        // A single Animation is loaded once here, and every cell the adapter returns shares it.
        animation = AnimationUtils.loadAnimation(this.context, R.anim.welcome_fade_in_scale2);

    }
    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int i) {
        return catalog.getImageIds().get(i);
    }

    @Override
    public long getItemId(int i) {
        return catalog.getImageIds().get(i);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        final ColorItem item = items.get(position);

        if (view == null) {
            view = inflater.inflate(R.layout.row_grid, parent, false);
            View text = view.findViewById(R.id.text);
            view.setTag(R.id.text, text);
        }

        ImageView imageView = view.findViewById(R.id.imageView10);
        // The item's value, not the grid position, picks the image: an item with value 5 loads the
        // sixth cover image id.
        RequestBuilder<Drawable> request = Glide.with(this.context).load(catalog.getImageIds().get(item.getValue()));
        request.skipMemoryCache(false);
        request.into(imageView);
        view.startAnimation(animation);
        return view;

    }
}
