/*
 * Builds the metric name for calls that report available servers. Utils.getClientName fills in the
 * load balancer's client name and makes the name resource safe, and then ":Available Servers" is
 * appended to it.
 */
package com.ca.apm.agent.extension.ribbon;

import com.ca.apm.agent.extension.ribbon.utils.Utils;
import com.wily.introscope.agent.IAgent;
import com.wily.introscope.agent.trace.INameFormatter;
import com.wily.introscope.agent.trace.InvocationData;
import com.wily.util.feedback.IModuleFeedbackChannel;

public class ServerListFormatter implements INameFormatter {
    public static final IModuleFeedbackChannel log = Utils.getLogger();
    private static final String METRIC_NAME = ":Available Servers";

    /**
     * Creates a new ServerListFormatter.
     *
     * @param agent the IAgent.
     */
    public ServerListFormatter(IAgent agent) {
    }

    @Override
    public String INameFormatter_format(String componentName, InvocationData invocationData) {
        // A null component name comes back as null from getClientName, and the guard passes it
        // through instead of letting concat throw.
        componentName = Utils.getClientName(componentName, invocationData);
        if (componentName != null) {
            componentName = componentName.concat(METRIC_NAME);
        }
        return componentName;
    }
}
