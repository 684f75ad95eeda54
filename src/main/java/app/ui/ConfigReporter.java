/*
 * Sends a one-off report that the remote config is missing, built from AppSettings values plus the
 * package name, version code and device id. Each call builds a fresh Retrofit client whose base
 * URL is AppSettings.feedbackUrl. It enqueues the request asynchronously and returns at once. The
 * optional callback gets true only for a successful HTTP status; it gets false for network
 * failures and for exceptions while creating or enqueuing the call.
 */
package app.ui;

import android.content.Context;

import app.device.DeviceUtils;
import app.kit.core.ui.common.AppUtils;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ConfigReporter {
    public interface ConfigReportCallback {
        void onResult(boolean success);
    }

    public static void reportMissingConfig(Context appContext) {
        // Fire-and-forget: with a null callback every outcome is silent.
        reportMissingConfigWithCallback(appContext, null);
    }

    public static void reportMissingConfigWithCallback(
            Context appContext, ConfigReportCallback callback) {
        Retrofit retrofit =
                new Retrofit.Builder()
                        .addConverterFactory(GsonConverterFactory.create())
                        .baseUrl(AppSettings.getInstance().feedbackUrl)
                        .build();
        ConfigReportApi client = retrofit.create(ConfigReportApi.class);
        try {
            // The settings are read here at call time, so a replaced AppSettings instance applies
            // to the next report.
            Call<ResponseBody> call =
                    client.reportConfigNotExists(
                            AppSettings.getInstance().companyName,
                            AppSettings.getInstance().configUrl,
                            appContext.getPackageName(),
                            AppSettings.getInstance().channelName,
                            String.valueOf(AppUtils.getVersionCode(appContext)),
                            DeviceUtils.getDeviceId(appContext));
            call.enqueue(
                    new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            if (callback != null) {
                                // isSuccessful means a 2xx status; a 404, for example, still
                                // arrives here and reports false.
                                callback.onResult(response.isSuccessful());
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            if (callback != null) {
                                callback.onResult(false);
                            }
                        }
                    });
        } catch (Exception ignored) {
            // Exceptions from the helper lookups or enqueue become a false result instead of
            // reaching the caller.
            if (callback != null) {
                callback.onResult(false);
            }
        }
    }
}
