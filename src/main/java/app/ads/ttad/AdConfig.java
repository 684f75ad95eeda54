/*
 * Turns a JSON configuration string into an app id, a download-confirmation flag and one list of
 * enabled slot entries per ad type. The constructor runs parseConfig, which reads appId and the
 * flag, then reads each optional array in a fixed order and fills in a default position and, for
 * banners and popups, further defaults. Any parse exception is swallowed, so the object keeps
 * whatever was parsed before the failure. The find methods then look up banner, popup and splash
 * entries by position for TtAdAdapter.
 */
package app.ads.ttad;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdConfig {
    /**
     * Read with getString, so a missing appId throws before any list is parsed; the constructor
     * then leaves appId null and every list empty.
     */
    public String appId;
    /**
     * Each list keeps only entries whose enable flag is true or absent, in array order, so a
     * disabled entry cannot shadow a later enabled one with the same position.
     */
    public ArrayList<BannerConfig> banners = new ArrayList<>();
    public ArrayList<PopupConfig> popups = new ArrayList<>();
    public ArrayList<RewardConfig> rewards = new ArrayList<>();
    public ArrayList<NativeConfig> natives = new ArrayList<>();
    public ArrayList<SplashConfig> splashes = new ArrayList<>();

    /**
     * Stays true unless the key is present; TtAdAdapter.getDownloadType turns true into 1 and
     * false into 0.
     */
    public boolean downloadNeedConfirm = true;

    /**
     * Every exception is swallowed, and parsing stops at the first failure. A popupList entry
     * without codeId therefore still leaves appId, the flag, all banners and any earlier popups
     * set, while rewards, natives and splashes stay empty.
     */
    public AdConfig(String config) {
        try {
            parseConfig(config);
        } catch (Exception ignored) {
        }
    }

    public final void parseConfig(String config) throws JSONException {
        JSONObject jsonObject = new JSONObject(config);
        this.appId = jsonObject.getString("appId");
        if (jsonObject.has("downloadNeedConfirm")) {
            this.downloadNeedConfirm = jsonObject.getBoolean("downloadNeedConfirm");
        }
        parseBanners(jsonObject);
        parsePopups(jsonObject);
        parseRewards(jsonObject);
        parseNatives(jsonObject);
        parseSplashes(jsonObject);
    }


    /**
     * Does nothing when bannerList is absent. Each element must be an object with a codeId, or the
     * whole call throws. A missing position, width or height becomes banner_default, 300 or 150,
     * so the default shape has a 2:1 ratio.
     */
    public final void parseBanners(JSONObject jsonObject) throws JSONException {
        if (!jsonObject.has("bannerList")) {
            return;
        }
        JSONArray jsonArray = jsonObject.getJSONArray("bannerList");
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject object = jsonArray.getJSONObject(i);
            BannerConfig bc = new BannerConfig();
            bc.codeId = object.getString("codeId");
            if (object.has("position")) {
                bc.position = object.getString("position");
            } else {
                bc.position = "banner_default";
            }
            if (object.has("width")) {
                bc.width = object.getInt("width");
            } else {
                bc.width = 300;
            }
            if (object.has("height")) {
                bc.height = object.getInt("height");
            } else {
                bc.height = 150;
            }
            boolean enable = true;
            if (object.has("enable")) {
                enable = object.getBoolean("enable");
            }
            if (enable) {
                this.banners.add(bc);
            }
        }
    }

    /**
     * Popup entries carry a type as well as codeId and position, and position defaults to
     * popup_default.
     */
    public final void parsePopups(JSONObject jsonObject) throws JSONException {
        if (!jsonObject.has("popupList")) {
            return;
        }
        JSONArray jsonArray = jsonObject.getJSONArray("popupList");
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject object = jsonArray.getJSONObject(i);
            PopupConfig pc = new PopupConfig();
            pc.codeId = object.getString("codeId");
            if (object.has("position")) {
                pc.position = object.getString("position");
            } else {
                pc.position = "popup_default";
            }
            // An explicit type is kept as given. Otherwise the type follows the position: an entry
            // with position popup_video and no type yields video, while a missing position yields
            // popup_default and therefore default. Only video sends TtAdAdapter.loadInterstitial
            // to the full-screen video loader.
            if (object.has("type")) {
                pc.type = object.getString("type");
            } else {
                if (pc.position.equals("popup_video")) {
                    pc.type = "video";
                } else {
                    pc.type = "default";
                }
            }
            boolean enable = true;
            if (object.has("enable")) {
                enable = object.getBoolean("enable");
            }
            if (enable) {
                this.popups.add(pc);
            }
        }
    }

    /**
     * Follows the same rules with only codeId, position (default reward_default) and enable.
     */
    public final void parseRewards(JSONObject jsonObject) throws JSONException {
        if (!jsonObject.has("rewardList")) {
            return;
        }
        JSONArray jsonArray = jsonObject.getJSONArray("rewardList");
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject object = jsonArray.getJSONObject(i);
            RewardConfig rc = new RewardConfig();
            rc.codeId = object.getString("codeId");
            if (object.has("position")) {
                rc.position = object.getString("position");
            } else {
                rc.position = "reward_default";
            }
            boolean enable = true;
            if (object.has("enable")) {
                enable = object.getBoolean("enable");
            }
            if (enable) {
                this.rewards.add(rc);
            }
        }
    }

    /**
     * Native entries follow the reward pattern, with native_default as the default position.
     */
    public final void parseNatives(JSONObject jsonObject) throws JSONException {
        if (!jsonObject.has("nativeList")) {
            return;
        }
        JSONArray jsonArray = jsonObject.getJSONArray("nativeList");
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject object = jsonArray.getJSONObject(i);
            NativeConfig nc = new NativeConfig();
            nc.codeId = object.getString("codeId");
            if (object.has("position")) {
                nc.position = object.getString("position");
            } else {
                nc.position = "native_default";
            }

            boolean enable = true;
            if (object.has("enable")) {
                enable = object.getBoolean("enable");
            }
            if (enable) {
                this.natives.add(nc);
            }
        }
    }

    /**
     * Splash entries follow the same pattern; splash_default is also the position
     * TtAdAdapter.showDefaultSplash asks for.
     */
    public final void parseSplashes(JSONObject jsonObject) throws JSONException {
        if (!jsonObject.has("splashList")) {
            return;
        }
        JSONArray jsonArray = jsonObject.getJSONArray("splashList");
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject object = jsonArray.getJSONObject(i);
            SplashConfig sc = new SplashConfig();
            sc.codeId = object.getString("codeId");
            if (object.has("position")) {
                sc.position = object.getString("position");
            } else {
                sc.position = "splash_default";
            }
            boolean enable = true;
            if (object.has("enable")) {
                enable = object.getBoolean("enable");
            }
            if (enable) {
                this.splashes.add(sc);
            }
        }
    }

    /**
     * Linear scan that returns the first stored banner whose position equals the argument, or
     * null. Stored positions are never null, so a null argument simply finds nothing.
     */
    public BannerConfig findBanner(String position) {
        for (int i = 0; i < banners.size(); i++) {
            BannerConfig bc = banners.get(i);
            if (bc.position.equals(position)) {
                return bc;
            }
        }
        return null;
    }

    /**
     * Same first-match rule as findBanner, over the popup list.
     */
    public PopupConfig findPopup(String position) {
        for (int i = 0; i < popups.size(); i++) {
            PopupConfig pc = popups.get(i);
            if (pc.position.equals(position)) {
                return pc;
            }
        }
        return null;
    }

    /**
     * Same first-match rule, over the splash list.
     */
    public SplashConfig findSplash(String position) {
        for (int i = 0; i < splashes.size(); i++) {
            SplashConfig sc = splashes.get(i);
            if (sc.position.equals(position)) {
                return sc;
            }
        }
        return null;
    }

    /**
     * Width and height act as a ratio: TtAdAdapter.showBanner keeps the container width and scales
     * the height by height / width, so width must not be zero.
     */
    public static class BannerConfig {
        public String codeId;
        public String position;
        public int width;
        public int height;
    }

    /**
     * type is video or default when derived, or any string the config supplies.
     */
    public static class PopupConfig {
        public String codeId;
        public String position;
        public String type;
    }

    public static class RewardConfig {
        public String codeId;
        public String position;
    }

    public static class NativeConfig {
        public String codeId;
        public String position;
    }

    public static class SplashConfig {
        public String codeId;
        public String position;
    }
}
