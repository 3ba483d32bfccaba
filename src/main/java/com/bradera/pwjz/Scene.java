/*
 * Scrolls a two-layer level view: a track bitmap drawn at offset (x, y) and a background drawn at
 * (farX, farY) that moves half as far. Init loads both images for a level number and reloads only
 * what changed. setbaseSprite attaches a sprite and jumps the view to it. Each run call then
 * recentres a goal on the sprite through SDGoal and setGoal, and autoMove steps toward it through
 * Move, which clamps both layers so the SW by SH screen stays inside each image.
 */
package com.bradera.pwjz;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class Scene {
	    
	/**
	 * Static, so every Scene shares one track offset; the offsets stay at or below zero because
	 * the image is shifted left and up.
	 */
	static int x, y;   
	int Width, Height;
	//far map
	int farX, farY;
	
	int topw=0, toph=0;
	Bitmap []sourceImg;    
	Bitmap back; 
    //-------------------------------
    int speedMax=3;
	int Goal[] = new int[2];
	int saveGoal[] = new int[2];
	//-------------------------------
	int disToGoal[] = new int[2];
	int ToGoalDis;
	//-------------------------------
	int SW,SH;
	int levelNo = -1;
	int MapNo = -1;

    public Scene(int SW,int SH){
		this.SW = SW;
		this.SH = SH;
	}

    public void Init(Context context,int pno){
    	
    	y = 0;
    	x = 0;
    	farY = 0;
    	farX = 0;
    	Goal = new int[2];
        
    	// The background cycles every four levels, e.g. pno 5 gives MapNo 1 and bg_2, and is
    	// reloaded only when that index changes.
    	if(MapNo != pno%4){
	    	MapNo=pno%4;
	    	back = null;
	    	System.gc();
	    	if(MapNo==0){
	    		back = Tools.loadPNG(context, R.drawable.bg_1);
	    	}else if(MapNo==1){
	    		back = Tools.loadPNG(context, R.drawable.bg_2);
	    	}else if(MapNo==2){
	    		back = Tools.loadPNG(context, R.drawable.bg_3);
	    	}else if(MapNo==3){
	    		back = Tools.loadPNG(context, R.drawable.bg_4);
	    	}
    	}
    	
    	if(levelNo != pno){
	    	levelNo = pno;
	    	sourceImg = null;
	    	System.gc();
	    	sourceImg = new Bitmap[1];
		        sourceImg[0] = Tools.loadPNG(context, R.drawable.track_01+pno);
		        Width = sourceImg[0].getWidth();
		        Height = sourceImg[0].getHeight();
    	}
    }

    int autoCount;
    
    public  void SDGoal(int pGoalx,int pGoaly){
		int gy,gx;
		
		// Turns a sprite position into the view offset that centres it, clamped at the image
		// edges; with SW 480, Width 2000 and topw 0, x 1000 gives gx -760 and x 1900 gives -1520.
		if(pGoaly <= SH/2 + toph)
			gy = 0 - toph;
		else if(pGoaly >= Height - toph - SH/2)
		{
			gy = -(Height - toph - SH );
		}
		else
		{
			gy = -(pGoaly - SH/2);
		}
		
		if(pGoalx <= SW/2 + topw)
			gx = 0 - topw;
		else if(pGoalx >= Width - topw - SW/2)
		{
			gx = -(Width - topw - SW );
		}
		else
		{
			gx = -(pGoalx - SW/2);
		}
		// An unchanged goal keeps the current motion; a pending 5000 jump ends here by setting
		// speedMax to 0.
		if(gx == Goal[0] && gy == Goal[1]){
			if(speedMax==5000)
				speedMax = 0;
		}
		else{
			setGoal(gx,gy);
		}		
    }

  private boolean setGoal(int px,int py){
		
  		if(ToGoalDis==0){autoCount=0;}
		saveGoal[0] =    Goal[0] = px;
		saveGoal[1] =    Goal[1] = py;
		disToGoal[0] = Goal[0] - x;
		disToGoal[1] = Goal[1] - y;
		// Straight-line distance left to travel, which autoMove reduces by speedMax each step.
		ToGoalDis = (int)Tools.sqrt(disToGoal[0]*disToGoal[0] + disToGoal[1]*disToGoal[1]);
		if(ToGoalDis==0) return false;
		else return true;
  }

    public void run(){
		
    	if(baseSprite != null && speedMax != 5000)
		{ 
    		SDGoal((int)baseSprite.x,(int)baseSprite.y);
		// After recentring, steps may cover up to 1000 pixels, so the view follows the sprite
		// almost at once.
		speedMax = 1000;
		}
	
		if(autoMove() == 0)
		{
			if(speedMax == 5000)
			{
				speedMax = 0;
			}
		}
    }
    
    public  void paint(Canvas g, Paint p){
    	
    	g.drawBitmap(back, farX, farY,null);
        g.drawBitmap(sourceImg[0], x, y,null);
        
    }
    
    private int autoMove()
    {
        int ret = -1;

        if(ToGoalDis != 0)
        {

          int speed[] = new int[2];
          disToGoal[0] = Goal[0] - x;
          disToGoal[1] = Goal[1] - y;
          // Splits speedMax along the direction; with distance (300, 400), ToGoalDis 500 and
          // speedMax 3, integer division gives (1, 2).
          speed[1] = speedMax*disToGoal[1]/ToGoalDis;
  		  speed[0] = speedMax*disToGoal[0]/ToGoalDis;
  		  
          ToGoalDis = ToGoalDis -  speedMax;

          // The sign products check that this step does not pass the goal on either axis;
          // otherwise the view snaps to the goal.
          if(ToGoalDis > 0 && (Goal[0] - x)*(Goal[0] - x - speed[0])>=0 && 
          		              (Goal[1] - y)*(Goal[1] - y - speed[1])>=0  
          		)//如果暂未进行到终点且方向正确
          
          	  {
          		Move(speed[0],speed[1]);
                if(Goal[0] == x&&Goal[1] == y)  //如果终点到达就停下
                {
                    ToGoalDis = 0;
                    ret =  0 ;  //停止移动
                }
                else
                    ret =  1;  //继续移动
      	  }
          else   //如果超过终点或方向不对，直接移到终点
          {
        	ToGoalDis = 0;
        	Move(Goal[0] - x,Goal[1] - y);
        	ret = 0;
          }
        
        
        }// end of if

        return ret;
    }


	public void Move(int px,int py){

		int savex = x;
		int savey = y;
		
		x += px;
		y += py;
		
		if(x > 0 - topw)
			x = 0 - topw;
		else if(x < -(Width - SW - topw))
			x = -(Width - SW - topw);
		if(y > 0 - toph)
			y = 0 - toph;
		else if(y < -(Height - SH - toph))
			y = -(Height - SH - toph);
		
		
		// Uses the clamped track motion, so the background stops when the track hits an edge.
		farX += (x - savex)/2;
		if(farX > 0)
			farX = 0;
		else if(farX < -(back.getWidth() - SW))
			farX = -(back.getWidth() - SW);
	
		farY += (y - savey)/2;
		if(farY > 0)
			farY = 0;
		else if(farY < -(back.getHeight() - SH))
			farY = -(back.getHeight() - SH);
	}
	
	Sprite baseSprite;
	public void setbaseSprite(Sprite pSprite){
		baseSprite = pSprite;
		// a speed of 5000 lets the view jump straight to the sprite
		speedMax = 5000;
		// Zero distance makes setGoal reset autoCount.
		ToGoalDis = 0;
		SDGoal((int)baseSprite.x,(int)baseSprite.y);
	}
}
