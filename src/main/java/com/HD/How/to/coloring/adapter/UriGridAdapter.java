/*
 * Shows a grid of images, taking each image from the Uri of an ImageItem in the caller's list and
 * loading it through Glide into a row_grid cell. Unlike the other grid adapters, it plays no
 * animation. getItem returns the ImageItem itself, and getItemId is just the position.
 */
package com.HD.How.to.coloring.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com312.coloring.kid.kitchen.R;

import java.util.ArrayList;

public class UriGridAdapter extends BaseAdapter {

    ArrayList<ImageItem> items;
    Context context;

    private LayoutInflater inflater;

    public UriGridAdapter(Context context, ArrayList<ImageItem> items){
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;

    }
    @Override
    public int getCount() {
        // The list must not be null; the count follows its current size, so changes appear once
        // the adapter is notified.
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        ImageItem imageItem = items.get(i);
        return imageItem;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        if (view == null) {
            view = inflater.inflate(R.layout.row_grid, parent, false);
            View text = view.findViewById(R.id.text);
            view.setTag(R.id.text, text);
        }

        // getItem returns the ImageItem stored at this position, and its Uri goes straight to
        // Glide as the load model.
        ImageItem imageItem = (ImageItem)getItem(position);

        ImageView imageView = view.findViewById(R.id.imageView10);
        RequestBuilder<Drawable> request = Glide.with(this.context).load(imageItem.getUri());
        request.skipMemoryCache(false);
        request.into(imageView);
        return view;

    }
}
