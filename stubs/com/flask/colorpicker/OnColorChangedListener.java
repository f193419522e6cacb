// Part of the colour-picker stand-in (com.flask.colorpicker is not served here).
package com.flask.colorpicker;

public interface OnColorChangedListener {
    void onColorChanged(int color);
}
