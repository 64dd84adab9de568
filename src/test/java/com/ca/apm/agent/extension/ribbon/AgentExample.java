/*
 * Drives the Ribbon extension's tracer and formatter against an in-memory StandInAgent. It builds
 * a round-robin BaseLoadBalancer named by the first argument. For each later argument it wraps
 * setServersList between the tracer's startTrace and endTrace. Then it prints the formatted
 * chooseServer name with the chosen server, and every metric the agent accumulated. The tests
 * reuse its three static helpers to build the same setup.
 */
package com.ca.apm.agent.extension.ribbon;

import com.netflix.loadbalancer.BaseLoadBalancer;
import com.netflix.loadbalancer.LoadBalancerStats;
import com.netflix.loadbalancer.RoundRobinRule;
import com.netflix.loadbalancer.Server;
import com.wily.introscope.agent.AgentShim;
import com.wily.introscope.agent.IAgent;
import com.wily.introscope.agent.StandInAgent;
import com.wily.introscope.agent.trace.InvocationData;
import com.wily.introscope.agent.trace.ProbeIdentification;
import com.wily.util.properties.AttributeListing;

import java.util.ArrayList;
import java.util.List;

// Does the agent's part of ribbon.pbd: arguments are a load balancer's name, then lists of host:port.
public class AgentExample {
	public static void main(String[] args) {
		// Debug is off, so only error messages reach standard error.
		StandInAgent agent = new StandInAgent(false);
		AgentShim.install(agent);
		// At least one argument is required; with none, args[0] throws
		// ArrayIndexOutOfBoundsException.
		BaseLoadBalancer loadBalancer = loadBalancer(args[0]);
		ServerListTracer tracer = serverListTracer(agent, loadBalancer);
		for (int i = 1; i < args.length; i++) {
			traceServersList(tracer, loadBalancer, args[i]);
		}
		// The single null parameter stands for the key that chooseServer(null) receives below.
		InvocationData call = new InvocationData(loadBalancer, new Object[] {null});
		System.out.println(new BaseLoadBalancerFormatter(agent).INameFormatter_format("Ribbon|{client-name}|chooseServer", call)
				+ " chose " + loadBalancer.chooseServer(null));
		agent.IAgent_getDataAccumulatorFactory().forEach((metric, repository) -> System.out.println(metric + " = " + repository.getValue()));
	}

	static BaseLoadBalancer loadBalancer(String name) {
		return new BaseLoadBalancer(name, new RoundRobinRule(), new LoadBalancerStats(name));
	}

	static ServerListTracer serverListTracer(IAgent agent, BaseLoadBalancer loadBalancer) {
		AttributeListing parameters = new AttributeListing();
		parameters.setAttribute("nameformatter", ServerListFormatter.class.getName());
		parameters.setAttribute("metricname", "Ribbon|{client-name}");
		return new ServerListTracer(agent, parameters, new ProbeIdentification(), loadBalancer);
	}

	static void traceServersList(ServerListTracer tracer, BaseLoadBalancer loadBalancer, String hostPorts) {
		List<Server> servers = new ArrayList<>();
		// For example, "h1:80,h2:80" gives two Server entries.
		for (String hostPort : hostPorts.split(",")) {
			servers.add(new Server(hostPort));
		}
		InvocationData call = new InvocationData(loadBalancer, new Object[] {servers});
		// The same InvocationData, with the list as parameter 0, goes to both startTrace and
		// endTrace, bracketing setServersList as an instrumented call would be.
		tracer.startTrace(0, call);
		loadBalancer.setServersList(servers);
		tracer.endTrace(0, call);
	}
}
