package com.privoza.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.fenvovio.xianmojue.ol.R;

/**
 * 闪屏显示图片处理
 */
public class MyView extends View implements Runnable{
	
	private Paint pt=new Paint(Paint.ANTI_ALIAS_FLAG);		//确认开启抗锯齿
	private RectF r=null;
	private int alpha=250;
	private boolean running=true;
	public Bitmap open_bp= null;
	
	/**
	 * Worked out when the field is created, so it reads the screen width as it was at that moment.
	 * Example: 1080 gives 648.
	 */
	private int compareWidth = (int)(0.6*CommonVal.screenWidth);
	
	float x;
	float y;
	
	public MyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		open_bp=BitmapFactory.decodeResource(getResources(), R.raw.logo);
		Log.i("huanxian", CommonVal.screenWidth+"");
		
		this.bitmapDecode();
		
		// Centering must use the scaled bitmap, so this comes after bitmapDecode.
		x=(CommonVal.screenWidth-open_bp.getWidth())/2.0f;
		y=(CommonVal.screenHeight-open_bp.getHeight())/2.0f;
		
		r=new RectF(0, 0,CommonVal.screenWidth,CommonVal.screenHeight);
		new Thread(this).start();
	}
	
	@Override
	public synchronized void onDraw(Canvas c) {
		c.drawColor(Color.BLACK);
		c.drawBitmap(open_bp, x, y, pt);
	}

	@Override
	public void run() {
		while (running) {
			// Each pass builds a new bitmap and recycles the old one, under the lock onDraw holds
			// while it draws.
			synchronized (this) {
				open_bp=setAlpha(open_bp, alpha);
			}
			// Alpha falls from 250 by 2 every 50 ms, about 6.25 s per cycle, then jumps back to
			// 250; it never reaches 0, which would turn opaque black pixels into skipped zeros.
			alpha-=2;
			if (alpha<=0) {
				alpha=250;
			}
			postInvalidate();
			try {
				Thread.sleep(50);
			} catch (Exception e) {
				Thread.currentThread().interrupt();
				e.printStackTrace();
			}
		}
	}
	
	public void stopThread() {
		running=false;
	}
	
	/**
	 * 
	 * @param sourceImg 原图片对象
	 * @param number 透明度
	 * @return 设置透明度后的新图片
	 */
	public Bitmap setAlpha(Bitmap sourceImg, int number) {
		// Builds a copy in which every pixel that is not fully zero gets the given alpha; fully
		// transparent black pixels stay at 0.
		int[] argb = new int[sourceImg.getWidth() * sourceImg.getHeight()];
		sourceImg.getPixels(argb, 0, sourceImg.getWidth(), 0, 0, sourceImg.getWidth(), sourceImg.getHeight());
		for (int i = 0; i < argb.length; i++) {
			if (argb[i]!=0) {
				// number must be 0-255 or it overflows into the color bits.
				argb[i] = (number << 24) | (argb[i] & 0x00FFFFFF);
			}
		}
		Bitmap targetBitmap = Bitmap.createBitmap(argb, sourceImg.getWidth(), sourceImg.getHeight(), Bitmap.Config.ARGB_8888);
		if (targetBitmap != sourceImg) {
			sourceImg.recycle();
		}else{
			Log.v("sssss", "------------" +" the same bitmap address");
		}
		return targetBitmap;
	}
	
	/**
	 * 图片宽度超过屏幕宽度的0.6倍时，将图片缩小为原来的0.6倍
	 */
	public void bitmapDecode(){
		
		// Shrinks to 0.6 of the image's own size, not to fit the screen, so a very wide logo can
		// still be wider than compareWidth.
		if(compareWidth<open_bp.getWidth()){
			Matrix matrix = new Matrix();
			float scaleWidth = 0.6f;
			
			matrix.postScale(scaleWidth, scaleWidth); // 长和宽放大缩小的比例
			Bitmap bmold = open_bp;
			open_bp = Bitmap.createBitmap(open_bp, 0, 0, open_bp.getWidth(), open_bp.getHeight(), matrix,
					true);
			bmold.recycle();// 释放bitmap内存
		}
	}
}
