/*
 * Drives MainActivity and its Game view under Robolectric on a phone-sized screen with native
 * graphics, so pixels read from drawn frames are real. Tests act only through touch events at the
 * centre of an object's or hint control's rectangle, and read results from Game's statics, the
 * Handler's object list and the saved database row. restart builds a new activity while the
 * statics stay, which is how saving and reloading are checked.
 */
package com.soltaza.fourpicsonegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class GameTest {
	private ActivityController<MainActivity> controller;
	private Bitmap screen;

	// Game's statics outlive an activity, as in one process: each test starts as a new player.
	@Before
	public void newPlayer() {
		Game.coins = 100;
		Game.lvl = Game.maxLevel = Game.stage = Game.maxStage = 1;
	}

	private MainActivity start() {
		// setup() takes the activity through create, start and resume and lays out its view, so
		// Game.onSizeChanged has set up the current level by the time this returns.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		return controller.get();
	}

	private void restart() {
		// The old activity and view go away but Game's statics, the Handler's object list among
		// them, stay; the new view's setUp clears the list.
		controller.pause().stop().destroy();
		start();
	}

	private void frames(int n) {
		// Each draw runs onDraw, which ticks the Handler once, so n is the number of game ticks;
		// pictures only act on a tap during a tick.
		screen = Bitmap.createBitmap(Game.width, Game.height, Bitmap.Config.ARGB_8888);
		for (int i = 0; i < n; i++) {
			Game.game.draw(new Canvas(screen));
		}
	}

	private List<GameObj> objs(ID id) {
		List<GameObj> list = new ArrayList<GameObj>();
		for (GameObj obj : Game.hand.objlist) {
			if (obj.id == id) list.add(obj);
		}
		return list;
	}

	private void tap(Rect rect) {
		Game.game.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, rect.centerX(), rect.centerY(), 0));
	}

	private void type(String word) {
		// Each letter takes the last shown tile holding it, and each tap fills the first empty
		// slot in list order; a letter with no shown tile fails the test.
		for (String letter : word.split("")) {
			GameObj found = null;
			for (GameObj tile : objs(ID.Button)) {
				if (!tile.empty && Game.button[tile.num].equals(letter)) found = tile;
			}
			if (found == null) fail("no tile for " + letter);
			tap(found.collide());
		}
	}

	// Letters of the tiles still shown, sorted.
	private String tiles() {
		List<String> letters = new ArrayList<String>();
		for (GameObj tile : objs(ID.Button)) {
			if (!tile.empty) letters.add(Game.button[tile.num]);
		}
		Collections.sort(letters);
		return String.join("", letters);
	}

	@Test
	public void newPlayerStartsOnLevelOne() {
		start();
		assertEquals(4, objs(ID.Picture).size());
		assertEquals(6, objs(ID.Box).size());
		assertEquals(16, objs(ID.Button).size());
		// Removing each answer letter once also checks repeats: pacman needs two a tiles.
		List<String> letters = new ArrayList<String>(Arrays.asList(Game.button));
		for (String letter : "pacman".split("")) {
			assertTrue(letters.remove(letter));
		}
		assertTrue(Game.tutorialMode);
		frames(1);
		assertEquals(0xFFE74C3C, screen.getPixel(Game.width / 3, Game.height / 4));
		restart();
		// setUp empties the shared object list first, so the second view does not add a second set
		// of slots.
		assertEquals(6, objs(ID.Box).size());
	}

	@Test
	public void tapsFillTheNextSlotAndASlotTapGivesTheLetterBack() {
		start();
		List<GameObj> boxes = objs(ID.Box);
		type("cm");
		assertEquals("c", boxes.get(0).letter);
		assertEquals("m", Game.Ansbox[2]);
		assertEquals(14, tiles().length());
		tap(boxes.get(0).collide());
		assertTrue(boxes.get(0).empty);
		assertEquals("empty", Game.Ansbox[1]);
		assertEquals(15, tiles().length());
		// The freed first slot is the first empty one in list order, so p goes there rather than
		// after m.
		type("p");
		assertEquals("p", boxes.get(0).letter);
	}

	@Test
	public void aWrongAnswerFailsAndTheRightOneMovesOnAndIsSaved() {
		MainActivity activity = start();
		List<GameObj> boxes = objs(ID.Box);
		// All six slots hold the right letters in the wrong order, so failed is set and the level
		// stays.
		type("apcman");
		assertTrue(Game.failed);
		assertEquals(1, Game.lvl);
		tap(boxes.get(0).collide());
		tap(boxes.get(1).collide());
		assertFalse(Game.failed);
		type("pa");
		assertEquals(2, Game.lvl);
		// A right answer pays 10 coins, and level 2 has an eight-letter answer.
		assertEquals(110, Game.coins);
		assertEquals(8, Game.limit);
		assertFalse(Game.tutorialMode);
		Cursor saved = activity.dataBase.getReadableDatabase().rawQuery("SELECT level, stage, coins FROM userdb", null);
		saved.moveToFirst();
		assertEquals("2 1 110", saved.getString(0) + " " + saved.getString(1) + " " + saved.getString(2));
		type("divisoin");
		assertTrue(Game.failed);
		// failed is static, but the restarted view's setUp clears it, so the next letter does not
		// start failed.
		restart();
		type("d");
		assertFalse(Game.failed);
	}

	@Test
	public void theLastLevelOfAStageLeadsToTheNextStageAndTheLastLevelStays() {
		Game.lvl = Game.maxLevel = 10;
		MainActivity activity = start();
		// Level 10 is the last of stage 1 in stageLevels, so the right answer moves to stage 2,
		// level 1.
		type("silenthill");
		assertEquals(2, Game.stage);
		assertEquals(1, Game.lvl);
		assertEquals("g", Game.answer[1]);
		Game.stage = Game.maxStage = 9;
		Game.lvl = Game.maxLevel = 10;
		// Saved so the restarted activity, which loads the player from the database, starts on
		// stage 9, level 10, the last entry of stageLevels.
		activity.dataBase.update();
		restart();
		type("jumpingzoo");
		assertEquals(9, Game.stage);
		assertEquals(10, Game.lvl);
		assertEquals("j", Game.answer[1]);
	}

	@Test
	public void aTapZoomsAPictureAndASecondOneBringsItBack() {
		start();
		GameObj pic = objs(ID.Picture).get(1);
		frames(51);
		// The tap is only stored; the picture reacts in the ticks that frames draws, so the checks
		// come after sixty frames.
		tap(pic.collide());
		frames(60);
		assertTrue(Game.game.zoomed);
		assertEquals(Game.width / 3 * 2, pic.collide().width());
		tap(pic.collide());
		frames(60);
		assertFalse(Game.game.zoomed);
		assertEquals(Game.width / 3, pic.collide().width());
		assertEquals(4, objs(ID.Picture).size());
		// A tap on another picture brings the zoomed one back too, and drops its extra entry.
		pic = objs(ID.Picture).get(3);
		tap(pic.collide());
		frames(60);
		assertTrue(Game.game.zoomed);
		tap(objs(ID.Picture).get(0).collide());
		frames(60);
		assertFalse(Game.game.zoomed);
		assertEquals(Game.width / 3, pic.collide().width());
		assertEquals(4, objs(ID.Picture).size());
	}

	@Test
	public void aLetterHintFillsASlotInGreenAndComesBackAfterARestart() {
		Game.lvl = Game.maxLevel = 9;
		start();
		type("splinterc");
		tap(Game.game.hintRect(0));
		// splinterc fills the first nine slots correctly, so the hint goes to the first slot that
		// differs from the answer, the tenth, at index 9.
		GameObj box = objs(ID.Box).get(9);
		assertEquals("e", box.letter);
		assertTrue(box.assisted);
		assertEquals(80, Game.coins);
		tap(box.collide());
		// An assisted slot ignores taps, so its letter stays.
		assertEquals("e", box.letter);
		restart();
		box = objs(ID.Box).get(9);
		assertEquals("e", box.letter);
		// The hint comes back from the saved hints in onSizeChanged, and the 80 coins from the
		// saved row.
		assertTrue(box.assisted);
		assertEquals(80, Game.coins);
	}

	@Test
	public void aLetterHintTakesItsLetterBackFromAWrongSlot() {
		start();
		type("ap");
		// Slot 1 holds a, not p, so the hint empties it; if no shown tile holds p, the p is first
		// taken back from slot 2.
		tap(Game.game.hintRect(0));
		assertEquals("p", objs(ID.Box).get(0).letter);
		assertTrue(Game.assisted);
		assertEquals(1, Game.assistedBox.get(1).intValue());
		int placed = 0;
		for (GameObj box : objs(ID.Box)) {
			if (!box.empty) placed++;
		}
		assertEquals(16, tiles().length() + placed);
	}

	@Test
	public void removingLettersLeavesTheNeededOnesOnceAndAfterARestart() {
		start();
		type("a");
		tap(Game.game.hintRect(1));
		tap(Game.game.hintRect(1));
		// Needed letters are p, a, c, m, a, n less the a in slot 1, so one tile each of a, c, m, n
		// and p stays; the second tap cost nothing, as reduced was set.
		assertEquals("acmnp", tiles());
		assertEquals(70, Game.coins);
		restart();
		// After the restart the slots start empty and reduce runs again from the saved flag, so
		// both a tiles are needed and kept.
		assertEquals("aacmnp", tiles());
		assertEquals(70, Game.coins);
	}

	@Test
	public void thePictureHintIsShownOnceBoughtAndAfterARestart() {
		start();
		Rect spot = new Rect(Game.width * 3 / 8, Game.height / 40, Game.width / 2, Game.height / 40 + Game.width / 8);
		frames(1);
		// Before buying, the spot shows only the background, rgb(30, 50, 90).
		assertEquals(0xFF1E325A, screen.getPixel(spot.centerX(), spot.centerY()));
		tap(Game.game.hintRect(2));
		tap(Game.game.hintRect(2));
		assertEquals(60, Game.coins);
		frames(1);
		assertEquals(0xFF8E44AD, screen.getPixel(spot.centerX(), spot.centerY()));
		restart();
		frames(1);
		assertEquals(0xFF8E44AD, screen.getPixel(spot.centerX(), spot.centerY()));
		assertEquals(60, Game.coins);
	}

	@Test
	public void withTooFewCoinsNoHintIsTaken() {
		Game.coins = 19;
		start();
		tap(Game.game.hintRect(0));
		tap(Game.game.hintRect(1));
		tap(Game.game.hintRect(2));
		assertEquals("Not enough coins", ShadowToast.getTextOfLatestToast());
		assertEquals(19, Game.coins);
		assertEquals(16, tiles().length());
		assertFalse(Game.reduced || Game.unlockedPic || Game.assisted);
	}

	@Test
	public void leavingTheGameSchedulesTheHintNotificationForTheLevel() {
		Game.lvl = Game.maxLevel = 3;
		MainActivity activity = start();
		// Two stops set two alarms with matching PendingIntents, and the second replaces the
		// first.
		controller.pause().stop().start().resume().pause().stop();
		ShadowAlarmManager alarms = shadowOf(activity.getSystemService(AlarmManager.class));
		assertEquals(1, alarms.getScheduledAlarms().size());
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		assertEquals(System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, alarm.getTriggerAtMs(), 60000);
		alarms.fireAlarm(alarm);
		// Firing only sends the broadcast; idling the main looper lets NotificationPublisher
		// receive it and post the notification.
		shadowOf(Looper.getMainLooper()).idle();
		Notification notification = shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
		assertEquals("Hint:", notification.extras.getString(Notification.EXTRA_TITLE));
		assertTrue(notification.extras.getString(Notification.EXTRA_TEXT).contains("level 3"));
		assertNotNull(notification.getLargeIcon());
		assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
	}
}
