/*
 * Shared helpers for the Ribbon extension: a feedback channel tagged with the "Ribbon" module, and
 * resolution of the {client-name} placeholder in metric names. The placeholder is replaced by
 * calling getName() reflectively on the traced object. The static log field is set only by
 * getLogger, and printExceptionMessage and getClientName both write through it. getLogger must
 * therefore have run with an agent present before those helpers log; the formatters and the tracer
 * call it when their classes load.
 */
package com.ca.apm.agent.extension.ribbon.utils;

import com.wily.introscope.agent.AgentNotAvailableException;
import com.wily.introscope.agent.AgentShim;
import com.wily.introscope.agent.IAgent;
import com.wily.introscope.agent.trace.InvocationData;
import com.wily.introscope.agent.util.ReflectionUtils;
import com.wily.util.StringUtils;
import com.wily.util.feedback.DelegatingFeedbackChannel;
import com.wily.util.feedback.IModuleFeedbackChannel;
import com.wily.util.feedback.Module;

import java.lang.reflect.InvocationTargetException;

/**
 * Different helpers around ribbon
 * 
 */
public class Utils {

	private static final Module MODULE = new Module("Ribbon");
	private static IModuleFeedbackChannel log = null;

    public final static String CLIENT_NAME = "{client-name}";

	private Utils() {
	}

	public static void printExceptionMessage(Exception e) {
		if (log.isDebugEnabled()) {
			log.debug(e.getMessage());
		}
	}

	/**
	 * @return client name of the load balancer
	 */
	public static String getClientName(String componentName, InvocationData invocationData) {
		if (componentName == null) {
			return null;
		}
		// Without the placeholder, the name is only made resource safe below.
		if (componentName.contains(CLIENT_NAME)) {
			Object loadBalancer = invocationData.getInvocationObject();
			String clientName = null;
			try {
				// Reflection failures are logged at debug level only and leave clientName null, so
				// the placeholder stays in the name.
				clientName = (String) ReflectionUtils.invokeMethodOnObject(loadBalancer, "getName", new Class[] {},
						new Object[] {});
			} catch (NoSuchMethodException e) {
				Utils.printExceptionMessage(e);
			} catch (IllegalAccessException e) {
				Utils.printExceptionMessage(e);
			} catch (InvocationTargetException e) {
				Utils.printExceptionMessage(e);
			}
			if (clientName != null) {
				// For example, "Ribbon|{client-name}" with getName() returning "users" becomes
				// "Ribbon|users" before the safe formatting.
				componentName = StringUtils.replace(componentName, CLIENT_NAME, clientName);
			} else {
				if (log.isDebugEnabled()) {
					log.debug("client name not found " + invocationData.getInvocationObject().getClass().getName());
				}
			}
		}
		// Applied to every non-null name, whether or not a placeholder was replaced.
		componentName = ReflectionUtils.formatToBeResourceSafe(componentName);
		return componentName;
	}

	/**
	 * @return Module IModuleFeedbackChannel
	 */
	public static IModuleFeedbackChannel getLogger() {
		IAgent agent = getAgent();
		if (agent != null) {
			// Each call builds a new channel and overwrites the shared field; with no agent, the
			// previous value is kept and returned.
			log = new DelegatingFeedbackChannel(agent.IAgent_getModuleFeedback(), MODULE);
		}
		return log;
	}

	public static IAgent getAgent() {
		IAgent agent = null;
		try {
			// AgentShim throws when no agent is running; that case is caught, so callers get null
			// instead.
			agent = AgentShim.getAgent();
		} catch (AgentNotAvailableException e) {
			// no agent available; null is returned
		}
		return agent;
	}
}
