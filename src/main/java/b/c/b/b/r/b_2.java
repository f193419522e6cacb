/*
 * A Drawable subclass that also declares TintAwareDrawable, so tint-aware code can treat it as
 * tintable; getOpacity returns a fixed -3 whatever is drawn.
 */
package b.c.b.b.r;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

public class b_2 extends Drawable
  implements androidx.core.graphics.drawable.TintAwareDrawable
{
  public float a()
  {
    throw null;
  }

  public void draw(Canvas canvas)
  {
    throw null;
  }

  public void setAlpha(int alpha)
  {
    throw null;
  }

  public void setColorFilter(ColorFilter colorFilter)
  {
    throw null;
  }

  public int getOpacity() {
    return -3;
  }
}
