/*
 * Builds a screen with two views: a horizontal RecyclerView backed by AppGridAdapter over an empty
 * list, and a GridView backed by IdGridAdapter whose cells open the coloring activity. A tap on a
 * grid cell sends that cell's position as "gbr" with "val" true, then spins the tapped cell. Both
 * views start an entry animation before the inflated layout is returned.
 */
package com.HD.How.to.coloring;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.HD.How.to.coloring.view.coloring;

import com312.coloring.kid.kitchen.R;

import java.util.ArrayList;

public class GridFragment extends Fragment {

    /**
     * Kept as a field so the list adapter outlives this method; it is created anew on each
     * onCreateView.
     */
    com.HD.How.to.coloring.adapter.AppGridAdapter adapter;
    /**
     * Loaded once per view creation; clickAnimation is one shared instance, restarted on whichever
     * cell is tapped.
     */
    Animation gridAnimation, listAnimation, clickAnimation;

    @Override
    public View onCreateView(LayoutInflater mInflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = mInflater.inflate(R.layout.fragment_grid, container, false);

        // The list adapter starts with no entries, and nothing in this class adds any, so the
        // horizontal list shows only what AppGridAdapter supplies itself.
        ArrayList<String> values=new ArrayList<String>();

        final RecyclerView view=contentView.findViewById(R.id.my_recycler_view);
        gridAnimation= AnimationUtils.loadAnimation(getContext(), R.anim.bottum_up);
        listAnimation= AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_right_w);
        clickAnimation= AnimationUtils.loadAnimation(getContext(), R.anim.rotate_anim);
        // Horizontal and not reversed, so items run left to right in list order.
        LinearLayoutManager manager=new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);

        view.setLayoutManager(manager);
        adapter=new com.HD.How.to.coloring.adapter.AppGridAdapter(getActivity(),values);
        adapter.setOnItemClickListener(new com.HD.How.to.coloring.adapter.AppGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // list items have no click action
            }
        });
        view.setAdapter(adapter);


        view.addItemDecoration(new DividerItemDecoration(view.getContext(), DividerItemDecoration.VERTICAL));
        GridView gridView = (GridView)contentView.findViewById(R.id.grid2);
        gridView.setAdapter(new com.HD.How.to.coloring.adapter.IdGridAdapter(getActivity()));

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View v, int position, long id) {
                Intent intent=new Intent(getActivity(),coloring.class);
                // The zero-based grid position, so the third cell sends 2.
                intent.putExtra("gbr",position);
                intent.putExtra("val",true);
                // With CLEAR_TOP, a coloring activity already in the task has the activities above
                // it closed instead of a second copy being stacked on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


                startActivity(intent);
                // The animation runs on the tapped cell's own view, not on the whole grid, and
                // starts after the activity launch is requested.
                v.startAnimation(clickAnimation);

            }

        });
        // The list slides in from the right while the grid rises from the bottom, both started
        // before the view is attached.
        view.startAnimation(listAnimation);
        gridView.startAnimation(gridAnimation);
        return contentView;
    }
}
