// Stand-in for the LG SDK's rewarded video ad request (not served here).
package com.ss.union.sdk.ad.dto;

public class LGRewardVideoAdDTO extends LGBaseConfigAdDTO
{
	public String userID;
	public String rewardName;
	public int rewardAmount;
}
