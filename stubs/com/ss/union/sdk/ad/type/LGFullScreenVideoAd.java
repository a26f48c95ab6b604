// Stand-in for the LG SDK's full-screen video ad (an ad service, not rebuilt here): a plain
// dialog stands for the video, its buttons for the viewer: "Watched" plays it to the end and
// closes it, "Skip" skips and closes it, "Download" clicks the download bar and stays.
package com.ss.union.sdk.ad.type;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.ss.union.sdk.ad.dto.LGBaseConfigAdDTO;

public class LGFullScreenVideoAd
{
	public interface InteractionCallback
	{
		void onAdShow();
		void onAdVideoBarClick();
		void onAdClose();
		void onVideoComplete();
		void onSkippedVideo();
	}
	
	final String codeID;
	InteractionCallback callback;
	
	public LGFullScreenVideoAd(LGBaseConfigAdDTO dto)
	{
		codeID = dto.codeID;
	}
	
	public void setInteractionCallback(InteractionCallback callback)
	{
		this.callback = callback;
	}
	
	public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneDescribe)
	{
		show(activity, sceneDescribe);
	}
	
	void show(Activity activity, String sceneDescribe)
	{
		AlertDialog dialog = new AlertDialog.Builder(activity)
				.setTitle(codeID)
				.setMessage(sceneDescribe)
				.setCancelable(false)
				.setPositiveButton("Watched", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int which)
					{
						callback.onVideoComplete();
						watched();
						callback.onAdClose();
					}
				})
				.setNegativeButton("Skip", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int which)
					{
						callback.onSkippedVideo();
						callback.onAdClose();
					}
				})
				.setNeutralButton("Download", null)
				.create();
		dialog.show();
		// set after show, so that the click leaves the dialog open
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(v -> callback.onAdVideoBarClick());
		callback.onAdShow();
	}
	
	void watched()
	{
	}
}
