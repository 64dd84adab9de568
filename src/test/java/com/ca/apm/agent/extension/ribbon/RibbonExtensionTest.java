/*
 * Checks the two formatters and the server-list tracer against one StandInAgent that all tests
 * share, whose error messages are collected in ERRORS instead of going to standard error. ERRORS
 * and the agent's metric map both persist from test to test. The metric names and the expected
 * error count therefore assume that no other test writes to them.
 */
package com.ca.apm.agent.extension.ribbon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.netflix.loadbalancer.BaseLoadBalancer;
import com.wily.introscope.agent.AgentShim;
import com.wily.introscope.agent.StandInAgent;
import com.wily.introscope.agent.trace.INameFormatter;
import com.wily.introscope.agent.trace.InvocationData;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class RibbonExtensionTest {
	private static final String CHOOSE_SERVER = "Ribbon|{client-name}|chooseServer";
	private static final List<String> ERRORS = new ArrayList<>();
	private static final StandInAgent AGENT = new StandInAgent(true) {
		@Override
		public void error(String message) {
			ERRORS.add(message);
		}
	};

	static {
		// before the extension's classes load
		AgentShim.install(AGENT);
	}

	/**
	 * Declared after the static block so it is built once AGENT is installed, because static
	 * initializers run in textual order; its ':' becomes '_' in formatted names.
	 */
	private static final BaseLoadBalancer ORDERS = AgentExample.loadBalancer("orders:eu");

	/**
	 * The invocation carries no parameters, so a formatter that read one would throw here.
	 */
	private static String format(INameFormatter formatter, String template, Object traced) {
		return formatter.INameFormatter_format(template, new InvocationData(traced, new Object[0]));
	}

	@Test
	public void baseLoadBalancerFormatterPutsTheSafeClientNameInTheTemplate() {
		assertEquals("Ribbon|orders_eu|chooseServer", format(new BaseLoadBalancerFormatter(AGENT), CHOOSE_SERVER, ORDERS));
	}

	@Test
	public void serverListFormatterAddsTheMetricAfterTheSafeClientName() {
		assertEquals("Ribbon|orders_eu:Available Servers", format(new ServerListFormatter(AGENT), "Ribbon|{client-name}", ORDERS));
	}

	@Test
	public void serverListTracerAveragesTheListSizes() {
		ServerListTracer tracer = AgentExample.serverListTracer(AGENT, ORDERS);
		AgentExample.traceServersList(tracer, ORDERS, "h1:80,h2:80");
		AgentExample.traceServersList(tracer, ORDERS, "h1:80,h2:80,h3:80,h4:80");
		assertEquals(3, AGENT.IAgent_getDataAccumulatorFactory().get("Ribbon|orders_eu:Available Servers").getValue());
	}

	@Test
	public void aNullNameStaysNullAndANamelessObjectLeavesThePlaceholder() {
		assertNull(format(new BaseLoadBalancerFormatter(AGENT), null, ORDERS));
		assertNull(format(new ServerListFormatter(AGENT), null, ORDERS));
		assertEquals(CHOOSE_SERVER, format(new BaseLoadBalancerFormatter(AGENT), CHOOSE_SERVER, new Object()));
	}

	@Test
	public void aParameterWithoutSizeIsLoggedAndRecordsNothing() {
		BaseLoadBalancer loadBalancer = AgentExample.loadBalancer("broken");
		// Only endTrace runs, with a String where the server list belongs.
		AgentExample.serverListTracer(AGENT, loadBalancer).endTrace(0, new InvocationData(loadBalancer, new Object[] {"servers"}));
		assertEquals(1, ERRORS.size());
		assertFalse(AGENT.IAgent_getDataAccumulatorFactory().containsKey("Ribbon|broken:Available Servers"));
	}
}
