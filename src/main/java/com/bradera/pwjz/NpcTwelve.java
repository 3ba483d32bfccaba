/*
 * Makes one enemy hop along a ground line oy, facing the way it moves. During action 0, Count
 * counts down 20 ticks to a jump. The direction may flip at the midpoint, when time equals
 * repeatCount. During action 1, velocity is applied on frame 4 and time is stepped on frame 8.
 */
package com.bradera.pwjz;

import android.graphics.Canvas;

public class NpcTwelve extends NPCParent {
  int oy;
  Enemy e;
  int Count = 20;
  int time;
  float accx = 0.3f;
  float accy = 2;
  float speedx;
  float speedy;
  int repeatCount;
  int dir;

  public NpcTwelve(SpriteRes res, int x, int y, int max) {
    this.e = new Enemy(12, 0, res, x, y);
    this.oy = y;
    this.repeatCount = max;
    this.time = this.repeatCount;
    this.dir = Tools.DIR_RIGHT;
  }

  public boolean CollWithPumpkin(Sprite sp) {
    return this.e.CollWith(sp);
  }

  public void Paint(Canvas vg) {
    this.e.Paint(vg);
  }

  public void run() {
    if (this.e.curAction == 1) {
      // Each tick, horizontal speed decays by 0.3 down to 0 and vertical speed grows by 2. From
      // -20 this sums to zero after 19 steps (-20*19+19*20), so that is when the enemy is back on
      // oy.
      if (this.e.curFrame == 4) {
        this.speedx -= this.accx;

        if (this.speedx < 0.0f) {
          this.speedx = 0.0f;
        }

        this.speedy += this.accy;

        if (this.dir == Tools.DIR_LEFT) {
          this.e.x -= this.speedx;
          this.e.y += this.speedy;
        }
        else if(this.dir == Tools.DIR_RIGHT) {
          this.e.x += this.speedx;

          this.e.y += this.speedy;
        }
      }
      else if (this.e.curFrame == 8) {
        this.time --;

        // time drops to 0 and reloads, so with max 2 the direction flips before every second jump.
        if (this.time == 0) this.time = this.repeatCount;
      }
      // hold the jump frame while airborne, land back on the ground line
      if (this.e.y < this.oy) {
        this.e.curFrame--;
      } else {
        this.e.y = this.oy;
      }
    }
    else if (this.e.curAction == 0) {
      if (Count > 0) {
        Count--;

        if (Count == 0) {
          this.e.setAction(1);

          this.speedx = 14.0f;
          this.speedy = -20.0f;
          Count = 20;
        } else if (Count == 10) {
          if (this.time == this.repeatCount) {
            // Negating dir swaps between the two direction values, and the sprite is mirrored when
            // it faces right.
            this.dir = -this.dir;

            if (this.dir == Tools.DIR_RIGHT) {
              this.e.isMirror = true;
            }
            else {
              this.e.isMirror = false;
            }
          }
        }

      }

    }

    this.e.framerun();
  }
}
