// Stand-in for the LG SDK's rewarded video ad (an ad service, not rebuilt here): shown as the
// full-screen ad's dialog; watched to the end, it grants the request's reward.
package com.ss.union.sdk.ad.type;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.ss.union.sdk.ad.dto.LGRewardVideoAdDTO;

public class LGRewardVideoAd extends LGFullScreenVideoAd
{
	public interface InteractionCallback extends LGFullScreenVideoAd.InteractionCallback
	{
		void onVideoError();
		void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);
	}
	
	final int rewardAmount;
	final String rewardName;
	
	public LGRewardVideoAd(LGRewardVideoAdDTO dto)
	{
		super(dto);
		rewardAmount = dto.rewardAmount;
		rewardName = dto.rewardName;
	}
	
	public void setInteractionCallback(InteractionCallback callback)
	{
		this.callback = callback;
	}
	
	public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneDescribe)
	{
		show(activity, sceneDescribe);
	}
	
	@Override
	void watched()
	{
		((InteractionCallback) callback).onRewardVerify(true, rewardAmount, rewardName);
	}
}
