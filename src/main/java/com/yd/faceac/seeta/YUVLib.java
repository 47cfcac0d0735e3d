/*
 * Java wrappers around native image converters. toArgb turns a YUV camera frame of a given format
 * into ARGB for the rect area, passing the angle and mirror flag to native code; toBGR24 converts
 * ARGB8888 bytes to 24-bit BGR. Each wrapper times the native call and logs the duration only when
 * logging is enabled.
 */
package com.yd.faceac.seeta;

import com.yd.faceac.logging.Logger;

public class YUVLib {

	public static void toArgb(byte[] data, byte[] rgb24, int[] rect, int width, int height,
                             Format type, int angle, boolean mirror) {
		long time = System.currentTimeMillis();
		nativeToArgb(data, rgb24, rect, width, height, type.value, angle, mirror);
        if (Logger.isEnabled())
            Logger.verbose("YUVLib", "toArgb: time=" + (System.currentTimeMillis() - time));
	}

	public static void toBGR24(byte[] argb8888, byte[] bgr24, int width, int height){
        long time = System.currentTimeMillis();
        nARGBToBGR24(argb8888, bgr24, width, height);
        if (Logger.isEnabled())
            Logger.verbose("YUVLib", "toBGR24: time=" + (System.currentTimeMillis() - time));
    }

	private static native void nARGBToBGR24(byte[] argb8888, byte[] bgr24, int width, int height);

	private static native void nativeToArgb(byte[] data, byte[] rgb24, int[] rect, int width, int height,
                                            int type, int angle, boolean mirror);

	public enum Format {
		NV21((byte) 'N', (byte) 'V', (byte) '2', (byte) '1'), NV12((byte) 'N', (byte) 'V', (byte) '1', (byte) '2'), YV12((byte) 'Y', (byte) 'V', (byte) '1', (byte) '2');
		int value;

		Format(byte a, byte b, byte c, byte d) {
			// Packs the four characters into one int with the first in the lowest byte, so NV21
			// becomes 'N' | 'V' << 8 | '2' << 16 | '1' << 24; toArgb passes this value to native
			// code.
			value = a & 0xff;
			value |= (b & 0xff) << 8;
            value |= (c & 0xff) << 16;
            value |= (d & 0xff) << 24;
		}
	}
}
