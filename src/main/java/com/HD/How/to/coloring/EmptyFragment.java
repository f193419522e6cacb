/*
 * A Fragment whose whole view is the fragment_empty layout.
 */
package com.HD.How.to.coloring;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class EmptyFragment extends Fragment
{
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // attachToRoot is false because the FragmentManager adds the returned view to container
    // itself.
    return inflater.inflate(com312.coloring.kid.kitchen.R.layout.fragment_empty, container, false);
  }
}
