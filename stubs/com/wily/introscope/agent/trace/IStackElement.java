// Stand-in for the APM agent's API.
package com.wily.introscope.agent.trace;

public interface IStackElement {
	long getWallClockStartTime();
}
