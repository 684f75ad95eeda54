/*
 * Retrofit declaration of one form-encoded POST that submits a user feedback report; each
 * parameter becomes the named form field, and the relative path resolves against the client's base
 * URL.
 */
package app.ui;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface FeedbackApi {
    @FormUrlEncoded
    @POST("feedback/api/report/")
    Call<ResponseBody> submitReport(
            @Field("app_id") String appId,
            @Field("app_version") String appVersion,
            @Field("report_text") String report,
            @Field("user_contact") String contact,
            @Field("device_id") String deviceId,
            @Field("device_mode") String deviceMode,
            @Field("sys_version") String sysVersion,
            @Field("sys_platform") String platform,
            @Field("sys_name") String sysName);
}
