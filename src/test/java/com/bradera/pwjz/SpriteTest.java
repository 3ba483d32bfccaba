/*
 * Drives the cart tick by tick through run and setAction and checks its motion, timing, passengers
 * and per-level data against what those calls return and the fields they leave. Carts come from
 * cart(level), except in the level test, which takes the game view's cart after each passMission.
 */
package com.bradera.pwjz;

import static org.junit.Assert.*;

import android.graphics.Canvas;

import org.junit.Test;

/** The player's cart: its ride along the track, start and finish, hits, and every level's data. */
public class SpriteTest extends GameTestBase {
	/**
	 * Indexed by the NPC type number from a level file: type 3 expects a class named NpcThree.
	 */
	static final String[] NPC = { "", "One", "Two", "Three", "Four", "Five", "Six", "Seven", "Eight",
			"Nine", "Ten", "Eleven", "Twelve", "Thirteen", "Fourteen", "Fifteen" };

	Sprite cart(int level) {
		Sprite cart = new Sprite(app);
		cart.Init(app, level);
		return cart;
	}

	@Test
	public void cartRollsDownhillAndHoldingLeftBringsItBackToTheStart() {
		Sprite cart = cart(0);
		// The first segment runs from (100,400) to (300,500), and the rest is flat at y 500.
		cart.track = new int[][] { { 100, 400 }, { 300, 500 }, { 700, 500 }, { 1100, 500 } };
		cart.x = 100;
		cart.y = 400;
		cart.setAction(0);
		float lastX = cart.x, lastSpeed = cart.speed;
		// Each tick on the first segment must raise both speed and x.
		while (cart.curPoint == 0) {
			assertEquals(0, cart.run(0));
			assertTrue(cart.speed > lastSpeed && cart.x > lastX);
			lastX = cart.x;
			lastSpeed = cart.speed;
		}
		int back = 0;
		// Once x reaches 100 it must stay there, and 20 ticks at the start end the loop.
		for (int i = 0; i < 400 && back < 20; i++) {
			assertEquals(0, cart.run(-1));
			assertTrue(cart.x >= 100);
			if (cart.x == 100)
				back++;
			else
				assertEquals("left the start again", 0, back);
		}
		assertEquals(20, back);
		assertEquals(400, cart.y, 0);
		assertEquals(0, cart.speed, 0);
	}

	@Test
	public void rideStartsAfterTheWaitAndFinishesOnceAtTheTracksEnd() {
		Sprite cart = cart(0);
		int[][] t = cart.track;
		int[] last = t[t.length - 1];
		// For 39 ticks the cart waits at the first point, and setAction(31) returns 0 without
		// lowering peopleNum.
		for (int i = 1; i < 40; i++) {
			assertEquals(0, cart.run(1));
			assertEquals(0, cart.setAction(31));
		}
		assertEquals(t[0][0], cart.x, 0);
		assertEquals(3, cart.peopleNum);
		// The 40th tick returns -3 and sets curAction to 0.
		assertEquals(-3, cart.run(1));
		assertEquals(0, cart.curAction);
		int finish = -1, shown = -1;
		for (int i = 0; i < 600; i++) {
			int r = cart.run(1);
			assertTrue(cart.x >= t[0][0] && cart.x <= last[0]);
			// Exactly one -2 must come, with curAction 34 and the cart on the last point, and
			// exactly one -1, 40 ticks later. Any other result must be 0.
			if (r == -2) {
				assertEquals(-1, finish);
				finish = i;
				assertEquals(34, cart.curAction);
				assertEquals(last[0], cart.x, 0);
				assertEquals(last[1], cart.y, 0);
			} else if (r == -1) {
				assertEquals(-1, shown);
				shown = i;
			} else
				assertEquals(0, r);
			if (finish >= 0)
				assertEquals(0, cart.setAction(31));
		}
		assertTrue("never finished", finish > 0);
		assertEquals(finish + 40, shown);
		assertEquals(3, cart.peopleNum);
	}

	@Test
	public void hitDropsOnePersonGivesAShortImmunityAndTheThirdEndsTheRide() {
		Sprite cart = cart(0);
		Enemy patroller = new Enemy(11, 0,
				new SpriteRes(app, 11, R.drawable.sprite_image01 + 10, "/res/raw/sprite_data11.c"), 0, 0);
		for (int i = 0; i < 40; i++)
			cart.run(0);
		assertEquals(0, cart.setAction(31));
		// The first hit drops only slot 2, which falls below the cart while slot 1 stays at
		// SEAT_Y.
		assertTrue(cart.sp[2].isFall);
		assertFalse(cart.sp[0].isFall || cart.sp[1].isFall);
		assertEquals(2, cart.peopleNum);
		assertTrue(immuneTicks(cart, patroller) >= 10);
		assertTrue(cart.sp[2].y > cart.y);
		assertEquals(cart.y + Sprite.SEAT_Y, cart.sp[1].y, 0);
		assertEquals(0, cart.setAction(31));
		assertEquals(1, cart.peopleNum);
		immuneTicks(cart, patroller);
		// The third hit returns -1 and empties the cart.
		assertEquals(-1, cart.setAction(31));
		assertEquals(0, cart.peopleNum);
	}

	/** Ticks until the enemy, kept on the cart, hits it again (left alone, the cart stays put). */
	static int immuneTicks(Sprite cart, Enemy e) {
		int n = 0;
		// The enemy is put back on the cart before each test, so only immunity can keep CollWith
		// false; after 40 misses the test fails.
		for (;; n++) {
			e.x = cart.x;
			e.y = cart.y;
			if (e.CollWith(cart))
				break;
			assertTrue("immune for ever", n < 40);
			cart.run(0);
		}
		return n;
	}

	@Test
	public void everyLevelLoadsWithItsNpcsAndRunsToTheEnd() throws Exception {
		startGame(1, 0);
		gameCanvas gv = game.gameView;
		for (int level = 0; level < 20; level++) {
			gv.passMission(level);
			// Files are numbered from 1: level 0 reads gamedata1.c.
			String file = "/res/raw/gamedata" + (level + 1) + ".c";
			// GetArray_2(3, file) must equal the track and lie inside the scene. GetArray_2(2,
			// file) has one row per NPC, and its first column picks the expected class.
			int[][] t = new GameTools().GetArray_2(3, file), rows = new GameTools().GetArray_2(2, file);
			Sprite cart = gv.Pumpkin;
			assertArrayEquals(t, cart.track);
			assertEquals(t[0][0], cart.x, 0);
			assertEquals(t[0][1], cart.y, 0);
			for (int[] p : t)
				assertTrue("level " + level, p[0] >= 0 && p[0] <= gv.mScen.Width && p[1] >= 0 && p[1] <= gv.mScen.Height);
			assertEquals("level " + level, rows.length, gv.npcV.size());
			for (int i = 0; i < rows.length; i++)
				assertEquals("level " + level, "Npc" + NPC[rows[i][0]], gv.npcV.get(i).getClass().getSimpleName());
			// The loop draws on ticks 0, 10, ..., 290, and each level must reach curAction 34
			// within 300 ticks.
			for (int i = 0; i < 300; i++) {
				cart.run(1);
				gv.mScen.run();
				for (NPCParent npc : gv.npcV) {
					npc.run();
					npc.CollWithPumpkin(cart);
				}
				if (i % 10 == 0)
					gv.onDraw(new Canvas());
			}
			assertEquals("level " + level, 34, cart.curAction);
		}
	}
}
