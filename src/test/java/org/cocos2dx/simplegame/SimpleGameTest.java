/*
 * Drives SimpleGame through Robolectric: the back-key exit path across pause and resume, and the
 * SIM card type read from a shadowed TelephonyManager.
 */
package org.cocos2dx.simplegame;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class SimpleGameTest {

	private final ActivityController<SimpleGame> controller = Robolectric.buildActivity(SimpleGame.class).setup();
	private final SimpleGame game = controller.get();
	private final ShadowTelephonyManager phone = shadowOf(game.getSystemService(TelephonyManager.class));

	@Test
	public void confirmedBackKeyEndsTheGameOnAFrameAfterResume() {
		// This key-down has a repeat count of 1, and the test expects it to open no dialog.
		game.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 1));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper lets the click's handler run, which queues the finish.
		shadowOf(Looper.getMainLooper()).idle();
		controller.pause();
		// While paused, a frame must leave the queued finish in place; the frame after resume runs
		// it.
		game.OnDrawFrame();
		assertFalse(game.isFinishing());
		controller.resume();
		game.OnDrawFrame();
		assertTrue(game.isFinishing());
	}

	@Test
	public void simCardTypeFollowsPhoneSimImsiAndOperator() {
		// Expected: IMSI prefixes 46002, 46001 and 46003 give 3, 2 and 1, and another prefix gives
		// 0. With no IMSI, operator 46000 gives 3 but 460001 gives 0.
		assertEquals(3, simCardType("460021", null));
		assertEquals(2, simCardType("460011", null));
		assertEquals(1, simCardType("460031", null));
		assertEquals(0, simCardType("310260", null));
		assertEquals(3, simCardType(null, "46000"));
		assertEquals(0, simCardType(null, "460001"));
		// With no phone radio, or with the SIM absent, the result is expected to be 1 whatever
		// IMSI or operator was set before.
		phone.setPhoneType(TelephonyManager.PHONE_TYPE_NONE);
		assertEquals(1, SimpleGame.getSimCardType());
		phone.setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
		phone.setSimState(TelephonyManager.SIM_STATE_ABSENT);
		assertEquals(1, SimpleGame.getSimCardType());
	}

	/**
	 * Both values are set on every call, so one case's IMSI or operator never carries into the
	 * next.
	 */
	private int simCardType(String imsi, String operator) {
		phone.setSubscriberId(imsi);
		phone.setSimOperator(operator);
		return SimpleGame.getSimCardType();
	}
}
