package com.HD.How.to.coloring.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.HD.How.to.coloring.adapter.AnimatedGridAdapter;
import com.HD.How.to.coloring.promo.AdSection;

import com312.coloring.kid.kitchen.R;

import java.util.ArrayList;

/**
 * One section of the gallery in a grid. CategoryAdapter's more button sets sections and
 * sectionIndex before starting it; a cell opens coloring on that item's picture.
 */
public class grid extends AppCompatActivity {
    public static ArrayList<AdSection> sections;
    public static int sectionIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid);
        final AdSection section = sections.get(sectionIndex);
        ((TextView) findViewById(R.id.itemTitle)).setText(section.getTitle());
        GridView gridView = findViewById(R.id.grid2);
        gridView.setAdapter(new AnimatedGridAdapter(this, section.getItemCount(), section.getItems()));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The same extras as a thumbnail tap in the gallery strip.
                Intent intent = new Intent(grid.this, coloring.class);
                intent.putExtra("gbr", section.getItems().get(position).getValue());
                intent.putExtra("val", true);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
    }
}
