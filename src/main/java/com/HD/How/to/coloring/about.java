/*
 * Static about screen that only shows the activity_about layout; the drawer's nav_manage item
 * opens it.
 */
package com.HD.How.to.coloring;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com312.coloring.kid.kitchen.R;

public class about extends AppCompatActivity
{
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_about);
  }
}
