/*
 * Runs up to four horizontal lanes of enemies, at the y values in posy, that scroll left 2 units
 * per tick. Level 17 or 18 seeds the lanes and sets when new enemies spawn at x 1220. Count is the
 * shared clock. Enemies are dropped once they pass x -20, so the lanes keep only live enemies.
 */
package com.bradera.pwjz;

import android.graphics.Canvas;

import java.util.Vector;

public class NpcTwo extends NPCParent {
  Vector<Enemy> eV1 = new Vector<Enemy>();
  Vector<Enemy> eV2 = new Vector<Enemy>();
  Vector<Enemy> eV3 = new Vector<Enemy>();
  Vector<Enemy> eV4 = new Vector<Enemy>();
  SpriteRes data;
  int Count;
  int[] posy;
  int levelNo;

  public NpcTwo(SpriteRes res, int levelNo) {
    this.data = res;
    this.levelNo = levelNo;
    // Level 17 seeds lanes 1 and 3 with ten enemies each, 200 apart, from x 1220 down to -580.
    // Level 18 fills lane 1 the same way and gives lanes 2 and 3 only the odd slots, five each.
    if (levelNo == 17) {
      int temp = 1220;

      this.posy = new int[] { 331, 484, 640, 755 };
      
      for (int i = 0; i < 10; i++) {
        this.eV1.add(new Enemy(2, 0, this.data, temp - i * 200, this.posy[0]));
        this.eV3.add(new Enemy(2, 0, this.data, temp - i * 200, this.posy[2]));
      }
    }
    else if (levelNo == 18) {
      int temp = 1220;

      this.posy = new int[] { 429, 517, 558, 659 };
      for (int i = 0; i < 10; i++) {
        this.eV1.add(new Enemy(2, 0, this.data, temp - i * 200, this.posy[0]));
        if (i % 2 == 1) {
          this.eV2.add(new Enemy(2, 0, this.data, temp - i * 200, this.posy[1]));
          this.eV3.add(new Enemy(2, 0, this.data, temp - i * 200, this.posy[2]));
        }
      }
    }
  }

  public boolean CollWithPumpkin(Sprite sp) {
    // A sprite in action 31 never collides. Otherwise lanes are checked in order, and the first
    // hit returns.
    if (sp.curAction != 31) {
      for (int i = 0; i < this.eV1.size(); i++) {
        if (this.eV1.elementAt(i).CollWith(sp)) return true;
      }
      for (int i = 0 ; i < this.eV2.size(); i++) {
        if (this.eV2.elementAt(i).CollWith(sp)) return true;
      }
      for (int i = 0; i < this.eV3.size(); i++) {
        if (this.eV3.elementAt(i).CollWith(sp)) return true;
      }
      for (int i = 0; i < this.eV4.size(); i++) {
        if (this.eV4.elementAt(i).CollWith(sp)) return true;
      }
      return false;
    }
    return false;
  }

  public void Paint(Canvas vg) {
    for (int i = 0; i < this.eV1.size(); i++) {
      this.eV1.elementAt(i).Paint(vg);
    }
    for (int i = 0; i < this.eV2.size(); i++) {
      this.eV2.elementAt(i).Paint(vg);
    }
    for (int i = 0; i < this.eV3.size(); i++) {
      this.eV3.elementAt(i).Paint(vg);
    }
    for (int i = 0; i < this.eV4.size(); i++) {
      this.eV4.elementAt(i).Paint(vg);
    }
  }

  public void run() {
    // Count is incremented before it is wrapped, so the reset value 0 is seen once per cycle and
    // the Count==0 spawns happen. Levels other than 17 and 18 spawn nothing.
    this.Count += 1;
    int i= 0;
    if (this.levelNo == 17) {
      if (this.Count >= 500) this.Count = 0;
      // In each 500-tick cycle, lane 1 spawns at 0, 100, 200, 300 and 400, and lanes 2 and 4 only
      // at 0. Lane 3 spawns at the multiples of 133 that are not multiples of 100: 133, 266 and
      // 399.
      if (this.Count % 100 == 0) {
        this.eV1.add(new Enemy(2, 0, this.data, 1220, this.posy[0]));

        if (this.Count == 0) {
          this.eV2.add(new Enemy(2, 0, this.data, 1220, this.posy[1]));
          this.eV4.add(new Enemy(2, 0, this.data, 1220, this.posy[3]));
        }
      }
      else if (this.Count % 133 == 0) {
        this.eV3.add(new Enemy(2, 0, this.data, 1220, this.posy[2]));
      }
    }
    else if (this.levelNo == 18) {
      if (this.Count >= 400) this.Count = 0;
      if (this.Count % 100 == 0) {
        this.eV1.add(new Enemy(2, 0, this.data, 1220, this.posy[0]));
      }
      // In each 400-tick cycle, lane 1 spawns at every hundred, lanes 2 and 3 at 0 and 200, and
      // lane 4 at 100 and 300.
      if ((this.Count == 200) || (this.Count == 0)) {
        this.eV2.add(new Enemy(2, 0, this.data, 1220, this.posy[1]));
        this.eV3.add(new Enemy(2, 0, this.data, 1220, this.posy[2]));
      }
      else if ((this.Count == 100) || (this.Count == 300)) {
        this.eV4.add(new Enemy(2, 0, this.data, 1220, this.posy[3]));
      }
    }

    for (i = 0; i < this.eV1.size(); i++) {
      Enemy tempE = this.eV1.elementAt(i);
      tempE.framerun();
      tempE.x -= 2;

      // An enemy spawned at 1220 leaves after about 620 ticks. The index steps back after a
      // removal so the element that shifts into slot i is not skipped.
      if (tempE.x < -20.0f) {
        this.eV1.remove(i);
        i--;
      }
    }
    for (i = 0; i < this.eV2.size(); i++) {
      Enemy tempE = this.eV2.elementAt(i);
      tempE.framerun();
      tempE.x -= 2;

      if (tempE.x < -20.0f) {
        this.eV2.remove(i);
        i--;
      }
    }
    for (i = 0; i < this.eV3.size(); i++) {
      Enemy tempE = this.eV3.elementAt(i);
      tempE.framerun();
      tempE.x -= 2;

      if (tempE.x < -20.0f) {
        this.eV3.remove(i);
        i--;
      }
    }
    for (i = 0; i < this.eV4.size(); i++) {
      Enemy tempE = this.eV4.elementAt(i);
      tempE.framerun();
      tempE.x -= 2;

      if (tempE.x < -20.0f) {
        this.eV4.remove(i);
        i--;
      }
    }
  }
}
