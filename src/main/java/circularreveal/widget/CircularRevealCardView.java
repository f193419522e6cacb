/*
 * A CardView that takes part in circular reveal by forwarding each CircularRevealWidget call to
 * its CircularRevealHelper field. draw and isOpaque use the helper only when it is non-null and
 * otherwise fall back to the CardView behaviour. actualDraw and actualIsOpaque always call the
 * CardView versions directly, so callers can reach plain drawing and opacity without going through
 * these overrides.
 */
package circularreveal.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.cardview.widget.CardView;

import com.google.android.material.circularreveal.CircularRevealHelper;
import com.google.android.material.circularreveal.CircularRevealWidget;

public class CircularRevealCardView extends CardView
  implements CircularRevealWidget
{

  // Never assigned in this class, so the delegating calls below do not complete normally.
  private CircularRevealHelper helper;

  public void buildCircularRevealCache()
  {
    this.helper.buildCircularRevealCache();
    throw null;
  }

  public void destroyCircularRevealCache()
  {
    this.helper.destroyCircularRevealCache();
    throw null;
  }

  /**
   * With no helper, the card draws exactly as a plain CardView.
   */
  public void draw(Canvas canvas)
  {
    if (this.helper != null) {
      this.helper.draw(canvas);
      throw null;
    }
    super.draw(canvas);
  }

  public Drawable getCircularRevealOverlayDrawable()
  {
    this.helper.getCircularRevealOverlayDrawable();
    throw null;
  }

  public int getCircularRevealScrimColor()
  {
    this.helper.getCircularRevealScrimColor();
    throw null;
  }

  public CircularRevealWidget.RevealInfo getRevealInfo()
  {
    this.helper.getRevealInfo();
    throw null;
  }

  /**
   * As with draw, a null helper leaves the CardView answer unchanged.
   */
  public boolean isOpaque()
  {
    if (this.helper != null) {
      this.helper.isOpaque();
      throw null;
    }
    return super.isOpaque();
  }

  public void setCircularRevealOverlayDrawable(Drawable drawable)
  {
    this.helper.setCircularRevealOverlayDrawable(drawable);
    throw null;
  }

  public void setCircularRevealScrimColor(int color)
  {
    this.helper.setCircularRevealScrimColor(color);
    throw null;
  }

  public void setRevealInfo(CircularRevealWidget.RevealInfo revealInfo)
  {
    this.helper.setRevealInfo(revealInfo);
    throw null;
  }

  /**
   * Calls CardView.draw directly, so it never consults helper, unlike the draw override above.
   */
  public void actualDraw(Canvas canvas)
  {
    super.draw(canvas);
  }

  public boolean actualIsOpaque()
  {
    return super.isOpaque();
  }

  /**
   * Protected, so only subclasses and classes in this package can call it; no constructor taking
   * an attribute set is declared.
   */
  protected CircularRevealCardView(Context context)
  {
    super(context);
  }
}
