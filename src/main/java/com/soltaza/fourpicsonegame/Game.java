package com.soltaza.fourpicsonegame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Random;

/**
 * The game's view. Sets up the current level once its size is known, ticks and draws the Handler
 * every frame, and turns taps on tiles, slots and hint controls into moves.
 */
public class Game extends View {
	/**
	 * These statics outlive any one Game or activity, so a new Game starts from the level, coins
	 * and flags they already hold.
	 */
	public static int width, height, loop, count, limit, assistedNum, coins = 100, maxLevel = 1, lvl = 1, maxStage = 1, stage = 1;
	public static Typeface typeface = Typeface.DEFAULT_BOLD;
	public static boolean tutorialMode, failed, assisted, reduced, unlockedPic, isPremium, usedFreeWhatsApp, usedFreeRate;
	public static String name;
	// Answer letters and the letters in the slots are 1-based, up to 14.
	public static String[] answer = new String[15], Ansbox = new String[15], button = new String[16];
	public static Bitmap[] pic = new Bitmap[5];
	// Levels in each stage, index 0 unused: the 90 answered levels of Stages.
	public static int[] stageLevels = {0, 10, 10, 10, 10, 10, 10, 10, 10, 10};
	// Slot numbers of the letter hints in the order taken, index 0 unused, 0 for none.
	public static ArrayList<Integer> assistedBox = new ArrayList<Integer>(Collections.nCopies(15, 0));
	public static Handler hand = new Handler();
	public static Game game;
	public static MainActivity main;
	public boolean zoomed, tapped;
	public Rect tap = new Rect();
	private Paint paint = new Paint();

	public Game(Context context) {
		super(context);
		// The static moves below act on the latest Game made, through game.
		game = this;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		width = w;
		height = h;
		setUp();
		// At start the saved level comes back with the hints already taken on it.
		if (oldw == 0) {
			DataBase.loadHints();
			// This runs after loadHints, so reduce counts the letters the hints have put in slots
			// as already placed.
			if (DataBase.reduced) reduce();
			unlockedPic = DataBase.unlockedPic;
			// The saved flags are cleared here so they apply only once, to this first setup.
			DataBase.reduced = DataBase.unlockedPic = false;
		}
	}

	/**
	 * Sets up the current level: slots and tiles from Stages, then the four pictures in a 2x2 grid
	 * that a zoomed picture exactly covers.
	 */
	private void setUp() {
		// The previous level's objects go before the new ones are added.
		hand.clearobjs();
		zoomed = false;
		failed = false;
		unlockedPic = false;
		Collections.fill(assistedBox, 0);
		tutorialMode = stage == 1 && lvl == 1;
		Stages.setLevel();
		// Each picture is a third of the width, and a zoomed one is two thirds, covering the grid.
		// With width 1080, size is 360, and picture 4 (column 1, row 1) sits 360 right of and 360
		// below picture 1.
		int size = width / 3;
		for (int n = 1; n < 5; n++) {
			hand.addobj(new Pics((int) (height / 10.53) + (n - 1) % 2 * size, (int) (height / 7.05) + (n - 1) / 2 * size, ID.Picture, hand, this, n, "", false));
		}
	}

	/**
	 * Fills the 16 tiles with the answer's letters and random ones, shuffled, in two rows of 8.
	 */
	public static void setButtons(String[] letters) {
		ArrayList<String> all = new ArrayList<String>(Arrays.asList(letters));
		Random random = new Random();
		// Random fillers may repeat answer letters. A 14-letter answer gets 2 fillers.
		while (all.size() < 16) {
			all.add((char) ('a' + random.nextInt(26)) + "");
		}
		Collections.shuffle(all);
		// Each tile is a little smaller than its eighth of the width and is centred in it. Width
		// 1080 gives columns of 135, tiles of 128 and an offset of 3. Rows are width/7.5 apart,
		// which is 144 here.
		int size = (int) (width / 8.407);
		for (int i = 0; i < 16; i++) {
			button[i] = all.get(i);
			hand.addobj(new Button(i % 8 * width / 8 + (width / 8 - size) / 2, (int) (height / 1.27) + i / 8 * (int) (width / 7.5), ID.Button, hand, game, i, button[i]));
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(Color.rgb(30, 50, 90));
		hand.tick();
		hand.render(canvas);
		paint.setColor(Color.WHITE);
		paint.setTextSize(width / 18);
		canvas.drawText("Coins: " + coins, width / 30, height / 40 + width / 12, paint);
		drawImage(hintRect(0), R.drawable.hint, canvas);
		drawImage(hintRect(1), R.drawable.reduce, canvas);
		drawImage(hintRect(2), R.drawable.picturehint, canvas);
		if (unlockedPic) {
			canvas.drawBitmap(Stages.hintPic, null, new Rect(width * 3 / 8, height / 40, width * 3 / 8 + width / 8, height / 40 + width / 8), null);
		}
		// Asking for the next draw keeps the frame loop running.
		invalidate();
	}

	private void drawImage(Rect bounds, int imgInt, Canvas canvas) {
		Drawable drawable = getResources().getDrawable(imgInt);
		drawable.setBounds(bounds);
		drawable.draw(canvas);
	}

	/**
	 * Hint controls at the top right: 0 a letter, 1 remove letters, 2 the picture hint.
	 */
	Rect hintRect(int i) {
		int size = width / 8;
		// Each control is a width/8 square with a width/40 gap, and the last one leaves that gap
		// at the right edge. With width 1080, x is 594, 756 and 918.
		int x = width - (3 - i) * (size + width / 40);
		return new Rect(x, height / 40, x + size, height / 40 + size);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only the press counts, and returning true keeps the rest of the gesture here.
		if (event.getAction() != MotionEvent.ACTION_DOWN) {
			return true;
		}
		int x = (int) event.getX(), y = (int) event.getY();
		// Pictures take this tap in their own tick.
		tap = new Rect(x, y, x + 1, y + 1);
		tapped = true;
		for (int i = 0; i < hand.objlist.size(); i++) {
			GameObj obj = hand.objlist.get(i);
			// Objects are tested in list order, and the first hit takes the tap.
			if (obj.id == ID.Button && !obj.empty && obj.collide().contains(tap)) {
				for (int j = 0; j < hand.objlist.size(); j++) {
					// A tile goes to the first empty slot in list order. With no empty slot, the
					// tap does nothing.
					if (hand.objlist.get(j).id == ID.Box && hand.objlist.get(j).empty) {
						put(obj, hand.objlist.get(j));
						checkAnswer();
						break;
					}
				}
				// This returns even with no slot free, so a tile tap never reaches the hint
				// controls.
				return true;
			}
			// Hint letters stay in their slots.
			if (obj.id == ID.Box && !obj.empty && !obj.assisted && obj.collide().contains(tap)) {
				giveBack(obj);
				return true;
			}
		}
		// buy runs only for a tap inside the control, so a miss costs nothing.
		if (hintRect(0).contains(tap) && buy(20)) {
			// The hint goes to the first slot from 1 that does not hold its answer letter, whether
			// empty or wrong.
			int n = 1;
			while (answer[n].equals(Ansbox[n])) n++;
			dropHints(n);
			// The save comes after the hint is applied, so a restart finds it.
			main.dataBase.update();
		} else if (hintRect(1).contains(tap) && !reduced && buy(30)) {
			reduce();
			main.dataBase.update();
		} else if (hintRect(2).contains(tap) && !unlockedPic && buy(40)) {
			unlockedPic = true;
			main.dataBase.update();
		}
		return true;
	}

	private boolean buy(int cost) {
		if (coins < cost) {
			Toast.makeText(getContext(), "Not enough coins", Toast.LENGTH_SHORT).show();
			return false;
		}
		coins -= cost;
		return true;
	}

	/**
	 * Moves the tile's letter into the slot and empties the tile.
	 */
	private static void put(GameObj tile, GameObj box) {
		// buttonNum records which tile gave the letter, so giveBack restores that very tile when
		// letters repeat.
		box.letter = button[tile.num];
		box.empty = false;
		box.buttonNum = tile.num;
		Ansbox[box.num] = box.letter;
		tile.empty = true;
	}

	private static void giveBack(GameObj box) {
		for (int i = 0; i < hand.objlist.size(); i++) {
			if (hand.objlist.get(i).id == ID.Button && hand.objlist.get(i).num == box.buttonNum) {
				hand.objlist.get(i).empty = false;
			}
		}
		box.letter = "empty";
		box.empty = true;
		Ansbox[box.num] = "empty";
		// A slot is free again, so the answer is no longer a full wrong one.
		failed = false;
	}

	/**
	 * With every slot filled, a right answer moves on to the next level and saves it; a wrong one
	 * sets failed.
	 */
	private static void checkAnswer() {
		// failed is set only once every slot is filled.
		for (int i = 1; i <= limit; i++) {
			if (Ansbox[i].equals("empty")) return;
		}
		for (int i = 1; i <= limit; i++) {
			if (!Ansbox[i].equals(answer[i])) {
				failed = true;
				return;
			}
		}
		// Coins are paid on the last level too, which is then set up again.
		coins += 10;
		// The last level of the last stage stays, as no level follows it.
		if (lvl < stageLevels[stage]) {
			lvl++;
		} else if (stage < stageLevels.length - 1) {
			stage++;
			lvl = 1;
		}
		maxLevel = lvl;
		maxStage = stage;
		// The new level is set up before saving, so the save holds it.
		game.setUp();
		main.dataBase.update();
	}

	/**
	 * Letter hint: puts the right letter in slot n as assisted, from a tile that holds it.
	 */
	public static void dropHints(int n) {
		GameObj box = null;
		for (int i = 0; i < hand.objlist.size(); i++) {
			GameObj obj = hand.objlist.get(i);
			if (obj.id == ID.Box && obj.num == n) box = obj;
		}
		if (!box.empty) giveBack(box);
		GameObj tile = freeTile(answer[n]);
		// The letter may stand in another slot: it goes back to its tile first.
		for (int i = 0; i < hand.objlist.size() && tile == null; i++) {
			GameObj obj = hand.objlist.get(i);
			// Assisted slots are never robbed, so hints keep each other's letters.
			if (obj.id == ID.Box && !obj.assisted && answer[n].equals(Ansbox[obj.num])) {
				giveBack(obj);
				tile = freeTile(answer[n]);
			}
		}
		put(tile, box);
		box.assisted = true;
		// The pre-increment stores the first hint at index 1.
		assistedBox.set(++assistedNum, n);
		assisted = true;
		// The hint may have filled the last slot.
		checkAnswer();
	}

	private static GameObj freeTile(String letter) {
		for (int i = 0; i < hand.objlist.size(); i++) {
			GameObj obj = hand.objlist.get(i);
			if (obj.id == ID.Button && !obj.empty && button[obj.num].equals(letter)) return obj;
		}
		return null;
	}

	/**
	 * Remove letters: empties every tile whose letter the answer does not need, counting repeats
	 * and the letters already in the slots.
	 */
	private static void reduce() {
		// These are the answer letters 1..limit, with one copy removed for each letter already in
		// a slot. "empty" matches none of them.
		ArrayList<String> needed = new ArrayList<String>(Arrays.asList(answer).subList(1, limit + 1));
		for (int i = 1; i <= limit; i++) {
			needed.remove(Ansbox[i]);
		}
		for (int i = 0; i < hand.objlist.size(); i++) {
			GameObj obj = hand.objlist.get(i);
			// A tile stays only if it takes away one needed copy, so each needed letter keeps
			// exactly one tile. For "pacman" with a in slot 1, the tiles a, c, m, n and p stay.
			if (obj.id == ID.Button && !obj.empty && !needed.remove(button[obj.num])) {
				obj.empty = true;
			}
		}
		reduced = true;
	}
}
