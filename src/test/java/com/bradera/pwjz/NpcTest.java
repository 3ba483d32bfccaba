/*
 * Checks each kind of trap or monster on the level that places it. The tests call the NPC's run()
 * step by step and set the cart's x and y by hand to probe CollWithPumpkin, so no game tick or
 * button is involved. Positions, actions and frame numbers are read straight from the NPCs' Enemy
 * fields.
 */
package com.bradera.pwjz;

import static org.junit.Assert.*;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/** The traps and monsters as the levels' data place them. */
public class NpcTest extends GameTestBase {

	/** Starts level (from 0) and returns its NPC of class c. */
	<T extends NPCParent> T npc(int level, Class<T> c) throws Exception {
		startGame(1, level);
		for (NPCParent n : game.gameView.npcV)
			if (c.isInstance(n))
				return c.cast(n);
		// Levels are counted from 0 here but shown from 1 in the message.
		throw new AssertionError(c.getSimpleName() + " missing on level " + (level + 1));
	}

	static boolean beamShown(Enemy e) {
		// A frame whose first entry is 0 counts as one with no beam drawn.
		return e.data.actionData[e.curAction][e.curFrame][0] != 0;
	}

	@Test
	public void npcOneBeamsTakeTurnsAndHurtOnlyInTheirMiddleFrames() throws Exception {
		NpcOne beams = npc(0, NpcOne.class);
		Sprite cart = game.gameView.Pumpkin;
		Enemy up = beams.eup, right = beams.eright;
		int turns = 0;
		boolean upHit = false, rightHit = false;
		for (int i = 0; i < 400; i++) {
			beams.run();
			// When one beam reaches frame 30 the other must be at frame 0 or 1, which shows they
			// take turns; each such moment counts as one turn.
			if (up.curFrame == 30) {
				assertTrue(right.curFrame <= 1);
				turns++;
			}
			if (right.curFrame == 30) {
				assertTrue(up.curFrame <= 1);
				turns++;
			}
			for (Enemy arm : new Enemy[] { up, right }) {
				// The cart goes 60 px above the up beam, or 80 px right of and 20 px below the
				// right beam. It must be hit exactly when that beam is shown, and never in its
				// first or last 6 frames.
				cart.x = arm == up ? up.x : right.x + 80;
				cart.y = arm == up ? up.y - 60 : right.y + 20;
				boolean hit = beams.CollWithPumpkin(cart);
				assertEquals("frame " + arm.curFrame, beamShown(arm), hit);
				if (arm.curFrame <= 6 || arm.curFrame >= arm.data.actionData[arm.curAction].length - 6)
					assertFalse(hit);
				upHit |= hit && arm == up;
				rightHit |= hit && arm == right;
			}
			// After the first 60 steps the two beams are never shown at once.
			if (i >= 60)
				assertFalse("both beams at once", beamShown(up) && beamShown(right));
		}
		assertTrue(turns >= 6 && upHit && rightHit);
	}

	@Test
	public void npcFourWalkersFollowTheTrackAndAreRemovedAtItsEnd() throws Exception {
		NpcFour walkers = npc(7, NpcFour.class);
		int[][] t = game.gameView.Pumpkin.track;
		Enemy w = null;
		int point = 0, action = -1, frame = -1;
		for (int i = 0; i < 1000; i++) {
			walkers.run();
			if (w == null) {
				if (walkers.enemyList.isEmpty())
					continue;
				w = walkers.enemyList.get(0);
				assertEquals(t[0][0], w.x, 0);
				assertEquals(t[0][1], w.y, 0);
			}
			if (!walkers.enemyList.contains(w))
				break;
			assertTrue(w.curTrackPoint == point || w.curTrackPoint == point + 1);
			point = w.curTrackPoint;
			int[] a = t[point], b = t[point + 1];
			// k is the walker's projection onto segment a to b as a share of its length, 0 at a
			// and 1 at b. The asserts below then keep the walker within 0.5 px of that line.
			float dx = b[0] - a[0], dy = b[1] - a[1], k = ((w.x - a[0]) * dx + (w.y - a[1]) * dy) / (dx * dx + dy * dy);
			assertTrue("point " + point + " k " + k, k >= -0.01f && k <= 1.01f);
			assertEquals(a[0] + k * dx, w.x, 0.5);
			assertEquals(a[1] + k * dy, w.y, 0.5);
			action = w.curAction;
			frame = w.curFrame;
		}
		assertNotNull(w);
		assertFalse("never removed", walkers.enemyList.contains(w));
		// The walker is removed while on the last segment, last seen in action 1 at frame 18.
		assertEquals(t.length - 2, point);
		assertEquals(1, action);
		assertEquals(18, frame);
	}

	@Test
	public void npcEightDropsOnlyOnACartUnderIt() throws Exception {
		NpcEight dropper = npc(3, NpcEight.class);
		Sprite cart = game.gameView.Pumpkin;
		for (int i = 0; i < 60; i++) {
			dropper.run();
			assertFalse(dropper.CollWithPumpkin(cart));
			assertEquals(0, dropper.one.curAction);
			assertTrue(dropper.twoV.isEmpty());
		}
		for (int[] p : cart.track)
			if (Math.abs(p[0] - dropper.one.x) < 13) {
				cart.x = p[0];
				cart.y = p[1];
			}
		// Only the collision check starts the drop: action 1 begins here.
		dropper.CollWithPumpkin(cart);
		assertEquals(1, dropper.one.curAction);
		while (dropper.twoV.isEmpty()) {
			dropper.run();
			assertTrue(dropper.one.curFrame <= 4);
		}
		Enemy drop = dropper.twoV.get(0);
		assertEquals(4, dropper.one.curFrame);
		assertEquals(dropper.one.x, drop.x, 0);
		float y = dropper.one.y + 10, step = 0;
		boolean hit = false;
		while (dropper.twoV.contains(drop)) {
			// Each step must be longer than the one before, so the drop speeds up; it starts 10 px
			// below the dropper.
			assertTrue(drop.y - y > step);
			step = drop.y - y;
			y = drop.y;
			hit |= dropper.CollWithPumpkin(cart);
			dropper.run();
		}
		assertTrue(hit);
		// The drop is removed once it passes y 930: the last y seen is at most 930, and one more
		// step, grown by fastAcceleration, would go past it.
		assertTrue(y <= 930 && y + step + dropper.fastAcceleration > 930);
	}

	@Test
	public void npcNineBurstSpreadsEightWaysAndIsClearedAfter84Ticks() throws Exception {
		NpcNine emitter = npc(4, NpcNine.class);
		Sprite cart = game.gameView.Pumpkin;
		for (int i = 0; i < 200 && emitter.twoV.isEmpty(); i++)
			emitter.run();
		assertEquals(8, emitter.twoV.size());
		// The sparks must move away from this point, 4 px left of and 15 px above the emitter.
		float cx = emitter.one.x - 4, cy = emitter.one.y - 15;
		float[][] at = new float[8][];
		for (int i = 0; i < 8; i++)
			at[i] = new float[] { emitter.twoV.get(i).x, emitter.twoV.get(i).y };
		emitter.run();
		Set<Long> ways = new HashSet<>();
		for (int i = 0; i < 8; i++) {
			Enemy e = emitter.twoV.get(i);
			float dx = e.x - at[i][0], dy = e.y - at[i][1];
			assertEquals(4, Math.hypot(dx, dy), 0.01);
			assertTrue("spark " + i + " not outward", (e.x - cx) * dx + (e.y - cy) * dy > 0);
			// Angles rounded to eighths of a turn and masked with 7 fall in 0..7, with both -4 and
			// 4 giving 4, so eight distinct values mean eight directions.
			ways.add(Math.round(Math.atan2(dy, dx) / (Math.PI / 4)) & 7);
		}
		assertEquals(8, ways.size());
		cart.x = emitter.twoV.get(4).x;
		cart.y = emitter.twoV.get(4).y + 10;
		assertTrue(emitter.CollWithPumpkin(cart));
		// The burst gets 84 runs in all after it appears: 1 above, 82 here and 1 after, and that
		// last run clears it.
		for (int i = 0; i < 82; i++)
			emitter.run();
		assertEquals(8, emitter.twoV.size());
		emitter.run();
		assertTrue(emitter.twoV.isEmpty());
	}

	@Test
	public void npcTwelveTurnsRoundAfterItsJumps() throws Exception {
		NpcTwelve jumper = npc(6, NpcTwelve.class);
		// A copy in the same place with repeatCount 2 checks the turning with a different count.
		NpcTwelve twice = new NpcTwelve(jumper.e.data, (int) jumper.e.x, jumper.oy, 2);
		jumps(jumper);
		jumps(twice);
	}

	/** 2 * max + 1 jumps: max to the left, max to the right, then left again. */
	static void jumps(NpcTwelve j) {
		for (int k = 0; k <= 2 * j.repeatCount; k++) {
			for (int t = 0; j.e.curAction == 0; t++) {
				assertTrue(t < 100);
				j.run();
			}
			// With repeatCount 2, jumps 0 and 1 go left, 2 and 3 go right and 4 goes left;
			// isMirror is set for the right-going jumps.
			boolean left = k / j.repeatCount % 2 == 0;
			assertEquals("jump " + k, !left, j.e.isMirror);
			float x = j.e.x;
			for (int t = 0; j.e.curAction == 1; t++) {
				// During a jump y stays at or above oy, since smaller y is higher on the screen.
				assertTrue(t < 100 && j.e.y <= j.oy);
				j.run();
			}
			assertEquals(j.oy, j.e.y, 0);
			// Each landing is back at oy and more than 100 px further in the jump's direction.
			assertTrue("jump " + k + " by " + (j.e.x - x), left ? j.e.x - x < -100 : j.e.x - x > 100);
		}
	}
}
