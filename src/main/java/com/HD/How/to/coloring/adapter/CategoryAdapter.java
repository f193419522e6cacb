/*
 * Builds a vertical list of sections in which each row is either a titled horizontal strip of
 * thumbnails or a native ad, chosen by whether the section carries a native ad. getItemViewType
 * returns 2 for ad rows. For that type, onCreateViewHolder inflates an ad layout wrapped in an
 * AdViewHolder. onBindViewHolder either fills the ad view through populateAdView or gives the
 * row's inner RecyclerView a new ThumbnailAdapter over the section's items. Every inner strip
 * shares one recycled view pool, and a row's more button passes the section list and the tapped
 * index to the grid screen through static fields.
 */
package com.HD.How.to.coloring.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.HD.How.to.coloring.promo.AdSection;
import com.HD.How.to.coloring.promo.ColorItem;
import com.HD.How.to.coloring.view.grid;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import com312.coloring.kid.kitchen.R;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.RowViewHolder> {

    private ArrayList<AdSection> categories;
    private Context context;
    /**
     * One pool is shared by every inner strip, so thumbnail views that scroll out of one row can
     * be reused in another.
     */
    private RecyclerView.RecycledViewPool recycledViewPool;

    public CategoryAdapter(ArrayList<AdSection> categories, Context context) {
        this.categories = categories;
        this.context = context;
        recycledViewPool = new RecyclerView.RecycledViewPool();
    }

    /**
     * Copies each asset of the ad into the views that AdViewHolder registered. Headline, body and
     * call-to-action are set without checks, while icon, price, store, rating and advertiser are
     * hidden when the ad lacks them.
     */
    private void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {

        ((TextView)adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView)adView.getBodyView()).setText(nativeAd.getBody());
        ((Button)adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        NativeAd.Image icon = nativeAd.getIcon();

        // INVISIBLE rather than GONE keeps the slot's space, so the layout does not shift between
        // ads with and without an icon.
        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView)adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Called after every asset view is filled, to bind this ad to the view.
        adView.setNativeAd(nativeAd);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return (null != categories ? categories.size() : 0);
    }

    // View type 2 marks a row that holds a native ad.
    @Override
    public int getItemViewType(int position) {
        // Any non-null native ad makes the row an ad row; the title and items of such a section
        // are not read on bind.
        if(categories.get(position).getNativeAd() != null){
            return 2;
        }
        return 0;
    }



    @Override
    public RowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType != 2){
            // Inflated with a null parent, so the RecyclerView does not apply the layout root's
            // layout params.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item, null);
            return new RowViewHolder(view);
        }else{
            View unifiedNativeLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_unified, parent, false);
            // AdViewHolder extends RowViewHolder so that both row kinds fit this adapter's single
            // holder type; its inherited title, strip and button lookups run against the ad layout
            // too.
            return new AdViewHolder(unifiedNativeLayoutView);
        }
    }

    @Override
    public void onBindViewHolder(RowViewHolder holder, final int position) {
        // The view type decides the branch, so the cast to AdViewHolder below holds because
        // onCreateViewHolder built an AdViewHolder for type 2.
        if(getItemViewType(position)!=2){
            String sectionName = categories.get(position).getTitle();
            ArrayList<ColorItem> singleSectionItems = categories.get(position).getItems();
            holder.titleView.setText(sectionName);
            // A new ThumbnailAdapter is made on every bind, so a recycled row shows the strip of
            // the section it is now bound to.
            ThumbnailAdapter itemListDataAdapter = new ThumbnailAdapter(singleSectionItems, context);
            holder.innerRecycler.setHasFixedSize(true);
            holder.innerRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            holder.innerRecycler.setAdapter(itemListDataAdapter);
            holder.innerRecycler.setRecycledViewPool(recycledViewPool);
            holder.moreButton.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    // The grid screen gets the sections and the chosen index from these static
                    // fields, so they are set before startActivity; tapping more on row 3, for
                    // example, sets sectionIndex to 3.
                    grid.sections = categories;
                    grid.sectionIndex = position;
                    Intent intent = new Intent(view.getContext(), grid.class);
                    // If a grid screen is already in the task, the activities above it are cleared
                    // instead of another copy being stacked on top.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    view.getContext().startActivity(intent);
                }
            });
        }else{
            UnifiedNativeAd nativeAd = categories.get(position).getNativeAd();
            UnifiedNativeAdView adView = ((AdViewHolder)holder).getAdView();
            populateAdView(nativeAd, adView);
        }
    }

    /**
     * Holds the title, the inner horizontal list and the more button of one section row.
     */
    public class RowViewHolder extends RecyclerView.ViewHolder {

        protected TextView titleView;
        protected RecyclerView innerRecycler;
        protected TextView moreButton;

        public RowViewHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.itemTitle);
            this.innerRecycler = (RecyclerView) view.findViewById(R.id.recycler_view_list);
            this.moreButton = (TextView) view.findViewById(R.id.btnMore);
        }

    }

    public class AdViewHolder extends RowViewHolder{
        private UnifiedNativeAdView adView;
        AdViewHolder(View view) {
            super(view);
            // Registering each asset view tells the ad view which view shows which asset, and
            // populateAdView reads them back through these getters.
            adView = (UnifiedNativeAdView) view.findViewById(R.id.ad_view);

            adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

            // Register the view used for each individual asset.
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_app_icon));
            adView.setPriceView(adView.findViewById(R.id.ad_price));
            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
            adView.setStoreView(adView.findViewById(R.id.ad_store));
            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        }

        public UnifiedNativeAdView getAdView() {
            return adView;
        }
    }
}
