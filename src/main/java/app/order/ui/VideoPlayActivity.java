/*
 * Plays a fixed video, IMG_0009.mp4 at the root of external storage, full screen on a SurfaceView
 * and replays it on each completion, with a button that opens LoginActivity as a fresh task.
 * Playback starts when the surface is created and again in onRestart; onStop stops and releases
 * the player, and playVideo builds a new MediaPlayer whenever the field is null. Back exits the
 * app through VAAppManager.
 */
package app.order.ui;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;

import java.io.File;

import va.dish.sys.R;
import va.dish.sys.VAAppManager;
import app.order.base.activity.BaseActivity;
import app.order.ui.uikit.ToastUtil;

/**
 * 视频播放界面
 * 
 */
public class VideoPlayActivity extends BaseActivity  implements MediaPlayer.OnCompletionListener,View.OnClickListener 
{
    private MediaPlayer player;
    private String path;
    private SurfaceView surfaceView;
    private File videoFile;
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    	setContentView(R.layout.activity_video_play);
    	findViewById(R.id.btn_login).setOnClickListener(this);
        // This first player is released in onStop; releasePlayer nulls the field, and playVideo
        // then creates a replacement.
        player = new MediaPlayer();
        player.setOnCompletionListener(this);
        // Only builds the File; whether it exists is checked each time playback starts.
        setVideoPath(Environment.getExternalStorageDirectory().getAbsolutePath());
        surfaceView = (SurfaceView)this.findViewById(R.id.sv_main_video);
    	surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    	surfaceView.getHolder().setFixedSize(0, 0);
    	surfaceView.getHolder().setKeepScreenOn(true);
        surfaceView.getHolder().addCallback(new SurfaceCallback());
    }

	/**
	 * Completion replays from the start: playVideo resets and prepares the same file again, so the
	 * video loops.
	 */
	@Override
	public void onCompletion(MediaPlayer mp) {
		
		playVideo();
	}
    
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.btn_login:
			Intent intent = new Intent(this, LoginActivity.class);
			// NEW_TASK with CLEAR_TASK removes the task's existing activities, so login starts on
			// a fresh stack.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|
					Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
			// All extras are forwarded, but only when they contain a type key.
			if (getIntent().getExtras() != null &&
					getIntent().getExtras().containsKey("type")) {
				intent.putExtras(getIntent().getExtras());
			}
			startActivity(intent);
			break;

		default:
			break;
		}
	}

    private final class SurfaceCallback implements SurfaceHolder.Callback{
    	
    	@Override
    	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    		
    	}

    	@Override
    	public void surfaceCreated(SurfaceHolder holder) {
    		
    		playVideo();
    	}

    	@Override
    	public void surfaceDestroyed(SurfaceHolder holder) {
    		
    		// Losing the surface runs the same stop-and-release path as onStop.
    		onStop();
    	}

    }
    
    
    @Override
    protected void onRestart() {
    	
    	super.onRestart();
    	// The player was released in onStop, so restarting goes through playVideo, which creates a
    	// new one.
    	playVideo();
    	Log.i("tag","video restart==");
    }

    @Override
    protected void onStop() {

    	// stop is called only while playing; release follows either way.
    	if(player !=null && player.isPlaying()){
    		player.stop();
    	}
    	releasePlayer();
    	super.onStop();
    }

    @Override
    protected void onDestroy()  {
    	
    	releasePlayer();
              player = null;
    	super.onDestroy();
    }

    
    private void playVideo(){
    	try
    	{
    		// A missing file only shows a toast and leaves the player untouched.
    		if(videoFile != null && videoFile.isFile()){
    			path = videoFile.getAbsolutePath();
    			Log.i("tag","onplaying=="+path);
    			if(player==null){
            		player = new MediaPlayer();
            		player.setOnCompletionListener(this);
            	}
    			// reset returns a reused player to the idle state so setDataSource can be called
    			// again, as happens on every completion.
    			player.reset();
    			player.setDataSource(path);
    			player.setDisplay(surfaceView.getHolder());
    			player.setAudioStreamType(AudioManager.STREAM_MUSIC);
    			// prepare is synchronous, so the file is loaded on the UI thread before start.
    			player.prepare();
    			player.start();
    		}else{
    			ToastUtil.showToast(this, "No video files");
    		}
    	}catch(Exception e){
    		// Any setup failure, such as a bad data source, is only logged and playback does not
    		// start.
    		e.printStackTrace();
    	}
    }
  
    /**
     * 释放资源
     *
     */
    private void releasePlayer(){
    	if(player != null){
    		player.release();
    		// Nulling after release makes later calls see no player, so playVideo creates a fresh
    		// one.
    		player = null;
    	}
    }
    
    private void setVideoPath(String url){
		videoFile = new File(url+"/IMG_0009.mp4");
		Log.i("tag","url=="+url+"/IMG_0009.mp4");
    }
    
    
	@Override
	public void onBackPressed() {
		//禁止用户返回，销毁所有的activity
		VAAppManager.getAppManager().AppExit(false);
	}

  
}
