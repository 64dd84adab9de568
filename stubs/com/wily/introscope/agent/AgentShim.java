// Stand-in for the APM agent's API.
package com.wily.introscope.agent;

public final class AgentShim {
	private static volatile IAgent sAgent;

	public static void install(IAgent agent) {
		sAgent = agent;
	}

	public static IAgent getAgent() throws AgentNotAvailableException {
		if (sAgent == null) {
			throw new AgentNotAvailableException();
		}
		return sAgent;
	}
}
