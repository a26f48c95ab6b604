/*
 * Base Unity activity that starts the Unity bridge in onCreate and then calls the subclass Init.
 * It declares the native calls the game can make: ads, tracking, purchases, sharing, email,
 * meta-data and device ID lookup. Key values set by the game are stored here for subclasses to
 * read, and SendMessageToUnity is the path back to the game.
 */
package com.pririzo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import com.elletix.motorcycle.R;
import com.elletix.motorcycle.UnityPlayerActivity;
import com.unity3d.player.UnityPlayer;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;

public abstract class BaseActivity extends UnityPlayerActivity
{
	/**
	 * SKU list, replaced in full on each SyncNetIapProducts call.
	 */
	ArrayList<String> mIabSkus = new ArrayList<String>();
	/**
	 * Written only through SetKeyValue2NativeCode; AppActivity reads play_lev and
	 * rit_scene_describe from it.
	 */
	HashMap<String, String> gameKeyValues = new HashMap<String, String>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// UBridge.Start runs before Init, so the bridge is set up before the subclass starts
		// tracking.
		UBridge.Start(this);
		
		Init();
	}
	
	protected abstract void Init();
	public abstract void Login();

	public abstract void ShowInterstitialAdForTag(String tag);
	public abstract boolean IsInterstitialAdAvailableForTag(String tag);
	public abstract void ShowIncentivizedAdForTag(String tag);
	public abstract boolean IsIncentivizedAdAvailableForTag(String tag);
	public abstract void HideBanner();
	public abstract void ShowBanner(boolean withLogo, String position);

	public abstract void Track(String eventName);
	public abstract void Track(String eventName, String param);
	public abstract void Track(String eventName, HashMap<String,String> param);
	
	public void RequestBuy(String productIdentifier)
	{
		// Sends the identifier straight back as a completed transaction, with no store interaction
		// in this method.
		SendMessageToUnity("callback_completeTransaction", productIdentifier);
	}
	
	public void SyncNetIapProducts(String skus)
	{
		mIabSkus.clear();
		// split takes a regex, but "#%#" has no special characters, so it splits literally; e.g.
		// "a#%#b" gives a and b, and trailing empty pieces are dropped.
		String[] skuArray = skus.split("#%#");
		for(String sku:skuArray)
		{
			mIabSkus.add(sku);
		}
	}
	
	public void QuitApp()
	{
		// Only the positive button finishes the activity; cancel has no listener and just
		// dismisses the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.yh_title_message));
		builder.setMessage(getString(R.string.yh_title_quit));
		builder.setNegativeButton(getString(R.string.yh_title_cancel), null);
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() { 
			public void onClick(DialogInterface dialog, int which) 
			{ 
				if (which == DialogInterface.BUTTON_POSITIVE)
				{
					finish();
				}
			} 
		};
		builder.setPositiveButton(getString(R.string.yh_title_confirm), listener);
		builder.show();
	}
	
	public void RateByUrl()
	{
		Uri uri = Uri.parse(getString(R.string.app_rate_url));
		startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}
	
	public void Share(String imageUri)
	{
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(imageUri));
		intent.setType("image/*");
		startActivity(Intent.createChooser(intent, getString(R.string.yh_title_share)));
	}
	
	public void SendEmail(String subject, String address, String body)
	{
		Intent intent = new Intent(Intent.ACTION_SEND);
		// recipients must be passed as an array
		intent.putExtra(Intent.EXTRA_EMAIL, new String[] { address });
		intent.putExtra(Intent.EXTRA_TEXT, body);
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.setType("text/plain");
		startActivity(Intent.createChooser(intent, getString(R.string.yh_title_mail)));
	}
	
	public boolean IsLeaderboardSupported()
	{
		return false;
	}
	
	public void ReportScoreToLeaderboard(long value, String category)
	{
	}
	
	public void ShowLeaderboard()
	{

	}
	
	public void SetKeyValue2NativeCode(String key, String value)
	{
		gameKeyValues.put(key, value);
	}
	
	public String GetMetaString(String name)
	{
		// Returns null if meta-data exists but lacks the key, and "not found!" if there is no
		// meta-data or the lookup throws.
		try
		{
			Bundle metaData = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
			if (metaData != null)
			{
				return metaData.getString(name);
			}
			else
			{
				return "not found!";
			}
		}
		catch (Exception e)
		{
			return "not found!";
		}
	}
	
	public void SendMessageToUnity(String methodName, String msg)
	{
	    // Every message from native code goes to the game object "__yhapplication__", calling the
	    // method name as given.
	    UnityPlayer.UnitySendMessage("__yhapplication__", methodName, msg);
	}
	
	public String GetUDID()
	{
		// Returns the MD5 of android_id as 32 lowercase hex characters, or "" on any exception,
		// including a null android_id.
		try
		{
			String androidId = Settings.System.getString(getContentResolver(), "android_id");
			byte[] digest = MessageDigest.getInstance("MD5").digest(androidId.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder(2 * digest.length);
			for (byte b : digest)
			{
				int value = 0xFF & b;
				// Pads bytes below 16 so each takes two characters, e.g. 0x0a becomes "0a", not
				// "a".
				if (value < 16)
					hex.append("0");
				hex.append(Integer.toHexString(value));
			}
			return hex.toString();
		}
		catch (Exception e)
		{
			return "";
		}
	}

	public abstract String GetChannel();

	/**
	 * Default no-ops; AppActivity overrides all three.
	 */
	public void DealRealNameVerified() {}
	public void GetRealNameVerifiedInfo() {}
	public void RegisterAntiAddictionService() {}
}
