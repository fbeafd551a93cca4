/*
 * Draws one answer slot of the puzzle as a box image with the letter it currently holds, and
 * reports a square hit area for touch tests. The constructor sizes the square from the screen
 * width and starts the slot empty. render picks the letter colour from the tutorial and failed
 * flags on Game and the object's own assisted flag, then drawLetters turns a lowercase letter into
 * its capital at an offset from x1 and y1. tick does nothing, so the letter changes only when
 * other code sets it.
 */
package com.soltaza.fourpicsonegame;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

public class Box extends GameObj{
	int size;
	Rect collision;

	public Box (int x, int y, ID id,Handler hand, Game game,int num,String letter,int buttonNum){
	super(x,y,id,hand,game,num,letter);
		this.buttonNum = buttonNum;
		// Side length is a fixed fraction of the screen width: a width of 1080 gives 1080/9.8 =
		// 110.2, truncated to 110, and the hit rectangle below uses the same square.
		size = (int) (Game.width/9.8);
		collision = new Rect(x, y,x+size, y+size);
		empty = true;
	}
	
	@Override
	public void tick() {
	}

	@Override
	public void render(Canvas canvas) {
		drawImage(x,y,size,size,R.drawable.box,canvas);
		paint.setTextSize(Game.width / 12);
		paint.setTypeface(Game.typeface);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		if(Game.tutorialMode){
			paint.setColor(Color.argb(100, 0, 255, 0));
			// In tutorial mode the expected letter for this slot, taken from Game.answer at index
			// num, is drawn first in translucent green (alpha 100), so the player's own letter
			// prints over it.
			drawLetters(canvas,Game.answer[num]);
		}
		// Colour precedence is black by default, green for an assisted slot, and red only when the
		// puzzle is marked failed and the slot was not assisted.
		paint.setColor(Color.BLACK);
		paint.setAntiAlias(true);
		if(assisted){
			paint.setColor(Color.GREEN);
		}
		if (Game.failed) {
			if (!assisted) paint.setColor(Color.RED);
		}
		drawLetters(canvas,letter);
		// Puts the paint back to the red stroke state set in the GameObj constructor.
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.RED);
	}
	
	/**
	 * Only the 26 lowercase letters draw anything, so any other string, including an empty one,
	 * leaves the box blank. With integer division a width of 1080 gives xShift 1080/14 = 77, then
	 * 77/4 = 19, and a height of 1920 gives yShift 64. I, M and W use their own x offsets of
	 * width/38 and width/80.
	 */
	private void drawLetters(Canvas canvas,String let){
		int xShift = Game.width / 14 / 4;
		int yShift = Game.height / 30;
		if (let.equals("a")) {
			canvas.drawText("A", x1 + xShift, y1 + yShift, paint);
		}
		if (let.equals("b")) {
			canvas.drawText("B", x1 + xShift, y1 + yShift, paint);
		}
		if (let.equals("c")) {
			canvas.drawText("C", x1 + xShift, y1 + yShift, paint);
		}
		if (let.equals("d")) {
			canvas.drawText("D", x1 + xShift, y1 + yShift, paint);
		}
		if (let.equals("e")) {
			canvas.drawText("E", x1 + xShift, y1 + yShift, paint);
		}
		if (let.equals("f")) {
			canvas.drawText("F", x1 + xShift, y1 + yShift, paint);
		}
		if (let.equals("g")) {
			canvas.drawText("G", x1 + xShift, y1 + yShift, paint);
		}
		if (let.equals("h")) {
			canvas.drawText("H", x1 + xShift, y1 + yShift, paint);
		}
		if (let.equals("i")) {
			canvas.drawText("I", x1 + Game.width / 38, y1 + yShift, paint);
		}
		if (let.equals("j")) {
			canvas.drawText("J", x1 + xShift, y1 + yShift, paint);
		}
		if (let.equals("k")) {
			canvas.drawText("K", x1 + xShift, y1 + yShift, paint);
		}
		if (let.equals("l")) {
			canvas.drawText("L", x1 + xShift, y1 + yShift, paint);
		}
		if (let.equals("m")) {
			canvas.drawText("M", x1 + Game.width / 80, y1 + yShift, paint);
		}
		if (let.equals("n")) {
			canvas.drawText("N", x1 + xShift, y1 + yShift, paint);
		}
		if (let.equals("o")) {
			canvas.drawText("O", x1 + xShift, y1 + yShift, paint);
		}
		if (let.equals("p")) {
			canvas.drawText("P", x1 + xShift, y1 + yShift, paint);
		}
		if (let.equals("q")) {
			canvas.drawText("Q", x1 + xShift, y1 + yShift, paint);
		}
		if (let.equals("r")) {
			canvas.drawText("R", x1 + xShift, y1 + yShift, paint);
		}
		if (let.equals("s")) {
			canvas.drawText("S", x1 + xShift, y1 + yShift, paint);
		}
		if (let.equals("t")) {
			canvas.drawText("T", x1 + xShift, y1 + yShift, paint);
		}
		if (let.equals("u")) {
			canvas.drawText("U", x1 + xShift, y1 + yShift, paint);
		}
		if (let.equals("v")) {
			canvas.drawText("V", x1 + xShift, y1 + yShift, paint);
		}
		if (let.equals("w")) {
			canvas.drawText("W", x1 + Game.width / 80, y1 + yShift, paint);
		}
		if (let.equals("x")) {
			canvas.drawText("X", x1 + xShift, y1 + yShift, paint);
		}
		if (let.equals("y")) {
			canvas.drawText("Y", x1 + xShift, y1 + yShift, paint);
		}
		if (let.equals("z")) {
			canvas.drawText("Z", x1 + xShift, y1 + yShift, paint);
		}
	}
	
	@Override
	public Rect collide() {
		// Each hit test resets the shared Game.loop field to zero before returning the square
		// fixed at construction.
		Game.loop = 0;
		return collision;
	}
}
