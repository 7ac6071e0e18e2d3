/*
 * Shows a leave-the-game dialog on the back key. Its OK button queues the activity's finish
 * instead of finishing at once. The static MainThreadRun later drains that queue through whichever
 * instance last called Register, and does nothing while that instance is paused. Register must run
 * before MainThreadRun, and InitBundle before any back key, or those calls hit null.
 */
package com.bf.sysfunc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import java.util.concurrent.ConcurrentLinkedQueue;

public class SysFunc {

	private static SysFunc registered;
	private final Context context;
	private final Activity activity;
	private final int icon;
	private final ConcurrentLinkedQueue<Runnable> gameThreadWork = new ConcurrentLinkedQueue<>();
	/**
	 * Pause and resume only flip this flag. Queued work waits in gameThreadWork until a later
	 * MainThreadRun sees it false.
	 */
	private volatile boolean paused;
	private AlertDialog exitDialog;

	public SysFunc(Context context, Activity activity, int icon) {
		this.context = context;
		this.activity = activity;
		this.icon = icon;
	}

	public void Register() {
		registered = this;
	}

	public void InitBundle() {
		exitDialog = new AlertDialog.Builder(context).setIcon(icon).setTitle("Leave the game?")
				.setPositiveButton(android.R.string.ok, (dialog, which) -> gameThreadWork.add(activity::finish))
				.setNegativeButton(android.R.string.cancel, null).create();
	}

	public static void MainThreadRun() {
		Runnable work;
		// The pause flag is checked before every poll, so a pause stops the drain without dropping
		// the remaining work.
		while (!registered.paused && (work = registered.gameThreadWork.poll()) != null)
			work.run();
	}

	public void onPause() {
		paused = true;
	}

	public void onResume() {
		paused = false;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Other keys return false so the caller can handle them itself.
		if (keyCode != KeyEvent.KEYCODE_BACK)
			return false;
		exitDialog.show();
		return true;
	}
}
