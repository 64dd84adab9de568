package com.ca.apm.agent.extension.ribbon;

import com.ca.apm.agent.extension.ribbon.utils.Utils;
import com.wily.introscope.agent.IAgent;
import com.wily.introscope.agent.trace.INameFormatter;
import com.wily.introscope.agent.trace.InvocationData;
import com.wily.util.feedback.IModuleFeedbackChannel;

/*
 * Formatter for the Ribbon Client
 */
public class BaseLoadBalancerFormatter implements INameFormatter {
    /**
     * The shared channel is null when no agent was available while this class was loading.
     */
    public static final IModuleFeedbackChannel log = Utils.getLogger();

	/**
	 * Creates a new BaseLoadBalancerFormatter.
	 *
	 * @param agent
	 *            the IAgent.
	 */
	public BaseLoadBalancerFormatter(IAgent agent) {
	}

	/**
	 * Replaces the client name placeholder in the metric name with the name
	 * of the traced load balancer.
	 */
	@Override
	public String INameFormatter_format(String componentName, InvocationData invocationData) {
		// Returns null for a null component name; any other name is made resource safe even
		// without the client name placeholder.
		return Utils.getClientName(componentName, invocationData);
	}

}
