// Part of the colour-picker stand-in (com.flask.colorpicker is not served here).
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int color);
}
