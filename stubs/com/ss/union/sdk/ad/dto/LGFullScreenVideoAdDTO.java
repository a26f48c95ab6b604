// Stand-in for the LG SDK's full-screen video ad request (not served here).
package com.ss.union.sdk.ad.dto;

public class LGFullScreenVideoAdDTO extends LGBaseConfigAdDTO
{
}
