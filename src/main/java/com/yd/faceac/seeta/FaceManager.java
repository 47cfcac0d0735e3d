/*
 * Checks a face in camera frames and reports one chosen frame to a listener. The camera thread
 * calls offerFrame, which copies the newest frame under a try-lock and starts a single
 * DetectWorker on first use. The worker crops each frame to a square ARGB image, runs the native
 * detector on a BGR copy, passes the score to evaluate, and draws the result when surfaceView is
 * non-null. evaluate and calibrate form a state machine on the score that ends by delivering a
 * cached frame and stopping the worker; release joins the worker before freeing native and bitmap
 * resources.
 */
package com.yd.faceac.seeta;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Paint;
import android.view.SurfaceView;

import com.yd.faceac.logging.Logger;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

public class FaceManager {

    private boolean passed;
    private long lastResetTime;
    /**
     * Ends the worker loop and makes offerFrame ignore new frames; set by release and by evaluate
     * once a result has been delivered.
     */
    private AtomicBoolean stopped = new AtomicBoolean(false);
    private Thread worker = null;
    /**
     * Set after each copied frame and cleared by the worker under frameLock; unread frames are
     * overwritten, so the worker always takes the newest one.
     */
    private AtomicBoolean frameReady = new AtomicBoolean(false);
    private ReentrantLock frameLock = new ReentrantLock();
    private byte[] frameData;
    private FaceDetector detector;
    /**
     * stillThreshold is kept at two thirds of threshold: with the default 0.3 it is 0.2, and
     * setThreshold recomputes both.
     */
    private float threshold = .3f;
    private float stillThreshold = threshold * 2 / 3;

    private SurfaceView surfaceView;
    private FaceListener listener;
    private int stage = 0;
    private int sampleIndex = 0;

    private AtomicBoolean resultReady = new AtomicBoolean(false);
    private AtomicBoolean resultPending = new AtomicBoolean(false);

    private int width;
    private int height;
    /**
     * Ring of the last 10 outcomes, true when the score was above -10, written at sampleIndex.
     */
    private final boolean[] faceHistory = new boolean[10];
    /**
     * Holds copies of ARGB crops because rgbCache is overwritten by the next frame; the middle
     * copy becomes the result bitmap.
     */
    private final LinkedList<byte[]> frameCache = new LinkedList<>();
    /**
     * Range of scores seen while calibrating; calibrate sets both to 0 when it starts, so the
     * range always contains 0.
     */
    private double minValue = 1;
    private double maxValue = -1;
    private boolean leftward;
    private boolean calibrating = false;
    private int pixelFormat;
    private Bitmap bitmap;

    public FaceManager(Context context, int width, int height) {
        this.width = width;
        this.height = height;

        detector = FaceDetector.getInstance();
        detector.initialize(context);
    }

    public void setPixelFormat(int pixelFormat) {
        this.pixelFormat = pixelFormat;
    }

    /**
     * Never blocks the caller: if the worker holds frameLock, this frame is dropped. frameData is
     * sized from the first frame, so later frames must not be larger. The worker is started on the
     * first frame offered.
     */
    public void offerFrame(byte[] data, int width, int height) {
        if (stopped.get()) {
            return;
        }

        if (frameLock.tryLock()) {
            if (frameData == null) {
                frameData = new byte[data.length];
            }
            System.arraycopy(data, 0, frameData, 0, data.length);
            frameLock.unlock();
            frameReady.set(true);
        }
        if (worker == null) {
            worker = new Thread(new DetectWorker());
            worker.start();
        }
    }

    /**
     * Joining the worker before releasing the detector keeps the native release from running while
     * a detect call may still be active on the worker thread.
     */
    public void release() {
        stopped.set(true);
        if (worker != null) {
            try {
                worker.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        worker = null;
        listener = null;

        if (detector != null) {
            detector.release();
        }
        detector = null;
        if (bitmap != null) {
            bitmap.recycle();
        }
        bitmap = null;
        frameData = null;
        surfaceView = null;
    }

    public void setListener(FaceListener listener) {
        this.listener = listener;
    }

    /**
     * Values outside (0, 1] fall back to 0.3; for example 1.5 gives threshold 0.3 and
     * stillThreshold 0.2.
     */
    public void setThreshold(float v) {
        if (v <= 0 || v > 1) {
            v = .3f;
        }
        threshold = v;
        stillThreshold = threshold * 2 / 3;
    }

    public interface FaceListener {
        void onText(String text);

        void onResult(Bitmap bitmap);
    }

    private class DetectWorker implements Runnable {

        @Override
        public void run() {
            // Square crop whose side is the frame height; a 640x480 frame gives {0, 80, 480, 480}.
            // rect[2] and rect[3] then serve as the size of the converted image and of every
            // bitmap.
            int[] rect = new int[]{
                    0, (width - height) / 2, height, height
            };
            float[] points = new float[10];
            int[] size = new int[4];
            // Both buffers hold four bytes per pixel of the full frame; buffer first receives the
            // raw camera bytes and is then reused as the BGR24 input to the detector.
            byte[] rgbCache = new byte[width * height * 4];
            byte[] buffer = new byte[width * height * 4];
            while (!stopped.get()) {
                if (frameReady.get()) {
                    long time = System.currentTimeMillis();
                    frameLock.lock();
                    // Clearing the flag while holding the lock means any frame copied after this
                    // point sets it again and is processed on a later pass.
                    frameReady.set(false);
                    System.arraycopy(frameData, 0, buffer, 0, frameData.length);
                    frameLock.unlock();
                    if (pixelFormat == ImageFormat.NV21) {
                        YUVLib.toArgb(buffer, rgbCache, rect, width, height, YUVLib.Format.NV21, 90, true);
                    } else {
                        YUVLib.toArgb(buffer, rgbCache, rect, width, height, YUVLib.Format.YV12, 90, true);
                    }
                    // Created once at the crop size; evaluate later fills it with the chosen
                    // cached frame before handing it to the listener.
                    if (bitmap == null) {
                        bitmap = Bitmap.createBitmap(rect[2], rect[3], Bitmap.Config.ARGB_8888);
                    }
                    if (detector != null) {
                        YUVLib.toBGR24(rgbCache, buffer, rect[2], rect[3]);
                        float v = detector.detect(buffer, size, points, rect[2], rect[3]);
                        evaluate(v, rgbCache);
                    }

                    if (surfaceView != null) {
                        Bitmap bitmap1 = Bitmap.createBitmap(rect[2], rect[3], Bitmap.Config.ARGB_8888);
                        bitmap1.copyPixelsFromBuffer(ByteBuffer.wrap(rgbCache));
                        Canvas canvas = surfaceView.getHolder().lockCanvas();
                        if (canvas != null) {
                            canvas.drawBitmap(bitmap1, 0, 0, null);
                            Paint pen = new Paint(Paint.ANTI_ALIAS_FLAG);
                            pen.setStrokeWidth(10);
                            pen.setColor(Color.RED);
                            pen.setStyle(Paint.Style.STROKE);
                            // size is drawn as x, y, width, height, and points as five x,y pairs;
                            // both are zeroed after posting so stale marks are not drawn again on
                            // a frame where detection wrote nothing.
                            canvas.drawRect(size[0], size[1], size[0] + size[2], size[1] + size[3], pen);
                            for (int i = 0; i < points.length; ) {
                                canvas.drawCircle(points[i++], points[i++], 3, pen);
                            }
                            surfaceView.getHolder().unlockCanvasAndPost(canvas);
                            Arrays.fill(size, 0);
                            Arrays.fill(points, 0);
                        }
                    }
                    if (Logger.isEnabled())
                        Logger.info("FaceManager", "draw: " + (System.currentTimeMillis() - time));
                } else {
                    try {
                        // Polls every 3 ms while no new frame is waiting.
                        Thread.sleep(3);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            Logger.info("FaceManager", "run: end");
        }
    }

    /**
     * Runs on the worker thread for each frame. It prompts the user and resets when fewer than 8
     * of the last 10 samples had a face, restarts calibration after 10 s without passing, and once
     * calibrate has set passed and resultReady, sends the middle cached frame to the listener.
     */
    private void evaluate(float v, byte[] rgbCache) {
        Logger.verbose("FaceManager", "deal: v=" + v);
        // The index advances before the write, so after reset sets it to 0 the next sample lands
        // in slot 1.
        sampleIndex = (sampleIndex + 1) % 10;
        faceHistory[sampleIndex] = v > -10;
        if (!isFaceStable()) {
            if (listener != null)
                listener.onText("把脸移入框内");
            reset();
            return;
        }
        if (!passed) {
            if ((System.currentTimeMillis() - lastResetTime) > 10 * 1000) {
                reset();
            }
            if (v > -10) {
                calibrate(v, rgbCache);
            }
        } else if (resultReady.get()) {
            resultReady.set(false);
            int size;
            if ((size = frameCache.size()) > 0) {
                // With five cached frames size / 2 picks index 2; with one it picks index 0.
                bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(frameCache.get(size / 2)));
            }
            resultPending.set(false);
            if (listener != null)
                listener.onResult(bitmap);
            // Stopping here ends the worker loop after this frame, so the listener receives at
            // most one result.
            stopped.set(true);
        }
    }

    /**
     * Once calibrating is true, each call only widens the score range and passes when the range
     * exceeds threshold while both ends stay within [-1, 1]: with threshold 0.3, scores 0, -0.2
     * and 0.15 give a range of 0.35 and pass. Before that, stage 0 waits for a score whose
     * magnitude is below stillThreshold.
     */
    private void calibrate(double v, byte[] rgbCache) {
        if (calibrating) {
            if (v < minValue) {
                minValue = v;
            }
            if (v > maxValue) {
                maxValue = v;
            }
            if (minValue >= -1 && maxValue <= 1) {
                if (maxValue - minValue > threshold) {
                    // reset clears passed and resultReady, so both must be set after it rather
                    // than before.
                    reset();
                    passed = true;
                    resultReady.set(true);
                }
            }
            return;
        }
        if (stage == 0) {
            if (Math.abs(v) < stillThreshold) {
                stage++;
                Logger.info("FaceManager", "cal: " + stage);
                if (listener != null)
                    listener.onText("摇摇头");
                frameCache.clear();
                // Cloned because the worker refills rgbCache with the next frame.
                frameCache.add(rgbCache.clone());
                minValue = 0;
                maxValue = 0;
                calibrating = true;
            }
        } else if (stage == 1) {
            if (Math.abs(v) > threshold) {
                // Records which side the score swung to; stage 3 then waits for a score beyond
                // threshold with the opposite sign.
                leftward = v < 0;
                // skip stage 2 and wait directly for the turn to the other side
                stage += 2;
                Logger.info("FaceManager", "cal: " + stage);
            } else if (Math.abs(v) < stillThreshold) {
                // Keeps at most five near-still frames, dropping the oldest first.
                if (frameCache.size() >= 5) {
                    frameCache.removeFirst();
                }
                frameCache.add(rgbCache.clone());
            }
        } else if (stage == 2) {
            if (Math.abs(v) < stillThreshold) {
                stage++;
                Logger.info("FaceManager", "cal: " + stage);
            }
        } else if (stage == 3) {
            if ((leftward && v > threshold) || (!leftward && v < -threshold)) {
                stage++;
                Logger.info("FaceManager", "cal: " + stage);
            }
        } else {
            if (Math.abs(v) < stillThreshold) {
                Logger.info("FaceManager", "checked: ");
                reset();
                passed = true;
                resultReady.set(true);
            }
        }
    }

    private boolean isFaceStable() {
        int count = 0;
        for (boolean b : faceHistory) {
            if (b) {
                count++;
            }
        }
        // True when at least 8 of the 10 slots hold a detected face; since reset marks every slot
        // true, three misses in the window are needed to make it false.
        return count > 7;
    }

    private void reset() {
        Logger.info("FaceManager", "reset: ");
        Arrays.fill(faceHistory, true);
        sampleIndex = 0;
        stage = 0;
        lastResetTime = System.currentTimeMillis();
        passed = false;
        calibrating = false;
        resultReady.set(false);
    }
}
