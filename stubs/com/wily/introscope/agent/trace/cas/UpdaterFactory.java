// Stand-in for the APM agent's API.
package com.wily.introscope.agent.trace.cas;

import java.util.function.LongBinaryOperator;

public final class UpdaterFactory {
	public static LongBinaryOperator getCombiningUpdater() {
		return Long::sum;
	}
}
