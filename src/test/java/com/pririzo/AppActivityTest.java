/*
 * Checks AppActivity's non-ad calls from Unity under Robolectric: startup, event tracking,
 * purchases, the quit dialog, outgoing intents and device queries. Results are read from three
 * places: the log of messages to Unity and AppLog, the intents Robolectric records as started, and
 * the dialogs it records as shown.
 */
package com.pririzo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.AppsFlyerProperties;
import com.unity3d.player.UnityPlayer;

import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest
{
	AppActivity activity = Robolectric.setupActivity(AppActivity.class);
	
	Intent chosen(String title)
	{
		// This removes the intent from Robolectric's record of started activities, so each call
		// returns the next one.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(title, chooser.getStringExtra(Intent.EXTRA_TITLE));
		// The chooser wraps the SEND intent, which the caller goes on to check.
		Intent intent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, intent.getAction());
		return intent;
	}
	
	@Test
	public void startShowsUnityPlayerAndStartsTracking()
	{
		ViewGroup content = activity.findViewById(android.R.id.content);
		// After creation the content view holds a UnityPlayer, and UBridge holds this activity for
		// Unity's scripts. The AppsFlyer key matches the AF_DEV_KEY value that GetMetaString
		// returns.
		assertTrue(content.getChildAt(0) instanceof UnityPlayer);
		assertSame(activity, UBridge.activity);
		assertEquals("af-dev-key-placeholder", AppsFlyerProperties.getInstance().getString(AppsFlyerProperties.AF_KEY));
	}
	
	@Test
	public void trackSendsEachFormToAppsFlyerAndAppLog() throws Exception
	{
		AppsFlyerLib.getInstance().setDebugLog(true);
		HashMap<String, String> values = new HashMap<String, String>();
		values.put("level", "3");
		values.put("mode", "race");
		// Track has three forms: a bare name is logged alone, a single value goes to AppLog under
		// the key param, and a map becomes a JSON object of its entries.
		activity.Track("open");
		activity.Track("start", "3");
		activity.Track("finish", values);
		
		// The map's entries appear in the order the HashMap yields them, here mode before level.
		assertEquals(Arrays.asList("open", "start {\"param\":\"3\"}", "finish {\"mode\":\"race\",\"level\":\"3\"}"),
				Logged.under("AppLog"));
		Logged.awaitAppsFlyer("open", "start", "finish");
	}
	
	@Test
	public void purchaseCompletesAndProductsAreKept()
	{
		// A purchase completes at once and answers Unity with the product id.
		activity.RequestBuy("coins_100");
		// Product ids arrive joined by #%#, so a#%#b gives the list [a, b].
		activity.SyncNetIapProducts("a#%#b");
		
		assertEquals(Arrays.asList("callback_completeTransaction(coins_100)"), Logged.toUnity());
		assertEquals(Arrays.asList("a", "b"), activity.mIabSkus);
	}
	
	@Test
	public void quitAsksAndOnlyConfirmFinishes()
	{
		activity.QuitApp();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Message", shadowOf(dialog).getTitle());
		assertEquals("Quit the game?", shadowOf(dialog).getMessage());
		assertEquals("Confirm", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
		// Cancel must leave the activity running, and the looper is idled so the click's message
		// is handled first.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isFinishing());
		
		activity.QuitApp();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}
	
	@Test
	public void rateOpensTheStorePage()
	{
		// Rating opens the game's store page through a VIEW intent on a market URI.
		activity.RateByUrl();
		
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.elletix.motorcycle.ohayoo.ssjj", intent.getDataString());
	}
	
	@Test
	public void shareOffersTheImage()
	{
		// Sharing offers the image's content URI through a chooser titled Share.
		activity.Share("content://shots/1.png");
		
		Intent intent = chosen("Share");
		assertEquals("image/*", intent.getType());
		assertEquals(Uri.parse("content://shots/1.png"), intent.getParcelableExtra(Intent.EXTRA_STREAM));
	}
	
	@Test
	public void mailOffersTheMessage()
	{
		// Mail goes through a chooser titled Mail, with the address as a one-element array.
		activity.SendEmail("Hello", "help@example.com", "Body");
		
		Intent intent = chosen("Mail");
		assertEquals("text/plain", intent.getType());
		assertArrayEquals(new String[] { "help@example.com" }, intent.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Hello", intent.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Body", intent.getStringExtra(Intent.EXTRA_TEXT));
	}
	
	@Test
	public void deviceFacts()
	{
		assertEquals("af-dev-key-placeholder", activity.GetMetaString("AF_DEV_KEY"));
		// A meta-data key that is not there gives null.
		assertNull(activity.GetMetaString("NO_SUCH_KEY"));
		// With android_id unset the UDID is empty, and once it is set to abc the UDID becomes the
		// fixed hex string below.
		assertEquals("", activity.GetUDID());
		Settings.System.putString(activity.getContentResolver(), "android_id", "abc");
		assertEquals("900150983cd24fb0d6963f7d28e17f72", activity.GetUDID());
		assertEquals("android_jrtt", activity.GetChannel());
	}
}
