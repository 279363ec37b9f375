package com.dalrinix.stopwatch;

public class Watch {/*simple stopwatch timer*/
	public long startTime = System.currentTimeMillis();
	public long pauseTime = 0l;
	public boolean paused = false;
	
	/**
	 * Example: paused at 4000 ms elapsed, resumed when the clock reads 10000, so startTime becomes
	 * 6000.
	 */
	public void resume() {if (!paused) return; this.paused = false; startTime = System.currentTimeMillis() - pauseTime; this.pauseTime = 0l;}
	/**
	 * Repeated pauses are ignored, keeping the first recorded elapsed time.
	 */
	public void pause() {if (paused) return; this.paused = true; this.pauseTime = System.currentTimeMillis() - startTime;}
	/**
	 * While paused, the watch stays at the elapsed time that pause recorded.
	 */
	public long elapsed() {return paused ? pauseTime : System.currentTimeMillis() - startTime;}
	
}
