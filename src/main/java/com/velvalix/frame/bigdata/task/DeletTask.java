/*
 * A Runnable that stores a time string given at construction.
 */
package com.velvalix.frame.bigdata.task;

public class DeletTask implements Runnable {
	String time;

	public DeletTask(String time) {
		this.time = time;
	}

	@Override
	public void run() {
	}
}
