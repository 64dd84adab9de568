/*
 * Records, at the end of each traced call, how many servers were in the list passed to it. The
 * call's first argument is read, its size() is called reflectively, and the result is fed into a
 * long-average accumulator named by the call's component name. Nothing is recorded when the call
 * starts. Any failure while reading or recording is logged and swallowed, so the traced call
 * carries on unaffected and no value is added for that call.
 */
package com.ca.apm.agent.extension.ribbon;

import com.ca.apm.agent.extension.ribbon.utils.Utils;
import com.wily.introscope.agent.IAgent;
import com.wily.introscope.agent.trace.IStackElement;
import com.wily.introscope.agent.trace.InvocationData;
import com.wily.introscope.agent.trace.ProbeIdentification;
import com.wily.introscope.agent.trace.cas.IRepository;
import com.wily.introscope.agent.trace.cas.ISharedMetricHolder;
import com.wily.introscope.agent.trace.cas.RepositoryFactory;
import com.wily.introscope.agent.trace.cas.UpdaterFactory;
import com.wily.introscope.agent.trace.hc2.ASingleMetricTracerFactory;
import com.wily.introscope.agent.util.ReflectionUtils;
import com.wily.util.feedback.IModuleFeedbackChannel;
import com.wily.util.properties.AttributeListing;

/*
 * Count of available servers
 */
public class ServerListTracer extends ASingleMetricTracerFactory {
    public static final IModuleFeedbackChannel log = Utils.getLogger();

    /**
     * Creates a new ServerListTracer.
     *
     * @param agent                   the IAgent.
     * @param parameters              the AttributeListing.
     * @param probeIdentification     the ProbeIdentification.
     * @param identificationParameter a sample traced object.
     */
    public ServerListTracer(IAgent agent, AttributeListing parameters,
                            ProbeIdentification probeIdentification, Object identificationParameter) {
        super(agent, parameters, probeIdentification, identificationParameter);
    }

    @Override
    protected void doOnEndTrace(int methodId, IStackElement stackElement, ISingleMetricHolder singleMetricHolder) {
        // The cast relies on the stack element also being the call's InvocationData, which gives
        // access to its arguments.
        InvocationData inv = (InvocationData) stackElement;
        try {
            // the first parameter is the server list; its size is the metric value
            Object serverList = inv.getInvocationParameterAsObject(0);
            // A null first argument, an argument without a no-arg size() method, or a non-Integer
            // result each throws here and ends in the catch below.
            int numberOfServers = (Integer) ReflectionUtils.invokeMethodOnObject(serverList, "size", new Class[0], new Object[0]);

            IRepository repository = singleMetricHolder.getRepository();

            // Each sample is stamped with the call's wall-clock start time and keyed by the stack
            // element's hash code.
            repository.update(UpdaterFactory.getCombiningUpdater(),
                    numberOfServers,
                    stackElement.getWallClockStartTime(),
                    stackElement.hashCode());
        } catch (Exception e) {
            // Only the message goes to the error log; the full stack trace is logged only when
            // debug is enabled.
            log.error(e.getMessage());
            if (log.isDebugEnabled()) {
                log.debug(e.getMessage(), e);
            }
        }
    }

    protected IRepository getRepository(InvocationData invocationData, ISharedMetricHolder sharedMetricHolder) {
        // Uses the agent's accumulator factory and the inherited concurrency setting, so the
        // repository follows the tracer's concurrency mode.
        RepositoryFactory repositoryFactory = new RepositoryFactory(getAgent().IAgent_getDataAccumulatorFactory(), fHighConcurrency);

        return repositoryFactory.safeGetLongAverageDataAccumulator(getComponentName(invocationData), sharedMetricHolder);
    }

    @Override
    protected void doOnStartTrace(int methodId, IStackElement stackElement, ISingleMetricHolder singleMetricHolder) {
        // nothing to record at the start of the call
    }
}
