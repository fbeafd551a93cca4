/*
 * Draws one selectable letter tile and exposes its square for touch tests. On each tick it copies
 * its letter from Game.button at index num, so the tile shows whatever that shared array holds.
 * render draws the tile image and the capital letter only while empty is false, which the
 * constructor sets. The letter is placed with float offsets that are all scaled from the screen
 * width.
 */
package com.soltaza.fourpicsonegame;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

public class Button extends GameObj{
	/**
	 * Static, so every new Button overwrites one size shared by all tiles; a width of 1080 gives
	 * 1080/8.407 = 128.5, truncated to 128.
	 */
	public static int size;
	public Rect collision;
	
	public Button(int x, int y, ID id,Handler hand, Game game,int num,String letter){
		super(x,y,id,hand,game,num,letter);
		size = (int) (Game.width/8.407);
		collision = new Rect(x, y,x+size, y+size);
		empty = false;
	}

	@Override
	public void tick() {
		// Refreshed every frame, so a change to Game.button shows on the next render without
		// touching this object.
		letter = Game.button[num];
	}

	@Override
	public void render(Canvas canvas) {
		// A tile marked empty draws nothing at all, though its hit rectangle still exists.
		if(!empty){
			drawImage(x,y,size,size,R.drawable.button,canvas);
			paint.setTextSize(Game.width/10);
			paint.setTypeface(Game.typeface);
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			paint.setColor(Color.BLACK);
			paint.setAntiAlias(true);
			drawLetters(canvas);
			paint.setStyle(Paint.Style.STROKE);
			// Leaves the paint in the red stroke state the GameObj constructor set.
			paint.setColor(Color.RED);
		}
	}
	
	private void drawLetters(Canvas canvas){
		float wShift = (float) (Game.width / 100.0);
		float mShift = (float) (Game.width / 60.0);
		float xShift = (float) (Game.width / 40.0);
		float iShift = (float) (Game.width / 30.85);
		float yShift = (float) (Game.width / 13.5);
		if (letter.equals("a")) {
			canvas.drawText("A", x1 + xShift, y1 + yShift, paint);
		}
		if (letter.equals("b")) {
			canvas.drawText("B", x1 + xShift, y1 + yShift, paint);
		}
		if (letter.equals("c")) {
			canvas.drawText("C", x1 + xShift, y1 + yShift, paint);
		}
		if (letter.equals("d")) {
			canvas.drawText("D", x1 + xShift, y1 + yShift, paint);
		}
		if (letter.equals("e")) {
			canvas.drawText("E", x1 + xShift, y1 + yShift, paint);
		}
		if (letter.equals("f")) {
			canvas.drawText("F", x1 + xShift, y1 + yShift, paint);
		}
		if (letter.equals("g")) {
			canvas.drawText("G", x1 + xShift, y1 + yShift, paint);
		}
		if (letter.equals("h")) {
			canvas.drawText("H", x1 + xShift, y1 + yShift, paint);
		}
		if (letter.equals("i")) {
			canvas.drawText("I", x1 + iShift, y1 + yShift, paint);
		}
		if (letter.equals("j")) {
			canvas.drawText("J", x1 + xShift, y1 + yShift, paint);
		}
		if (letter.equals("k")) {
			canvas.drawText("K", x1 + xShift, y1 + yShift, paint);
		}
		if (letter.equals("l")) {
			canvas.drawText("L", x1 + xShift, y1 + yShift, paint);
		}
		if (letter.equals("m")) {
			canvas.drawText("M", x1 + mShift, y1 + yShift, paint);
		}
		if (letter.equals("n")) {
			canvas.drawText("N", x1 + xShift, y1 + yShift, paint);
		}
		if (letter.equals("o")) {
			canvas.drawText("O", x1 + xShift, y1 + yShift, paint);
		}
		if (letter.equals("p")) {
			canvas.drawText("P", x1 + xShift, y1 + yShift, paint);
		}
		if (letter.equals("q")) {
			canvas.drawText("Q", x1 + xShift, y1 + yShift, paint);
		}
		if (letter.equals("r")) {
			canvas.drawText("R", x1 + xShift, y1 + yShift, paint);
		}
		if (letter.equals("s")) {
			canvas.drawText("S", x1 + xShift, y1 + yShift, paint);
		}
		if (letter.equals("t")) {
			canvas.drawText("T", x1 + xShift, y1 + yShift, paint);
		}
		if (letter.equals("u")) {
			canvas.drawText("U", x1 + xShift, y1 + yShift, paint);
		}
		if (letter.equals("v")) {
			canvas.drawText("V", x1 + xShift, y1 + yShift, paint);
		}
		if (letter.equals("w")) {
		    canvas.drawText("W", x1 + wShift, y1+yShift, paint);
		}
		if (letter.equals("x")) {
			canvas.drawText("X", x1 + xShift, y1 + yShift, paint);
		}
		if (letter.equals("y")) {
			canvas.drawText("Y", x1 + xShift, y1 + yShift, paint);
		}
		if (letter.equals("z")) {
			canvas.drawText("Z", x1 + xShift, y1 + yShift, paint);
		}
	}
	
	@Override
	public Rect collide() {
		// Resets the shared Game.loop field to zero on each hit test.
		Game.loop = 0;
		return collision;
	}
}
