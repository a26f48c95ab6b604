package com.pririzo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

// The start: Robolectric launches AppActivity as Android does, and this plays Unity's part.
// It calls the activity's methods by name, one line of the file named by -Dcalls a call
// (the name, then its arguments, tab-separated), prints what each returns, and what the
// activity sends to Unity and to AppLog. Plain "mvn test" does not run it.
@RunWith(RobolectricTestRunner.class)
public class UnityExample
{
	int printed = 0;
	
	@Test
	public void run() throws Exception
	{
		Robolectric.setupActivity(AppActivity.class);
		printLog();
		for (String line : Files.readAllLines(Paths.get(System.getProperty("calls"))))
		{
			if (line.isBlank())
				continue;
			String[] parts = line.split("\t");
			String[] args = Arrays.copyOfRange(parts, 1, parts.length);
			System.out.println("> " + String.join(" ", parts));
			call(UBridge.activity, parts[0], args);
			shadowOf(Looper.getMainLooper()).idle();
			printLog();
		}
	}
	
	// as Unity's JNI does: the public method of that name whose parameters take the arguments
	static void call(Object target, String name, String[] args) throws Exception
	{
		for (Method method : target.getClass().getMethods())
		{
			Class<?>[] types = method.getParameterTypes();
			if (!method.getName().equals(name) || types.length != args.length)
				continue;
			Object[] values = new Object[args.length];
			for (int i = 0; i < args.length; i++)
				values[i] = convert(args[i], types[i]);
			if (Arrays.asList(values).contains(Void.class))
				continue;
			Object result = method.invoke(target, values);
			if (method.getReturnType() != void.class)
				System.out.println(result);
			return;
		}
		throw new NoSuchMethodException(name + " with " + args.length + " arguments");
	}
	
	static Object convert(String arg, Class<?> type)
	{
		if (type == String.class)
			return arg;
		if (type == boolean.class)
			return Boolean.parseBoolean(arg);
		if (type == long.class)
			return Long.parseLong(arg);
		return Void.class;
	}
	
	void printLog()
	{
		List<ShadowLog.LogItem> log = ShadowLog.getLogs();
		for (; printed < log.size(); printed++)
		{
			ShadowLog.LogItem item = log.get(printed);
			if (item.tag.equals("Unity") || item.tag.equals("AppLog"))
				System.out.println("  " + item.tag + ": " + item.msg);
		}
	}
}
