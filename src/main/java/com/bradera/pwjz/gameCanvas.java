/*
 * A view that runs the game loop on its own thread and draws the level. run calls DataRun once per
 * sleepTime tick unless paused, and asks for a redraw while State is 12. passMission loads a
 * level: it resets the clock, keeps the sprite resources still needed, loads the rest and builds
 * NPCs from the level file. A round ends through setState(4, what), which snapshots the screen and
 * passes what to popupHandler on the thread that built the view.
 */
package com.bradera.pwjz;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.util.Vector;

public class gameCanvas extends View implements Runnable {
	static CanvasActivity activity;
	static int SW, SH;
	/**
	 * Tick period in milliseconds.
	 */
	static int sleepTime;
	/**
	 * acc is -1, 0 or 1 as set by acc and stopAcc, and is passed to Pumpkin.run on each tick.
	 */
	int acc, State;
	static int level;
	Scene mScen;
	Sprite Pumpkin;
	Bitmap ScreenBuffer;
	boolean isStop, isPause;
	long fore, time;
	Paint paint;
	/**
	 * Counts ticks; every 10th tick lowers timeClock by one, which at 50 ms ticks is about every
	 * half second.
	 */
	int Count;
	Vector<NPCParent> npcV;
	Vector<SpriteRes> resV;
	ShuZi Number;
	Bitmap[] UI;
	int timeClock;
	int hintCountdown;// countdown before the next hint popup on the first level
	boolean isOver;
	
	public gameCanvas(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		sleepTime = 50;
		paint = new Paint();
		Tools.smallFont = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
		paint.setTypeface(Tools.smallFont);
		Tools.fontW = (int)paint.measureText("大");
		level = 0;
		Pumpkin = new Sprite(getContext());
		Bitmap[] temp = new Bitmap[10];
		GameTools GT = new GameTools();
		GT.createImage(getContext(), temp, R.drawable.number, 0, temp.length);
		Number = new ShuZi(temp);
		UI = new Bitmap[1];
		UI[0] = Tools.loadPNG(getContext(), R.drawable.time_icon);
		npcV = new Vector<NPCParent>();
		resV = new Vector<SpriteRes>();
		setState(13, 0);
		new Thread(this).start();
	}
	
	/**
	 * A negative no advances to the next level; any other value jumps straight to level no.
	 */
	public void passMission(int no) {
			
			if(no < 0) {
				level++;
			}
			else {
				level = no;
			}
			mScen.Init(getContext(), level);
			Pumpkin.Init(getContext(), level);
			mScen.setbaseSprite(Pumpkin);
			// Mode 1 or 3 starts the clock at 999 and mode 2 at 99; other modes keep the previous
			// value.
			if(Tools.mode == 1 || Tools.mode == 3) {
				timeClock = 999;
			}
			else if(Tools.mode == 2) {
				timeClock = 99;
			}
			GameTools GT = new GameTools();
			// Row 1 of the level file lists the resource ids the level needs; level 0 reads
			// gamedata1.c.
			int[] row = GT.GetArray_1(1, "/res/raw/gamedata" + (level + 1) + ".c");
			Vector<SpriteRes> newV = new Vector<SpriteRes>();
			// Moves resources that are still needed from resV to newV so they are not reloaded;
			// whatever stays in resV is then released.
			for(int i = 0;i < row.length;i++) {
				for(int k = 0;k < resV.size();k++) {
					SpriteRes tempSD = resV.elementAt(k);
					if(row[i] == tempSD.id) {
						newV.addElement(tempSD);
						resV.removeElement(tempSD);
						break;
					}
				}
			}
			Tools.ReleaseV(resV);
			System.gc();
			// Creates each id not yet in newV. Ids 13 and 15 load 3 and 2 bitmaps with no tables.
			// Other ids use R.drawable.sprite_image01 + id - 1, which needs consecutive drawable
			// ids, and sprite_data<id>.c.
			for(int i = 0;i < row.length;i++) {
				boolean loaded = false;
				for(int k = 0;k < newV.size();k++) {
					SpriteRes tempSD = newV.elementAt(k);
					if(row[i] == tempSD.id) {
						loaded = true;
						break;
					}
				}
				if(!loaded) {
					SpriteRes tempSD;
					if(row[i] == 13) {
						tempSD = new SpriteRes(getContext(), row[i], R.drawable.sprite_image13, 3);
					}
					else if(row[i] == 15) {
						tempSD = new SpriteRes(getContext(), row[i], R.drawable.sprite_image14, 2);
					}
					else {
						tempSD = new SpriteRes(getContext(), row[i], R.drawable.sprite_image01 + row[i] - 1,
							"/res/raw/sprite_data" + row[i] + ".c");
					}
					newV.addElement(tempSD);
				}
			}
			resV = newV;
			
			npcV.removeAllElements();
			// Row 2 has one row per NPC: entry 0 is the type, which is also matched against
			// resource ids, and the later entries are arguments chosen by type.
			int[][] temp = GT.GetArray_2(2, "/res/raw/gamedata" + (level + 1) + ".c");
			for(int i = 0;i < temp.length;i++) {
				SpriteRes npcRes = null;
				// If no resource matches, npcRes stays null and is passed as null. Unknown types
				// such as 7 add no NPC.
				for(int k = 0;k < resV.size();k++) {
					SpriteRes temp_g = resV.elementAt(k);
					if(temp[i][0] == temp_g.id) {
						npcRes = temp_g;
						break;
					}
				}
				if(temp[i][0] == 1) {
					NpcOne tempN = new NpcOne(npcRes, temp[i][1], temp[i][2], level + 1);
					npcV.add(tempN);
				}
				else if(temp[i][0] == 2) {
					NpcTwo tempN = new NpcTwo(npcRes, level + 1);
					npcV.add(tempN);
				}
				else if(temp[i][0] == 3) {
					NpcThree tempN = new NpcThree(npcRes, level + 1);
					npcV.add(tempN);
				}
				else if(temp[i][0] == 4) {
					NpcFour tempN = new NpcFour(npcRes, level + 1, Pumpkin.track);
					npcV.add(tempN);
				}
				else if(temp[i][0] == 5) {
					NpcFive tempN = new NpcFive(npcRes, temp[i][1], temp[i][2], temp[i][3], temp[i][4]);
					npcV.add(tempN);
				}
				else if(temp[i][0] == 6) {
					NpcSix tempN = new NpcSix(npcRes, level + 1);
					npcV.add(tempN);
				}
				else if(temp[i][0] == 8) {
					NpcEight tempN = new NpcEight(npcRes, temp[i][1], temp[i][2]);
					npcV.add(tempN);
				}
				else if(temp[i][0] == 9) {
					NpcNine tempN = new NpcNine(npcRes, temp[i][1], temp[i][2], temp[i][3]);
					npcV.add(tempN);
				}
				else if(temp[i][0] == 10) {
					NpcTen tempN = new NpcTen(npcRes, temp[i][1], temp[i][2], temp[i][3]);
					npcV.add(tempN);
				}
				else if(temp[i][0] == 11) {
					NpcEleven tempN = new NpcEleven(npcRes, temp[i][1], temp[i][2], temp[i][3], temp[i][4]);
					npcV.add(tempN);
				}
				else if(temp[i][0] == 12) {
					NpcTwelve tempN = new NpcTwelve(npcRes, temp[i][1], temp[i][2], temp[i][3]);
					npcV.add(tempN);
				}
				else if(temp[i][0] == 13) {
					NpcThirteen tempN = new NpcThirteen(npcRes, temp[i][1], temp[i][2], temp[i][3], temp[i][4]);
					npcV.add(tempN);
				}
				else if(temp[i][0] == 14) {
					NpcFourteen tempN = new NpcFourteen(npcRes, temp[i][1], temp[i][2]);
					npcV.add(tempN);
				}
				else if(temp[i][0] == 15) {
					NpcFifteen tempN = new NpcFifteen(npcRes, temp[i][1], temp[i][2]);
					npcV.add(tempN);
				}
			}
		
	}
	
	/**
	 * Sleeps for the rest of sleepTime after each tick, so a 20 ms tick is followed by 30 ms of
	 * sleep. The loop ends once isStop is set by setState(14) or release.
	 */
	public void run() {
		do {
			fore = System.currentTimeMillis();
			if(!isPause) {
				DataRun();
				if(State == 12) {
					postInvalidate();
				}
			}
			time = System.currentTimeMillis() - fore;
			if(time < sleepTime) {
				try {
					Thread.sleep(sleepTime - time);
				} catch (InterruptedException e) {
				}
			}
		
		} while (!isStop);
	}
	
	public void DataRun() {
		// This hint timer applies only to the first level in mode 1. A positive count runs down
		// and sends 1 at zero; a negative count runs up and sends 2. popupHandler's message 2 sets
		// the count to 30, which is about 1.5 s at 50 ms ticks.
		if(level == 0 && Tools.mode == 1 && !isOver) {
			if(hintCountdown > 0) {
				hintCountdown--;
				if(hintCountdown == 0) {
					activity.PopupEndHandler.sendEmptyMessage(1);
				}
			}
			else if(hintCountdown < 0) {
				hintCountdown++;
				if(hintCountdown == 0) {
					activity.PopupEndHandler.sendEmptyMessage(2);
				}
			}
		}
		if(State == 12) {
			int result = Pumpkin.run(acc);
			if(level == 0 && Tools.mode == 1) {
				// Passing x 200 sends message 3 once; isOver then also stops the hint timer above.
				if(Pumpkin.x > 200 && !isOver) {
					isOver = true;
					activity.PopupEndHandler.sendEmptyMessage(3);
				}
			}
			// -1 ends the round through message 0, which saves the score; -2 and -3 only show word
			// popups.
			if(result == -1) {
				setState(4, 0);
			}
			else if(result == -2) {
				popupHandler.sendEmptyMessage(1);
			}
			else if(result == -3) {
				popupHandler.sendEmptyMessage(2);
			}
			// The clock does not run while Pumpkin is in action 33 or 34.
			if(Pumpkin.curAction != 34 && Pumpkin.curAction != 33) {
				Count++;
				if(Count == 10) {
					Count = 0;
					timeClock--;
					if(timeClock < 0) {
						timeClock = 0;
						setState(4, -1);
					}
				}
			}
			mScen.run();
			for(int i = 0;i < npcV.size();i++) {
				NPCParent tempN = npcV.elementAt(i);
				tempN.run();
				// A hit plays effect 3 and sets action 31. If that returns -1, or if mode 3
				// reaches peopleNum 2, the round ends with -1; the break then skips the remaining
				// NPCs for this tick.
				if(tempN.CollWithPumpkin(Pumpkin)) {
					Tools.s_sound.PlaySound(3);
					if(Pumpkin.setAction(31) == -1) {
						setState(4, -1);
						break;
					}
					else if(Tools.mode == 3 && Pumpkin.peopleNum == 2){
						setState(4, -1);
						break;
					}
				}
			}
		}
	}
	
	public void onDraw(Canvas g) {
		// State 14 draws nothing. The time counter is drawn in every other state and ends at x 76.
		if(State == 14) return;
		g.clipRect(0, 0, SW, SH);
		if(State == 12 || State == 13) {
			mScen.paint(g, paint);
			Pumpkin.Paint(g, paint);
			for(int i = 0;i < npcV.size();i++) {
				NPCParent tempN = npcV.elementAt(i);
				tempN.Paint(g);
			}
		}
		else if(State == 4) {
			if(ScreenBuffer != null) {
				g.drawBitmap(ScreenBuffer, 0, 0, null);
			}
		}
		g.drawBitmap(UI[0], 8, 15, null);
		Number.setShuzi(timeClock, 76, 16);
		Number.Paint(g);
	}
	
	public void acc(int dir) {
		if(dir == Tools.DIR_LEFT) {
			acc = -1;
		}
		else if(dir == Tools.DIR_RIGHT) {
			acc = 1;
		}
	}
	
	public void stopAcc() {
		acc = 0;
	}
	
	/**
	 * Once State is 14, later calls are ignored. Entering 4 draws the scene and Pumpkin, but not
	 * the NPCs, into ScreenBuffer, which is made once at SW by SH and reused, so onDraw can show
	 * that still frame.
	 */
	public void setState(int state, int what) {
		if(State == 14) return;
		if(state == 4) {
			
			if(ScreenBuffer == null) {
				ScreenBuffer = Bitmap.createBitmap(SW, SH, Bitmap.Config.ARGB_8888);
				
			}
			Canvas tempcanvas = new Canvas(ScreenBuffer);
			mScen.paint(tempcanvas, paint);
			Pumpkin.Paint(tempcanvas, paint);
			popupHandler.sendEmptyMessage(what);
		}
		else if(state == 14) {
			isStop = true;
		}
		State = state;
	}
	
	/**
	 * Only kinds 1 to 4 create the 100x20 bitmap. The number is drawn right-aligned at 0.8 scale:
	 * kind 1 shows peopleNum, 2 timeClock, 3 their product (for example, 80 times 3 gives 240) and
	 * 4 the total score.
	 */
	public Bitmap drawPopup(int kind) {
		Bitmap b = null;
		if(kind == 1) {
			b = Bitmap.createBitmap(100, 20, Bitmap.Config.ARGB_8888);
			Number.setShuzi(Pumpkin.peopleNum, b.getWidth(), 0);
		}
		else if(kind == 2) {
			b = Bitmap.createBitmap(100, 20, Bitmap.Config.ARGB_8888);
			Number.setShuzi(timeClock, b.getWidth(), 0);
		}
		else if(kind == 3) {
			b = Bitmap.createBitmap(100, 20, Bitmap.Config.ARGB_8888);
			Number.setShuzi(timeClock * Pumpkin.peopleNum, b.getWidth(), 0);
		}
		else if(kind == 4) {
			b = Bitmap.createBitmap(100, 20, Bitmap.Config.ARGB_8888);
			Number.setShuzi(Tools.totalScore, b.getWidth(), 0);
		}
		Canvas g = new Canvas(b);
		Matrix matrix = new Matrix();
		matrix.postScale(0.8f, 0.8f);
		g.setMatrix(matrix);
		Number.Paint(g);
		
		if(kind == 1) {
			matrix.reset();
			matrix.postScale(0.9f, 0.9f);
			g.setMatrix(matrix);
			for(int i = 0;i < Pumpkin.sp.length;i++) {
				if(Pumpkin.sp[i] != null && !Pumpkin.sp[i].isFall) {
					Bitmap tempBitmap = Pumpkin.sp[i].data.Img[0];
					// Places entry i at (3 - i) * 15 before the 0.9 scale, so entry 0 is centred
					// at 45 and entry 3 at 0.
					g.drawBitmap(tempBitmap, (3 - i) * 15 - tempBitmap.getWidth() / 2, 0, null);
				}
			}
		}
		
		if(kind == 2) {
			matrix.reset();
			matrix.postScale(0.78f, 0.78f);
			g.setMatrix(matrix);
			g.drawBitmap(UI[0], 30, -1, null);
		}
			
		return b;
		
	}
	
	Handler popupHandler = new Handler() {
		public void handleMessage(Message msg) {
			if(msg.what == 0) {
				// In mode 1, each level's best score is kept under key level+1 and the sum under
				// key 0. A better score replaces the old one within the sum: a total of 500, an
				// old 120 and a new 200 give 580.
				if(Tools.mode == 1) {
					Tools.totalScore = Pref.loadScore(activity, 0);
					int before = Pref.loadScore(activity, level + 1);
					int later = timeClock * Pumpkin.peopleNum;
					if(before < later) {
						Tools.totalScore = Tools.totalScore - before + later;
						Pref.saveScore(activity, 0, Tools.totalScore);
						Pref.saveScore(activity, level + 1, later);
					}
				}
				activity.addPopup(1);
			}
			else if(msg.what == -1) {
				if(Tools.mode == 1) {
					Tools.totalScore = Pref.loadScore(activity, 0);
				}
				activity.addPopup(-1);
			}
			else if(msg.what == 1) {
				activity.addWord(3);
			}
			else if(msg.what == 2) {
				activity.addWord(2);
				Log.v("M", "level = " + level);
				if(level == 0) {
					hintCountdown = 30;
				}
			}
		}
	};
	
	/**
	 * Sets isStop and then waits one second so the loop can finish its current tick before the
	 * fields it reads are set to null.
	 */
	public void release() {
		isStop = true;
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		activity = null;
		paint = null;
		mScen = null;
		Pumpkin = null;
		ScreenBuffer = null;
		Number = null;
		UI = null;
		popupHandler = null;
		Tools.ReleaseV(npcV);
		Tools.ReleaseV(resV);
		System.gc();
	}
}
