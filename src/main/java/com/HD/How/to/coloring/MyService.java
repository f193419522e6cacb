package com.HD.How.to.coloring;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import com312.coloring.kid.kitchen.R;

public class MyService extends Service
{
  MediaPlayer player;

  int listType;

  /**
   * This is a started-only service, so binding throws.
   */
  public IBinder onBind(Intent intent)
  {
    throw new UnsupportedOperationException("Not yet implemented");
  }

  public void onCreate()
  {
    super.onCreate();
  }

  /**
   * player is created in onStartCommand, so the service must have had a start command before it is
   * destroyed.
   */
  public void onDestroy()
  {
    this.player.stop();
    this.player.release();
  }

  public void onStart(Intent intent, int startId)
  {
    this.player.start();
  }

  public int onStartCommand(Intent intent, int flags, int startId)
  {
    // Every start intent must carry extras, or getExtras() returns null and this throws.
    this.listType = intent.getExtras().getInt("list");
    // Created before super.onStartCommand below, whose default implementation calls onStart, which
    // starts playback. A player from an earlier start command is released first.
    if (this.player != null) {
      this.player.release();
    }
    this.player = MediaPlayer.create(this, R.raw.music);

    this.player.setLooping(true);

    this.player.setVolume(0.7F, 0.7F);

    return super.onStartCommand(intent, flags, startId);
  }
}
