package lib.common.h5.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class AssetUtils {

    /**
     * Whether the app's assets hold a file of this name.
     */
    public static boolean exists(Context context, String fileName) {
        try (InputStream ignored = context.getAssets().open(fileName)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
