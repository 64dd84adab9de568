// Stand-in for the APM agent's API.
package com.wily.util.properties;

import java.util.HashMap;
import java.util.Map;

public class AttributeListing {
	private final Map<String, String> fAttributes = new HashMap<>();

	public void setAttribute(String name, String value) {
		fAttributes.put(name, value);
	}

	public String getAttribute(String name) {
		return fAttributes.get(name);
	}
}
