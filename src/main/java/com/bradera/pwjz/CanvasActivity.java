/*
 * Runs one level of the game on a single screen. It shows a loading overlay, loads the level on a
 * background thread, then fades the game layout in and plays the ready animation. Two handlers
 * bring work back to the UI thread: handler handles load-finished, exit and ad visibility, and
 * PopupEndHandler runs after a popup has closed and steps through the tutorial hints. addPopup
 * builds the game-over, level-cleared and in-game menu popups, and PopupEnd animates the current
 * one away and forwards its id to PopupEndHandler. exit and exitToMenu stop the shared sound and
 * finish, then call release, which waits for the loading thread before it clears the fields that
 * thread uses.
 */
package com.bradera.pwjz;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.admob.android.ads.AdView;
import com.openfeint.api.resource.Leaderboard;
import com.openfeint.api.resource.Score;

public class CanvasActivity extends Activity{
	/**
	 * Set to true just before a deliberate exit or score submission so the next onPause skips the
	 * pause overlay; onPause resets it each time.
	 */
	boolean isNormalExit = false;
    gameCanvas gameView;
    Button btn_back,btn_fore;
    ImageButton btn_menu;
    ViewGroup Popup,infoPopup;
    /**
     * Popup type from the last addPopup call, read when the popup's right button is clicked.
     */
    int param ;
    Handler handler;
    Thread loadingThread;
    /**
     * Level handed to passMission by the loading thread; -1 when the next-level button started the
     * load.
     */
    int levelNo;
    boolean isExit;
    RelativeLayout main;
    /**
     * Id that PopupEnd forwards to PopupEndHandler once the close animation ends; it is read at
     * that moment, so a later PopupEnd call replaces it.
     */
    int popupEndID;
    AdView av;
    ImageView IV_wordback;
    ImageView IV_wordfore;
    RelativeLayout.LayoutParams paramsOfPopup;
    /**
     * Which hint is up: 1 forward, 2 backward, 3 top hint; the touch listener sets it to 0 when it
     * removes the matching hint.
     */
    int infoID;
    /**
     * Message codes: 0 unpauses the game, 1 and 2 show the forward and backward hints, 3 shows the
     * top hint, 4 removes it, and -1 does nothing.
     */
    Handler PopupEndHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
     	  // -1 arrives when a popup is closed by a finished load; nothing follows it.
     	  if(msg.what == -1)
  	       	 ;
     	  else if(msg.what == 0)
     		 {
     		  // Sent after the menu's resume button has closed the popup, so play restarts only
     		  // once the popup is gone.
     		  if(gameView != null) gameView.isPause = false;
     		 }
     	  else if(msg.what == 1)
     	  {
     		btn_fore.setBackgroundResource(R.drawable.fish_right);
     		// The background set just above is cast to AnimationDrawable and started so the button
     		// animates while its hint is shown.
     		AnimationDrawable frameAnimation = (AnimationDrawable)btn_fore.getBackground();
     		frameAnimation.start();
     		// The only place infoPopup is inflated, so messages 2 and 3 reuse this view, and 1
     		// must be handled before either of them.
     		infoPopup = (ViewGroup)View.inflate(CanvasActivity.this,R.layout.info,null);
   	     	 paramsOfPopup = new RelativeLayout.LayoutParams(130,RelativeLayout.LayoutParams.WRAP_CONTENT);
   	    		// A 130 px box at the right edge, 150 px above the bottom: with SW 480 and SH 320
   	    		// it sits at left 350, top 170.
   	    		paramsOfPopup.setMargins(gameCanvas.SW-130, gameCanvas.SH-150,-400,-400); 
   	    		main.addView(infoPopup,paramsOfPopup);
   	    		// Makes the next forward press remove this hint and schedule hint 2.
   	    		infoID = 1;
   	    		((TextView)infoPopup.getChildAt(0)).setText("按住这个鱼骨图标是前进");
   	    		AlphaAnimation anim = new AlphaAnimation(0,1);
   	    		anim.setDuration(400);
   	    		infoPopup.startAnimation(anim);
     	  }
     	  else if(msg.what == 2)
     	  {
     		btn_back.setBackgroundResource(R.drawable.fish_left);
     		AnimationDrawable frameAnimation = (AnimationDrawable)btn_back.getBackground();
     		frameAnimation.start();
 	     	 paramsOfPopup = new RelativeLayout.LayoutParams(130,RelativeLayout.LayoutParams.WRAP_CONTENT);
 	    		// Same size as hint 1 but at the left edge, next to the back button.
 	    		paramsOfPopup.setMargins(0, gameCanvas.SH-150,-400,-400); 
 	    		// The touch handler removed infoPopup from main on the forward press before
 	    		// sending 2, but hint 3 may have shown it again since.
 	    		if(infoPopup.getParent() != null) main.removeView(infoPopup);
 	    		main.addView(infoPopup,paramsOfPopup);
 	    		infoID = 2;
 	    		((TextView)infoPopup.getChildAt(0)).setText("按住这个鱼骨图标是后退");
 	    		AlphaAnimation anim = new AlphaAnimation(0,1);
 	    		anim.setDuration(400);
 	    		infoPopup.startAnimation(anim);
     	  }
     	  else if(msg.what == 3)
     	  {
     		  // addView throws if the view still has a parent, so a hint still on screen is
     		  // detached first.
     		  if(infoPopup.getParent() != null) main.removeView(infoPopup);
   	     	 paramsOfPopup = new RelativeLayout.LayoutParams(200,RelativeLayout.LayoutParams.WRAP_CONTENT);
   	    		// Centred 200 px box at the top: with SW 480 the left margin is 140.
   	    		paramsOfPopup.setMargins(gameCanvas.SW/2-100, 0,-400,-400); 
   	    		main.addView(infoPopup,paramsOfPopup);
   	    		infoID = 3;
   	    		((TextView)infoPopup.getChildAt(0)).setText("当心前面的机关和怪物，碰到它们会损失掉一个小人的哦，要是三个小人都损失掉的话，你又要重新开始了。");
   	    		AlphaAnimation anim = new AlphaAnimation(0,1);
   	    		anim.setDuration(400);
   	    		// Fades in over 400 ms, then plays once more reversed to fade out; the listener
   	    		// below delays the fade-out and removes the view when it ends.
   	    		anim.setRepeatCount(1);
   	    		anim.setRepeatMode(Animation.REVERSE);
   	    		anim.setAnimationListener(
   	    				new AnimationListener()
   	    				{

						@Override
						public void onAnimationEnd(Animation animation) {
							PopupEndHandler.sendEmptyMessage(4);
						}

						@Override
						public void onAnimationRepeat(
								Animation animation) {
							// The start offset applies to the reversed pass, so the hint stays
							// fully visible for 5000 ms before fading out.
							animation.setStartOffset(5000);
						}

						@Override
						public void onAnimationStart(
								Animation animation) {
							
						}});
   	    		infoPopup.startAnimation(anim);
     	  }
     	  else if(msg.what == 4)
     	  {
     		  main.removeView(infoPopup);
     	  }
        }
    };
    /**
     * Plays the close animation on Popup, then detaches it, clears the field and sends endId to
     * PopupEndHandler. When no popup is showing nothing is animated and no message is sent, so a
     * PopupEnd(0) from the menu only resumes play if the menu is up.
     */
    public void PopupEnd(final int endId)
	{
    	popupEndID = endId;
    	//设置弹出层的退出动画
    	if(Popup != null) 
    	{
    		// false lets each child keep its own interpolator; both children start together and
    		// their scales multiply, so there is a 20 ms bump to 105% while the 400 ms shrink to
    		// zero about the centre runs.
    		AnimationSet animSet = new AnimationSet(false);
        	ScaleAnimation Anim1 = new ScaleAnimation(1.0f,1.05f,1.0f,1.05f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        	Anim1.setDuration(20);
        	animSet.addAnimation(Anim1);
        	ScaleAnimation Anim2 = new ScaleAnimation(1.0f,0.0f,1.0f,0.0f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        	Anim2.setDuration(400);
        	AccelerateInterpolator tempacc = new AccelerateInterpolator(1.0f);
        	Anim2.setInterpolator(tempacc);
        	Anim2.setAnimationListener(new Animation.AnimationListener(){
    			public void onAnimationStart(Animation animation) {}                               
    			public void onAnimationRepeat(Animation animation) {}        				
    			// Clearing Popup here makes the next addPopup inflate a fresh layout rather than
    			// reuse this one.
    			public void onAnimationEnd(Animation animation) {
    				((ViewGroup)Popup.getParent()).removeView(Popup);
    				Popup = null;
    				PopupEndHandler.sendEmptyMessage(popupEndID);
    			}
    		});
        	animSet.addAnimation(Anim2);
    		Popup.startAnimation(animSet);
    	   }
	}
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView below.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);  
        setContentView(R.layout.canvas);
        av = (AdView)findViewById(R.id.ad);
        main = (RelativeLayout)this.findViewById(R.id.layout_main);
        Intent intent = getIntent();
        // With no "levelNo" extra, level 0 is loaded.
        int level = intent.getIntExtra("levelNo", 0);
        btn_back = (Button)findViewById(R.id.button_left);
        btn_fore = (Button)findViewById(R.id.button_right);
        btn_menu = (ImageButton)findViewById(R.id.button_menu);
        IV_wordback = (ImageView)findViewById(R.id.IV_Wordback);
        IV_wordfore = (ImageView)findViewById(R.id.IV_Wordfore);
        btn_menu.setOnClickListener(
        		new OnClickListener()
        		{

					public void onClick(View v) {
						// The game is paused before the menu popup opens; the menu's resume button
						// unpauses it through PopupEnd(0).
						if(gameView != null) gameView.isPause = true;
						CanvasActivity.this.addPopup(2);
					}
        			
        		}
        		);
        gameView = (gameCanvas)this.findViewById(R.id.gameView);
        // Static reference the canvas uses to reach this activity.
        gameCanvas.activity = this;
        
        gameView.mScen = new Scene(gameCanvas.SW,gameCanvas.SH);
        // Shared hold-to-move listener for both arrow buttons: a press starts acceleration, a move
        // keeps or stops it, and a release stops it.
        Button.OnTouchListener bothbtnlistener = new Button.OnTouchListener()
        {

			@Override
			public boolean onTouch(View v, MotionEvent msg) {
				if(msg.getAction() == MotionEvent.ACTION_DOWN)
				{
					if(v == btn_back)
					{
						// A back press while hint 2 is up dismisses that hint before moving.
						if(infoID == 2) 
						{
							infoID = 0;
							main.removeView(infoPopup);
						}
						gameView.acc(Tools.DIR_LEFT);
					}
					else if(v == btn_fore) 
					{
						if(infoID == 1)
						{
							infoID = 0;
							main.removeView(infoPopup);
							// Hint 2 follows 500 ms after hint 1 is dismissed; the message is
							// posted from this thread but handled on the UI thread, where
							// PopupEndHandler was created.
							new Thread(){
								public void run()
								{
									try {
										Thread.sleep(500);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
									PopupEndHandler.sendEmptyMessage(2);
								}
							}.start();
						}
						gameView.acc(Tools.DIR_RIGHT);
					}
				}
				else if(msg.getAction() == MotionEvent.ACTION_MOVE)
				{
					// isPressed is kept by the button's own touch handling, which still runs
					// because this listener returns false; once the finger slides off the button,
					// movement stops.
					if(!v.isPressed())
						gameView.stopAcc();
					else
					{
						if(v == btn_back)
							gameView.acc(Tools.DIR_LEFT);
						else if(v == btn_fore)
							gameView.acc(Tools.DIR_RIGHT);
					}
				}
				else if(msg.getAction() == MotionEvent.ACTION_UP)
				{
					gameView.stopAcc();
				}
				// Returning false leaves the event to the button, keeping its pressed state and
				// look up to date.
				return false;
			}
        	
        };
        btn_back.setOnTouchListener(bothbtnlistener);
        btn_fore.setOnTouchListener(bothbtnlistener);
        
        RelativeLayout gamelayout = (RelativeLayout)findViewById(R.id.layout_game);
        // The game layout stays hidden until the first load finishes; handler message 0 tells a
        // first load from a reload by this visibility.
        gamelayout.setVisibility(View.INVISIBLE);
        addLoading(level);
        RelativeLayout loadlayout = (RelativeLayout)findViewById(R.id.Layout_loading);
        loadlayout.setBackgroundColor(0xFF181818);
    }
    /**
     * Shows popup type -1 (game over), 1 (level cleared) or 2 (in-game menu). The larger layout is
     * used when SW is at least 480. If a popup is still held, its buttons and content are not
     * built again; it is only re-added.
     */
    public void addPopup(int popupType)
    {
    	param = popupType;
    	if(Popup == null)
    	{
    		if(gameCanvas.SW >= 480)
    		  Popup = (ViewGroup)View.inflate(this, R.layout.popup,null);
    		else
    			Popup = (ViewGroup)View.inflate(this, R.layout.popup_small,null);
        	ImageButton rightBtn = (ImageButton)Popup.findViewById(R.id.Button_lc_right);
        	ImageButton backBtn = (ImageButton)Popup.findViewById(R.id.Button_lc_left);
        	ImageView IV_title = (ImageView)Popup.findViewById(R.id.IV_1);
        	if(popupType == -1)
        	{
        		rightBtn.setImageResource(R.drawable.try_again_image);
        		IV_title.setBackgroundResource(R.drawable.game_over);
        	}
        	else if(popupType == 1)
        	{
        		// In mode 1 the next button is hidden on level 19; in other modes it is hidden
        		// when the current level equals Tools.passLevel.
        		if(Tools.mode == 1)
        		{
        			if(gameCanvas.level == 19)
        				rightBtn.setVisibility(View.INVISIBLE);
        			else
        			rightBtn.setImageResource(R.drawable.next_level_background);
        		}
        		else
        		{
        			if(gameCanvas.level == Tools.passLevel)
        				rightBtn.setVisibility(View.INVISIBLE);
        			else
        			  rightBtn.setImageResource(R.drawable.next_level_background);
        		}
        		IV_title.setBackgroundResource(R.drawable.level_cleared);
        	}
        	else if(popupType == 2)
        	{
        		backBtn.setVisibility(View.INVISIBLE);
        		rightBtn.setVisibility(View.INVISIBLE);
        		IV_title.setBackgroundResource(R.drawable.menuingame);
        	}
        	// Only types below 2 get these button actions; the menu wires its own rows further
        	// down.
        	if(popupType < 2)
        	{
        	rightBtn.setOnClickListener(
        			new OnClickListener(){
						public void onClick(View v) 
						{
							// Message 21 hides the ad during the next load, and disabling the
							// button stops a second tap from starting another load.
							handler.sendEmptyMessage(21);
	                		v.setClickable(false);
							// A cleared level loads with -1 instead of a level number; a failed
							// level reloads gameCanvas.level.
							if(param == 1)
								addLoading(-1);
							else if(param == -1)
								addLoading(gameCanvas.level);
						}
        			}
        			);
        		
        	backBtn.setOnClickListener(
        			new OnClickListener(){
						public void onClick(View v) 
						{
							handler.sendEmptyMessage(21);
							// Leaves to the menu activity with target 1, the same route the back
							// key takes with target 2.
							exitToMenu(1);
						}
    				}
    			);
        	}
    	}
    	
    	RelativeLayout parent = (RelativeLayout)findViewById(R.id.layout_game);
    	// Adding Popup while it still has a parent, i.e. when addPopup is called twice without a
    	// PopupEnd, throws.
    	parent.addView(Popup, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    	// Opens by scaling from nothing to 105% about the centre over 400 ms.
    	ScaleAnimation tempAnim = new ScaleAnimation(0,1.05f,0,1.05f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
    	AccelerateInterpolator acc = new AccelerateInterpolator(1.0f);
    	tempAnim.setInterpolator(acc);
    	tempAnim.setDuration(400);
    	Popup.startAnimation(tempAnim);
    	// In mode 1, results content is added: the cleared popup shows the four images from
    	// drawPopup(1) to drawPopup(4), and the fail popup shows drawPopup(4) with a score-submit
    	// button.
    	if(Tools.mode == 1)
    	{
    		View context = null;
    		if(popupType == 1)
    		{
    			if(gameCanvas.SW >= 480)
    		      context = View.inflate(this, R.layout.level_cleared,null);
    			else
    				context = View.inflate(this, R.layout.level_cleared_small,null);
    			RelativeLayout layout1 = (RelativeLayout)context.findViewById(R.id.layout_1);
    			RelativeLayout layout2 = (RelativeLayout)context.findViewById(R.id.layout_2);
    			RelativeLayout layout3 = (RelativeLayout)context.findViewById(R.id.layout_3);
    			RelativeLayout layout4 = (RelativeLayout)context.findViewById(R.id.layout_4);
    		
    			((ImageView)layout1.getChildAt(1)).setBackgroundDrawable(new BitmapDrawable(gameView.drawPopup(1)));
    			((ImageView)layout2.getChildAt(1)).setBackgroundDrawable(new BitmapDrawable(gameView.drawPopup(2)));
    			((ImageView)layout3.getChildAt(2)).setBackgroundDrawable(new BitmapDrawable(gameView.drawPopup(3)));
    			((ImageView)layout4.getChildAt(1)).setBackgroundDrawable(new BitmapDrawable(gameView.drawPopup(4)));
    		}
    		else if(popupType == -1)
    		{
    			context = View.inflate(this, R.layout.fail,null);
    			ImageButton submit = (ImageButton)context.findViewById(R.id.IB_submit);
    			submit.setOnClickListener(
            			new OnClickListener(){
							public void onClick(View v) 
							{
								// Set before submitting so the next onPause does not cover the
								// game with the pause overlay.
								isNormalExit = true;
						    	Score.SubmitToCB cb = new Score.SubmitToCB(){
									@Override
									public void onSuccess(boolean newHighScore) {
										Toast.makeText(CanvasActivity.this, "得分已上传", Toast.LENGTH_LONG).show(); 
									}
									@Override
									public void onFailure(String exceptionMessage) {
										Toast.makeText(CanvasActivity.this, "上传分数失败", Toast.LENGTH_LONG).show();
									}
							    	};
							    	// Submits Tools.totalScore to a fixed leaderboard; the
							    	// callbacks only show a toast with the result.
							    	Score score = new Score(Tools.totalScore, null);
							    	Leaderboard lb = new Leaderboard("916946526");
							    	score.submitTo(lb, cb);
							    	Log.v("M","submitting");
							}
	    				}
	    			);
    			RelativeLayout layout_total = (RelativeLayout)context.findViewById(R.id.layout_total);
    			((ImageView)layout_total.getChildAt(1)).setBackgroundDrawable(new BitmapDrawable(gameView.drawPopup(4)));
    		}
    		if(context != null)
    		  ((RelativeLayout)Popup.findViewById(R.id.layout_popup_context)).addView(context, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    	}
    	if(popupType == 2)
    	{
    		ViewGroup context = (ViewGroup)View.inflate(this, R.layout.menuingame,null);
    		CheckBox CB_music = (CheckBox)context.findViewById(R.id.CB_soundOnOff);
    		// On screens narrower than 480 px the checkbox is moved 150 px from the left.
    		if(gameCanvas.SW < 480)
    		{
    			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)CB_music.getLayoutParams();
    			lp.leftMargin = 150;
    		}
    		if(Tools.isMusic)
    			CB_music.setChecked(true);
    		else
    			CB_music.setChecked(false);
    		// The menu's buttons are found by position in its first child: resume, music row, help
    		// and exit, in that order.
    		ViewGroup lineGroup = (ViewGroup)context.getChildAt(0);
    		ImageButton resumeBtn = (ImageButton)lineGroup.getChildAt(0);
    		resumeBtn.setOnClickListener(
	    			new OnClickListener(){
	    				public void onClick(View v) 
	    				{
	    					// Closes the menu; PopupEndHandler then gets 0 and unpauses the game.
	    					PopupEnd(0);
	    					
	    				}
    				}
    				);
    		View musicRow = lineGroup.getChildAt(1);
    		musicRow.setOnClickListener(
	    			new OnClickListener(){
	    				public void onClick(View v) 
	    				{
	    					// Flips the global music flag and keeps the row's checkbox, its child
	    					// 1, in step with it.
	    					Tools.isMusic = !Tools.isMusic;
	    					if(Tools.isMusic)
	    					{
	    						CheckBox cb = (CheckBox)((ViewGroup)v).getChildAt(1);
	    						cb.setChecked(true);
	    						if(Tools.s_sound != null)
	    							Tools.s_sound.playMusic();
	    					}
	    					else
	    					{
	    						CheckBox cb = (CheckBox)((ViewGroup)v).getChildAt(1);
	    						cb.setChecked(false);
	    						if(Tools.s_sound != null)
	    							Tools.s_sound.pauseMusic();
	    					}
	    				}
    				}
    				);
    		ImageButton helpBtn = (ImageButton)lineGroup.getChildAt(2);
    		helpBtn.setOnClickListener(
	    			new OnClickListener(){
	    				public void onClick(View v) 
	    				{
	    					// Help swaps which of the two content pages is visible and shows the
	    					// left button as a back button that swaps them again and hides itself.
	    					RelativeLayout popupcontext=(RelativeLayout)Popup.findViewById(R.id.layout_popup_context);
	    					RelativeLayout popupcontext1 = (RelativeLayout)popupcontext.getChildAt(0);
	                    	popupcontext1.getChildAt(0).setVisibility(View.INVISIBLE);
	                    	popupcontext1.getChildAt(1).setVisibility(View.VISIBLE);
	                    	ImageButton backBtn = (ImageButton)Popup.findViewById(R.id.Button_lc_left);
	                    	backBtn.setVisibility(View.VISIBLE);
	                    	backBtn.setOnClickListener(new OnClickListener(){

								@Override
								public void onClick(View v) {
									RelativeLayout popupcontext=(RelativeLayout)Popup.findViewById(R.id.layout_popup_context);
			    					RelativeLayout popupcontext1 = (RelativeLayout)popupcontext.getChildAt(0);
			                    	popupcontext1.getChildAt(0).setVisibility(View.VISIBLE);
			                    	popupcontext1.getChildAt(1).setVisibility(View.INVISIBLE);
			                    	v.setVisibility(View.INVISIBLE);
								}
	                    		
	                    	});
	    				}
    				}
    				);
    		ImageButton exitBtn = (ImageButton)lineGroup.getChildAt(3);
    		exitBtn.setOnClickListener(
	    			new OnClickListener(){
	    				public void onClick(View v) 
	    				{
	    					exitToMenu(2);
	    				}
    				}
    				);
    		((RelativeLayout)Popup.findViewById(R.id.layout_popup_context)).addView(context, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    	}
    	else new Thread(){
    		// For types other than the menu, the ad comes back (message 22) 400 ms after the popup
    		// opens.
    		public void run()
    		{
    			try {
					Thread.sleep(400);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
    			// A local copy means release clearing the field between the check and the send
    			// does no harm.
    			Handler h = handler; // null once the game has been left
    			if(h != null) h.sendEmptyMessage(22);
    		}
    	}.start();
    }
    /**
     * Finishes the activity without opening another screen: stops and releases the shared sound,
     * sets the canvas state, clears the views and then releases the rest. handler message -1 calls
     * it.
     */
    public void exit()
    {
    	if(Tools.s_sound != null)
    	{
    			Tools.s_sound.stopMusic();
    			Tools.s_sound.release();
    			Tools.s_sound = null;
    	}
	    // setState comes before release below, which clears gameView.
	    gameView.setState(14, 0);
	    isNormalExit = true;
	    finish();
        RelativeLayout parent = (RelativeLayout)findViewById(R.id.layout_main);
        parent.setBackgroundColor(0xFF000000);
        parent.removeAllViews();
	    // After release, handler and gameView are null; release first waits for the loading
	    // thread and drops its message.
	    this.release();
    }
    /**
     * Opens the Pumpkin activity with target stored under "hello", then finishes and releases like
     * exit, but clears the layout to transparent instead of black.
     */
    private void exitToMenu(int target)
    {
    	if(Tools.s_sound != null)
    	{
    			Tools.s_sound.stopMusic();
    			Tools.s_sound.release();
    			Tools.s_sound = null;
    	}
	    Intent intent = new Intent(this,Pumpkin.class);
	    intent.putExtra("hello", target);
    	startActivity(intent);
    	isNormalExit = true;
	    finish();
        RelativeLayout parent = (RelativeLayout)findViewById(R.id.layout_main);
        parent.setBackgroundColor(0x00000000);
        parent.removeAllViews();
	    this.release();
    }
    /**
     * Shows the spinning loading overlay and loads the level on a new thread, which creates the
     * shared sound if it is missing, runs passMission and then sends handler message 0. The music
     * is stopped first and restarts in gameStart.
     */
    private void addLoading(int level)
    {
        	if(Tools.s_sound != null)
        	{
        		Tools.s_sound.stopMusic();
        	}
        	levelNo = level;
        	// A fresh lookup of layout_main; this local hides the field of the same name.
        	RelativeLayout main = (RelativeLayout)findViewById(R.id.layout_main);
        	ViewGroup loading = (ViewGroup)View.inflate(this, R.layout.loading,null);
        	ImageView bar = (ImageView)loading.getChildAt(0);
        	// 3600 degrees over 10000 ms is ten turns; the 0.5 factor makes the speed-up gentler
        	// than the default.
        	RotateAnimation loadingAnim = new RotateAnimation(0, 3600,Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
        	AccelerateInterpolator acc = new AccelerateInterpolator(0.5f);
        	loadingAnim.setInterpolator(acc);
        	loadingAnim.setDuration(10000);
        	bar.startAnimation(loadingAnim);
        	main.addView(loading, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        	// Only the newest loading thread is kept, so release waits for that one alone.
        	loadingThread = null;
        	loadingThread =  new Thread(){
        		public void run()
        		{
        			if(Tools.s_sound == null)
        			{
            			Tools.s_sound = new Sound(CanvasActivity.this);
            		}
        		    // passMission runs off the UI thread, so the game view is loaded while the
        		    // spinner animates.
        		    gameView.passMission(levelNo);
        		    handler.sendEmptyMessage(0);
        		}
        	};  
        	loadingThread.start();
    }
/**
 * Waits for the loading thread, drops any load-finished message still queued so it cannot touch
 * the cleared views, releases the canvas and clears the references. After this handler and
 * gameView are null, so onDestroy does not release the canvas twice.
 */
public void release()
{
	// The loading thread still uses gameView and handler: it is waited for, and the message it
	// sent is dropped, before they are cleared.
	try {
		if(loadingThread != null) loadingThread.join();
	} catch (InterruptedException e) {
		e.printStackTrace();
	}
	if(handler != null) handler.removeMessages(0);
	if(gameView != null) gameView.release();
	gameView = null;
	btn_back = null;
	btn_fore = null;
	btn_menu = null;
	Popup = null;
	handler = null;
	IV_wordback = null;
	IV_wordfore = null;
	// Only asks the runtime to collect garbage; it may do nothing.
	System.gc();
}
    /**
     * Creates handler here so it belongs to the thread that builds the activity. Codes: 0 load
     * finished, -1 exit, 21 hide the ad, 22 show it.
     */
    public CanvasActivity()
    {
    	 isExit = false;
    	 handler = new Handler()
  	    {
  	        @Override
  	        public void handleMessage(Message msg)
  	        {
  	      	   if(msg.what == 0)
  	      	   {
  	            RelativeLayout loadingLayout = (RelativeLayout)findViewById(R.id.layout_main);
  	      	    // Drops the loading overlay that addLoading added to layout_main, even when
  	      	    // something else (the pause overlay in onPause, for example) came after it.
  	      	    loadingLayout.removeView(loadingLayout.findViewById(R.id.Layout_loading));
  	      	    RelativeLayout gamelayout = (RelativeLayout)findViewById(R.id.layout_game);
  	      	  // A first load shows the layout and starts at once; a reload first fades the old
  	      	  // level from full to 20% over 300 ms and starts when that fade ends.
  	      	  if(gamelayout.getVisibility() == View.INVISIBLE)
  	      	  {
  	      	    gamelayout.setVisibility(View.VISIBLE);
  	      	  gameStart();
  	      	  }
  	      	  else
  	      	  {
  	      		  AlphaAnimation alphaAnim = new AlphaAnimation(1.0f,0.2f);
  	      		  AccelerateInterpolator acc = new AccelerateInterpolator(1.0f);
  	      		  alphaAnim.setInterpolator(acc);
  	      		  alphaAnim.setDuration(300);
  	      		  alphaAnim.setAnimationListener(
  	      				  new Animation.AnimationListener()
  	      				  {

							public void onAnimationEnd(
									Animation animation) {
								gameStart();
							}

							public void onAnimationRepeat(
									Animation animation) {
								
							}

							public void onAnimationStart(
									Animation animation) {
								
							}
  	      				  }
  	      				  );
  	      		  gamelayout.startAnimation(alphaAnim);
  	      		  

  	      	  }
  	      	  // Closes any popup left from the last level, such as the result popup whose button
  	      	  // began this load; with id -1 nothing happens after it closes.
  	      	  PopupEnd(-1);
  	      	   }
  	      	   else if(msg.what == -1)
  	      	   {
  	      		   CanvasActivity.this.exit();
  	      	   }
  	      	   else if(msg.what == 21)
  	      	   {
  	      		   av.setVisibility(View.INVISIBLE);
  	      		   av.setClickable(false);
  	      	   }
  	      	   else if(msg.what == 22)
  	      	   {
  	      		   av.setVisibility(View.VISIBLE);
  	      		   av.setClickable(true);
  	      	   }
  	        }
  	    };
       }
    /**
     * Fades the game layout in over 400 ms. The canvas state is set to 12 and music starts when
     * the fade begins, and the ready word plays when it ends, unless isExit is set.
     */
    private void gameStart()
    {
    	 RelativeLayout gamelayout = (RelativeLayout)findViewById(R.id.layout_game);
    	 AlphaAnimation gameStartAnim = new AlphaAnimation(0.0f,1.0f);
		  AccelerateInterpolator acc = new AccelerateInterpolator(1.0f);
		  gameStartAnim.setInterpolator(acc);
    	 gameStartAnim.setDuration(400);
    	 gameStartAnim.setAnimationListener(
 				  new Animation.AnimationListener()
 				  {

				public void onAnimationEnd(
						Animation animation) {
					if(!isExit) CanvasActivity.this.addWord(1);
				}

				public void onAnimationRepeat(
						Animation animation) {
					
				}

				public void onAnimationStart(
						Animation animation) {
					if(!isExit)
					{
					  gameView.setState(12, 0);
					  if(Tools.s_sound != null)
					  Tools.s_sound.playMusic();
					}
				}
 				  }
 				  );
    	 gamelayout.startAnimation(gameStartAnim);
    }
    /**
     * Flashes a word over the game: 1 ready, 2 go, 3 well done, each with sound 0, 1 or 2. Any
     * other value replays the last images without a sound.
     */
    public void addWord(int wordType)
    {
    	IV_wordback.setVisibility(View.VISIBLE);
  	    IV_wordfore.setVisibility(View.INVISIBLE);
   	if(wordType == 1)
   	    {
   	    IV_wordback.setImageResource(R.drawable.ready_bg);
   	    IV_wordfore.setImageResource(R.drawable.ready);
   	    if(Tools.s_sound != null)
   	    Tools.s_sound.PlaySound(0);
   	    }
   	else if(wordType == 2)
   	{
   		IV_wordback.setImageResource(R.drawable.go_bg);
   	    IV_wordfore.setImageResource(R.drawable.go);
   	 if(Tools.s_sound != null)
   	    Tools.s_sound.PlaySound(1);
   	}
   	else if(wordType ==3)
   	{
   		IV_wordback.setImageResource(R.drawable.welldone_bg);
   	    IV_wordfore.setImageResource(R.drawable.welldone);
   	 if(Tools.s_sound != null)
   	    Tools.s_sound.PlaySound(2);
   	}
   	// Timeline: the back image fades to 0.8 over 0–300 ms, then waits 800 ms and fades out over
   	// 1100–1400 ms; the front fades in over 300–700 ms and, after a 100 ms offset, fades out over
   	// 800–1200 ms.
   	AlphaAnimation alphaAnim = new AlphaAnimation(0, 0.8f);    	   
   	alphaAnim.setDuration(300);
   	alphaAnim.setAnimationListener(
   			new AnimationListener()
   			{

				public void onAnimationEnd(Animation animation) {
					IV_wordback.setVisibility(View.INVISIBLE);
				}

				public void onAnimationRepeat(Animation animation) {
					// The offset delays only the reversed pass, so the back image holds at 0.8
					// while the front plays.
					animation.setStartOffset(800);

					IV_wordfore.setVisibility(View.VISIBLE);
					AlphaAnimation alphaAnim = new AlphaAnimation(0, 1.0f);    	   
				   	alphaAnim.setDuration(400);
				   	alphaAnim.setAnimationListener(
				   			new AnimationListener()
				   			{

								public void onAnimationEnd(Animation animation) {
									IV_wordfore.setVisibility(View.INVISIBLE);
								}

								public void onAnimationRepeat(Animation animation) {
									animation.setStartOffset(100);

								}

								public void onAnimationStart(Animation animation) {
									
								}
				   			}	
				   			);
				   	alphaAnim.setRepeatCount(1);
				   	alphaAnim.setRepeatMode(Animation.REVERSE);
					IV_wordfore.startAnimation(alphaAnim);
				}

				public void onAnimationStart(Animation animation) {
					
				}
   			}	
   			);
   	alphaAnim.setRepeatCount(1);
   	alphaAnim.setRepeatMode(Animation.REVERSE);
   	IV_wordback.startAnimation(alphaAnim);
    }
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		// Volume keys count as handled even when music is off, so the system volume never changes
		// from this screen.
		boolean isHandled = true;
    	switch(keyCode)
    	{
    	case KeyEvent.KEYCODE_VOLUME_UP:
    		if(Tools.s_sound != null && Tools.isMusic)
    		Tools.s_sound.setDecibel(1);
    		break;
    	case KeyEvent.KEYCODE_VOLUME_DOWN:
    		if(Tools.s_sound != null && Tools.isMusic)
    		Tools.s_sound.setDecibel(-1);
    		break;
    	case KeyEvent.KEYCODE_BACK:
    		// Back leaves for the menu activity without a confirmation.
    		this.exitToMenu(2);
    		break;
    	default:
    		isHandled = super.onKeyDown(keyCode, msg);
    		break;
    	}
		return isHandled;
	}
    @Override
    public void onDestroy()
    {
    	// Null once release has run, which avoids releasing the canvas a second time.
    	if(gameView != null) gameView.release();
    	super.onDestroy();
    }
    @Override
    public void onPause()
    {
    	// The game is paused before anything else so no frame runs while the screen is away.
    	if(gameView != null) gameView.isPause = true;
    	super.onPause();
    	Log.v("M","canvas onPause");
    	if(Tools.s_sound != null)
    	{
    		Tools.s_sound.pauseMusic();
    	}
    	// Any pause that is not a deliberate exit covers the game with an overlay; tapping it
    	// removes it. The game itself resumes in onResume regardless. A deliberate exit's flag
    	// covers one pause only.
    	if(isNormalExit == false && main != null)
    	{
    		final View pauseView = View.inflate(CanvasActivity.this, R.layout.pause, null);
    		pauseView.setOnClickListener(
    				new OnClickListener(){

    					@Override
    					public void onClick(View v) {
    			    		main.removeView(v);
    					}
    					
    				}
    				);
    		main.addView(pauseView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    	}
    	// Resetting here limits a deliberate exit's flag to one pause.
    	isNormalExit = false;
    }
	@Override
	public void onResume() {
		super.onResume();
		// The game runs again on return even if the pause overlay or menu is still showing.
		if(gameView != null) gameView.isPause = false;
		if(Tools.s_sound != null)
		{
			Tools.s_sound.playMusic();
		}
	}
}
