package com.pririzo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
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
	ArrayList<String> mIabSkus = new ArrayList<String>();
	HashMap<String, String> gameKeyValues = new HashMap<String, String>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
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
		SendMessageToUnity("callback_completeTransaction", productIdentifier);
	}
	
	public void SyncNetIapProducts(String skus)
	{
		mIabSkus.clear();
		String[] skuArray = skus.split("#%#");
		for(String sku:skuArray)
		{
			mIabSkus.add(sku);
		}
	}
	
	public void QuitApp()
	{
		AlertDialog.Builder localBuilder = new AlertDialog.Builder(this);
		localBuilder.setTitle(getString(R.string.yh_title_message));
		localBuilder.setMessage(getString(R.string.yh_title_quit));
		localBuilder.setNegativeButton(getString(R.string.yh_title_cancel), null);
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() { 
			public void onClick(DialogInterface dialog, int which) 
			{ 
				if (which == DialogInterface.BUTTON_POSITIVE)
				{
					finish();
				}
			} 
		};
		localBuilder.setPositiveButton(getString(R.string.yh_title_confirm), listener);
		localBuilder.show();
	}
	
	public void RateByUrl()
	{
		Uri localUri = Uri.parse(getString(R.string.app_rate_url));
		Intent localIntent = new Intent("android.intent.action.VIEW", localUri);
		startActivity(localIntent);
	}
	
	public void Share(String text)
	{
		Intent localIntent1 = new Intent();
		localIntent1.setAction("android.intent.action.SEND");
		Uri uri = Uri.parse(text);
		localIntent1.putExtra("android.intent.extra.STREAM", uri);
		localIntent1.setType("image/*");
		String share = getString(R.string.yh_title_share);
		Intent localIntent2 = Intent.createChooser(localIntent1, share);
		startActivity(localIntent2);
	}
	
	public void SendEmail(String subject, String address, String body)
	{
		Intent localIntent = new Intent("android.intent.action.SEND");
		// recipients must be passed as an array
		localIntent.putExtra("android.intent.extra.EMAIL", new String[] { address });
		localIntent.putExtra("android.intent.extra.TEXT", body);
		localIntent.putExtra("android.intent.extra.SUBJECT", subject);
		localIntent.setType("text/plain");
		startActivity(Intent.createChooser(localIntent, getString(R.string.yh_title_mail)));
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
		try
		{
			PackageManager localPackageManager = getPackageManager();
		    String str = getPackageName();
		    ApplicationInfo localApplicationInfo = localPackageManager.getApplicationInfo(str, PackageManager.GET_META_DATA);
		    Bundle localBundle = localApplicationInfo.metaData;
		    if (localBundle != null)
		    {
		      return localBundle.getString(name);
		    }
		    else
			{
		      return "not found!";
			}
		}
		catch (Exception localException)
		{
			return "not found!";
	    }
	}
	
	public void SendMessageToUnity(String methodName, String msg)
	{
	    UnityPlayer.UnitySendMessage("__yhapplication__", methodName, msg);
	}
	
	public String GetUDID()
	{
		try
	    {
	      String str = Settings.System.getString(getContentResolver(), "android_id");
	      byte[] arrayOfByte1 = str.getBytes("UTF-8");
	      MessageDigest localMessageDigest = MessageDigest.getInstance("MD5");
	      byte[] arrayOfByte2 = localMessageDigest.digest(arrayOfByte1);
	      StringBuilder localStringBuilder = new StringBuilder(2 * arrayOfByte2.length);
	      int i = arrayOfByte2.length;
	      for (int j = 0; j < i; j++)
	      {
	        int k = 0xFF & arrayOfByte2[j];
	        if (k < 16)
	          localStringBuilder.append("0");
	        localStringBuilder.append(Integer.toHexString(k));
	      }
	      return localStringBuilder.toString();
	    }
	    catch (Exception localException)
	    {
		      return "";
	    }
	}

	public abstract String GetChannel();

	public void DealRealNameVerified() {}
	public void GetRealNameVerifiedInfo() {}
	public void RegisterAntiAddictionService() {}
}
