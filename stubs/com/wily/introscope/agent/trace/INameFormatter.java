// Stand-in for the APM agent's API.
package com.wily.introscope.agent.trace;

public interface INameFormatter {
	String INameFormatter_format(String componentName, InvocationData invocationData);
}
