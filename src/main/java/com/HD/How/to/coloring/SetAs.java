/*
 * Screen that loads an image file into a crop view and, through setAsWallpaper, sets the cropped
 * region as the device wallpaper. onCreate loads a banner ad, reads the file path from the val
 * extra, decodes it and shows it in cropView. WallpaperTask shows a non-cancelable progress
 * dialog, crops on a background thread, then on the main thread applies the bitmap with
 * WallpaperManager and reports success or failure in a dialog whose Exit button reopens
 * MainActivity with st 1.
 */
package com.HD.How.to.coloring;

import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.edmodo.cropper.CropImageView;

import com312.coloring.kid.kitchen.R;

import java.io.File;
import java.io.IOException;

public class SetAs extends AppCompatActivity
{
  private CropImageView cropView;

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_set_as);

    AdView adView = (AdView)findViewById(R.id.adView2);
    AdRequest adRequest = new AdRequest.Builder().build();
    adView.loadAd(adRequest);
    setSupportActionBar((Toolbar)findViewById(R.id.toolbar));

    this.cropView = ((CropImageView)findViewById(R.id.CropImageView));
    // getString returns null when no val extra is present, and new File(null) then throws, so the
    // launching intent must carry val.
    String path = getIntent().getExtras().getString("val");
    Bitmap bitmap = BitmapFactory.decodeFile(new File(path).getPath());
    this.cropView.setImageBitmap(bitmap);
  }

  /**
   * The View parameter is not used; the empty-string argument is ignored by doInBackground.
   */
  public void setAsWallpaper(View view)
  {
    new WallpaperTask(this).execute("");
  }

  /**
   * An inner class that reads cropView from the enclosing SetAs. context is that same activity
   * and hosts the progress dialog.
   */
  public class WallpaperTask extends AsyncTask<String, String, String>
  {
    private ProgressDialog progressDialog;
    private Context context;
    /**
     * Written in doInBackground and read in onPostExecute; AsyncTask makes the background write
     * visible to the later main-thread read.
     */
    Bitmap croppedBitmap = null;

    public WallpaperTask(Context context) {
      this.context = context;
    }

    protected String doInBackground(String[] params)
    {
      // The crop runs off the main thread; only the resulting bitmap is kept.
      this.croppedBitmap = SetAs.this.cropView.getCroppedImage();

      return null;
    }

    /**
     * Runs on the main thread once the crop finishes; an IOException from setBitmap only changes
     * the message, and the result dialog is shown either way.
     */
    protected void onPostExecute(String result) {
      WallpaperManager wallpaperManager = WallpaperManager.getInstance(SetAs.this.getApplicationContext());
      String message = "Wallpaper Is Changed ";
      try
      {
        wallpaperManager.setBitmap(this.croppedBitmap);
      }
      catch (IOException e) {
        e.printStackTrace();
        message = "Wallpaper Is Not Changed ";
      }
      this.progressDialog.dismiss();
      AlertDialog.Builder builder = new AlertDialog.Builder(SetAs.this);
      builder.setMessage(message);
      builder.setCancelable(false);
      builder.setNegativeButton("Exit", new DialogInterface.OnClickListener()
      {
        public void onClick(DialogInterface dialog, int which) {
          Intent intent = new Intent(SetAs.this.getBaseContext(), MainActivity.class);
          intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
          // st 1 makes MainActivity show its loading dialog and then the interstitial; CLEAR_TOP
          // removes activities above an existing MainActivity in the task.
          intent.putExtra("st", 1);
          SetAs.this.startActivity(intent);
        }
      });
      builder.create().show();
    }

    /**
     * Runs on the main thread before doInBackground starts, so the dialog is up for the whole
     * crop; onPostExecute dismisses it.
     */
    protected void onPreExecute() {
      super.onPreExecute();

      this.progressDialog = new ProgressDialog(this.context);
      this.progressDialog.setMessage("Wallpaer set ...");
      this.progressDialog.setIndeterminate(false);
      this.progressDialog.setCancelable(false);
      this.progressDialog.show();
    }
  }
}
