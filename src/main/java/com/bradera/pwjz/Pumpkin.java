/*
 * Runs the game's main-menu screen: it shows either a logo splash that a tap fades into the menu,
 * or the menu at once when the launching intent's "hello" extra is 1 or 2. Six menu buttons share
 * one touch listener whose action fires only after both a short squash animation has ended and the
 * finger has lifted. Start leads through a mode-select popup to a level-select popup, whose
 * buttons launch CanvasActivity with the chosen level. Sound, music on/off, mode and unlocked
 * level live in static fields of Tools, and screen size lives in gameCanvas. isNormalExit tells
 * onPause whether the next pause was caused by this code.
 */
package com.bradera.pwjz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.openfeint.api.ui.Dashboard;

public class Pumpkin extends Activity {
	/**
	 * isLogo is true while the splash is shown. The other three coordinate one button press:
	 * timeIsOk is set when the squash animation ends, isUped when ACTION_UP arrives, and excuted
	 * makes sure the button's action runs once per press.
	 */
	boolean isLogo, excuted, timeIsOk, isUped;
	/**
	 * The popup now attached inside parent's child 1, or null when none is shown; addPopup always
	 * replaces it with a freshly inflated one.
	 */
	ViewGroup Popup;
	View curMainMenuItem;
	ImageButton btnStart, btnMusic, btnScore, btnHelp, btnAbout, btnExit,
			curBtn;
	boolean isNormalExit = false;
	RelativeLayout parent;
	/**
	 * Held in a field so the animation listener in ToCanvasActivity can read the level when the
	 * fade ends.
	 */
	int levelNo;
	/**
	 * The "hello" extra, 0 when absent: 1 or 2 skips the logo, and 1 also opens level select
	 * straight away.
	 */
	int IntentValue;

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Music is paused on every pause, and onResume restarts it once the menu is showing.
		if (Tools.s_sound != null)
			Tools.s_sound.pauseMusic();
		// The pause overlay is added only after an unexpected pause while the menu is shown. Exits
		// through finish, the leaderboard or the back key set isNormalExit beforehand, for that
		// one pause. Tapping the overlay removes it.
		if (isNormalExit == false && parent != null && isLogo == false) {
			View pauseView = View.inflate(this, R.layout.pause, null);
			pauseView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					parent.removeView(v);
				}
			});
			parent.addView(pauseView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		}
		// Cleared after each pause so only the pause that directly follows a flagged exit skips
		// the overlay.
		isNormalExit = false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Both window settings must be made before setContentView or the title bar is still
		// created.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		WindowManager manage = getWindowManager();
		Display display = manage.getDefaultDisplay();
		// Screen size is stored statically; SW decides between the full and the small layouts,
		// e.g. a 320-pixel-wide display gets menu_small and popup_small.
		gameCanvas.SW = display.getWidth();
		gameCanvas.SH = display.getHeight();
		Log.v("M", "gameCanvas.sw = " + gameCanvas.SW);
		Log.v("M", "gameCanvas.sw = " + gameCanvas.SH);
		setContentView(R.layout.main);
		Intent I = this.getIntent();
		IntentValue = I.getIntExtra("hello", 0);
		// The menu code uses parent's children by index: children 0 and 2 are revealed when the
		// menu appears, child 1 holds the menu and every popup, and the logo is appended as the
		// last child while it is shown.
		parent = (RelativeLayout) this.findViewById(R.id.layout_mainmenu);
		// One Sound is shared through Tools.s_sound; each exit path stops, releases and nulls it,
		// so a later onCreate builds a new one.
		if (Tools.s_sound == null)
			Tools.s_sound = new Sound(this);
		if (IntentValue == 1 || IntentValue == 2) {
			isLogo = false;
			View tempV = parent.getChildAt(0);
			View tempV2 = parent.getChildAt(2);
			tempV.setVisibility(View.VISIBLE);
			tempV2.setVisibility(View.VISIBLE);
			// One 200 ms fade from 0.4 to full opacity is shared by both revealed views so they
			// brighten together.
			AlphaAnimation alphaAnim = new AlphaAnimation(0.4f, 1);
			alphaAnim.setDuration(200);
			tempV.startAnimation(alphaAnim);
			tempV2.startAnimation(alphaAnim);
			ViewGroup menu = (ViewGroup) View.inflate(Pumpkin.this,
					gameCanvas.SW >= 480 ? (R.layout.menu)
							: (R.layout.menu_small), null);
			ViewGroup temp_layout_bg = (ViewGroup) parent.getChildAt(1);
			temp_layout_bg.addView(menu, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			addListenerToMenu(menu);
			// Level select opens without a fade-in and uses whatever Tools.mode already holds.
			if (IntentValue == 1)
				addPopup(2, false);
		} else {
			isLogo = true;
			ViewGroup logoView = (ViewGroup) View.inflate(this, R.layout.logo,
					null);
			parent.addView(logoView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			// The logo's child 1 plays alpha_first; when it ends that child is hidden and child 0,
			// which holds the tap button, fades in over 300 ms.
			Animation anim = AnimationUtils
					.loadAnimation(this, R.anim.alpha_first);
			anim.setAnimationListener(new Animation.AnimationListener() {
				public void onAnimationEnd(Animation animation) {
					// The logo is the last child because it was added last and onPause adds no
					// overlay while isLogo is true.
					ViewGroup logo = (ViewGroup) parent.getChildAt(parent
							.getChildCount() - 1);
					logo.getChildAt(1).setVisibility(View.INVISIBLE);
					logo.getChildAt(0).setVisibility(View.VISIBLE);
					AlphaAnimation alphaAnim = new AlphaAnimation(0f, 1f);
					alphaAnim.setDuration(300);
					logo.getChildAt(0).startAnimation(alphaAnim);

				}

				public void onAnimationRepeat(Animation animation) {
				}

				public void onAnimationStart(Animation animation) {
				}
			});
			logoView.getChildAt(1).startAnimation(anim);
			// The tap button pulses between full and 0.4 opacity without end, reversing each 300
			// ms cycle.
			ImageButton click = (ImageButton) ((ViewGroup) logoView
					.getChildAt(0)).getChildAt(0);
			final AlphaAnimation alphaAnim = new AlphaAnimation(1f, 0.4f);
			alphaAnim.setDuration(300);
			alphaAnim.setRepeatCount(Animation.INFINITE);
			alphaAnim.setRepeatMode(Animation.REVERSE);
			click.startAnimation(alphaAnim);
			// The tap fades the logo out over 300 ms. The menu is inflated when that fade starts,
			// so it is already in place when the logo is removed at the end. Only then does music
			// start and isLogo turn false, after which onPause and onResume treat the screen as
			// the menu.
			click.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					final AlphaAnimation aAnim = new AlphaAnimation(1f, 0f);
					aAnim.setDuration(300);
					aAnim.setAnimationListener(new Animation.AnimationListener() {
						public void onAnimationEnd(Animation animation) {
							parent.getChildAt(parent.getChildCount() - 1)
									.setVisibility(View.INVISIBLE);
							parent.removeViewAt(parent.getChildCount() - 1);
							View tempV = parent.getChildAt(0);
							View tempV2 = parent.getChildAt(2);
							tempV.setVisibility(View.VISIBLE);
							tempV2.setVisibility(View.VISIBLE);
							AlphaAnimation alphaAnim = new AlphaAnimation(0.4f,
									1);
							alphaAnim.setDuration(200);
							tempV.startAnimation(alphaAnim);
							tempV2.startAnimation(alphaAnim);
							if (Tools.s_sound != null)
								Tools.s_sound.playMusic();
							isLogo = false;
						}

						public void onAnimationRepeat(Animation animation) {
						}

						public void onAnimationStart(Animation animation) {
							ViewGroup menu = (ViewGroup) View.inflate(
									Pumpkin.this,
									gameCanvas.SW >= 480 ? (R.layout.menu)
											: (R.layout.menu_small), null);
							ViewGroup temp_layout_bg = (ViewGroup) parent
									.getChildAt(1);
							temp_layout_bg.addView(menu, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
							addListenerToMenu(menu);
						}
					});
					parent.getChildAt(parent.getChildCount() - 1)
							.startAnimation(aAnim);
				}
			});
		}
	}

	public void addListenerToMenu(ViewGroup menu) {
		// Buttons are taken by position, so the menu layouts must list start, score, music, help,
		// about and exit in that order.
		btnStart = (ImageButton) menu.getChildAt(0);
		btnScore = (ImageButton) menu.getChildAt(1);
		btnMusic = (ImageButton) menu.getChildAt(2);
		// The music button's image follows Tools.isMusic and is swapped again on every toggle.
		if (Tools.isMusic)
			btnMusic.setImageResource(R.drawable.src_musicclose);
		else
			btnMusic.setImageResource(R.drawable.src_musicopen);
		btnHelp = (ImageButton) menu.getChildAt(3);
		btnAbout = (ImageButton) menu.getChildAt(4);
		btnExit = (ImageButton) menu.getChildAt(5);
		// Five bobbing animations, none for exit: each moves a button down by 2% of its own height
		// and back, and the random 150 to 200 duration keeps the buttons out of step.
		TranslateAnimation[] tAnim = new TranslateAnimation[5];
		for (int i = 0; i < tAnim.length; i++) {
			tAnim[i] = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
					Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
					0, Animation.RELATIVE_TO_SELF, 0.02f);
			tAnim[i].setDuration(Tools.GetRandom(150, 200));
			tAnim[i].setRepeatCount(Animation.INFINITE);
			tAnim[i].setRepeatMode(Animation.REVERSE);
		}
		btnStart.startAnimation(tAnim[0]);
		btnScore.startAnimation(tAnim[1]);
		btnMusic.startAnimation(tAnim[2]);
		btnHelp.startAnimation(tAnim[3]);
		btnAbout.startAnimation(tAnim[4]);
		// Returning false lets the ImageButton keep its own touch handling, which keeps
		// isPressed() current for the ACTION_UP check.
		View.OnTouchListener l = new View.OnTouchListener() {
			public boolean onTouch(final View v, MotionEvent event) {

				// A press squashes the button for 50 ms, repeated 5 times with reversal, so 6 runs
				// of about 300 ms in all. The action then fires in whichever comes later: the
				// animation's end if the finger is already up, or ACTION_UP if the animation is
				// already done.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					timeIsOk = false;
					excuted = false;
					isUped = false;
					curBtn = (ImageButton) v;
					ScaleAnimation Anim = new ScaleAnimation(1f, 0.9f, 1f,
							1.1f, Animation.RELATIVE_TO_SELF, 0.5f,
							Animation.RELATIVE_TO_SELF, 0.5f);
					Anim.setDuration(50);
					Anim.setAnimationListener(new Animation.AnimationListener() {
						public void onAnimationEnd(Animation animation) {
							timeIsOk = true;
							// Finger lifted before the squash finished: the action runs here
							// instead of in the ACTION_UP branch.
							if (!excuted && isUped) {
								excuted = true;
								// The squash replaced the bobbing animation, so a new bob is
								// started before the action.
								TranslateAnimation tAnim = new TranslateAnimation(
										Animation.RELATIVE_TO_SELF, 0,
										Animation.RELATIVE_TO_SELF, 0,
										Animation.RELATIVE_TO_SELF, 0,
										Animation.RELATIVE_TO_SELF, 0.02f);
								tAnim.setDuration(Tools.GetRandom(150, 200));
								tAnim.setRepeatCount(Animation.INFINITE);
								tAnim.setRepeatMode(Animation.REVERSE);
								curBtn.startAnimation(tAnim);
								if (curBtn == btnStart) {
									addPopup(1, true);
								} else if (curBtn == btnScore) {
									// Set before leaving for the leaderboard so onPause adds no
									// overlay.
									isNormalExit = true;
									Dashboard.openLeaderboards();
								} else if (curBtn == btnMusic) {
									Tools.isMusic = !Tools.isMusic;
									if (Tools.isMusic) {
										curBtn
												.setImageResource(R.drawable.src_musicclose);
										if (Tools.s_sound != null)
											Tools.s_sound.playMusic();
									} else {
										curBtn
												.setImageResource(R.drawable.src_musicopen);
										if (Tools.s_sound != null)
											Tools.s_sound.pauseMusic();
									}
								} else if (curBtn == btnHelp) {// 说明
									addPopup(9, true);
								} else if (curBtn == btnAbout) {// 关于
									addPopup(4, true);
								} else if (curBtn == btnExit) {
									// The shared sound is stopped, released and nulled before
									// finishing, so the null checks elsewhere skip it.
									if (Tools.s_sound != null) {
										Tools.s_sound.stopMusic();
										Tools.s_sound.release();
										Tools.s_sound = null;
									}
									isNormalExit = true;
									finish();
								}
							}
						}

						public void onAnimationRepeat(Animation arg0) {
						}

						public void onAnimationStart(Animation arg0) {
						}
					});
					// Six runs with reversal end on a reverse run, so the button finishes at its
					// normal size.
					Anim.setRepeatCount(5);
					Anim.setRepeatMode(Animation.REVERSE);
					v.startAnimation(Anim);
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					isUped = true;
					// If the finger slid off the button, isPressed() is false and nothing fires;
					// if the squash is still running, isUped lets its end handler fire instead.
					if (timeIsOk && !excuted && v.isPressed()) {
						excuted = true;
						TranslateAnimation tAnim = new TranslateAnimation(
								Animation.RELATIVE_TO_SELF, 0,
								Animation.RELATIVE_TO_SELF, 0,
								Animation.RELATIVE_TO_SELF, 0,
								Animation.RELATIVE_TO_SELF, 0.02f);
						tAnim.setDuration(Tools.GetRandom(150, 200));
						tAnim.setRepeatCount(Animation.INFINITE);
						tAnim.setRepeatMode(Animation.REVERSE);
						v.startAnimation(tAnim);
						if (v == btnStart) {
							addPopup(1, true);
						} else if (v == btnScore) {
							isNormalExit = true;
							Dashboard.openLeaderboards();
						} else if (v == btnMusic) {
							Tools.isMusic = !Tools.isMusic;
							if (Tools.isMusic) {
								((ImageButton) v)
										.setImageResource(R.drawable.src_musicclose);
								if (Tools.s_sound != null)
									Tools.s_sound.playMusic();
							} else {
								((ImageButton) v)
										.setImageResource(R.drawable.src_musicopen);
								if (Tools.s_sound != null)
									Tools.s_sound.pauseMusic();
							}
						} else if (v == btnHelp) {// 说明
							addPopup(9, true);
						} else if (v == btnAbout) {// 关于
							addPopup(4, true);
						} else if (curBtn == btnExit) {
							if (Tools.s_sound != null) {
								Tools.s_sound.stopMusic();
								Tools.s_sound.release();
								Tools.s_sound = null;
							}
							isNormalExit = true;
							finish();
						}
					}
				}
				return false;
			}
		};
		btnAbout.setOnTouchListener(l);
		btnHelp.setOnTouchListener(l);
		btnScore.setOnTouchListener(l);
		btnStart.setOnTouchListener(l);
		btnMusic.setOnTouchListener(l);
		btnExit.setOnTouchListener(l);
	}

	/**
	 * Removes any current popup, inflates a new one sized by SW, and fills it by s: 1 is mode
	 * select, 2 is level select, and 4 and 9 are text pages. Any other s leaves the layout's
	 * default content. It then wires the left button, adds the popup on top of container child 1
	 * and, if IsAnim, fades it in from 0.4 over 300 ms.
	 */
	private void addPopup(int s, boolean IsAnim) {
		if (Popup != null) {
			// The popup is removed only while still attached.
			if (Popup.getParent() != null)
				((ViewGroup) parent.getChildAt(1)).removeView(Popup);
			Popup = null;
		}

		if (Popup == null) {
			if (gameCanvas.SW >= 480)
				Popup = (ViewGroup) View.inflate(this, R.layout.popup, null);
			else
				Popup = (ViewGroup) View.inflate(this, R.layout.popup_small,
						null);
			ViewGroup popup_context;
			ImageButton leftBtn, rightBtn;
			// The left button works as a back arrow or as a close button, chosen by its top
			// padding in its click handler.
			leftBtn = (ImageButton) Popup.findViewById(R.id.Button_lc_left);
			rightBtn = (ImageButton) Popup.findViewById(R.id.Button_lc_right);
			ImageView IV_title = (ImageView) Popup.findViewById(R.id.IV_1);
			switch (s) {
			case 1:
				IV_title.setBackgroundResource(R.drawable.modeselect);
				rightBtn.setVisibility(View.INVISIBLE);
				popup_context = (ViewGroup) Popup
						.findViewById(R.id.layout_popup_context);
				popup_context.removeAllViews();
				View contextView = View.inflate(this, R.layout.mode_select,
						null);
				popup_context.addView(contextView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				ViewGroup modeView = (ViewGroup) ((ViewGroup) contextView)
						.getChildAt(0);
				// Each of the three mode buttons stores mode 1, 2 or 3 in Tools.mode and then
				// replaces this popup with level select, without a fade.
				modeView.getChildAt(0).setOnClickListener(
						new View.OnClickListener() {

							@Override
							public void onClick(View arg0) {
								Tools.mode = 1;
								addPopup(2, false);
							}

						});
				modeView.getChildAt(1).setOnClickListener(
						new View.OnClickListener() {

							@Override
							public void onClick(View arg0) {
								Tools.mode = 2;
								addPopup(2, false);
							}

						});
				modeView.getChildAt(2).setOnClickListener(
						new View.OnClickListener() {

							@Override
							public void onClick(View arg0) {
								Tools.mode = 3;
								addPopup(2, false);
							}

						});
				break;
			case 2:
				rightBtn.setVisibility(View.INVISIBLE);
				// A top padding of 0 turns the left button into the back arrow that returns to
				// mode select; the other cases keep the layout's padding, and the button closes
				// the popup when that top padding is not 0.
				leftBtn.setPadding(40, 0, 20, 15);
				popup_context = (ViewGroup) Popup
						.findViewById(R.id.layout_popup_context);
				popup_context.removeAllViews();
				ViewGroup levelSelect = (ViewGroup) View.inflate(this,
						R.layout.level_select, null);
				// The last child of level_select is a note whose text is replaced for modes 2 and
				// 3.
				if (Tools.mode == 2)
					((TextView) levelSelect.getChildAt(levelSelect
							.getChildCount() - 1))
							.setText("只有在“闯关模式”已开启的关卡才可进行“生存模式”");
				else if (Tools.mode == 3)
					((TextView) levelSelect.getChildAt(levelSelect
							.getChildCount() - 1))
							.setText("只有在“闯关模式”已开启的关卡才可进行“挑战模式”");
				popup_context.addView(levelSelect);
				// 为 20 个关卡按钮添加 Click 事件处理程序
				View.OnClickListener l = new View.OnClickListener() {

					public void onClick(View v) {
						// Clicks are ignored while parent is animating, as during the fade into
						// the game, and the chosen button is made unclickable so it cannot launch
						// twice.
						if (parent.getAnimation() != null)
							return;
						v.setClickable(false);// 设置为不可以被点击
						// Relies on the 20 level button ids being consecutive from level00, e.g.
						// the button with id level00 + 2 gives level 2.
						int level = v.getId() - R.id.level00;
						ToCanvasActivity(level);
					}
				};
				// 通过Preferences来获取具体哪些关卡可以玩哪些不可以
				for (int i = 0; i < 20; i++) {
					// passLevel ends as the highest index with a stored score above 0, or keeps
					// its previous value if none has one. For scores at 0, 1 and 2 it becomes 2,
					// so buttons 0 to 2 are enabled and 3 to 19 stay locked.
					if (Pref.loadScore(this, i) > 0)
						Tools.passLevel = i;
				}
				// 应该开启或者关闭那些关卡的按钮，以及给它们添加点击事件
				for (int i = 0; i < 20; i++) {
					ImageButton tempIB = (ImageButton) levelSelect
							.findViewById(R.id.level00 + i);
					if (i > Tools.passLevel) {
						tempIB.setBackgroundResource(R.drawable.level_bg);
						tempIB.setClickable(false);
					} else {
						tempIB.setBackgroundResource(R.drawable.level_bg_ok_image);
						tempIB.setOnClickListener(l);
					}
					// The number images are also picked by offset, assuming num_01 and the
					// following drawable ids are consecutive.
					tempIB.setImageResource(R.drawable.num_01 + i);
				}
				IV_title.setBackgroundResource(R.drawable.choose_level);
				break;
			case 4:
				IV_title.setBackgroundResource(R.drawable.copyofabout);
				rightBtn.setVisibility(View.INVISIBLE);
				popup_context = (ViewGroup) Popup
						.findViewById(R.id.layout_popup_context);
				popup_context.removeAllViews();
				contextView = View.inflate(this, R.layout.help, null);
				popup_context.addView(contextView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				break;
			case 9:
				IV_title.setBackgroundResource(R.drawable.help_title);
				rightBtn.setVisibility(View.INVISIBLE);
				popup_context = (ViewGroup) Popup
						.findViewById(R.id.layout_popup_context);
				popup_context.removeAllViews();
				contextView = View.inflate(this, R.layout.about, null);
				// The page's text is set in code into the TV_help field of the inflated layout.
				EditText et = ((EditText)contextView.findViewById(R.id.TV_help));
				et.setText(
"游戏介绍：\n\n南瓜大叔和3个小矮人旅行在光怪陆离的异世界，面对未知的前途和挑战，经历一次次险阻，躲避重重机关，他们能否到达世界的终点？你需要操纵南瓜大叔，注意地心引力、轨道弧度、物体惯性、摩擦力等物理效果，用技巧帮助他们逃出异世界，命运就掌握在你手里，开始吧！\n"+
"游戏特色：\n" +
"- 趣味与智力游戏性\n" +
"- 美式插画艺术风格\n" +
"- 20个超级有趣关卡\n" +
"- 轻松快乐背景音乐\n" +
"- 神秘诡异游戏氛围\n" +
"- 逼真物理运动系统\n" +
"- iPhone、Android、Java全系列平台\n\n" +
"操作方法：\n" +
"按屏幕右上角按钮弹出系统菜单。\n" +
"按右边的鱼骨按钮加速，按左边的鱼骨按钮减速。避开全部的障碍物到达终点即可过关。\n\n" +
"游戏规则：\n" +
"每次关卡开始南瓜都搭载3个小矮人，碰触到障碍物时将减少1个小矮人，当3个小矮人全部消失后视为游戏失败。\n\n" +
"分数统计规则：\n" +
"剩余时间*剩余小矮人数量=每关的分数。\n\n" +
"生存模式：\n" +
"99秒大挑战，每关只给你99秒时间喔。\n"+
"注：只有在“闯关模式”已开启的关卡才可进行“生存模式”。\n\n"+
"挑战模式：\n" +
"3个小矮人，1个都不能少，必须保证3人均安全到达终点，才算挑战成功。\n"+
"注：只有在“闯关模式”已开启的关卡才可进行“生存模式”。\n\n"+
"祝大家游戏愉快。"
					);
				popup_context.addView(contextView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				break;
			}
			leftBtn.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					if (v.getPaddingTop() == 0) // 当其在左上角显示返回菜单的箭头按钮时
						addPopup(1, false);
					else if (Popup.getAnimation() == null) // 当其在左上角显示叉叉按钮时
					{
						// The container's own animation is cleared before the shrink starts.
						parent.getChildAt(1).clearAnimation();
						// The close shrinks the popup's first child toward its centre over 400 ms,
						// speeding up, and at the end removes Popup and nulls it so the next
						// addPopup starts fresh.
						ScaleAnimation Anim = new ScaleAnimation(1f, 0f, 1f,
								0f, Animation.RELATIVE_TO_SELF, 0.5f,
								Animation.RELATIVE_TO_SELF, 0.5f);
						Anim.setDuration(400);
						AccelerateInterpolator tempacc = new AccelerateInterpolator(
								1f);
						Anim.setInterpolator(tempacc);
						Anim.setAnimationListener(new Animation.AnimationListener() {

							@Override
							public void onAnimationEnd(Animation arg0) {
								((ViewGroup) parent.getChildAt(1))
										.removeView(Popup);
								Popup = null;
							}

							@Override
							public void onAnimationRepeat(Animation arg0) {
							}

							@Override
							public void onAnimationStart(Animation arg0) {
							}
						});
						Popup.getChildAt(0).startAnimation(Anim);
					}
				}
			});
		}
		((ViewGroup) parent.getChildAt(1)).addView(Popup, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		if (IsAnim) {
			AlphaAnimation alphaAnim = new AlphaAnimation(0.4f, 1);
			alphaAnim.setDuration(300);
			Popup.startAnimation(alphaAnim);
		}
		
	}

	/**
	 * Drops view references once the activity has finished; ToCanvasActivity calls it as its last
	 * step.
	 */
	public void release() {
		Popup = null;
		parent = null;
		curMainMenuItem = null;
		System.gc();
	}

	/**
	 * Fades the whole screen out over 400 ms, then hides it, starts CanvasActivity with the level
	 * in the "levelNo" extra, and finishes. isNormalExit is set before finish so onPause adds no
	 * overlay. The shared sound is then released and the references dropped.
	 */
	private void ToCanvasActivity(int level) {
		levelNo = level;
		AlphaAnimation alphaAnim = new AlphaAnimation(1f, 0f);
		alphaAnim.setDuration(400);
		alphaAnim.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation) {
				parent.setVisibility(View.INVISIBLE);
				Intent I = new Intent(Pumpkin.this, CanvasActivity.class);// 将跳转到玩游戏的Activity
				I.putExtra("levelNo", levelNo);
				startActivity(I);
				isNormalExit = true;
				finish();
				if (Tools.s_sound != null) {
					Tools.s_sound.stopMusic();
					Tools.s_sound.release();
					Tools.s_sound = null;
				}
				release();
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationStart(Animation animation) {
			}
		});
		parent.startAnimation(alphaAnim);
	}

	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pKeyEvent) {
		// The back key marks a normal exit and releases the shared sound before the default
		// handling, which closes the activity.
		if (pKeyCode == KeyEvent.KEYCODE_BACK) {
			isNormalExit = true;
			if (Tools.s_sound != null) {
				Tools.s_sound.stopMusic();
				Tools.s_sound.release();
				Tools.s_sound = null;
			}
		}
		return super.onKeyDown(pKeyCode, pKeyEvent);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Music resumes only once the menu is showing; during the splash it first starts when the
		// logo is tapped.
		if (isLogo == false && Tools.s_sound != null)
			Tools.s_sound.playMusic();
	}

}
