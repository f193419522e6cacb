package com.HD.How.to.coloring;

/**
 * Plain holder of a swatch color. A new instance has color 0 and enabled false.
 */
public class PositionState
{
  int color;
  boolean enabled;

  public int getColor()
  {
    return this.color;
  }

  public void setColor(int color) {
    this.color = color;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public boolean isEnabled() {
    return this.enabled;
  }
}
