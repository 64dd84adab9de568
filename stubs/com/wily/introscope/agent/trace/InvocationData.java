// Stand-in for the APM agent's API.
package com.wily.introscope.agent.trace;

public class InvocationData implements IStackElement {
	private final Object fInvocationObject;
	private final Object[] fParameters;
	private final long fWallClockStartTime = System.currentTimeMillis();

	public InvocationData(Object invocationObject, Object[] parameters) {
		fInvocationObject = invocationObject;
		fParameters = parameters;
	}

	public Object getInvocationObject() {
		return fInvocationObject;
	}

	public Object getInvocationParameterAsObject(int index) {
		return fParameters[index];
	}

	public long getWallClockStartTime() {
		return fWallClockStartTime;
	}
}
