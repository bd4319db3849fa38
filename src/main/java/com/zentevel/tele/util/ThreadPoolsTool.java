/*
 * Starts a set number of threads, each running a fresh instance of one Runnable class built
 * through its no-argument constructor, and keeps them so shutdownAllThread can interrupt them
 * together; each call to start adds and starts another batch.
 */
package com.zentevel.tele.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts a fixed number of threads running instances of one Runnable class.
 */
public class ThreadPoolsTool {

	private List<Thread> threadlist = new ArrayList<Thread>();

	private int iThreadNum;

	private Class<?> threadClass;

	private String threadcontext;

	public void start() {

		// A zero count or null class makes start print an error and return, while a negative count
		// runs no iterations.
		if (this.iThreadNum == 0) {
			System.err.println("\u7ebf\u7a0b\u6570\u4e3a0");
			return;
		}

		if (this.threadClass == null) {
			System.err.println("\u7ebf\u7a0b\u5185\u5bb9\u4e3anull");
			return;
		}

		for (int i = 0; i < this.iThreadNum; i++) {

			Thread thread = null;

			try {
				// A failed instantiation skips that index, but a class that is not a Runnable
				// makes the cast throw out of start.
				Runnable t = (Runnable) threadClass.newInstance();
				thread = new Thread(t);
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}

			if (thread == null) {
				continue;
			}

			// With context "worker" and i = 2 the name becomes "worker_2", and skipped indexes
			// leave gaps.
			if (this.threadcontext != null && !"".equals(this.threadcontext)) {
				thread.setName(this.threadcontext + "_" + i);
			}

			threadlist.add(thread);

			thread.start();
		}
	}

	public ThreadPoolsTool(Class<?> threadMethod, int iThreadNum) {
		this.threadClass = threadMethod;
		this.iThreadNum = iThreadNum;
	}

	public ThreadPoolsTool(int iThreadNum) {
		this.iThreadNum = iThreadNum;
	}

	public ThreadPoolsTool() {

	}

	public void shutdownAllThread() {
		if (threadlist.size() == 0) {
			System.err.println("\u6ca1\u6709\u7ebf\u7a0b");
			return;
		}

		for (int i = 0; i < threadlist.size(); i++) {
			// The interrupt only signals each thread, which stops only if its Runnable responds to
			// it.
			threadlist.get(i).interrupt();
		}
	}

	/**
	 * @return the threadcontext
	 */
	public String getThreadcontext() {
		return threadcontext;
	}

	/**
	 * @param threadcontext
	 *            the threadcontext to set
	 */
	public void setThreadcontext(String threadcontext) {
		this.threadcontext = threadcontext;
	}

	
	
}
