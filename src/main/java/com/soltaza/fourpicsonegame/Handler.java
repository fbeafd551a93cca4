/*
 * Holds the game objects in one list and runs tick or render over them in insertion order, so
 * objects added later draw on top. renderBoxes draws only the objects whose id is Box.
 */
package com.soltaza.fourpicsonegame;

import android.graphics.Canvas;
import android.util.Log;

import java.util.LinkedList;

public class Handler {
	LinkedList <GameObj> objlist = new LinkedList <GameObj>();
	
	public void tick(){
		for (int i = 0; i < objlist.size();i++){
			objlist.get(i).tick();
		}
	}
	
	public void render (Canvas canvas){
		for (int i = 0; i < objlist.size();i++){
			objlist.get(i).render(canvas);
		}
		
	}

	public void renderBoxes (Canvas canvas){
		for (int i = 0; i < objlist.size();i++){
			GameObj tempObj = objlist.get(i);
			if(tempObj.id==ID.Box){
				tempObj.render(canvas);
				Log.e("Operations","Rendering Boxes");
			} else {
				Log.e("Operations","Not Rendering Other Shit");
			}
		}

	}

	public void addobj(GameObj a){
		objlist.add(a);
	}
	
	public void removeobj(GameObj a){
		objlist.remove(a);
	}
	
	public void clearobjs() {
		for (int i = 0; i < objlist.size(); i++) {
			objlist.clear();
		}
	}
}
