// Stand-in for the APM agent's API.
package com.wily.introscope.agent.trace.hc2;

import com.wily.introscope.agent.IAgent;
import com.wily.introscope.agent.trace.INameFormatter;
import com.wily.introscope.agent.trace.IStackElement;
import com.wily.introscope.agent.trace.InvocationData;
import com.wily.introscope.agent.trace.ProbeIdentification;
import com.wily.introscope.agent.trace.cas.IRepository;
import com.wily.introscope.agent.trace.cas.ISharedMetricHolder;
import com.wily.util.properties.AttributeListing;

public abstract class ASingleMetricTracerFactory {
	public interface ISingleMetricHolder extends ISharedMetricHolder {
		IRepository getRepository();
	}

	protected boolean fHighConcurrency;
	private final IAgent fAgent;
	private final String fMetricName;
	private final INameFormatter fNameFormatter;

	public ASingleMetricTracerFactory(IAgent agent, AttributeListing parameters,
			ProbeIdentification probeIdentification, Object identificationParameter) {
		fAgent = agent;
		fMetricName = parameters.getAttribute("metricname");
		try {
			fNameFormatter = (INameFormatter) Class.forName(parameters.getAttribute("nameformatter"))
					.getConstructor(IAgent.class).newInstance(agent);
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public IAgent getAgent() {
		return fAgent;
	}

	protected String getComponentName(InvocationData invocationData) {
		return fNameFormatter.INameFormatter_format(fMetricName, invocationData);
	}

	protected abstract IRepository getRepository(InvocationData invocationData, ISharedMetricHolder sharedMetricHolder);

	protected abstract void doOnStartTrace(int methodId, IStackElement stackElement, ISingleMetricHolder singleMetricHolder);

	protected abstract void doOnEndTrace(int methodId, IStackElement stackElement, ISingleMetricHolder singleMetricHolder);

	public void startTrace(int methodId, InvocationData invocationData) {
		doOnStartTrace(methodId, invocationData, holder(invocationData));
	}

	public void endTrace(int methodId, InvocationData invocationData) {
		doOnEndTrace(methodId, invocationData, holder(invocationData));
	}

	private ISingleMetricHolder holder(final InvocationData invocationData) {
		return new ISingleMetricHolder() {
			public IRepository getRepository() {
				return ASingleMetricTracerFactory.this.getRepository(invocationData, this);
			}
		};
	}
}
