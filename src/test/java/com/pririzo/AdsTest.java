/*
 * Drives AppActivity's ad methods as Unity would and checks, through the log, what reaches Unity
 * and AppLog. Login loads a rewarded and an interstitial ad. Each ad shows as an AlertDialog whose
 * Watched, Skip and Download buttons act for the viewer, and once closed the ad is available
 * again. Nothing counts as available before Login or while an ad is on screen. A failed load goes
 * to AppLog and is retried on the main looper after a delay, which the tests advance by idling
 * Robolectric's looper.
 */
package com.pririzo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.appsflyer.AppsFlyerLib;
import com.ss.union.game.sdk.LGSDK;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest
{
	AppActivity activity = Robolectric.setupActivity(AppActivity.class);
	
	AlertDialog showing()
	{
		// Ads show as AlertDialogs, so the latest dialog Robolectric recorded is the ad on screen,
		// or null if none was shown.
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}
	
	void click(int button)
	{
		showing().getButton(button).performClick();
		// Listeners passed to the dialog builder get clicks through a main-looper message, so the
		// looper is run before the test checks anything.
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	@Test
	public void loginInitsSdkAndPreloadsBothAds() throws Exception
	{
		// With its debug log on, AppsFlyer logs each event it sends, which awaitAppsFlyer looks
		// for at the end.
		AppsFlyerLib.getInstance().setDebugLog(true);
		// Because play_lev is set before Login, it is copied into every ad event below.
		activity.SetKeyValue2NativeCode("play_lev", "3");
		activity.Login();
		
		assertEquals("jrtt-app-id", LGSDK.config.appID);
		assertEquals("jrtt", LGSDK.config.channel);
		assertEquals("Motorcycle", LGSDK.config.appName);
		assertTrue(activity.IsIncentivizedAdAvailableForTag("x"));
		assertTrue(activity.IsInterstitialAdAvailableForTag("x"));
		// For each ad type a request event comes first, then a send with ad_code 2000 and that
		// ad's rit_id, and rewarded (rv) comes before interstitial (inter).
		assertEquals(Arrays.asList(
				"gt_ad_request {\"play_lev\":\"3\",\"ad_type\":\"rv\"}",
				"gt_ad_send {\"play_lev\":\"3\",\"ad_code\":\"2000\",\"ad_type\":\"rv\",\"rit_id\":\"jrtt-rewardedvideo-id\"}",
				"gt_ad_request {\"play_lev\":\"3\",\"ad_type\":\"inter\"}",
				"gt_ad_send {\"play_lev\":\"3\",\"ad_code\":\"2000\",\"ad_type\":\"inter\",\"rit_id\":\"jrtt-inter-id\"}"),
				Logged.under("AppLog"));
		// AppsFlyer sends on its own thread, so this polls the log instead of checking once.
		Logged.awaitAppsFlyer("gt_ad_request", "gt_ad_send");
	}
	
	@Test
	public void interstitialShowsReportsAndReloads()
	{
		activity.Login();
		// The scene description from Unity becomes the dialog's message.
		activity.SetKeyValue2NativeCode("rit_scene_describe", "level end");
		activity.ShowInterstitialAdForTag("x");
		
		assertEquals("level end", shadowOf(showing()).getMessage());
		// Download reports a click and leaves the dialog open.
		click(DialogInterface.BUTTON_NEUTRAL);
		assertTrue(showing().isShowing());
		// Watched closes the interstitial, and no completion message reaches Unity for this ad
		// type.
		click(DialogInterface.BUTTON_POSITIVE);
		assertFalse(showing().isShowing());
		assertEquals(Arrays.asList("callback_didShowAdWithTag()", "callback_didClickAdWithTag()",
				"callback_didHideAdWithTag()"), Logged.toUnity());
		assertTrue(activity.IsInterstitialAdAvailableForTag("x"));
	}
	
	@Test
	public void rewardedReportsCompletionOrSkipAndReloads()
	{
		activity.Login();
		activity.ShowIncentivizedAdForTag("x");
		// Watched plays the rewarded ad to the end, so Unity hears complete and then hide.
		click(DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.IsIncentivizedAdAvailableForTag("x"));
		activity.ShowIncentivizedAdForTag("x");
		// Skip gives fail-to-complete instead, still followed by hide.
		click(DialogInterface.BUTTON_NEGATIVE);
		
		assertEquals(Arrays.asList(
				"callback_didShowAdWithTag()", "callback_didCompleteAdWithTag()", "callback_didHideAdWithTag()",
				"callback_didShowAdWithTag()", "callback_didFailToCompleteAdWithTag()", "callback_didHideAdWithTag()"),
				Logged.toUnity());
		assertTrue(activity.IsIncentivizedAdAvailableForTag("x"));
	}
	
	@Test
	public void nothingToShowBeforeLoginOrWhileShown()
	{
		assertFalse(activity.IsIncentivizedAdAvailableForTag("x"));
		assertFalse(activity.IsInterstitialAdAvailableForTag("x"));
		// Before Login no ad is loaded, so both show calls do nothing and no dialog appears.
		activity.ShowIncentivizedAdForTag("x");
		activity.ShowInterstitialAdForTag("x");
		assertNull(ShadowDialog.getLatestDialog());
		
		activity.Login();
		activity.ShowInterstitialAdForTag("x");
		AlertDialog shown = showing();
		// An ad on screen no longer counts as available, and asking again keeps the same dialog
		// and sends no second show message.
		assertFalse(activity.IsInterstitialAdAvailableForTag("x"));
		activity.ShowInterstitialAdForTag("x");
		assertSame(shown, showing());
		assertEquals(Arrays.asList("callback_didShowAdWithTag()"), Logged.toUnity());
	}
	
	// Unity calls from a thread of its own: both asks are posted before the UI thread runs either
	@Test
	public void showAskedTwiceBeforeTheUiThreadRunsShowsEachAdOnce() throws Exception
	{
		activity.Login();
		Thread unity = new Thread(new Runnable() {
			public void run() {
				activity.ShowIncentivizedAdForTag("x");
				activity.ShowIncentivizedAdForTag("x");
				activity.ShowInterstitialAdForTag("x");
				activity.ShowInterstitialAdForTag("x");
			}
		});
		unity.start();
		unity.join();
		// The shows posted from the other thread run only now, and each type shows once, so Unity
		// gets two show messages, not four.
		shadowOf(Looper.getMainLooper()).idle();
		
		assertEquals(Arrays.asList("callback_didShowAdWithTag()", "callback_didShowAdWithTag()"), Logged.toUnity());
	}
	
	@Test
	public void failedLoadIsTrackedAndRetriedAfterDoublingDelay()
	{
		activity.Login();
		// An empty code id makes the load fail with code -2.
		activity.mRewardVideoAdDTO.codeID = "";
		activity.LoadRewardAd();
		
		assertFalse(activity.IsIncentivizedAdAvailableForTag("x"));
		// The failure goes to AppLog with ad_code -2. Its rit_id is still the configured rewarded
		// id although the request's codeID is empty, and play_lev is absent because this test
		// never set it.
		assertTrue(Logged.under("AppLog").contains(
				"gt_ad_send {\"ad_code\":\"-2\",\"ad_type\":\"rv\",\"rit_id\":\"jrtt-rewardedvideo-id\"}"));
		assertEquals(2000, activity.mRewardRetryDelay);
		
		// Restoring the id lets the scheduled retry succeed.
		activity.mRewardVideoAdDTO.codeID = "jrtt-rewardedvideo-id";
		// At 1999 ms the retry has not run. The next millisecond brings it to exactly 2000 ms,
		// after which the ad is loaded and the delay field is back at 1000.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
		assertFalse(activity.IsIncentivizedAdAvailableForTag("x"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		assertTrue(activity.IsIncentivizedAdAvailableForTag("x"));
		assertEquals(1000, activity.mRewardRetryDelay);
	}
}
