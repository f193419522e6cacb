/*
 * Lists promoted apps in a RecyclerView. Each row shows an icon taken from the promo list by
 * position and opens that app's store details page through a market: URI when either the icon or
 * the row's button is tapped. The row count is the promo list's icon count, and the package-name
 * list is read with the same position. A listener set through setOnItemClickListener is told about
 * taps on the whole row view, separately from the icon and button handlers.
 */
package com.HD.How.to.coloring.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.HD.How.to.coloring.promo.MainPromoList;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com312.coloring.kid.kitchen.R;

import java.util.ArrayList;

public class AppGridAdapter extends RecyclerView.Adapter<AppGridAdapter.AppViewHolder> {

    MainPromoList catalog;
    private LayoutInflater inflater;
    Button marketButton;

    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    /**
     * titleList is not kept; all row data comes from the new promo list built here.
     */
    public AppGridAdapter(Context context, ArrayList<String> titleList) {
        inflater = LayoutInflater.from(context);
        Glide.with(context);
        this.context = context;

        catalog = new MainPromoList();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Makes itself the click handler of the row root, so row taps reach the outer listener with
     * the holder's current adapter position.
     */
    public class AppViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public View root;

        public AppViewHolder(View view) {
            super(view);
            this.root = view;
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // With no listener set, row taps are ignored.
            if (listener != null) {
                listener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    public Context context;
    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.ilkanappgrid, parent, false);
        AppViewHolder holder = new AppViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, final int position) {
        ImageView imageView = (ImageView) holder.root.findViewById(R.id.cardviewimg5);
        // Position i loads icon i and links to package i, so the two promo lists must be in the
        // same order and at least getIconCount entries long.
        RequestBuilder<Drawable> request = Glide.with(context).load(catalog.getIconIds().get(position));
        request.into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a view intent whose market: details URI carries the package name found at
                // this position.
                Intent goToMarket = new Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse("market://details?id=" + catalog.getPackageNames().get(position)));
                // Without an app for market: links the tap does nothing.
                try {
                    context.startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                }
            }
        });

        // The field holds only the most recently bound row's button; the handler set here captures
        // the position of this bind.
        marketButton = (Button)holder.root.findViewById(R.id.button);
        marketButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent goToMarket = new Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse("market://details?id=" + catalog.getPackageNames().get(position)));
                // Without an app for market: links the tap does nothing.
                try {
                    context.startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the promo list's icon count.
        return catalog.getIconCount();
    }
}
