// Stand-in for the APM agent's API.
package com.wily.introscope.agent;

import com.wily.introscope.agent.trace.cas.IRepository;
import com.wily.util.feedback.IModuleFeedbackChannel;

import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentSkipListMap;

// logs to standard error; keeps its metrics in memory
public class StandInAgent implements IAgent, IModuleFeedbackChannel {
	private final boolean fDebug;
	private final ConcurrentMap<String, IRepository> fMetrics = new ConcurrentSkipListMap<>();

	public StandInAgent(boolean debug) {
		fDebug = debug;
	}

	public IModuleFeedbackChannel IAgent_getModuleFeedback() {
		return this;
	}

	public ConcurrentMap<String, IRepository> IAgent_getDataAccumulatorFactory() {
		return fMetrics;
	}

	public boolean isDebugEnabled() {
		return fDebug;
	}

	public void debug(String message) {
		if (fDebug) {
			System.err.println("DEBUG " + message);
		}
	}

	public void debug(String message, Throwable throwable) {
		debug(message + ": " + throwable);
	}

	public void error(String message) {
		System.err.println("ERROR " + message);
	}
}
