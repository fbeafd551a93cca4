/*
 * Keeps the player's progress in a single-row SQLite table and copies it to and from static fields
 * on Game. load scans the schema for the user table and reads its first row into Game and into the
 * static hint string. When nothing was read, it creates the table and inserts a default row built
 * from Game's current values. update writes the current Game state back to the row named user, and
 * loadHints decodes the hint string that load filled, so it must run after load. Every column is
 * TEXT, holding numbers as digit strings and booleans as the words true or false.
 */
package com.soltaza.fourpicsonegame;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DataBase extends SQLiteOpenHelper {
    public final static String TABLE_USER = "userdb";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_LEVEL = "level";
    public static final String COLUMN_STAGE = "stage";
    public static final String COLUMN_COINS = "coins";
    public static final String COLUMN_HINT = "hint";
    public static final String COLUMN_DELHINT = "dhint";
    public static final String COLUMN_PICHINT = "phint";
    public static final String COLUMN_REWARD_WHATS = "rewwhats";
    public static final String COLUMN_REWARD_RATE = "rewrate";
    public static final String COLUMN_PREMIUM = "premium";

    /**
     * Filled from the stored row by load, which only ever sets them to true.
     */
    public static boolean unlockedPic;
    public static boolean reduced;
    /**
     * sound and music default to true, and no code in this class reads or stores them.
     */
    public static boolean sound = true;
    public static boolean music = true;
    private final static String NAME = "4pics1game.db";
    private static final int VERSION = 1;
    /**
     * Raw hint string from the row, or 30 zeros when a new row is created; loadHints reads it as
     * two-digit entries.
     */
    private static String hint;

    public DataBase(Context context) {
        super(context, NAME, null, VERSION);
    }

    /**
     * Left empty because load creates the table itself after checking the schema.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void load() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Lists user tables, skipping the two bookkeeping tables Android and SQLite add, so the
        // loop below can tell whether the user table exists yet.
        Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name!='android_metadata' AND name!='sqlite_sequence'", null);
        // Sentinel: if this is still the word empty after the scan, no stored row was read and a
        // new row is made below.
        Game.name = "empty";
        if (c.moveToFirst()) {
            while (!c.isAfterLast()) {
                if (c.getString(0).equals(TABLE_USER)) {
                    Log.e("DB", "DataBase Found");
                    Cursor cu = db.rawQuery("SELECT * FROM " + c.getString(0), null);
                    if (cu.getCount() > 0) {
                        // Only the first row is read, while update writes every row whose name is
                        // user.
                        cu.moveToFirst();
                        Game.name = cu.getString(cu.getColumnIndex(COLUMN_NAME));
                        // Both the current level and stage start at the stored maximum, so play
                        // resumes at the furthest point reached.
                        Game.maxLevel = Integer.parseInt(cu.getString(cu.getColumnIndex(COLUMN_LEVEL)));
                        Game.lvl = Game.maxLevel;
                        Game.maxStage = Integer.parseInt(cu.getString(cu.getColumnIndex(COLUMN_STAGE)));
                        Game.stage = Game.maxStage;
                        Game.coins = Integer.parseInt(cu.getString(cu.getColumnIndex(COLUMN_COINS)));
                        hint = cu.getString(cu.getColumnIndex(COLUMN_HINT));
                        String pic = cu.getString(cu.getColumnIndex(COLUMN_PICHINT));
                        String del = cu.getString(cu.getColumnIndex(COLUMN_DELHINT));
                        String rww = cu.getString(cu.getColumnIndex(COLUMN_REWARD_WHATS));
                        String rwr = cu.getString(cu.getColumnIndex(COLUMN_REWARD_RATE));
                        String prem = cu.getString(cu.getColumnIndex(COLUMN_PREMIUM));

                        // Any value other than the exact word true leaves the flag as it was.
                        if (pic.equals("true")) {
                            unlockedPic = true;
                        }
                        if (del.equals("true")) {
                            reduced = true;
                        }
                        if (prem.equals("true")) {
                            Game.isPremium = true;
                        }
                        if (rww.equals("true")) {
                            Game.usedFreeWhatsApp = true;
                        }
                        if (rwr.equals("true")) {
                            Game.usedFreeRate = true;
                        }
                        Log.e("DB", "DataBase Loaded Name:" + Game.name + " Level:" + Game.maxLevel + " Coins:" + Game.coins + " Hints:" + hint + " DeleteHint:" + reduced + " PicHint:" + unlockedPic);

                    } else {
                        Log.e("DB", "No User Data in DB");
                    }
                    cu.close();
                }
                c.moveToNext();
            }
        }
        c.close();
        if (Game.name.equals("empty")) {
            // The new row stores whatever level, stage, coins and flags Game holds at this point.
            db.execSQL("CREATE TABLE " + TABLE_USER + "(" + COLUMN_NAME + " TEXT, " + COLUMN_LEVEL + " TEXT, "
                    + COLUMN_STAGE + " TEXT, " + COLUMN_COINS + " TEXT, " + COLUMN_HINT + " TEXT, " + COLUMN_DELHINT + " TEXT, " + COLUMN_PICHINT + " TEXT, " + COLUMN_REWARD_WHATS + " TEXT, " + COLUMN_REWARD_RATE + " TEXT, " + COLUMN_PREMIUM + " TEXT );");

            Log.e("DB", "DataBase created");
            ContentValues values = new ContentValues();
            values.put(COLUMN_NAME, "user"); // You can use your unique user data also in spite of "user"
            values.put(COLUMN_LEVEL, Game.maxLevel + "");
            values.put(COLUMN_STAGE, Game.maxStage + "");
            values.put(COLUMN_COINS, Game.coins + "");
            // Thirty zeros hold no hints: loadHints reads the first 28 as 14 entries of 00 and
            // skips each.
            values.put(COLUMN_HINT, "000000000000000000000000000000");
            values.put(COLUMN_DELHINT, Game.reduced + "");
            values.put(COLUMN_PICHINT, Game.unlockedPic + "");
            values.put(COLUMN_PREMIUM, Game.isPremium + "");
            values.put(COLUMN_REWARD_WHATS, Game.usedFreeWhatsApp + "");
            values.put(COLUMN_REWARD_RATE, Game.usedFreeRate + "");
            db.insert(TABLE_USER, null, values);
            Log.e("DB", "User added User " + Game.maxLevel + " " + Game.coins + " 0 " + Game.reduced + " " + Game.unlockedPic);
            hint = "000000000000000000000000000000";
        }
    }

    public static void loadHints() {
        // This reads the 14 two-digit entries written by update(). It needs hint to be at least 28
        // characters long, or substring throws.
        for (int i = 0; i < 28; i += 2) {
            int hintBox = Integer.parseInt(hint.substring(i, i + 2));
            // An entry of 00 means no hint.
            if (hintBox != 0) {
                Game.dropHints(hintBox);
            }
        }

    }

    public void update() {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        String hints = "";
        // Starts at index 1, so the first element of Game.assistedBox is never saved. Each value
        // is zero-padded to two characters, so boxes 7 and 12 become 0712, which loadHints splits
        // back into 7 and 12; a value above 99 takes three characters and shifts every later
        // entry.
        for (int i = 1; i < Game.assistedBox.size(); i++) {
            String box = Game.assistedBox.get(i).toString();
            if (box.length() < 2) box = "0" + box;
            hints += box;
        }
        // Progress and hints are written only while on the furthest stage; on an earlier stage
        // coins, premium and reward flags are stored but level, stage and hints keep their saved
        // values.
        if (Game.stage == Game.maxStage) {
            values.put(COLUMN_LEVEL, Game.maxLevel + "");
            values.put(COLUMN_STAGE, Game.maxStage + "");
            values.put(COLUMN_DELHINT, Game.reduced + "");
            values.put(COLUMN_PICHINT, Game.unlockedPic + "");
            values.put(COLUMN_HINT, hints);
        }
        values.put(COLUMN_COINS, Game.coins + "");
        values.put(COLUMN_PREMIUM, Game.isPremium + "");
        values.put(COLUMN_REWARD_WHATS, Game.usedFreeWhatsApp + "");
        values.put(COLUMN_REWARD_RATE, Game.usedFreeRate + "");
        // Updates every row whose name is user, the name load gives the row it inserts.
        db.update(TABLE_USER, values, "name = ?", new String[]{"user"});
        Log.e("DB", "DataBase Updated Name:" + Game.name + " Level:" + Game.maxLevel + " Coins:" + Game.coins + " Hints:" + hints + " DeleteHint:" + Game.reduced + " PicHint:" + Game.unlockedPic);
    }
}
