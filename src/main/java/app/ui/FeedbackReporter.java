/*
 * Submits a user feedback report with device and app details to the feedback endpoint in
 * AppSettings. A system snapshot is taken first; then a fresh Retrofit client is built for this
 * call and the request is enqueued, so the method returns before the network work finishes. The
 * optional callback gets true only for a 2xx response. It gets false for network failures and for
 * exceptions while creating or enqueuing the call.
 */
package app.ui;

import android.content.Context;

import androidx.core.content.ContextCompat;

import app.device.DeviceUtils;
import app.kit.core.ui.common.AppUtils;
import app.device.SystemInfo;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FeedbackReporter {
    public interface FeedbackCallback {
        void onResult(boolean success);
    }

    public static void sendFeedback(
            Context appContext,
            String report,
            String userContact,
            FeedbackReporter.FeedbackCallback callback) {
        // The OS version and platform fields both come from this one snapshot.
        SystemInfo.Snapshot deviceInfo = SystemInfo.collect();

        Retrofit retrofit =
                new Retrofit.Builder()
                        .addConverterFactory(GsonConverterFactory.create())
                        .baseUrl(AppSettings.getInstance().feedbackUrl)
                        // The result reaches the caller on the main thread on every host.
                        .callbackExecutor(ContextCompat.getMainExecutor(appContext))
                        .build();

        FeedbackApi client = retrofit.create(FeedbackApi.class);
        try {
            // app_id is sent as the package name, and sys_name is always the literal Android.
            Call<ResponseBody> call =
                    client.submitReport(
                            appContext.getPackageName(),
                            AppUtils.getVersionName(appContext),
                            report,
                            userContact,
                            DeviceUtils.getDeviceId(appContext),
                            DeviceUtils.getDeviceModel(),
                            deviceInfo.getOsVersion(),
                            deviceInfo.getPlatform(),
                            "Android");
            call.enqueue(
                    new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            if (callback != null) {
                                // A 500 status, for example, counts as a response rather than a
                                // failure and reports false.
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
            // Exceptions while creating or enqueuing the call become a false result instead of
            // propagating to the caller.
            if (callback != null) {
                callback.onResult(false);
            }
        }
    }
}
