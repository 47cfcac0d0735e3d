package com.yalantis.ucrop.e;

import android.view.MotionEvent;

/**
 * Tracks the rotation angle between two touch pointers.
 */
public class g {

  /**
   * The last known positions: a, b for the second pointer and c, d for the first.
   */
  private float a, b;
  private float c, d;
  private float g;
  /**
   * Set when a pointer goes down, so the next move reports a zero delta instead of jumping from an
   * old position.
   */
  private boolean h;

  private a_2 i;

  private int e;
  private int f;

  public g(a_2 listener) {
    this.i = listener;
    e = -1;
    f = -1;
  }

  /**
   * Returns the last computed rotation delta in degrees.
   */
  public float c() {
    return g;
  }

  /**
   * Always returns true, so every event passed in counts as consumed.
   */
  public boolean d(MotionEvent motionEvent) {
    switch (motionEvent.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        c = motionEvent.getX();
        d = motionEvent.getY();

        e = motionEvent.findPointerIndex(motionEvent.getPointerId(0));

        g = 0;
        h = true;

        break;
      case MotionEvent.ACTION_POINTER_DOWN:
        a = motionEvent.getX();
        b = motionEvent.getY();

        f =
                motionEvent.findPointerIndex(motionEvent.getPointerId(motionEvent.getActionIndex()));

        g = 0;
        h = true;

        break;
      case MotionEvent.ACTION_MOVE:
        if (e != -1 && f != -1
                && motionEvent.getPointerCount() > f) {
          float nsX = motionEvent.getX(e);
          float nsY = motionEvent.getY(e);
          float nfX = motionEvent.getX(f);
          float nfY = motionEvent.getY(f);

          if (h) {
            g = 0;
            h = false;
          } else {

            // Old positions first, new positions second; the delta lands in g through b, and the
            // return value is not used.
            a(a, b, c, d,
                    nfX, nfY, nsX, nsY);
          }
          if (i != null) {
            // The listener is called on every tracked move, including the first one, which reports
            // 0.
            i.a(this);
          }

          a = nfX;
          b = nfY;
          c = nsX;
          d = nsY;
        }
        break;
      case MotionEvent.ACTION_POINTER_UP:
        f = -1;
        break;
      case MotionEvent.ACTION_UP:
        e = -1;
        break;
      default:
        break;
    }
    return true;
  }

  private float a(float fx1, float fy1, float fx2, float fy2,
                  float sx1, float sy1, float sx2, float sy2) {
    float angleF = (float) Math.toDegrees((float) Math.atan2(fy1 - fy2, fx1 - fx2));
    float angleS = (float) Math.toDegrees((float) Math.atan2(sy1 - sy2, sx1 - sx2));
    return b(angleF, angleS);
  }

  private float b(float angleFrom, float angleTo) {
    // Example: from 170 to -170 gives -340, wrapped to 20, which keeps the delta within [-180,
    // 180].
    g = angleTo % 360.0f - angleFrom % 360.0f;

    if (g < -180.f) {
      g += 360.0f;
    } else if (g > 180.f) {
      g -= 360.0f;
    }
    return g;
  }

  public static class b_2 implements a_2 {

    @Override
    public boolean a(g rotationDetector) {
      return false;
    }
  }

  public interface a_2 {

    boolean a(g rotationDetector);
  }

}
