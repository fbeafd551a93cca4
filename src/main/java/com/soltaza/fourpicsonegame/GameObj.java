/*
 * Common base for on-screen objects: it holds position, letter, index and flags, gives each object
 * its own red stroke paint, and draws a drawable resource into a rectangle. Subclasses supply
 * tick, render and a hit rectangle, and Handler calls tick and render in list order.
 */
package com.soltaza.fourpicsonegame;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public abstract class GameObj {
	Paint paint;
	Game game;
	Drawable drawable;
	Handler hand;
	String letter;
	ID id;
	protected boolean empty,assisted = false;
	protected int y1,x,y,vx,vy,num,buttonNum,x1;
	
	public GameObj( int x, int y, ID id,Handler hand,Game game,int num,String letter){
		this.x = x;
		this.y = y;
		this.hand = hand;
		this.id = id;
		this.game = game;
		this.num = num;
		this.letter = letter;
		paint = new Paint();
		paint.setColor(Color.RED);
	    paint.setStyle(Paint.Style.STROKE);
	    // Text origin offset from x and y by a fraction of the width: for 1080, (1080 - 600)/30 =
	    // 16 across and 480/17 = 28 down.
	    x1 = x+(int)((Game.width-Game.width/1.8)/30);
	    y1 = y+(int)((Game.width-Game.width/1.8)/17);
	}

	public void drawImage(double x, double y, double w, double h, int imgInt, Canvas canvas) {
		int imgX = (int) x;
		int imgY = (int) y;
		drawable = game.getResources().getDrawable(imgInt);
		drawable.setBounds(imgX, imgY, (int) (imgX + w - 1), (int) (imgY + h - 1));
		drawable.draw(canvas);
	}

	public abstract void tick();
	
	public abstract void render(Canvas canvas);
	
	public abstract Rect collide();
}
