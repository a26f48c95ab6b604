/*
 * Connects a Unity game to an ad, analytics and real-name SDK. Init starts AppsFlyer tracking, and
 * Login must run next: it builds the SDK config, the ad manager and both ad request objects, then
 * starts the first reward and full-screen video loads. Each load tracks a request and retries on
 * error with a doubling delay on the main looper. On success it stores the ad and wires its
 * callbacks to Unity messages, and closing an ad starts the next load. The Show methods use up the
 * cached ad, and the real-name methods turn SDK results into "#%#"-joined payloads for Unity.
 */
package com.pririzo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;
import com.bytedance.applog.AppLog;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.elletix.motorcycle.R;
import com.ss.union.game.sdk.LGSDK;
import com.ss.union.gamecommon.LGConfig;
import com.ss.union.login.sdk.LGException;
import com.ss.union.login.sdk.callback.LGRealNameAuthCallback;
import com.ss.union.sdk.ad.LGAdManager;
import com.ss.union.sdk.ad.dto.LGBaseConfigAdDTO;
import com.ss.union.sdk.ad.dto.LGFullScreenVideoAdDTO;
import com.ss.union.sdk.ad.dto.LGRewardVideoAdDTO;
import com.ss.union.sdk.ad.type.LGFullScreenVideoAd;
import com.ss.union.sdk.ad.type.LGRewardVideoAd;
import com.ss.union.sdk.realname.callback.LGAntiAddictionGlobalCallback;
import com.ss.union.sdk.realname.callback.LGCheckDeviceRealNameCallback;
import com.ss.union.sdk.realname.result.LGAntiAddictionGlobalResult;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class AppActivity extends BaseActivity
{
    /**
     * Log tag shared by every Log.d call in this class.
     */
    static final String TAG = "jrttAppActivity";

    /**
     * Set only in Login; both load methods dereference it, so neither may run before Login has
     * completed on the UI thread.
     */
    LGAdManager mAdManager = null;
    /**
     * Request objects are built once in Login and reused by every load; the two ad fields hold the
     * currently loaded ad, or null while loading or after a show, which is all the availability
     * checks read.
     */
    LGRewardVideoAdDTO mRewardVideoAdDTO = null;
    LGRewardVideoAd mRewardVideoAd = null;
    LGFullScreenVideoAdDTO mFullScreenVideoDTO = null;
    LGFullScreenVideoAd mFullScreenVideoAd = null;

    /**
     * Kept so the anonymous callbacks can hand this activity to SDK calls.
     */
    Activity mThisActivity = null;

    /**
     * Base retry delay in milliseconds. onError doubles it before scheduling, so the first retry
     * waits 2000 ms, then 4000, then 8000, and a successful load resets it to 1000.
     */
    int mRewardRetryDelay = 1000;
    int mInterRetryDelay= 1000;

    /**
     * Ad unit IDs read from resources in Login; they are empty until then and are sent as rit_id
     * in gt_ad_send events.
     */
    String mInterAdID = "";
    String mRewardAdID = "";

    @Override
    protected void Init()
    {
        mThisActivity = this;

        // The key comes from the manifest meta-data AF_DEV_KEY through GetMetaString, which yields
        // "not found!" when there is no meta-data at all.
        AppsFlyerLib.getInstance().init(GetMetaString("AF_DEV_KEY"), null, getApplicationContext());
        AppsFlyerLib.getInstance().startTracking(this.getApplication());
    }

    /**
     * Requests one reward video. On failure it reschedules itself, and after a close the
     * interaction callback calls it again, so the class keeps trying to hold one loaded ad.
     */
    void LoadRewardAd() {
        Track_ad_request("rv");

        // Clearing first makes IsIncentivizedAdAvailableForTag report false while the request is
        // pending.
        mRewardVideoAd = null;

        mAdManager.loadRewardVideoAd(mRewardVideoAdDTO, new LGAdManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, "code:" + code + ",message:" + message);
                Track_ad_send("rv", mRewardAdID, code);

                // The assignment inside the argument doubles the stored delay before it is used,
                // e.g. 1000 becomes 2000 for this retry and stays 2000 as the base for the next
                // failure.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LoadRewardAd();
                    }
                }, mRewardRetryDelay=mRewardRetryDelay*2);
            }
            @Override
            public void onRewardVideoAdLoad(LGRewardVideoAd lgRewardVideoAd) {
                Log.d(TAG, "onRewardVideoAdLoad");
                // A successful load is tracked with ad_code 2000, in the same field that carries
                // the SDK error code on failure.
                Track_ad_send("rv", mRewardAdID, 2000);
                // Reset so that a later run of failures starts again from a 2000 ms wait.
                mRewardRetryDelay=1000;

                mRewardVideoAd = lgRewardVideoAd;
                mRewardVideoAd.setInteractionCallback(new LGRewardVideoAd.InteractionCallback() {
                    @Override
                    public void onAdShow() {
                        Log.d(TAG, "rewardVideoAd show");
                        // Every ad callback sends Unity an empty message, so the game gets no tag
                        // back.
                        SendMessageToUnity("callback_didShowAdWithTag", "");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d(TAG, "rewardVideoAd bar click");
                        SendMessageToUnity("callback_didClickAdWithTag", "");
                    }

                    @Override
                    public void onAdClose() {
                        Log.d(TAG, "rewardVideoAd close");
                        SendMessageToUnity("callback_didHideAdWithTag", "");
                        // Reloads right after the close so a new ad can be ready for the next
                        // show.
                        LoadRewardAd();
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d(TAG, "rewardVideoAd complete");
                        SendMessageToUnity("callback_didCompleteAdWithTag", "");
                    }

                    @Override
                    public void onVideoError() {
                        Log.d(TAG, "rewardVideoAd error");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        Log.d(TAG, "verify:" + rewardVerify + " amount:" + rewardAmount + " name:" + rewardName);
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.d(TAG, "onSkippedVideo");
                        // A skip reaches Unity as a failed completion, distinct from
                        // callback_didCompleteAdWithTag.
                        SendMessageToUnity("callback_didFailToCompleteAdWithTag", "");
                    }
                });
            }
        });
    }

    /**
     * Works like LoadRewardAd for the full-screen ad, with its own delay field mInterRetryDelay
     * and "inter" as ad_type.
     */
    void LoadFullScreenVideoAd() {
        Track_ad_request("inter");

        mFullScreenVideoAd = null;

        mAdManager.loadFullScreenVideoAd(mFullScreenVideoDTO, new LGAdManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, "onError: code:" + code + ",message:" + message);
                Track_ad_send("inter", mInterAdID, code);

                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LoadFullScreenVideoAd();
                    }
                }, mInterRetryDelay=mInterRetryDelay*2);
            }

            @Override
            public void onFullScreenVideoAdLoad(LGFullScreenVideoAd lgFullScreenVideoAd) {
                Log.d(TAG, "onFullScreenVideoAdLoad");
                Track_ad_send("inter", mInterAdID, 2000);
                mInterRetryDelay=1000;

                mFullScreenVideoAd = lgFullScreenVideoAd;
                mFullScreenVideoAd.setInteractionCallback(new LGFullScreenVideoAd.InteractionCallback() {
                    @Override
                    public void onAdShow() {
                        Log.d(TAG, "FullVideoAd show");
                        SendMessageToUnity("callback_didShowAdWithTag", "");
                    }
                    @Override
                    public void onAdVideoBarClick() {
                        //广告的下载bar点击回调
                        Log.d(TAG, "FullVideoAd bar click");
                        SendMessageToUnity("callback_didClickAdWithTag", "");
                    }
                    @Override
                    public void onAdClose() {
                        //广告关闭回调
                        Log.d(TAG, "FullVideoAd close");
                        SendMessageToUnity("callback_didHideAdWithTag", "");
                        LoadFullScreenVideoAd();
                    }
                    // Unlike the reward path, completion and skip of a full-screen video only log
                    // and send nothing to Unity.
                    @Override
                    public void onVideoComplete() {
                        //视频播放完成回调
                        Log.d(TAG, "FullVideoAd complete");
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.d(TAG, "FullVideoAd skipped");
                    }
                });
            }
        });
    }

    @Override
    public void Login() {
        // The whole setup runs on the UI thread. SDK init and the permission request come before
        // the ad manager is fetched, and both loads start only after the request objects are
        // filled.
        runOnUiThread(new Runnable() {
            public void run() {
                LGConfig config = new LGConfig.Builder()
                        .appID(getString(R.string.jrtt_aid))
                        .loginMode(-1)
                        .mChannel(getString(R.string.jrtt_channel))
                        .showFailToast(false)
                        .appName(getString(R.string.app_name))
                        .build();

                LGSDK.init(mThisActivity.getApplicationContext(), config);
                LGSDK.requestPermissionIfNecessary(mThisActivity);

                mAdManager = LGSDK.getAdManager();
                mInterAdID = getString(R.string.jrtt_inter_id);     //插屏广告
                mRewardAdID = getString(R.string.jrtt_rewardedvideo_id);    //激励广告
                mRewardVideoAdDTO = new LGRewardVideoAdDTO();
                mRewardVideoAdDTO.context = mThisActivity;
                mRewardVideoAdDTO.codeID = mRewardAdID;
                // userID is the MD5 hex of android_id from GetUDID, or "" if that lookup failed.
                mRewardVideoAdDTO.userID = GetUDID();
                // Both request objects ask for 1080x1920 images with videoPlayOrientation 1.
                mRewardVideoAdDTO.expectedImageSize = new LGBaseConfigAdDTO.ExpectedImageSize(1080, 1920);
                mRewardVideoAdDTO.rewardName = "any";
                mRewardVideoAdDTO.rewardAmount = 1;
                mRewardVideoAdDTO.videoPlayOrientation = 1;

                mFullScreenVideoDTO = new LGFullScreenVideoAdDTO();
                mFullScreenVideoDTO.context = mThisActivity;
                mFullScreenVideoDTO.codeID = mInterAdID;
                mFullScreenVideoDTO.expectedImageSize = new LGBaseConfigAdDTO.ExpectedImageSize(1080, 1920);
                mFullScreenVideoDTO.videoPlayOrientation = 1;

                LoadRewardAd();
                LoadFullScreenVideoAd();
            }
        });
    }

    @Override
    public void ShowInterstitialAdForTag(String tag)
    {
        // This check on the caller's thread avoids posting when nothing is loaded. It is repeated
        // on the UI thread because a show or reload may clear the field in between.
        if(mFullScreenVideoAd != null)
        {
            runOnUiThread(new Runnable() {
                public void run() {
                    if(mFullScreenVideoAd == null) return;
                    //展示
                    String rit_scene_describe = gameKeyValues.get("rit_scene_describe");
                    // The scene description comes from gameKeyValues, which the game sets through
                    // SetKeyValue2NativeCode; it is null if never set.
                    mFullScreenVideoAd.showFullScreenVideoAd(mThisActivity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, rit_scene_describe);
                    // Clearing makes each ad one-shot: availability stays false until onAdClose
                    // triggers the next load.
                    mFullScreenVideoAd = null;
                }
            });
        }
    }

    @Override
    public boolean IsInterstitialAdAvailableForTag(String tag)
    {
        // The tag argument is ignored; availability only reflects whether a loaded ad is cached.
        return (mFullScreenVideoAd != null);
    }

    @Override
    public void ShowIncentivizedAdForTag(String tag)
    {
        if(mRewardVideoAd != null)
        {
            runOnUiThread(new Runnable() {
                public void run() {
                    if(mRewardVideoAd == null) return;
                    //展示
                    String rit_scene_describe = gameKeyValues.get("rit_scene_describe");
                    mRewardVideoAd.showRewardVideoAd(mThisActivity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, rit_scene_describe); //传入scenes 和scenesDescribe
                    mRewardVideoAd = null;
                }
            });
        }
    }

    @Override
    public boolean IsIncentivizedAdAvailableForTag(String tag)
    {
        return (mRewardVideoAd != null);
    }

    /**
     * Both banner methods do nothing in this subclass.
     */
    @Override
    public void HideBanner()
    {
    }

    @Override
    public void ShowBanner(boolean withLogo, String position)
    {
    }

    @Override
    public void Track(String eventName)
    {
        // Each event goes to both AppsFlyer and AppLog; this overload attaches no values.
        AppsFlyerLib.getInstance().trackEvent(getApplicationContext(), eventName, null);
        AppLog.onEventV3(eventName);
    }

    @Override
    public void Track(String eventName, String param)
    {
        Map<String, Object> eventValues = new HashMap<String, Object>();
        // The single value is sent under the key "param" to both trackers.
        eventValues.put("param", param);
        AppsFlyerLib.getInstance().trackEvent(getApplicationContext(), eventName, eventValues);

        //for ocean engine
        JSONObject jsonObject = new JSONObject();
        // JSONObject.put declares JSONException; catching it lets the AppLog event still be sent,
        // possibly without the value.
        try {
            jsonObject.put("param", param);
        } catch (Exception e) {
            e.printStackTrace();
        }

        AppLog.onEventV3(eventName, jsonObject);
    }

    @Override
    public void Track(String eventName, HashMap<String,String> param)
    {
        // Entries are copied into an Object-valued map for AppsFlyer and into a JSONObject for
        // AppLog; a null value, such as an unset play_lev, is kept in the map.
        HashMap<String, Object> eventValues = new HashMap<String, Object>();
        for (String key : param.keySet()) {
            eventValues.put(key, param.get(key));
        }
        AppsFlyerLib.getInstance().trackEvent(getApplicationContext(), eventName, eventValues);

        //for ocean engine
        JSONObject jsonObject = new JSONObject();
        try {
            for (String key : param.keySet()) {
                jsonObject.put(key, param.get(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppLog.onEventV3(eventName, jsonObject);
    }

    /**
     * Reports gt_ad_request with the game's play_lev and the ad_type ("rv" or "inter").
     */
    void Track_ad_request(String ad_type) {
        HashMap<String,String> kv = new HashMap<String,String>();
        kv.put("play_lev", gameKeyValues.get("play_lev"));
        kv.put("ad_type", ad_type);
        Track("gt_ad_request", kv);
    }

    /**
     * Reports gt_ad_send with the unit ID and the load result code.
     */
    void Track_ad_send(String ad_type, String rit_id, int ad_code) {
        HashMap<String,String> kv = new HashMap<String,String>();
        kv.put("play_lev", gameKeyValues.get("play_lev"));
        kv.put("ad_type", ad_type);
        kv.put("rit_id", rit_id);
        kv.put("ad_code", Integer.toString(ad_code));
        Track("gt_ad_send", kv);
    }

    @Override
    public String GetChannel()
    {
        return "android_jrtt";
    }

    @Override
    public void DealRealNameVerified() {
        // On success it sends callback_realNameVerified with "1" for an adult and "2" otherwise.
        // On failure, error code -5001 maps to "-1" and any other code maps to "-7".
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "DealRealNameVerified");
                LGSDK.getRealNameManager().realNameAuth(mThisActivity, new LGRealNameAuthCallback() {
                    @Override
                    public void onSuccess(boolean isRealNameVaild, boolean isAdult) {
                        Log.d(TAG, "realNameAuth onSuccess:" + isRealNameVaild + ".isAdult:" + isAdult);
                        SendMessageToUnity("callback_realNameVerified", isAdult?"1":"2");
                    }

                    @Override
                    public void onFail(LGException e) {
                        int err_code = e.getError_code();
                        Log.d(TAG, "realNameAuth onFail: code:" + e.getError_code() + ",msg:" + e.getError_msg());
                        SendMessageToUnity("callback_realNameVerified", (err_code == -5001)?"-1":"-7");
                    }
                });
            }
        });
    }

    @Override
    public void GetRealNameVerifiedInfo() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "GetRealNameVerifiedInfo");
                LGSDK.getRealNameManager().checkDeviceRealName(new LGCheckDeviceRealNameCallback() {
                    @Override
                    public void onSuc(boolean isRealNameVaild, boolean isAdult) {
                        Log.d(TAG, "isRealNameVaild onsuc:" + isRealNameVaild + ".isAdult:" + isAdult);
                        // "%%" emits a literal percent sign, so the fields are joined by "#%#";
                        // e.g. valid and not adult gives "1#%#0".
                        String payload = String.format("%d#%%#%d", (isRealNameVaild?1:0), (isAdult?1:0));
                        SendMessageToUnity("callback_realNameVerifiedInfoGetted", payload);
                    }
                    @Override
                    public void onFail(int code, String msg) {
                        Log.d(TAG, "isRealNameVaild onfail:" + code + ",:" + msg);
                        // Failure reports the same payload as not valid and not adult, "0#%#0".
                        SendMessageToUnity("callback_realNameVerifiedInfoGetted", "0#%#0");
                    }
                });
            }
        });
    }

    @Override
    public void RegisterAntiAddictionService() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "RegisterAntiAddictionService");
                // Registers one global listener. Each trigger either closes the activity or sends
                // Unity a three-field payload.
                LGSDK.getRealNameManager().setAntiAddictionGlobalCallback(new LGAntiAddictionGlobalCallback() {
                    @Override
                    public void onTriggerAntiAddiction(LGAntiAddictionGlobalResult lgAntiAddictionGlobalResult) {
                        Log.d(TAG, "onTriggerAntiAddiction()：exit:" + lgAntiAddictionGlobalResult.exitApp + ":errno：" + lgAntiAddictionGlobalResult.getErrNo() + ",errmsg:" + lgAntiAddictionGlobalResult.getErrMsg());

                        if(lgAntiAddictionGlobalResult.exitApp) {
                            // finish runs after 100 ms on a Timer thread, not inside the callback
                            // itself.
                            new Timer().schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    AppActivity.this.finish();
                                }
                            }, 100);
                        }
                        else {
                            // The defaults are canTrigger 0, age 2 and mode 4; only errno -5003
                            // and -5004 keep mode 4.
                            int iCanTrigger = 0;
                            int iCurrentAge = 2;
                            int iCurrentMode = 4;

                            int errno = lgAntiAddictionGlobalResult.getErrNo();
                            switch(errno) {
                                case -5001: {
                                    iCurrentAge = 1;
                                    iCurrentMode = 2;
                                }
                                break;
                                case -5002: {
                                    iCurrentMode = 2;
                                }
                                break;
                                case -5003: {
                                    iCurrentAge = 3;
                                }
                                break;
                                case -5004: {
                                    iCurrentAge = 4;
                                }
                                break;
                                default: {
                                    iCurrentMode = 2;
                                }
                                break;
                            }

                            // Fields go in the order canTrigger, mode, age, e.g. errno -5003 gives
                            // "0#%#4#%#3" and an unlisted errno gives "0#%#2#%#2".
                            String payload = String.format("%d#%%#%d#%%#%d", iCanTrigger, iCurrentMode, iCurrentAge);
                            SendMessageToUnity("callback_antiAddictionNotified", payload);
                        }
                    }
                });
            }
        });
    }
}
