// Stand-in for the APM agent's API.
package com.wily.introscope.agent;

import com.wily.introscope.agent.trace.cas.IRepository;
import com.wily.util.feedback.IModuleFeedbackChannel;

import java.util.concurrent.ConcurrentMap;

public interface IAgent {
	IModuleFeedbackChannel IAgent_getModuleFeedback();

	ConcurrentMap<String, IRepository> IAgent_getDataAccumulatorFactory();
}
