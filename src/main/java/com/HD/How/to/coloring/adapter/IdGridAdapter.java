/*
 * Shows every image of the cover image list in a grid, in list order. Each cell is loaded through
 * Glide and plays the shared fade-and-scale animation whenever getView returns it. Both the item
 * and the item id are the cover image id at the position, so the count and every lookup come from
 * the same list.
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

import com.HD.How.to.coloring.promo.CoverImageList;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com312.coloring.kid.kitchen.R;

public class IdGridAdapter extends BaseAdapter {
    CoverImageList catalog ;
    Context context;
    Animation animation;

    private LayoutInflater inflater;

    public IdGridAdapter(Context context){
        this.context = context;
        inflater = LayoutInflater.from(context);
        catalog = new CoverImageList();
        animation = AnimationUtils.loadAnimation(this.context, R.anim.welcome_fade_in_scale2);
    }

    @Override
    public int getCount() {
        return catalog.getImageCount();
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

        // A view is inflated only when none is given for reuse; the text child is stored as a tag
        // under its own id but is not read here.
        if (view == null) {
            view = inflater.inflate(R.layout.row_grid, parent, false);
            View text = view.findViewById(R.id.text);
            view.setTag(R.id.text, text);
        }

        ImageView imageView = view.findViewById(R.id.imageView10);
        RequestBuilder<Drawable> request = Glide.with(this.context).load(catalog.getImageIds().get(position));
        request.skipMemoryCache(false);
        request.into(imageView);
        // The animation restarts on every call, including when a recycled cell is rebound during
        // scrolling.
        view.startAnimation(animation);
        return view;

    }
}
