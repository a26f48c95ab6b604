// Stand-in for the LG SDK's ad request (not served here): what the game fills in.
package com.ss.union.sdk.ad.dto;

import android.content.Context;

public class LGBaseConfigAdDTO
{
	public Context context;
	public String codeID;
	public ExpectedImageSize expectedImageSize;
	public int videoPlayOrientation;
	
	public static class ExpectedImageSize
	{
		public final int width;
		public final int height;
		
		public ExpectedImageSize(int width, int height)
		{
			this.width = width;
			this.height = height;
		}
	}
}
