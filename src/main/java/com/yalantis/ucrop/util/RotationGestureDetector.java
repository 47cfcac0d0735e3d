/*
 * Turns two-finger touch events into a rotation delta in degrees. onTouchEvent records each
 * pointer's index and position when it goes down. On each move while both pointers are down, it
 * measures how much the angle of the line between them changed since the last move. It stores that
 * change in mAngle and calls the listener, which reads it through getAngle.
 */
package com.yalantis.ucrop.util;

import android.view.MotionEvent;

/**
 * Tracks the rotation angle between two touch pointers.
 */
public class RotationGestureDetector {

  /**
   * The last known positions: fX, fY for the second pointer and sX, sY for the first.
   */
  private float fX, fY;
  private float sX, sY;
  private float mAngle;
  private boolean mIsFirstTouch;

  private OnRotationGestureListener mListener;

  private int mPointerIndex1;
  private int mPointerIndex2;

  /**
   * Both indices start at -1, so moves are ignored until a first and a second pointer have gone
   * down.
   */
  public RotationGestureDetector(OnRotationGestureListener listener) {
    this.mListener = listener;
    mPointerIndex1 = -1;
    mPointerIndex2 = -1;
  }

  /**
   * Returns the last computed rotation delta in degrees.
   */
  public float getAngle() {
    return mAngle;
  }

  /**
   * Returns true for every event, whatever its action.
   */
  public boolean onTouchEvent(MotionEvent motionEvent) {
    switch (motionEvent.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        sX = motionEvent.getX();
        sY = motionEvent.getY();

        mPointerIndex1 = motionEvent.findPointerIndex(motionEvent.getPointerId(0));

        // A new down resets the angle and marks the next move as the first, so a new pointer never
        // yields a delta from stale positions.
        mAngle = 0;
        mIsFirstTouch = true;

        break;
      case MotionEvent.ACTION_POINTER_DOWN:
        fX = motionEvent.getX();
        fY = motionEvent.getY();

        mPointerIndex2 =
                motionEvent.findPointerIndex(motionEvent.getPointerId(motionEvent.getActionIndex()));

        mAngle = 0;
        mIsFirstTouch = true;

        break;
      case MotionEvent.ACTION_MOVE:
        // The count check keeps getX(mPointerIndex2) within the event's pointers; index 1 needs at
        // least two.
        if (mPointerIndex1 != -1 && mPointerIndex2 != -1
                && motionEvent.getPointerCount() > mPointerIndex2) {
          float nsX = motionEvent.getX(mPointerIndex1);
          float nsY = motionEvent.getY(mPointerIndex1);
          float nfX = motionEvent.getX(mPointerIndex2);
          float nfY = motionEvent.getY(mPointerIndex2);

          if (mIsFirstTouch) {
            mAngle = 0;
            mIsFirstTouch = false;
          } else {

            // Old positions first, new positions second; the delta lands in mAngle through
            // calculateAngleDelta, and the return value is not used.
            calculateAngleBetweenLines(fX, fY, sX, sY,
                    nfX, nfY, nsX, nsY);
          }
          // Called on each qualifying move, including the first, where the angle is 0; the
          // listener's return value is not used.
          if (mListener != null) {
            mListener.onRotation(this);
          }

          // The new positions become the base of the next move, so each delta covers one move, not
          // the whole gesture.
          fX = nfX;
          fY = nfY;
          sX = nsX;
          sY = nsY;
        }
        break;
      case MotionEvent.ACTION_POINTER_UP:
        // Lifting either pointer sets its index to -1, which stops deltas until it goes down
        // again.
        mPointerIndex2 = -1;
        break;
      case MotionEvent.ACTION_UP:
        mPointerIndex1 = -1;
        break;
      default:
        break;
    }
    return true;
  }

  private float calculateAngleBetweenLines(float fx1, float fy1, float fx2, float fy2,
                  float sx1, float sy1, float sx2, float sy2) {
    float angleF = (float) Math.toDegrees((float) Math.atan2(fy1 - fy2, fx1 - fx2));
    float angleS = (float) Math.toDegrees((float) Math.atan2(sy1 - sy2, sx1 - sx2));
    return calculateAngleDelta(angleF, angleS);
  }

  private float calculateAngleDelta(float angleFrom, float angleTo) {
    // The result is wrapped into -180..180, e.g. from 170 to -170 gives -340, plus 360 = 20.
    mAngle = angleTo % 360.0f - angleFrom % 360.0f;

    if (mAngle < -180.f) {
      mAngle += 360.0f;
    } else if (mAngle > 180.f) {
      mAngle -= 360.0f;
    }
    return mAngle;
  }

  public static class SimpleOnRotationGestureListener implements OnRotationGestureListener {

    @Override
    public boolean onRotation(RotationGestureDetector rotationDetector) {
      return false;
    }
  }

  public interface OnRotationGestureListener {

    boolean onRotation(RotationGestureDetector rotationDetector);
  }

}
