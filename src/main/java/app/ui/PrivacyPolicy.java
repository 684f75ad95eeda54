/*
 * Renders privacy-policy and terms HTML from bundled asset templates. Each getter prefers an
 * app-specific asset and otherwise uses the common asset named by a static field. buildPolicyHtml
 * can build extra sections from a merge JSON asset. It then replaces placeholders for those
 * sections, the app name, the company name and the contact email; the last two are read from
 * AppSettings at call time.
 */
package app.ui;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import app.kit.core.ui.common.AppUtils;
import app.util.AssetUtils;

public class PrivacyPolicy {
    /**
     * Static and non-final, so the default template paths can be changed before rendering.
     */
    public static String privacyPolicyAsset = "smartapp/smartapp_common_privacy_policy.html";
    public static String termsAsset = "smartapp/smartapp_common_terms_service.html";

    public static String buildPolicyHtml(Context context, String assetName) {
        String original = AssetUtils.read(context, assetName);
        String appName = AppUtils.getAppName(context);

        String companyName = AppSettings.getInstance().companyName;
        String contactEmail = AppSettings.getInstance().contactEmail;

        StringBuilder content = new StringBuilder();

        // Without this asset, the sections placeholder is replaced by an empty string.
        if (AssetUtils.exists(context, "privacy_policy_merge.json")) {
            try {
                String jsonContent = AssetUtils.read(context, "privacy_policy_merge.json");
                JSONObject rootNode = new JSONObject(jsonContent);
                if (rootNode.has("append_to_access_to_information")) {
                    JSONArray items = rootNode.getJSONArray("append_to_access_to_information");
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject item = items.getJSONObject(i);
                        // For example, title Camera and description Scan codes give an h4 Camera
                        // heading followed by a list with one qx-li item holding Scan codes.
                        String html =
                                String.format(
                                        "<h4>%1s</h4>\n"
                                                + "<ul>"
                                                + "<li class=\"qx-li\">%2s</li>"
                                                + "</ul>",
                                        item.getString("title"), item.getString("description"));
                        // Items appended before a failing item stay; the failing item and the rest
                        // are dropped.
                        content.append(html);
                    }
                }
            } catch (Exception ignored) {
            }
        }

        // Sections are inserted first, so placeholders such as @app_name inside them are also
        // replaced; each replace swaps every occurrence.
        String result =
                original.replace("@append_to_access_to_information", content.toString())
                        .replace("@app_name", appName)
                        .replace("@company_name", companyName)
                        .replace("@contact_email", contactEmail);
        return result;
    }

    public static String getPrivacyPolicy(Context context) {
        // An app-supplied privacy_policy.html overrides the common template.
        if (AssetUtils.exists(context, "privacy_policy.html")) {
            return buildPolicyHtml(context, "privacy_policy.html");
        } else {
            return buildPolicyHtml(context, privacyPolicyAsset);
        }
    }

    public static String getTermsOfService(Context context) {
        // An app-supplied terms_service.html overrides the common template.
        if (AssetUtils.exists(context, "terms_service.html")) {
            return buildPolicyHtml(context, "terms_service.html");
        } else {
            return buildPolicyHtml(context, termsAsset);
        }
    }
}
