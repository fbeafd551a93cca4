/*
 * Keeps the answer list for every level and, for the current level, loads its letters, four
 * pictures and hint from assets, then lays out one answer box per letter. LoadData fills two
 * static lists in step, so index i of answers and index i of words describe the same level.
 * setLevel turns the stage and level into a 1-based flat index and resets Game's per-level state.
 * It then calls setAnswers, setPics and the box layout helper chosen by the word count. The
 * helpers read static position fields that setLevel sets first, so they cannot run before it.
 */
package com.soltaza.fourpicsonegame;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class Stages {
    /**
     * Lengths of the words an answer splits into, in order. Only the first count of the three
     * slots are set, and the rest stay 0.
     */
    public class Words {

        public int[] words = new int[3];

        public int count = 0;

        public Words(int word) {
            this.words[0] = word;
            count = 1;
        }

        public Words(int word1, int word2) {
            this.words[0] = word1;
            this.words[1] = word2;
            count = 2;
        }

        public Words(int word1, int word2, int word3) {
            this.words[0] = word1;
            this.words[1] = word2;
            this.words[2] = word3;
            count = 3;
        }
    }

    /**
     * Parallel lists indexed by flat level number minus one. Each LoadData call appends a full
     * second copy after the first, and lookups keep reaching the first copy.
     */
    private static ArrayList<String> answers = new ArrayList<String>();
    private static ArrayList<Words> words = new ArrayList<Words>();
    /**
     * Shared by setLevel and the layout helpers. total is the 1-based flat level, x the horizontal
     * centre of the boxes, y1 and y2 the two row heights, and boxSize the step from one box to the
     * next.
     */
    static int total, x, y1, y2, boxSize;
    /**
     * Hint picture for the current level, replaced on every setPics call.
     */
    public static Bitmap hintPic;


    public void LoadData() {
        // Answers in level order, each with the lengths of its words
        answers.add("pacman");
        // The lengths split the answer, here into 3 + 3 = 6 boxes. The layout helpers set
        // Game.limit from this sum, not from the answer string.
        words.add(new Words(3,3));

        answers.add("division");
        words.add(new Words(8));

        answers.add("hillclimb");
        words.add(new Words(4,5));

        // The first two words plus a gap make 5 + 2 + 1 = 8, which fits the short three-word
        // layout: plants and vs share row y1, and zombies goes on row y2.
        answers.add("plantvszombies");
        words.add(new Words(5,2,7));

        answers.add("batman");
        words.add(new Words(6));

        answers.add("halflife");
        words.add(new Words(4,4));

        answers.add("candycrush");
        words.add(new Words(5,5));

        answers.add("saintsrow");
        words.add(new Words(6,3));

        answers.add("splintercell");
        words.add(new Words(8,4));

        answers.add("silenthill");
        words.add(new Words(6,4));

        answers.add("guitarhero");
        words.add(new Words(6,4));

        answers.add("fallout");
        words.add(new Words(7));

        answers.add("masseffect");
        words.add(new Words(4,6));

        answers.add("borderlands");
        words.add(new Words(6,5));

        answers.add("battlefield");
        words.add(new Words(6,5));


        answers.add("ageofempires");
        words.add(new Words(3,2,7));

        answers.add("minecraft");
        words.add(new Words(4,5));

        answers.add("gta");
        words.add(new Words(3));

        answers.add("hitman");
        words.add(new Words(3,3));

        answers.add("sandsoftime");
        words.add(new Words(5,2,4));

        answers.add("streetfighter");
        words.add(new Words(6,7));

        answers.add("fortnite");
        words.add(new Words(8));

        answers.add("simcity");
        words.add(new Words(3,4));

        answers.add("limbo");
        words.add(new Words(5));

        answers.add("templerun");
        words.add(new Words(6,3));

        answers.add("southpark");
        words.add(new Words(5,4));

        answers.add("pubg");
        words.add(new Words(4));

        answers.add("rainbowsix");
        words.add(new Words(7, 3));

        answers.add("rocketleague");
        words.add(new Words(6,6));

        answers.add("callofduty");
        words.add(new Words(4,2,4));


        answers.add("counterstrike");
        words.add(new Words(7,6));

        answers.add("overwatch");
        words.add(new Words(4,5));

        answers.add("darksouls");
        words.add(new Words(4,5));

        answers.add("godofwar");
        words.add(new Words(3,2,3));

        answers.add("chickeninvader");
        words.add(new Words(7,7));

        answers.add("watchdogs");
        words.add(new Words(5,4));

        // 5 + 3 + 1 = 9 is over 8, so devil gets row y1 alone, and may and cry share row y2 with a
        // gap.
        answers.add("devilmaycry");
        words.add(new Words(5,3,3));

        answers.add("thief");
        words.add(new Words(5));

        answers.add("burnout");
        words.add(new Words(7));

        answers.add("deadspace");
        words.add(new Words(4,5));

        answers.add("starwars");
        words.add(new Words(4,4));

        answers.add("spartan");
        words.add(new Words(7));

        answers.add("mortalkombat");
        words.add(new Words(6,6));

        answers.add("vicecity");
        words.add(new Words(4,4));

        answers.add("angrybirds");
        words.add(new Words(5,5));


        answers.add("knifehit");
        words.add(new Words(5,3));

        answers.add("bubbleshooter");
        words.add(new Words(6,7));

        answers.add("clashofclans");
        words.add(new Words(5,2,5));

        answers.add("titanfall");
        words.add(new Words(5,4));

        answers.add("subwaysurfers");
        words.add(new Words(6,7));

        answers.add("flappybird");
        words.add(new Words(6,4));

        answers.add("cookingfever");
        words.add(new Words(7,5));

        answers.add("wordcookies");
        words.add(new Words(4, 7));

        answers.add("zombierun");
        words.add(new Words(6, 3));

        answers.add("colorswitch");
        words.add(new Words(5, 6));

        answers.add("lordsmobile");
        words.add(new Words(5, 6));

        answers.add("deadtarget");
        words.add(new Words(4, 6));

        answers.add("talkingtom");
        words.add(new Words(7, 3));

        answers.add("kingdomwars");
        words.add(new Words(7, 4));

        answers.add("charmfarm");
        words.add(new Words(5, 4));


        answers.add("intothedead");
        words.add(new Words(4, 3, 4));

        answers.add("furysurvivor");
        words.add(new Words(4, 8));

        answers.add("golfbattle");
        words.add(new Words(4, 6));

        answers.add("pixelcross");
        words.add(new Words(5, 5));

        answers.add("diamondquest");
        words.add(new Words(7, 5));

        answers.add("ageofmagic");
        words.add(new Words(3, 2, 5));

        answers.add("monsterfishing");
        words.add(new Words(7, 7));

        answers.add("wallbreaker");
        words.add(new Words(4, 7));

        answers.add("logogame");
        words.add(new Words(4, 4));

        answers.add("wordsstory");
        words.add(new Words(5, 5));

        answers.add("drdriving");
        words.add(new Words(2, 7));

        answers.add("colorbump");
        words.add(new Words(5, 4));

        answers.add("homescapes");
        words.add(new Words(4, 6));

        answers.add("bouncyball");
        words.add(new Words(6, 4));

        answers.add("tileshop");
        words.add(new Words(5, 3));

        answers.add("soulknight");
        words.add(new Words(4, 6));

        answers.add("brickbreaker");
        words.add(new Words(5, 7));

        answers.add("metalsoldiers");
        words.add(new Words(5, 8));

        answers.add("fruitninja");
        words.add(new Words(5, 5));

        answers.add("smashhit");
        words.add(new Words(5, 3));

        answers.add("magictiles");
        words.add(new Words(5, 5));

        answers.add("runrace");
        words.add(new Words(3, 4));

        answers.add("scratchday");
        words.add(new Words(7, 3));

        answers.add("brickgame");
        words.add(new Words(5, 4));

        answers.add("shadowfight");
        words.add(new Words(6, 5));

        answers.add("soccerhero");
        words.add(new Words(6, 4));

        answers.add("criminalcase");
        words.add(new Words(8, 4));

        answers.add("pianotiles");
        words.add(new Words(5, 5));

        answers.add("fruitslegend");
        words.add(new Words(6, 6));

        answers.add("jumpingzoo");
        words.add(new Words(7, 3));

        // Trailing entry with an empty answer
        answers.add("");
        words.add(new Words(7, 3));
    }

    public static void setLevel() {
        Log.e("Operation", "Setting Level");
        // Layout values scale with the screen. At 1080 wide, x is 498 and boxSize below is 119;
        // the examples in the layout helpers use these values.
        x = (int) (Game.width / 2.166);
        y1 = (int) (Game.height / 1.56);
        y2 = (int) (Game.height / 1.4);
        // Game's per-level counters and flags are reset before the new level's answer is loaded.
        Game.count = 1;
        Game.assisted = false;
        Game.reduced = false;
        Game.assistedNum = 0;
        boxSize = (int) (Game.width / 9.054);

        // Answer-box slots 1 to 14 are cleared; index 0 is not touched.
        for (int i = 1; i < 15; i++) {
            Game.Ansbox[i] = "empty";
        }
        total = 0;
        // Levels of all earlier stages are summed, then the level within the current stage is
        // added. With stageLevels[1] = 20, stage 2 level 3 gives total 23, which is read at list
        // index 22 and from files named lvl23.
        for (int i = 1; i < Game.stage; i++) {
            total = total + Game.stageLevels[i];
        }
        total = total + Game.lvl;
        // Both setAnswers and setPics need total, so they run only after it is computed.
        setAnswers(answers.get(total - 1));
        setPics();
        Words levelWords = words.get(total - 1);
        // A count outside 1 to 3 adds no boxes.
        if (levelWords.count == 1) {
            addOneWord(levelWords.words[0]);
        } else if (levelWords.count == 2) {
            addTwoWords(levelWords.words[0], levelWords.words[1]);
        } else if (levelWords.count == 3) {
            addThreeWords(levelWords.words[0], levelWords.words[1], levelWords.words[2]);
        }
    }

    private static void setAnswers(String s) {
        // An empty answer, as in the trailing entry, gives an empty letters array and marks all 14
        // slots "empty".
        String[] letters = new String[s.length()];
        // Only the first 14 letters are copied, one per slot from index 1; the longest listed
        // answer has exactly 14.
        for (int i = 0; i < 14; i++) {
            if (i < s.length()) {
                Game.answer[i + 1] = s.charAt(i) + "";
                letters[i] = s.charAt(i) + "";
            } else {
                Game.answer[i + 1] = "empty";
            }
        }
        Log.e("Operation", "Setting Answers: " + s);
        Game.setButtons(letters);
    }

    private static void addOneWord(int amt) {
        // Centres the row on x. The left edges span amt - 1 box steps, so half of that is taken
        // off x. For amt 8: 498 - 833 / 2 = 82, giving boxes at 82, 201, up to 915.
        int initialBox = x - ((amt - 1) * boxSize) / 2;
        Game.limit = amt;
        for (int i = 0; i < amt; i++) {
            // Boxes are numbered from 1 in reading order.
            Game.hand.addobj(new Box(initialBox + i * boxSize, y1, ID.Box, Game.hand, Game.game, i + 1, "empty", 0));
        }
    }

    private static void addTwoWords(int first, int second) {
        int init, init1, init2;
        // amt counts one gap box between the words. Up to 8, both words share row y1; otherwise
        // each word gets its own centred row.
        int amt = first + second + 1;
        Game.limit = first + second;
        if (amt <= 8) {
            // Centring on amt, gap included, puts the gap itself at x. For pacman, amt is 7 and
            // the row starts at 498 - 357 = 141. Boxes 1 to 3 sit at 141, 260 and 379, the gap at
            // 498, and boxes 4 to 6 at 617, 736 and 855.
            init = x - ((amt - 1) * boxSize) / 2;
            for (int i = 0; i < amt - 1; i++) {
                Game.hand.addobj(new Box(init + (i * boxSize), y1, ID.Box, Game.hand, Game.game, i + 1, "empty", 0));
                // leave one empty slot between the words
                if (i == first - 1) {
                    init = init + boxSize;
                }
            }
        } else {
            init1 = x - ((first - 1) * boxSize) / 2;
            init2 = x - ((second - 1) * boxSize) / 2;
            for (int i = 0; i < first; i++) {
                Game.hand.addobj(new Box(init1 + (i * boxSize), y1, ID.Box, Game.hand, Game.game, i + 1, "empty", 0));
            }
            for (int i = 0; i < second; i++) {
                // Second-row numbers continue after the first word, starting at first + 1.
                Game.hand.addobj(new Box(init2 + (i * boxSize), y2, ID.Box, Game.hand, Game.game, i + 1 + first, "empty", 0));
            }
        }
    }

    private static void addThreeWords(int first, int second, int third) {
        int init, init1, init2;
        // Only the first two words and a gap decide whether the short layout is used. In that
        // layout the third word always goes alone on row y2.
        int amt = first + second + 1;
        Game.limit = first + second + third;
        if (amt <= 8) {
            init = x - ((amt - 1) * boxSize) / 2;
            init2 = x - ((third - 1) * boxSize) / 2;
            for (int i = 0; i < amt - 1; i++) {
                Game.hand.addobj(new Box(init + (i * boxSize), y1, ID.Box, Game.hand, Game.game, i + 1, "empty", 0));
                // leave one empty slot between the words
                if (i == first - 1) {
                    init = init + boxSize;
                }
            }
            for (int i = 0; i < third; i++) {
                // amt + i continues numbering at first + second + 1, right after the first row's
                // boxes.
                Game.hand.addobj(new Box(init2 + (i * boxSize), y2, ID.Box, Game.hand, Game.game, amt + i, "empty", 0));
            }
        } else {
            init1 = x - ((first - 1) * boxSize) / 2;
            // The second row is centred as if it held second + third + 1 boxes, which counts the
            // gap inserted after the second word.
            init2 = x - ((second + third) * boxSize) / 2;
            int amt2 = second + third;
            for (int i = 0; i < first; i++) {
                Game.hand.addobj(new Box(init1 + (i * boxSize), y1, ID.Box, Game.hand, Game.game, i + 1, "empty", 0));
            }
            for (int i = 0; i < amt2; i++) {
                Game.hand.addobj(new Box(init2 + (i * boxSize), y2, ID.Box, Game.hand, Game.game, i + 1 + first, "empty", 0));
                // leave one empty slot between the words
                if (i == second - 1) {
                    init2 = init2 + boxSize;
                }
            }
        }
    }

    private static void setPics() {
        // The four pictures go in Game.pic slots 1 to 4. Each picture and the hint is looked up as
        // png, then jpeg, then jpg, and a file that fails to open is skipped by the empty catch.
        AssetManager assetManager = Game.main.getAssets();
        InputStream istrA = null, istrB = null, istrC = null, istrD = null, istrH = null;
        Game.pic[1] = null;
        Game.pic[2] = null;
        Game.pic[3] = null;
        Game.pic[4] = null;

        try {
            istrA = assetManager.open("levels/lvl" + total + "a.png");
        } catch (IOException e) {}

        // A later extension is tried only if the earlier open failed, so the first match wins.
        if (istrA == null) {
            try {
                istrA = assetManager.open("levels/lvl" + total + "a.jpeg");
            } catch (IOException e) {}
        }

        if (istrA == null) {
            try {
                istrA = assetManager.open("levels/lvl" + total + "a.jpg");
            } catch (IOException e) {}
        }

        try {
            istrB = assetManager.open("levels/lvl" + total + "b.png");
        } catch (IOException e) {}

        if (istrB == null) {
            try {
                istrB = assetManager.open("levels/lvl" + total + "b.jpeg");
            } catch (IOException e) {}
        }

        if (istrB == null) {
            try {
                istrB = assetManager.open("levels/lvl" + total + "b.jpg");
            } catch (IOException e) {}
        }

        try {
            istrC = assetManager.open("levels/lvl" + total + "c.png");
        } catch (IOException e) {}

        if (istrC == null) {
            try {
                istrC = assetManager.open("levels/lvl" + total + "c.jpeg");
            } catch (IOException e) {}
        }

        if (istrC == null) {
            try {
                istrC = assetManager.open("levels/lvl" + total + "c.jpg");
            } catch (IOException e) {}
        }

        try {
            istrD = assetManager.open("levels/lvl" + total + "d.png");
        } catch (IOException e) {}

        if (istrD == null) {
            try {
                istrD = assetManager.open("levels/lvl" + total + "d.jpeg");
            } catch (IOException e) {}
        }

        try {
            if (istrD == null) {
                istrD = assetManager.open("levels/lvl" + total + "d.jpg");
            }
        } catch (IOException e) {}

        try {
            istrH = assetManager.open("hints/hint" + total + ".png");
        } catch (IOException e) {}

        if (istrH == null) {
            try {
                istrH = assetManager.open("hints/hint" + total + ".jpeg");
            } catch (IOException e) {}
        }

        try {
            if (istrH == null) {
                istrH = assetManager.open("hints/hint" + total + ".jpg");
            }
        } catch (IOException e) {}

        // A picture for which none of the three files opened reaches decodeStream with a null
        // stream.
        Game.pic[1] = BitmapFactory.decodeStream(istrA);
        Game.pic[2] = BitmapFactory.decodeStream(istrB);
        Game.pic[3] = BitmapFactory.decodeStream(istrC);
        Game.pic[4] = BitmapFactory.decodeStream(istrD);
        hintPic = BitmapFactory.decodeStream(istrH);
        // All streams are closed after decoding. Null ones, from files that did not open, are
        // skipped, and failures while closing are ignored.
        for (InputStream istr : new InputStream[] {istrA, istrB, istrC, istrD, istrH}) {
            try {
                if (istr != null) {
                    istr.close();
                }
            } catch (IOException e) {}
        }
    }
}
