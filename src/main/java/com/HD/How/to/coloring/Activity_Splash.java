/*
 * Launch screen that shows the splash layout, initializes the Mobile Ads SDK, fades in the logo
 * and starts a five-second timer that opens MainActivity and finishes itself. Tapping the
 * agreement text, or unchecking the agreement checkbox, opens need_agree and cancels the timer, so
 * MainActivity is not opened from here afterwards. splashTimer is shared by onCreate, both click
 * listeners and onDestroy, which cancels it when the screen goes away.
 */
package com.HD.How.to.coloring;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;

import com312.coloring.kid.kitchen.R;

public class Activity_Splash extends AppCompatActivity
{
  public TextView agreeText = null;
  public CheckBox agreeCheckBox;
  ImageView logoView;
  ProgressBar progressBar;
  /**
   * Assigned in onCreate; onDestroy and both click listeners call cancel on it without a null
   * check.
   */
  public CountDownTimer splashTimer;
  Animation fadeInAnimation;

  /**
   * Views must be looked up after setContentView, or findViewById returns null for them.
   */
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.splash);
    this.agreeCheckBox = ((CheckBox)findViewById(R.id.checkBox));
    this.logoView = ((ImageView)findViewById(R.id.imageView6));
    this.progressBar = ((ProgressBar)findViewById(R.id.progressBar1));
    MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

    this.fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.welcome_fade_in);
    AnimationUtils.loadAnimation(this, R.anim.slide_in_top);
    AnimationUtils.loadAnimation(this, R.anim.welcome_fade_out);
    this.logoView.startAnimation(this.fadeInAnimation);
    this.agreeCheckBox.isChecked();

    this.agreeText = ((TextView)findViewById(R.id.textView12));

    // Five seconds with one-second ticks. onTick does nothing, so only onFinish matters, and
    // cancelling the timer is the only way to keep MainActivity from opening; onDestroy cancels it
    // too, so leaving with Back opens nothing later.
    this.splashTimer = new CountDownTimer(5000L, 1000L)
    {
      public void onFinish() {
        Intent intent = new Intent(Activity_Splash.this.getBaseContext(), MainActivity.class);
        // st 0 means MainActivity neither shows its loading dialog nor shows the interstitial;
        // SetAs passes 1 instead.
        intent.putExtra("st", 0);
        // CLEAR_TOP clears any activities above an existing MainActivity in the task, so it does
        // not end up stacked twice.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Activity_Splash.this.startActivity(intent);
        Activity_Splash.this.finish();
      }

      public void onTick(long millisUntilFinished)
      {
      }
    }
    .start();

    this.agreeCheckBox.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view) {
        // A CheckBox toggles its state before the click listener runs, so this branch fires when
        // the box has just been unchecked; checking it does nothing and the timer keeps running.
        if (!Activity_Splash.this.agreeCheckBox.isChecked()) {
          Intent intent = new Intent(Activity_Splash.this.getBaseContext(), need_agree.class);
          intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
          Activity_Splash.this.startActivity(intent);
          Activity_Splash.this.splashTimer.cancel();
        }
      }
    });
    this.agreeText.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view) {
        // The text link always leaves for need_agree, whatever the checkbox state.
        Intent intent = new Intent(Activity_Splash.this.getBaseContext(), need_agree.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Activity_Splash.this.startActivity(intent);
        Activity_Splash.this.splashTimer.cancel();
      }
    });
  }

  protected void onDestroy()
  {
    this.splashTimer.cancel();
    super.onDestroy();
  }
}
