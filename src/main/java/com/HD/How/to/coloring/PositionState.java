package com.HD.How.to.coloring;

/**
 * Plain holder. A new instance has index 0 and enabled false.
 */
public class PositionState
{
  int index;
  boolean enabled;

  public int getIndex()
  {
    return this.index;
  }

  public void setIndex(int index) {
    this.index = index;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public boolean isEnabled() {
    return this.enabled;
  }
}
