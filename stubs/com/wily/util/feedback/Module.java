// Stand-in for the APM agent's API.
package com.wily.util.feedback;

public class Module {
	private final String fName;

	public Module(String name) {
		fName = name;
	}

	public String getName() {
		return fName;
	}
}
