/*
 * Shows a vertical list of titled sections, five built from placeholder items, and splices up to
 * two native ads into it once they load. onCreateView initializes the ads SDK and starts an
 * AsyncTask: onPreExecute creates CategoryAdapter over the shared sections list, doInBackground
 * fills that list, and onPostExecute attaches the adapter and starts the ad request. Loaded ads
 * collect in nativeAds, and when the loader reports it has finished, addNativeAd inserts each one
 * as its own section and tells the adapter its index. The ads are inserted by position, so the
 * five sections must exist before any ad is placed.
 */
package com.HD.How.to.coloring;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.HD.How.to.coloring.adapter.CategoryAdapter;
import com.HD.How.to.coloring.promo.AdSection;
import com.HD.How.to.coloring.promo.ColorItem;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import com312.coloring.kid.kitchen.R;

import java.util.ArrayList;
import java.util.List;

public class MoreAppsFragment extends Fragment {

    /**
     * The adapter holds this same sections list, so every insert into the list must be followed by
     * a notifyItemInserted call on it.
     */
    private CategoryAdapter sectionAdapter;
    private ArrayList<AdSection> sections;
    private RecyclerView recyclerView;
    private AdLoader adLoader;
    /**
     * Filled in load order; addNativeAd reads index 0 for the first ad and index 1 for the second.
     */
    private List<UnifiedNativeAd> nativeAds = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater mInflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = null;

        contentView = mInflater.inflate(com312.coloring.kid.kitchen.R.layout.fragment_more_app, container, false);
        sections=new ArrayList<AdSection>();
        // The SDK is initialized with the app ID before the first ad request, which comes later
        // from onPostExecute.
        MobileAds.initialize(contentView.getContext(), "ca-app-pub-0000000000000000~0000000000");
        recyclerView = contentView.findViewById(R.id.my_recycler_view);

        // Returns at once; the view is handed back before any section exists and fills in when the
        // task finishes.
        loadSectionsAsync();

        return contentView;
    }
    /**
     * i is the ad's number, 1 or 2. A value of 1 puts the first ad at index 2. A value of 2 puts
     * the second ad before the last section. Any other value inserts nothing. With five sections
     * and the first ad, case 2 gives sectionCount 6 and inserts at 5, ahead of "Best Seller".
     */
    private void addNativeAd(int i) {

        // A fresh section per call, carrying only the native ad and no title.
        AdSection section=new AdSection ();
        ArrayList<ColorItem> items=new ArrayList<ColorItem>();
        int sectionCount=sections.size();
        switch(i){
            // nativeAds.get(0) needs at least one loaded ad; the loop in onAdLoaded only passes
            // numbers up to nativeAds.size(), so the index is always present.
            case 1:items.add(new ColorItem(nativeAds.get(0)));
                section.setNativeAd(nativeAds.get(0));
                // With the five built sections, index 2 places the ad after "Top Rating" and
                // "Coloring Picture".
                sections.add(2, section);
                sectionAdapter.notifyItemInserted(2);
                Log.e("number",""+i+" index"+nativeAds.size());
                break;
            case 2: items.add(new ColorItem(nativeAds.get(1)));
                section.setNativeAd(nativeAds.get(1));

                // sectionCount was read before this insert, so sectionCount-1 is the index of the
                // current last section, which shifts down one place.
                sections.add(sectionCount-1, section);
                int last=sectionCount-1;
                sectionAdapter.notifyItemInserted(last);
                Log.e("number",""+i+" index"+nativeAds.size());
                break;

        }


    }

    /**
     * Appends five sections in a fixed order, each with five items whose ids start at 0, 6, 10, 15
     * and 20. It adds without clearing, so the list must be empty on entry. It runs on the worker
     * thread while no adapter is attached yet, so it sends no notify calls.
     */
    private void buildSections() {
        // Each value from 1 to 5 hits exactly one case, giving one section per pass.
        for(int i=1;i<=5;i++) {
            ArrayList<ColorItem> items = new ArrayList<ColorItem>();
            switch (i) {
                case 1:
                    // section is declared in this case, and the later cases reuse it, because all
                    // cases of a switch share one scope.
                    AdSection section = new AdSection();
                    section.setTitle("Top Rating");


                    // j runs 0 to 4, which gives five items.
                    for (int j = 0; j <= 4; j++) {
                        ColorItem item = new ColorItem("Item " + j, "URL " + j, j);
                        items.add(item);

                    }
                    section.setItems(items);
                    sections.add(section);
                    break;
                case 2:
                    section = new AdSection();
                    section.setTitle("Coloring Picture");
                    for (int j = 0; j <= 4; j++) {
                        // The name and id are offset but the URL is not: j = 2 gives "Item 8",
                        // "URL 2" and id 8.
                        ColorItem item = new ColorItem("Item " + (j + 6), "URL " + j, j + 6);
                        items.add(item);

                    }
                    section.setItems(items);

                    sections.add(section);
                    break;
                case 3:
                    section = new AdSection();
                    section.setTitle("Other Images");
                    for (int j = 0; j <= 4; j++) {
                        ColorItem item = new ColorItem("Item " + (j + 10), "URL " + j, j + 10);
                        items.add(item);

                    }
                    section.setItems(items);

                    sections.add(section);
                    break;
                case 4:
                    section = new AdSection();
                    section.setTitle("Recomended For You ");
                    for (int j = 0; j <= 4; j++) {
                        ColorItem item = new ColorItem("Item " + (j + 15), "URL " + j, j + 15);
                        items.add(item);

                    }
                    section.setItems(items);
                    sections.add(section);
                    break;
                case 5:
                    section = new AdSection();
                    section.setTitle("Best Seller");
                    for (int j = 0; j <= 4; j++) {
                        ColorItem item = new ColorItem("Item " + (j + 20), "URL " + j, j + 20);
                        items.add(item);

                    }
                    section.setItems(items);
                    sections.add(section);
                    break;


            }


        }
    }
    /**
     * Requests two native ads with muted video and collects them. The sections are changed only
     * once the loader says it has finished.
     */
    private void loadNativeAds() {
        // The ad unit ID comes from a string resource, and getActivity() must be non-null here,
        // which holds while the task's onPostExecute runs on an attached fragment.
        AdLoader.Builder builder = new AdLoader.Builder(getActivity(), getString(R.string.ad_unit_id));

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {

                // Only stored here; insertion waits for onAdLoaded with the loader idle, so both
                // ads are placed together.
                nativeAds.add(ad);
            }
        });

        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failure is only logged; nothing else happens, and any ads already collected
                // stay in nativeAds.
                Log.e("MainActivity", "The previous native ad failed to load. Attempting to"
                        + " load another.");
            }

            @Override
            public void onAdLoaded() {

                // isLoading() stays true until every requested ad has finished, so a callback that
                // arrives earlier inserts nothing, and only the last one places the ads.
                if (!adLoader.isLoading()) {
                    // Each ad collected so far is inserted, the first at index 2 and the second
                    // before the last section.
                    for (int n = 1; n <= nativeAds.size(); n++) addNativeAd(n);

                }
                super.onAdLoaded();
            }
        });

        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        // Video in native ads starts with no sound.
        videoOptionsBuilder.setStartMuted(true);
        VideoOptions videoOptions = videoOptionsBuilder.build();
        NativeAdOptions.Builder nativeAdOptionsBuilder = new NativeAdOptions.Builder();
        nativeAdOptionsBuilder.setVideoOptions(videoOptions);

        builder.withNativeAdOptions(nativeAdOptionsBuilder.build());
        // Built after the options are set, so the loader carries them.
        adLoader = builder.build();

        // request two native ads
        adLoader.loadAds( new AdRequest.Builder().build(), 2);


        // Logged when the request starts, before any ad arrives, so it shows the five built
        // sections only.
        Log.i("datalist : ",""+sections );
    }

    /**
     * Runs the section build off the main thread and wires the list around it. It must be called
     * after recyclerView is found and sections is created, as onCreateView does.
     */
    public void loadSectionsAsync(){
        // The String type parameters carry nothing: the input is ignored and the result is always
        // null.
        class LoadDataTask extends AsyncTask<String, String, String> {


            @Override
            @SuppressLint("WrongConstant")
            protected void onPreExecute() {

                // Tells the RecyclerView that its size doesn't depend on its contents, so
                // inserting ad sections doesn't force a full relayout of the list.
                recyclerView.setHasFixedSize( true );
                // Made on the main thread while sections is still empty; it keeps that list, so
                // the sections added later are what it shows.
                sectionAdapter = new CategoryAdapter( sections,getActivity() );
                recyclerView.setLayoutManager( new LinearLayoutManager( getActivity(), LinearLayoutManager.VERTICAL, false ) );

                super.onPreExecute();
            }



            @Override
            @SuppressLint("WrongConstant")
            protected String doInBackground(String... bck) {
                // Only fills the list; the UI is touched in onPostExecute, back on the main
                // thread.
                buildSections();
                return null;
            }


            @Override
            @SuppressLint("WrongConstant")
            protected void onPostExecute(String refreshData) {
                // The adapter is attached only after buildSections returns, so the first layout
                // sees all five sections. Ads load only now, on the main thread, so the completion
                // callback inserts into the five sections by index without racing the worker.
                recyclerView.setAdapter( sectionAdapter );
                loadNativeAds();
                super.onPostExecute(refreshData);
            }
        }
        LoadDataTask backgroundTask = new LoadDataTask();
        // The "" argument reaches doInBackground but is not read.
        backgroundTask.execute("");
    }
}
