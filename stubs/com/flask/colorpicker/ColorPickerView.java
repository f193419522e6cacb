// Stand-in for the colour-picker library's picker view (com.flask.colorpicker is not served here):
// round swatches of colours taken around the colour wheel's rim, plus the initial colour when it is
// not one of them. A tap selects a swatch; the selected one is ringed.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.GridLayout;

import java.util.ArrayList;

public class ColorPickerView extends GridLayout {
    /** The one wheel type the app asks for; its swatches are the wheel's rim colours. */
    public enum WHEEL_TYPE {
        FLOWER
    }

    private final Integer[] colors;
    private final int ringWidth;
    private int selectedColor;
    private OnColorSelectedListener listener;

    public ColorPickerView(Context context, int density, int initialColor) {
        super(context);
        setColumnCount(6);
        ArrayList<Integer> wheel = new ArrayList<>();
        for (int i = 0; i < density; i++) {
            wheel.add(Color.HSVToColor(new float[] { 360f * i / density, 1f, 1f }));
        }
        if (!wheel.contains(initialColor)) {
            wheel.add(0, initialColor);
        }
        colors = wheel.toArray(new Integer[0]);
        float dp = getResources().getDisplayMetrics().density;
        ringWidth = (int) (4 * dp);
        for (final Integer color : colors) {
            View swatch = new View(context);
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(color);
            swatch.setBackground(shape);
            swatch.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectedColor(color);
                }
            });
            addView(swatch, (int) (40 * dp), (int) (40 * dp));
        }
        showSelection(initialColor);
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public Integer[] getAllColors() {
        return colors;
    }

    public void setSelectedColor(int color) {
        showSelection(color);
        if (listener != null) {
            listener.onColorSelected(color);
        }
    }

    private void showSelection(int color) {
        selectedColor = color;
        for (int i = 0; i < colors.length; i++) {
            ((GradientDrawable) getChildAt(i).getBackground()).setStroke(colors[i] == color ? ringWidth : 0, Color.DKGRAY);
        }
    }
}
