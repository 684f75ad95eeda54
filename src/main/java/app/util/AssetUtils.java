/*
 * Reads bundled assets by path. read collects the whole stream into memory and decodes it as
 * UTF-8, while exists only tries to open the asset.
 */
package app.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class AssetUtils {

    /**
     * The asset as UTF-8 text, or null when it is absent or unreadable.
     */
    public static String read(Context context, String path) {
        // try-with-resources closes the stream on both the return path and the exception path.
        try (InputStream in = context.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // read returns -1 only at the end of the stream. A pass may fill the buffer only
            // partly, so just n bytes are copied.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean exists(Context context, String path) {
        try (InputStream ignored = context.getAssets().open(path)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
