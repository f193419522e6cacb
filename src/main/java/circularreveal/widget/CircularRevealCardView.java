package circularreveal.widget;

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

  public void a()
  {
    this.helper.b();
    throw null;
  }

  public void b()
  {
    this.helper.a();
    throw null;
  }

  public void draw(Canvas canvas)
  {
    // helper is never assigned in this class, so this check is always false here and drawing
    // always goes to super.draw.
    if (this.helper != null) {
      this.helper.a(canvas);
      throw null;
    }
    super.draw(canvas);
  }

  public Drawable getCircularRevealOverlayDrawable()
  {
    this.helper.c();
    throw null;
  }

  public int getCircularRevealScrimColor()
  {
    this.helper.d();
    throw null;
  }

  public CircularRevealWidget.RevealInfo getRevealInfo()
  {
    this.helper.e();
    throw null;
  }

  public boolean isOpaque()
  {
    // As in draw, with helper unset the opacity always comes from CardView.
    if (this.helper != null) {
      this.helper.f();
      throw null;
    }
    return super.isOpaque();
  }

  public void setCircularRevealOverlayDrawable(Drawable drawable)
  {
    this.helper.a(drawable);
    throw null;
  }

  public void setCircularRevealScrimColor(int color)
  {
    this.helper.a(color);
    throw null;
  }

  public void setRevealInfo(CircularRevealWidget.RevealInfo revealInfo)
  {
    this.helper.a(revealInfo);
    throw null;
  }

  protected CircularRevealCardView()
  {
    super(null);
  }
}
