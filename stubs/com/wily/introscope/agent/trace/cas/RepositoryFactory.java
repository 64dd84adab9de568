// Stand-in for the APM agent's API.
package com.wily.introscope.agent.trace.cas;

import java.util.concurrent.ConcurrentMap;
import java.util.function.LongBinaryOperator;

public class RepositoryFactory {
	private final ConcurrentMap<String, IRepository> fMetricStore;

	public RepositoryFactory(ConcurrentMap<String, IRepository> metricStore, boolean highConcurrency) {
		fMetricStore = metricStore;
	}

	public IRepository safeGetLongAverageDataAccumulator(String name, ISharedMetricHolder sharedMetricHolder) {
		return fMetricStore.computeIfAbsent(name, n -> new LongAverage());
	}

	private static final class LongAverage implements IRepository {
		private long fTotal;
		private long fCount;

		public synchronized void update(LongBinaryOperator updater, long value, long time, int hash) {
			fTotal = updater.applyAsLong(fTotal, value);
			fCount++;
		}

		public synchronized long getValue() {
			return fCount == 0 ? 0 : fTotal / fCount;
		}
	}
}
