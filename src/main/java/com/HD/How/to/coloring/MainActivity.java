/*
 * Main screen: a toolbar with a navigation drawer, tabs bound to a ViewPager filled by
 * TabPagerAdapter, an options menu that drives background music through MyService, and an exit
 * dialog that holds a native ad. onCreate builds the views, calls setupCloseDialog (which also
 * starts the native ad load), copies the st extra into startMode and starts an interstitial load.
 * With startMode 1 a blocking loading dialog stays up until that load succeeds or fails, and a
 * loaded interstitial is then shown. Back opens closeDialog unless the drawer is open, and
 * onDestroy releases the native ad and both dialogs.
 */
package com.HD.How.to.coloring;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.HD.How.to.coloring.adapter.TabPagerAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import com312.coloring.kid.kitchen.R;

import java.io.File;

public class MainActivity extends AppCompatActivity
  implements NavigationView.OnNavigationItemSelectedListener
{
  /**
   * Obtained while the activity object is constructed, before onCreate runs, and handed to
   * TabPagerAdapter.
   */
  FragmentManager fragmentManager = getSupportFragmentManager();
  /**
   * Created in onCreate; the interstitial callbacks and onDestroy dismiss it.
   */
  private ProgressDialog loadingDialog;
  ViewPager viewPager;
  private InterstitialAd interstitialAd;
  private TabLayout tabLayout = null;
  /**
   * Null until the first native ad arrives; afterwards it always holds the ad currently shown in
   * closeDialog.
   */
  private UnifiedNativeAd nativeAd = null;
  /**
   * Created in onCreate before setupCloseDialog; the native ad callback, onBackPressed and
   * onDestroy all assume it exists.
   */
  Dialog closeDialog = null;
  /**
   * Static, so the music state survives recreation of this activity and onCreateOptionsMenu can
   * pick the matching icon.
   */
  public static boolean musicOn = false;
  /**
   * Values passed in by the launchers shown are 0 from Activity_Splash and 1 from SetAs; only 1
   * triggers the loading dialog and the interstitial.
   */
  int startMode;

  /**
   * Looks up each asset view inside adView, registers it with the ad view, fills it from the ad,
   * and calls setNativeAd only after all assets are bound. The headline is set unconditionally;
   * every other asset is checked for null and hidden when missing.
   */
  private void populateNativeAd(UnifiedNativeAd ad, UnifiedNativeAdView adView)
  {
    MediaView mediaView = (MediaView)adView.findViewById(R.id.ad_media);

    adView.setMediaView(mediaView);
    adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
    adView.setBodyView(adView.findViewById(R.id.ad_body));
    adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
    adView.setIconView(adView.findViewById(R.id.ad_app_icon));
    adView.setPriceView(adView.findViewById(R.id.ad_price));
    adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
    adView.setStoreView(adView.findViewById(R.id.ad_store));
    adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

    ((TextView)adView.getHeadlineView()).setText(ad.getHeadline());

    // A missing text asset keeps its space, so the layout does not shift.
    if (ad.getBody() == null)
      adView.getBodyView().setVisibility(View.INVISIBLE);
    else {
      adView.getBodyView().setVisibility(View.VISIBLE);
      ((TextView)adView.getBodyView()).setText(ad.getBody());
    }

    if (ad.getCallToAction() == null)
      adView.getCallToActionView().setVisibility(View.INVISIBLE);
    else {
      adView.getCallToActionView().setVisibility(View.VISIBLE);
      ((Button)adView.getCallToActionView()).setText(ad.getCallToAction());
    }

    // The icon uses View.GONE instead, so its space collapses when the ad has none.
    if (ad.getIcon() == null)
      adView.getIconView().setVisibility(View.GONE);
    else {
      ((ImageView)adView.getIconView()).setImageDrawable(ad.getIcon().getDrawable());
      adView.getIconView().setVisibility(View.VISIBLE);
    }

    if (ad.getPrice() == null)
      adView.getPriceView().setVisibility(View.INVISIBLE);
    else {
      adView.getPriceView().setVisibility(View.VISIBLE);
      ((TextView)adView.getPriceView()).setText(ad.getPrice());
    }

    if (ad.getStore() == null)
      adView.getStoreView().setVisibility(View.INVISIBLE);
    else {
      adView.getStoreView().setVisibility(View.VISIBLE);
      ((TextView)adView.getStoreView()).setText(ad.getStore());
    }

    if (ad.getStarRating() == null)
      adView.getStarRatingView().setVisibility(View.INVISIBLE);
    else {
      ((RatingBar)adView.getStarRatingView()).setRating(ad.getStarRating().floatValue());
      adView.getStarRatingView().setVisibility(View.VISIBLE);
    }

    if (ad.getAdvertiser() == null)
      adView.getAdvertiserView().setVisibility(View.INVISIBLE);
    else {
      ((TextView)adView.getAdvertiserView()).setText(ad.getAdvertiser());
      adView.getAdvertiserView().setVisibility(View.VISIBLE);
    }

    adView.setNativeAd(ad);

    // Only ads with video content get lifecycle callbacks; the one added here just defers to the
    // base onVideoEnd.
    VideoController videoController = ad.getVideoController();

    if (videoController.hasVideoContent())
      videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks()
      {
        public void onVideoEnd() {
          super.onVideoEnd();
        }
      });
  }

  /**
   * Requests native ads with the ad_unit_id string resource and renders each loaded ad into
   * closeDialog's fl_adplaceholder. closeDialog must already have its content view when a load
   * finishes, which setupCloseDialog ensures by setting it before calling here.
   */
  private void loadNativeAd()
  {
    AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.ad_unit_id));

    builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener()
    {
      public void onUnifiedNativeAdLoaded(UnifiedNativeAd loadedAd) {
        // A newer ad replaces the held one. destroy() runs on the old one first, as onDestroy does for
        // the last one.
        if (MainActivity.this.nativeAd != null) {
          MainActivity.this.nativeAd.destroy();
        }
        MainActivity.this.nativeAd = loadedAd;
        // The placeholder lives in the dialog's layout, not the activity's, so it is looked up
        // through closeDialog.
        FrameLayout placeholder = (FrameLayout)MainActivity.this.closeDialog.findViewById(R.id.fl_adplaceholder);
        UnifiedNativeAdView adView = (UnifiedNativeAdView)MainActivity.this.getLayoutInflater().inflate(R.layout.ad_unified_inflate, null);
        MainActivity.this.populateNativeAd(loadedAd, adView);
        // Clearing first means repeated loads replace the ad view instead of stacking several.
        placeholder.removeAllViews();
        placeholder.addView(adView);
      }
    });
    // Video ads start muted.
    VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();

    NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

    builder.withNativeAdOptions(adOptions);

    builder.withAdListener(new AdListener()
    {
      // A failed load only shows a toast with the error code; the placeholder keeps whatever it
      // held, and stays empty if no ad has loaded yet.
      public void onAdFailedToLoad(int errorCode) {
        Toast.makeText(MainActivity.this, "Failed to load native ad: " + errorCode, Toast.LENGTH_SHORT).show();
      }
    });
    // The load is asynchronous; the listeners above fire later.
    builder.build().loadAd(new AdRequest.Builder().build());
  }

  /**
   * Opens the store page, a share chooser, the about screen or the privacy policy depending on the
   * item, then closes the drawer.
   */
  public boolean onNavigationItemSelected(MenuItem item)
  {
    int id = item.getItemId();
    Intent intent;

    if (id == R.id.nav_gallery) {
      // The market: scheme asks a store app to open this package's details page.
      intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));

      // Without an app for market: links the item does nothing.
      try {
        startActivity(intent);
      } catch (ActivityNotFoundException e) {
      }
    } else if (id == R.id.nav_slideshow) {
      intent = new Intent(Intent.ACTION_SEND);
      intent.setType("text/plain");
      String text = "Download Now http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
      intent.putExtra(Intent.EXTRA_SUBJECT, "Coloring Book");
      intent.putExtra(Intent.EXTRA_TEXT, text);
      // createChooser makes the user pick the sharing app each time instead of reusing a default.
      intent = Intent.createChooser(intent, "Share via");
      startActivity(intent);
    } else if (id == R.id.nav_manage) {
      intent = new Intent(this, about.class);
      startActivity(intent);
    } else if (id == R.id.privacy) {
      intent = new Intent(this, privacy_policy.class);
      startActivity(intent);
    }

    ((DrawerLayout)findViewById(R.id.drawer_layout)).closeDrawer(Gravity.START);
    // Every item, including ids matched by no branch, reaches the drawer call above and is
    // reported as handled.
    return true;
  }

  /**
   * Asks for storage and phone-state permissions with request code 200, then creates a Color Book
   * folder on external storage in the same call, whatever the permission outcome.
   */
  public void createAppFolder()
  {
    ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE }, 200);

    String storagePath = Environment.getExternalStorageDirectory().toString();
    // For example, a storage root of /storage/emulated/0 gives /storage/emulated/0/Color Book.
    File folder = new File(storagePath + "/Color Book");
    // mkdirs returns false when the folder already exists or cannot be made; the result is
    // ignored, so repeated calls on later launches do no harm.
    folder.mkdirs();
  }

  public void onBackPressed()
  {
    DrawerLayout drawerLayout = (DrawerLayout)findViewById(R.id.drawer_layout);
    // Back never finishes the activity directly; leaving goes through the dialog's exit button.
    if (drawerLayout.isDrawerOpen(Gravity.START))
      drawerLayout.closeDrawer(Gravity.START);
    else
      this.closeDialog.show();
  }

  /**
   * setupCloseDialog needs closeDialog to exist, so the dialog is created just before that call.
   */
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);

    Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
    toolbar.setTitle("Cute Coloring");
    setSupportActionBar(toolbar);
    this.viewPager = ((ViewPager)findViewById(R.id.viewpager_main));
    this.viewPager.setAdapter(new TabPagerAdapter(this.fragmentManager));
    this.closeDialog = new Dialog(this);
    this.tabLayout = ((TabLayout)findViewById(R.id.tabLayout));
    this.tabLayout.setupWithViewPager(this.viewPager);
    setupCloseDialog();

    // getExtras() is null when the intent carries no extras, so every launch must supply st; both
    // launchers shown do.
    this.startMode = getIntent().getExtras().getInt("st");

    this.loadingDialog = new ProgressDialog(this);
    this.loadingDialog.setMessage("Loading...");
    this.loadingDialog.setIndeterminate(false);
    // Not cancelable, so Back cannot close it; only the interstitial callbacks or onDestroy
    // dismiss it.
    this.loadingDialog.setCancelable(false);
    if (this.startMode == 1) {
      this.loadingDialog.show();
    }

    this.interstitialAd = new InterstitialAd(this);
    AdConfig adConfig = new AdConfig();
    // The interstitial takes its unit id from AdConfig, while the native ad uses the ad_unit_id
    // resource.
    this.interstitialAd.setAdUnitId(adConfig.adUnitId);
    this.interstitialAd.loadAd(new AdRequest.Builder().build());
    this.interstitialAd.setAdListener(new AdListener()
    {
      public void onAdFailedToLoad(int errorCode)
      {
        // Every failure shows Internet Off joined to the code with no space, e.g. code 2 gives
        // Internet Off2.
        Toast.makeText(MainActivity.this.getBaseContext(), "Internet Off" + errorCode, Toast.LENGTH_SHORT).show();
        MainActivity.this.loadingDialog.dismiss();
        super.onAdFailedToLoad(errorCode);
      }

      // Both callbacks dismiss loadingDialog, so with startMode 1 it stays up only until one of
      // them fires. show() runs only when startMode is 1 and isLoaded() is true.
      public void onAdLoaded() {
        MainActivity.this.loadingDialog.dismiss();
        if ((MainActivity.this.interstitialAd.isLoaded()) && 
          (MainActivity.this.startMode == 1)) {
          MainActivity.this.interstitialAd.show();
        }
      }
    });
    DrawerLayout drawerLayout = (DrawerLayout)findViewById(R.id.drawer_layout);
    ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

    drawerLayout.addDrawerListener(drawerToggle);
    // syncState sets the toolbar's drawer icon to match the drawer's current open state.
    drawerToggle.syncState();
    NavigationView navigationView = (NavigationView)findViewById(R.id.nav_view);
    navigationView.setNavigationItemSelectedListener(this);
    // Runs on every creation of this activity, so the permission request repeats each time.
    createAppFolder();
  }

  public boolean onCreateOptionsMenu(Menu menu)
  {
    getMenuInflater().inflate(R.menu.main, menu);
    // getItem(1) relies on the main menu placing the music item second; its icon shows music when
    // musicOn is false and music2 when it is true.
    menu.getItem(1).setIcon(!musicOn ? R.drawable.music : R.drawable.music2);

    return true;
  }

  protected void onDestroy()
  {
    // Null when no native ad ever loaded.
    if (this.nativeAd != null) {
      this.nativeAd.destroy();
    }
    // Dialogs still showing would leak their windows.
    this.closeDialog.dismiss();
    this.loadingDialog.dismiss();
    super.onDestroy();
  }

  /**
   * The four settings items each send MyService a list value from 1 to 4 through the shared
   * stop-then-start tail, so onStartCommand receives the new extra. The music item toggles musicOn
   * and its icon; turning it on stops then starts the service with list 1, turning it off only
   * stops the service. Any other item goes to the superclass.
   */
  public boolean onOptionsItemSelected(MenuItem item)
  {
    Intent intent;
    if (item.getItemId() == R.id.action_settings) {
      intent = new Intent(this, MyService.class);
      intent.putExtra("list", 1);
    } else if (item.getItemId() == R.id.action_settings2) {
      intent = new Intent(this, MyService.class);
      intent.putExtra("list", 2);
    } else if (item.getItemId() == R.id.action_settings3) {
      intent = new Intent(this, MyService.class);
      intent.putExtra("list", 3);
    } else if (item.getItemId() == R.id.action_settings4) {
      intent = new Intent(this, MyService.class);
      intent.putExtra("list", 4);
    } else if (item.getItemId() == R.id.music) {
      if (musicOn) {
        item.setIcon(R.drawable.music);

        musicOn = false;
        intent = new Intent(this, MyService.class);
        intent.putExtra("list", 1);
        // stopService matches the service by component, so the list extra here does not affect
        // which service stops.
        stopService(intent);
      } else {
        item.setIcon(R.drawable.music2);
        musicOn = true;
        intent = new Intent(this, MyService.class);
        intent.putExtra("list", 1);
        stopService(intent);
        startService(intent);
      }

      return true;
    } else {
      return super.onOptionsItemSelected(item);
    }

    // Reached only from the four settings branches; the music branch and the fallback branch
    // return earlier.
    stopService(intent);
    startService(intent);

    return true;
  }

  void setupCloseDialog() {
    // requestFeature must run before setContentView, or the window throws.
    this.closeDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    this.closeDialog.setContentView(R.layout.dialog_close);
    // Called after setContentView, so the ad callback can find fl_adplaceholder inside the dialog.
    loadNativeAd();

    // btn_close and button6 both just dismiss the dialog; only button4 leaves the app.
    TextView closeText = (TextView)this.closeDialog.findViewById(R.id.btn_close);
    closeText.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        MainActivity.this.closeDialog.dismiss();
      }
    });
    Button exitButton = (Button)this.closeDialog.findViewById(R.id.button4);
    Button stayButton = (Button)this.closeDialog.findViewById(R.id.button6);

    exitButton.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view) {
        MainActivity.this.finish();
        // System.exit(0) ends the whole process right after finish is requested.
        System.exit(0);
      }
    });
    stayButton.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view) {
        MainActivity.this.closeDialog.dismiss();
      }
    });
    // Transparent background, full-window size and centred, so the dialog's own layout supplies
    // all visible framing.
    this.closeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    this.closeDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    this.closeDialog.getWindow().setGravity(Gravity.CENTER);
  }
}
