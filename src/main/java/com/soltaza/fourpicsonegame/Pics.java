/*
 * Shows one level picture as a framed square tile that zooms to double size at a fixed screen spot
 * when tapped, and returns to its home spot on the next tap. The game-wide zoomed flag allows only
 * one tile to zoom at a time. Each tile also follows that flag when something else clears it. tick
 * moves the tile 8 pixels per step toward its current target and then checks taps through
 * collision. While zoomed, the tile is registered a second time with the handler, and that entry
 * is removed 50 ticks after the unzoom.
 */
package com.soltaza.fourpicsonegame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class Pics extends GameObj {
    /**
     * newx and newy are the zoomed top-left corner, and defx, defy and defLength are the home
     * position and side. zoomLength is twice the home side. On a 1080 by 1920 screen, length is
     * 360, zoomLength 720, newx 182 and newy 272.
     */
    private int newx, newy, defx, defy, defLength, zoomLength;
    /**
     * ticksSinceChange rate-limits taps; ticksSinceUnzoom starting at 100 keeps the 50-tick removal
     * from firing before any unzoom has happened.
     */
    private int extraEntries, length, ticksSinceChange = 0, ticksSinceUnzoom = 100;
    private boolean zoomed;
    /**
     * Refers to this same tile once it has been added to the handler a second time, so it can
     * later be passed to hand.removeobj.
     */
    private GameObj zoompic;

    public Pics(int x, int y, ID id, Handler hand, Game game, int num, String letter, boolean zoomed) {
        super(x, y, id, hand, game, num, letter);
        this.newx = (int) (Game.height / 10.53);
        this.newy = (int) (Game.height / 7.05);
        extraEntries = 0;
        length = Game.width / 3;
        defLength = length;
        zoomLength = defLength * 2;
        defx = x;
        defy = y;
        this.zoomed = zoomed;
    }

    /**
     * The hit box follows the current square, so a zoomed tile catches taps over its whole
     * enlarged area.
     */
    public Rect collide() {
        return new Rect(x, y, x + length, y + length);
    }

    public void drawImage(int initX, int initY, int id, Canvas canvas) {
        Drawable d = game.getResources().getDrawable(id);
        // The bounds end one pixel short on each side, so the square spans exactly length pixels.
        d.setBounds(initX, initY, initX + length - 1, (initY + length) - 1);
        d.draw(canvas);
    }

    public void drawImage(int initX, int initY, Bitmap bitmap, Canvas canvas) {
        Drawable d = new BitmapDrawable(game.getResources(), bitmap);
        d.setBounds(initX, initY, initX + length - 1, (initY + length) - 1);
        d.draw(canvas);
    }

    public void render(Canvas canvas) {
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        // The picture is drawn first and the frame drawable over it, in the same square.
        drawImage(x, y, game.pic[num], canvas);
        drawImage(x, y, R.drawable.frame, canvas);
    }

    public void tick() {
        // ticksSinceUnzoom keeps counting past 50, so this fires once per unzoom. On a 1080-wide
        // screen, the shrink from 720 to 360 takes 45 ticks at 8 per tick, so it has finished by
        // then.
        if (ticksSinceUnzoom == 50 && extraEntries > 0) {
            extraEntries = 0;
            hand.removeobj(zoompic);
        }
        ticksSinceChange++;
        ticksSinceUnzoom++;
        // Another tile or the game may clear the global zoom flag; follow it so this tile shrinks
        // too, and start the countdown as an own unzoom does.
        if (!game.zoomed && zoomed) {
            ticksSinceChange = 0;
            ticksSinceUnzoom = 0;
            zoomed = false;
        }
        if (zoomed) {
            if (length < zoomLength) {
                // The side grows 8 per tick until it reaches zoomLength. 360 to 720 is a
                // difference of exactly 45 steps.
                length += 8;
            }
            // Each axis steps 8 pixels per tick toward newx and newy, independently of the other.
            if (x < newx) {
                x += 8;
            }
            if (x > newx) {
                x -= 8;
            }
            if (y < newy) {
                y += 8;
            }
            if (y > newy) {
                y -= 8;
            }

        } else {
            if (length > defLength) {
                length -= 8;
            }
            if (x < defx) {
                x += 8;
            }
            if (x > defx) {
                x -= 8;
            }
            if (y < defy) {
                y += 8;
            }
            if (y > defy) {
                y -= 8;
            }
        }

        collision();
    }

    private void collision() {

        // A tap is consumed only when it lands inside this tile, so tiles checked after this one
        // no longer see it.
        if (collide().contains(game.tap) && game.tapped) {
            game.tapped = false;

            // Zooming needs no tile zoomed and more than 50 ticks since this tile's last change,
            // so one tap cannot zoom and unzoom in quick succession.
            if (!zoomed && !game.zoomed && ticksSinceChange > 50) {
                ticksSinceChange = 0;
                game.zoomed = true;
                zoomed = true;
                zoompic = this;
                hand.addobj(zoompic);
                extraEntries++;
            } else {
                // Tapping any tile while some tile is zoomed clears the global flag. The zoomed
                // tile then shrinks through the flag check in tick.
                if (game.zoomed && ticksSinceChange > 50) {
                    ticksSinceChange = 0;
                    // Resetting ticksSinceUnzoom starts the 50-tick countdown to remove the extra
                    // entry.
                    ticksSinceUnzoom = 0;
                    zoomed = false;
                    game.zoomed = false;
                }
            }
        }



    }
}
