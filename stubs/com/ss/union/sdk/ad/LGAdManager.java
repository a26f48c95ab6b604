// Stand-in for the LG SDK's ad loader (an ad service, not rebuilt here): a request without a
// code id fails, any other gets an ad built from the request.
package com.ss.union.sdk.ad;

import android.text.TextUtils;

import com.ss.union.sdk.ad.dto.LGFullScreenVideoAdDTO;
import com.ss.union.sdk.ad.dto.LGRewardVideoAdDTO;
import com.ss.union.sdk.ad.type.LGFullScreenVideoAd;
import com.ss.union.sdk.ad.type.LGRewardVideoAd;

public class LGAdManager
{
	static final int NO_CODE_ID = -2;
	
	public interface RewardVideoAdListener
	{
		void onError(int code, String message);
		void onRewardVideoAdLoad(LGRewardVideoAd ad);
	}
	
	public interface FullScreenVideoAdListener
	{
		void onError(int code, String message);
		void onFullScreenVideoAdLoad(LGFullScreenVideoAd ad);
	}
	
	public void loadRewardVideoAd(LGRewardVideoAdDTO dto, RewardVideoAdListener listener)
	{
		if (TextUtils.isEmpty(dto.codeID))
			listener.onError(NO_CODE_ID, "no code id");
		else
			listener.onRewardVideoAdLoad(new LGRewardVideoAd(dto));
	}
	
	public void loadFullScreenVideoAd(LGFullScreenVideoAdDTO dto, FullScreenVideoAdListener listener)
	{
		if (TextUtils.isEmpty(dto.codeID))
			listener.onError(NO_CODE_ID, "no code id");
		else
			listener.onFullScreenVideoAdLoad(new LGFullScreenVideoAd(dto));
	}
}
