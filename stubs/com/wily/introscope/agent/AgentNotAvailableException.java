// Stand-in for the APM agent's API.
package com.wily.introscope.agent;

public class AgentNotAvailableException extends Exception {
}
