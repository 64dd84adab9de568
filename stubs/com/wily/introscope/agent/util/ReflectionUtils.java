// Stand-in for the APM agent's API.
package com.wily.introscope.agent.util;

import java.lang.reflect.InvocationTargetException;

public final class ReflectionUtils {
	public static Object invokeMethodOnObject(Object object, String methodName, Class[] parameterTypes, Object[] parameters)
			throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
		return object.getClass().getMethod(methodName, parameterTypes).invoke(object, parameters);
	}

	// a ":" would end the resource
	public static String formatToBeResourceSafe(String name) {
		return name.replace(':', '_');
	}
}
