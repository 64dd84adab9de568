// Stand-in for the APM agent's API.
package com.wily.introscope.agent.trace.cas;

import java.util.function.LongBinaryOperator;

public interface IRepository {
	void update(LongBinaryOperator updater, long value, long time, int hash);

	long getValue();
}
