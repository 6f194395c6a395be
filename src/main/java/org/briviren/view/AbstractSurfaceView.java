/*
 * Runs a frame loop on its own thread: each pass calls update unless paused, paints into an
 * offscreen bitmap of the fixed game size, then stretches that bitmap over the whole surface. The
 * holder callbacks drive it, with surfaceCreated starting the thread, surfaceChanged recording the
 * display size and target rectangle, and surfaceDestroyed stopping and joining it. Subclasses
 * supply update and release and extend draw, which clears the buffer first.
 */
package org.briviren.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.briviren.other.GameParameters;

/**
 * @Description:SurfaceView代码抽象类
 * 
 */
public abstract class AbstractSurfaceView extends SurfaceView implements Runnable, SurfaceHolder.Callback 
{
	
	/** 屏幕宽 */
	public static int screenWidth = 0;
	/** 屏幕高 */
	public static int screenHeight = 0;
	/** Surface持有者 */

	private SurfaceHolder holder = this.getHolder();
	/**
	 * 绘图线程
	 */
	private Thread mainThread;
	/** 游戏线程是否执行 */
	private volatile boolean isrun;
	/** 是否暂停 */
	private volatile boolean pause;
	/** 循环延时 */
	public static final int THREAD_DELAY = 30;
	/** 绘图矩形 */
	Rect rect = new Rect();
	/** 画笔 */
	public Paint paint;
	
	/**
	 * Gates rendering and posting a frame, while pause gates only update; start sets both and
	 * pause clears both.
	 */
	private volatile boolean drawing;
	/**
	 * Offscreen frame in game coordinates; every screen draws here, and scaling to the display
	 * happens once per frame in run.
	 */
	Bitmap buf;
	
	Canvas buf_g;
	
	public AbstractSurfaceView(Context context) 
	{
		super(context);
		holder.addCallback(this);

		buf = Bitmap.createBitmap(GameParameters.KF_W, GameParameters.KF_H,
				Bitmap.Config.ARGB_8888);
		buf_g = new Canvas(buf);
		
	}


	public void run() 
	{
		// 设置线程优先级
		long time;
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_DISPLAY);
		PaintFlagsDrawFilter pfd = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
				| Paint.FILTER_BITMAP_FLAG);
		while (isrun) 
		{
			// 记录起始时间
			time = System.currentTimeMillis();
			if(!pause)
			{
				update();
			}
			Canvas canvas=null;
			try 
			{
				// 锁定画布，一般在锁定后就可以通过其返回的画布对象Canvas，在其上面画图等操作了
				if(drawing)
				{
					draw(buf_g);
					// lockCanvas can return null when the surface is not ready; the frame is then
					// skipped but the pacing below still runs.
					canvas = holder.lockCanvas();
					if(canvas!=null)
					{
						canvas.setDrawFilter(pfd);
						canvas.drawBitmap(buf, null, rect, paint);
					}
				}
				// Elapsed time covers update and drawing; the surface is posted in finally, after
				// this wait.
				frameTimeControl(canvas, System.currentTimeMillis() - time);
			} catch (Exception e) {
				e.printStackTrace();
			}finally{
				if(canvas!=null){
					holder.unlockCanvasAndPost(canvas);//更新屏幕显示内容 
				}
			}
		}
	}

	protected void frameTimeControl(Canvas canvas, long time) 
	{
		// Pads each pass to THREAD_DELAY ms: 12 ms of work sleeps 18 ms, while 35 ms gives a
		// negative value and no sleep.
		time = THREAD_DELAY - time;
		if (time > 0) {
			try {
				Thread.sleep(time);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	public abstract  void update() ;
	public abstract void release();

	public void surfaceCreated(SurfaceHolder holder) 
	{
		paint = new Paint();
		paint.setAntiAlias(true);
		mainThread = new Thread(this, getClass().getSimpleName() + ".drawThread");
		// 启动游戏循环线程
		isrun = true;
		// isrun must already be true when the thread starts, or run would exit at once.
		mainThread.start();
		// Until start sets drawing, the loop only paces and posts nothing.
		start();
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) 
	{
		// Static so subclasses can scale touch coordinates back to game size.
		screenWidth = width;
		screenHeight = height;
		rect = new Rect();
		rect.left = 0;
		rect.top = 0;
		rect.right = width;
		rect.bottom = height;
	}
	
	public void surfaceDestroyed(SurfaceHolder holder) 
	{
		// pause() also clears drawing, so the loop stops locking the canvas before it exits; the
		// join waits for that, so no frame touches the destroyed surface.
		pause();
		isrun = false;
		try {
			mainThread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 暂停
	 */
	public void pause() 
	{
		pause = true;
		drawing=false;
		
	}

	/**
	 * 开始绘制
	 */
	public void start() 
	{
		pause = false;
		drawing=true;
	}

	/**
	 * 清理资源，其实就是设置一个标记，是游戏循环线程执行完毕，以销毁线程
	 */
	public void destroy() 
	{
		// Unlike surfaceDestroyed, this only sets flags and calls release; it does not wait for
		// the thread.
		pause();
		isrun = false;
		release();
	}
	
	//此方法实现具体的绘图过程
			public void draw(Canvas g) 
			{
				// Fills the 800x480 buffer with white before subclass screens paint over it.
				paint.setColor(Color.WHITE);
				// The shared paint stays white for whatever the subclass draws next.
				g.drawRect(0, 0, buf.getWidth(), buf.getHeight(), paint);
			}
}
