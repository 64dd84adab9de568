// Stand-in for the APM agent's API.
package com.wily.util.feedback;

public interface IModuleFeedbackChannel {
	boolean isDebugEnabled();

	void debug(String message);

	void debug(String message, Throwable throwable);

	void error(String message);
}
