/*
 * Drives the betaal pay screen under Robolectric. Each test seeds main's statics with a two-line
 * bill, opens the activity, presses its views through their wrappers, and checks the shown
 * amounts, main's result flags and whether the screen closes. The card-app tests play the part of
 * the external payment app: they read the intent that was started and send a callbackviva answer
 * back through the kept controller.
 */
package com.FENRIRIX.Horeca;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import anywheresoftware.b4a.objects.ViewWrapper;

@RunWith(RobolectricTestRunner.class)
public class betaalTest {
	/**
	 * Kept so that answer can pause this same activity, hand it a new intent and resume it.
	 */
	private ActivityController<betaal> controller;

	// Robolectric keeps main's statics between tests: each starts from the defaults, then the
	// ordering screen's part: a bill of 2.50 and 4.25 for table "Tafel 4".
	@Before
	public void bill() throws Exception {
		// Runs main's and betaal's globals only for the first test in the process; the next call
		// resets main's fields before every test.
		main.initializeProcessGlobals();
		main._process_globals();
		// Two lines in use: 2.50 + 4.25 gives the 6.75 total that the tests expect.
		main._nrektot = 2;
		main._arek[0].RekPrijs = 2.50;
		main._arek[1].RekPrijs = 4.25;
		// _ntflkz picks the table slot, so the description "Tafel 4" is read from _atafels[3].
		main._ntflkz = 3;
		main._atafels[3].aTafOms = "Tafel 4";
	}

	/**
	 * setup drives create, start and resume; idling afterwards runs the work the screen posted to
	 * the main looper.
	 */
	private betaal open() {
		controller = Robolectric.buildActivity(betaal.class).setup();
		idle();
		return controller.get();
	}

	private static void idle() {
		// Runs the main-looper tasks that fall due within 100 ms of fake time, such as events
		// posted through a handler.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	private static void click(ViewWrapper<?>... views) {
		for (ViewWrapper<?> view : views)
			view.getObject().performClick();
	}

	@Test
	public void opensWithTheBillTheCaptionsAndEveryViewBound() throws Exception {
		betaal a = open();
		assertEquals("6.75", a._lbltot.getText());
		assertEquals("6.75", a._lblbet.getText());
		assertEquals("0.00", a._lbltrg.getText());
		assertEquals(main._atrans_lang[45], a._label1.getText());
		assertEquals(main._atrans_lang[59], a._label2.getText());
		assertEquals(main._atrans_lang[60], a._label3.getText());
		assertEquals(main._atrans_lang[61], a._btnc.getText());
		assertEquals(main._atrans_lang[62], a._btnpin.getText());
		assertEquals(main._atrans_lang[63], a._btnknt.getText());
		// Each public wrapper field named _x must wrap exactly the view whose id is x.
		for (Field f : betaal.class.getFields()) {
			if (ViewWrapper.class.isAssignableFrom(f.getType())) {
				int id = a.getResources().getIdentifier(f.getName().substring(1), "id", a.getPackageName());
				assertSame(f.getName(), a.findViewById(id), ((ViewWrapper<?>) f.get(a)).getObject());
			}
		}
	}

	@Test
	@Config(qualifiers = "land")
	public void opensInLandscapeWithTheButtonsBesideTheAmounts() {
		betaal a = open();
		assertTrue(a._pnlbut.getLeft() > 0);
		assertEquals(a._pnlinfo.getWidth(), a._pnlbut.getLeft());
		assertEquals("6.75", a._lbltot.getText());
	}

	@Test
	public void aSplitBillSumsItsOwnLines() {
		// With a split bill in use, the total is 3.10, taken from _areks alone rather than the
		// 6.75 of _arek.
		main._nrekstot = 1;
		main._areks[0].RekPrijs = 3.10;
		assertEquals("3.10", open()._lbltot.getText());
	}

	@Test
	public void keyingShowsPaidAndChange() {
		betaal a = open();
		// Keys 1 and 0 make 10.00 paid, and the change is 10.00 - 6.75 = 3.25. Then ".5" gives
		// 10.50 and 3.75, and C puts the paid amount back to the total. A 5 on its own is below
		// 6.75, so the change shows -.--.
		click(a._button1, a._button0);
		assertEquals("10.00", a._lblbet.getText());
		assertEquals("3.25", a._lbltrg.getText());
		click(a._btnpnt, a._button5);
		assertEquals("10.50", a._lblbet.getText());
		assertEquals("3.75", a._lbltrg.getText());
		click(a._btnc);
		assertEquals("6.75", a._lblbet.getText());
		assertEquals("0.00", a._lbltrg.getText());
		click(a._button5);
		assertEquals("5.00", a._lblbet.getText());
		assertEquals("-.--", a._lbltrg.getText());
	}

	@Test
	public void cashSettlesTheTableAndCloses() {
		betaal a = open();
		click(a._btnknt);
		assertTrue(main._rbetknt);
		assertTrue(main._lherltfls);
		assertEquals("Tafel 4", main._cbettfl);
		assertTrue(a.isFinishing());
	}

	@Test
	public void cardWithoutTheCardAppSettlesTheTableAndCloses() {
		betaal a = open();
		click(a._btnpin);
		assertTrue(main._rbetpin);
		assertEquals("Tafel 4", main._cbettfl);
		assertTrue(a.isFinishing());
		// _lvivawallet is false by default, so no card app is launched.
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void backKeyCancelsAndCloses() {
		betaal a = open();
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
		assertTrue(main._rbetann);
		assertTrue(a.isFinishing());
	}

	// The card app is not rebuilt: the test plays its part, answering through onNewIntent and resume.
	private Uri payByCardApp(betaal a) {
		click(a._btnpin);
		Intent pay = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, pay.getAction());
		assertEquals("vivapayclient", pay.getData().getScheme());
		assertEquals("0", pay.getData().getQueryParameter("ISV_amount"));
		assertEquals("callbackviva://result", pay.getData().getQueryParameter("callback"));
		return pay.getData();
	}

	private void answer(betaal a, String query) {
		Intent answer = new Intent(Intent.ACTION_VIEW, Uri.parse("callbackviva://result?" + query));
		// Checks that a callbackviva answer resolves back to betaal itself, then delivers it the
		// way a return from the card app would: pause, new intent, resume.
		assertEquals(betaal.class.getName(), a.getPackageManager().resolveActivity(answer, 0).activityInfo.name);
		controller.pause().newIntent(answer).resume();
		idle();
	}

	@Test
	public void cardAppSuccessSettlesTheTableAndCloses() {
		main._lvivawallet = true;
		betaal a = open();
		// A paid 8.29 is sent as 829 cents; after C, 1 and 0, a paid 10.00 goes as 1000. So the
		// amount follows what was keyed, not the 6.75 total.
		click(a._button8, a._btnpnt, a._button2, a._button9);
		assertEquals("829", payByCardApp(a).getQueryParameter("amount"));
		click(a._btnc, a._button1, a._button0);
		assertEquals("1000", payByCardApp(a).getQueryParameter("amount"));
		answer(a, "status=success");
		assertTrue(main._rbetpin);
		assertTrue(main._lherltfls);
		assertEquals("Tafel 4", main._cbettfl);
		assertTrue(a.isFinishing());
	}

	@Test
	public void cardAppCancelShowsWhyAndStaysOpen() {
		main._lvivawallet = true;
		betaal a = open();
		assertEquals("675", payByCardApp(a).getQueryParameter("amount"));
		// A fail status with USER_CANCEL shows a dialog and leaves the table unpaid and the screen
		// open.
		answer(a, "status=fail&message=USER_CANCEL");
		AlertDialog box = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Betaling geannuleerd.", shadowOf(box).getMessage().toString());
		assertFalse(main._rbetpin);
		assertFalse(a.isFinishing());
	}
}
