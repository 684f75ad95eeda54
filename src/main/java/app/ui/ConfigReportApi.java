/*
 * Retrofit declaration of one form-encoded POST that reports a missing remote config; the relative
 * path resolves against the client's base URL, and each parameter becomes the named form field.
 */
package app.ui;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ConfigReportApi {
    @FormUrlEncoded
    @POST("monitor/api/report_config_not_exists/")
    Call<ResponseBody> reportConfigNotExists(
            @Field("company_name") String companyName,
            @Field("remote_config_url") String remoteConfigUrl,
            @Field("package_name") String packageName,
            @Field("channel_name") String channelName,
            @Field("version_code") String versionCode,
            @Field("device_id") String deviceId);
}
