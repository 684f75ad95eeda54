/*
 * Parses Umeng settings from a JSON string; any parse error is swallowed and leaves fields at
 * their defaults, and channel is never read from the JSON.
 */
package app.sdk.umeng;

import org.json.JSONObject;

public class UmengConfig {
    public String appId;
    public String channel;
    public String svnVersion = "unknown";

    public UmengConfig(String content) {
        try {
            JSONObject root = new JSONObject(content);
            // A missing appId throws here, so svnVersion is skipped even when present.
            appId = root.getString("appId");
            if (root.has("svnVersion")) {
                svnVersion = root.getString("svnVersion");
            }
        } catch (Exception ignored) {
        }
    }
}
