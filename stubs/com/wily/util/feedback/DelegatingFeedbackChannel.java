// Stand-in for the APM agent's API.
package com.wily.util.feedback;

public class DelegatingFeedbackChannel implements IModuleFeedbackChannel {
	private final IModuleFeedbackChannel fChannel;
	private final String fPrefix;

	public DelegatingFeedbackChannel(IModuleFeedbackChannel channel, Module module) {
		fChannel = channel;
		fPrefix = "[" + module.getName() + "] ";
	}

	public boolean isDebugEnabled() {
		return fChannel.isDebugEnabled();
	}

	public void debug(String message) {
		fChannel.debug(fPrefix + message);
	}

	public void debug(String message, Throwable throwable) {
		fChannel.debug(fPrefix + message, throwable);
	}

	public void error(String message) {
		fChannel.error(fPrefix + message);
	}
}
