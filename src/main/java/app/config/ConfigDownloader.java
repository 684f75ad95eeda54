/*
 * Background thread that fetches the text at a URL and passes it to a callback exactly once, on
 * this same thread. A bad URL, a failed connect and a read error all give an empty string, so
 * callers must treat empty as failure. With a null callback nothing is fetched. Call start(), not
 * run(), so the request runs off the caller's thread.
 */
package app.config;

import android.content.Context;
import android.os.Process;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class ConfigDownloader extends Thread {

    public final Context context;
    public final String url;
    public final DownloadCallback callback;

    public ConfigDownloader(Context context, String url, DownloadCallback callback) {
        this.context = context;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {
        super.run();
        //该操作线程级别低于UI线程，减少与UI线程相互抢占资源的几率
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

        if (callback == null) {
            return;
        }

        String appSettingJson = "";

        BufferedReader reader = null;
        URL urlObj = null;
        try {
            urlObj = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            callback.onResult("");
            return;
        }

        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) urlObj.openConnection();
        } catch (IOException e) {
            e.printStackTrace();
            callback.onResult("");
            return;
        }
        conn.setRequestProperty("Keep-Alive", "300");
        conn.setRequestProperty("Connection", "keep-alive");
        // Allows twenty seconds for connecting and twenty for reading; a timeout ends in an empty
        // result.
        conn.setConnectTimeout(20 * 1000);
        conn.setReadTimeout(20 * 1000);
        try {
            conn.connect();
        } catch (Exception e) {
            callback.onResult("");
            return;
        }
        try {
            // For an HTTP error status getInputStream throws, so the callback gets an empty
            // string.
            reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // Every line gets a trailing newline, so the lines a and b become "a\nb\n".
                builder.append(line).append('\n');
            }
            // Assigned only after the whole body is read, so a partial read still reports an empty
            // string.
            appSettingJson= builder.toString();
        } catch (Exception e) {
            // a failed read reports an empty result
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception ignored) {
            }
            // Runs after both a successful and a failed read, releasing the connection before the
            // callback fires.
            conn.disconnect();
        }

        callback.onResult(appSettingJson);
    }

    public interface DownloadCallback {

        void onResult(String result);

    }

}
