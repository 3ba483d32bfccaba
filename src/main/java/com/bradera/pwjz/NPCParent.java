/*
 * Contract for NPC hazards: draw, per-tick update and pumpkin collision test.
 */
package com.bradera.pwjz;

import android.graphics.Canvas;

public abstract class NPCParent {
	
	public abstract void Paint(Canvas p);
	
	public abstract void run();
	
	public abstract boolean CollWithPumpkin(Sprite pumpkin);

}
