/*
 * Static float and int helpers for clamping, linear interpolation, point distance and the largest
 * of four values; the rectangle overload combines distance and the four-way maximum.
 */
package math;

public final class MathUtils
{
  /**
   * Expects min no greater than max; e.g. (5, 0, 3) gives 3 and (-1, 0, 3) gives 0.
   */
  public static float a(float value, float min, float max)
  {
    if (value < min) {
      value = min;
    } else if (value > max) {
      value = max;
    }
    return value;
  }

  public static float a(float x1, float y1, float x2, float y2)
  {
    return (float)Math.hypot(x2 - x1, y2 - y1);
  }

  // Distance from the point to the farthest of the rectangle's four corners.
  public static float a(float pointX, float pointY, float left, float top, float right, float bottom)
  {
    return b(a(pointX, pointY, left, top), a(pointX, pointY, right, top), a(pointX, pointY, right, bottom), a(pointX, pointY, left, bottom));
  }

  public static float b(float start, float stop, float amount)
  {
    // amount 0 gives start and 1 gives stop; e.g. start 10, stop 20, amount 0.25 gives 12.5.
    return start * (1.0F - amount) + stop * amount;
  }

  public static int a(int value, int min, int max)
  {
    if (value < min) {
      value = min;
    } else if (value > max) {
      value = max;
    }
    return value;
  }

  /**
   * Strict comparisons let ties fall to later arguments; with all four equal, fourth is returned.
   */
  public static float b(float first, float second, float third, float fourth)
  {
    if ((first > second) && (first > third) && (first > fourth)) {
      return first;
    }

    if ((second > third) && (second > fourth)) {
      return second;
    }

    if (third > fourth) {
      return third;
    }

    return fourth;
  }
}
