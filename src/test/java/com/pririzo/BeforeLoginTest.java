package com.pririzo;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// a class of its own, so that its JVM has not initialised the LG SDK (pom.xml: reuseForks false)
@RunWith(RobolectricTestRunner.class)
public class BeforeLoginTest
{
	@Test
	public void realNameCallsFailBeforeLogin()
	{
		AppActivity activity = Robolectric.setupActivity(AppActivity.class);
		activity.DealRealNameVerified();
		activity.GetRealNameVerifiedInfo();
		
		assertEquals(Arrays.asList("callback_realNameVerified(-7)", "callback_realNameVerifiedInfoGetted(0#%#0)"),
				Logged.toUnity());
	}
}
