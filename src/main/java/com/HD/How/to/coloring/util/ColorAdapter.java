/*
 * Binds a list of PositionState colors to round swatches in a RecyclerView. Tapping a swatch sets
 * its color on ColoringView's static paint and on coloring's static colorIndicator, and plays a
 * fade-in-scale animation on the indicator. It then leaves only the tapped entry enabled and
 * rebinds every row so the check mark follows. The mark shows only while the shared static mode
 * equals 1.
 */
package com.HD.How.to.coloring.util;

import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.HD.How.to.coloring.PositionState;
import com.HD.How.to.coloring.view.ColoringView;
import com.HD.How.to.coloring.view.coloring;

import com312.coloring.kid.kitchen.R;

import java.util.ArrayList;

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {
    /**
     * The caller's list is kept, not copied, and taps change its enabled flags in place.
     */
    private ArrayList<PositionState> colors;

    public static int mode = -1;
    private ArrayList<Shader> shaders;
    /**
     * With filter at "no", item count and binding use colors; any other value counts shaders and
     * binds nothing.
     */
    String filter="no";






    class ColorViewHolder extends RecyclerView.ViewHolder {
        ImageView image,selectIcon;
        RelativeLayout circleLayout;
        TextView label;
        ColorViewHolder(View parent) {
            super(parent);
            label=parent.findViewById(R.id.txtView);
            image = parent.findViewById(R.id.image);
            selectIcon = parent.findViewById(R.id.image_select);
            circleLayout=(RelativeLayout) parent.findViewById(R.id.circleLayout);
            // Caches the row's views once so binding avoids repeated lookups; the image padding is
            // 10 pixels per side.
            image.setPadding(10, 10, 10, 10);
        }
    }

    public ColorAdapter(ArrayList<PositionState> colorsList) {
        this.colors = colorsList;
    }

    @Override
    public int getItemCount() {
        return (this.filter.equalsIgnoreCase("no") ? colors : shaders).size();
    }

    @Override
    public void onBindViewHolder(ColorViewHolder holder, int pos) {



        if(filter.equalsIgnoreCase("no"))
        {
            if (colors.get(pos).isEnabled() && mode == 1)
                holder.selectIcon.setVisibility(View.VISIBLE);
            else holder.selectIcon.setVisibility(View.GONE);
            int res = colors.get(pos).getColor();
            // The position is stored on the view for the listener to read at click time; mutate
            // below gives this row its own background state before recoloring, and the cast needs
            // a GradientDrawable background.
            holder.image.setTag(pos);
            ((GradientDrawable) holder.image.getBackground().mutate()).setColor(res);
            Log.e("holder.image.width", "" + holder.image.getWidth());

            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    ColoringView.paint.setColor(colors.get(position).getColor());

                    coloring.colorIndicator.setColor(colors.get(position).getColor());
                    Animation welcomeAnimation = AnimationUtils.loadAnimation(v.getContext(), R.anim.welcome_fade_in_scale);
                    coloring.colorIndicator.startAnimation(welcomeAnimation);
                    // Clearing every flag before enabling the tapped one leaves exactly one
                    // enabled entry: with 3 enabled, tapping 5 clears 3 and enables 5.
                    for (int i = 0; i < colors.size(); i++) {
                        if ((colors.get(i)).isEnabled()) {
                            (colors.get(i)).setEnabled(false);
                        }
                    }
                    (colors.get(position)).setEnabled(true);
                    // Rebinding moves the check mark to the tapped swatch.
                    notifyDataSetChanged();
                    v.setSelected(true);
                }
            });
        }





    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row its layout params while leaving
        // attachment to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.horizontal_item_view, parent, false);
        return new ColorViewHolder(view);
    }
}
