/*
 * A SurfaceView that owns one EgMediaPlayer, hands its surface to the player through the
 * SurfaceHolder callbacks, and listens to the player's events. Callers connect with initPlayer.
 * When event 3 arrives, onEvent starts playback and reports success to a class-wide connect
 * listener. playStop releases the player and drops it, after which initPlayer builds a new one.
 * The talk, record and snapshot methods do nothing while there is no player.
 */
package cn.alrebex.it.pad.hdsdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MediaPlayerView extends SurfaceView implements SurfaceHolder.Callback,EgMediaPlayer.EgEventListener
{
	private EgMediaPlayer player;
	/**
	 * Static, so one listener is shared by every MediaPlayerView, and onEvent on any instance
	 * reports to it.
	 */
	private static PlayConnectLisenter isPlayConnectLisenter;

	public MediaPlayerView(Context context)
	{
		super(context);
		init(context);
	}
	public MediaPlayerView(Context context,AttributeSet attrs)
	{
		super(context,attrs);
		init(context);
	}
	public MediaPlayerView(Context context,AttributeSet attrs,int defStyle)
	{
		super(context,attrs,defStyle);
		init(context);
	}
	/**
	 * The null guard prevents a second player. The surface is handed over later by surfaceCreated
	 * and surfaceChanged.
	 */
	private void init(Context context)
	{
		if(player==null)
		{
			player=new EgMediaPlayer();
			getHolder().addCallback(this);
			player.setEventListener(this);
		}
	}
	/**
	 * Arguments are passed to connect in its (uuid, server, key, account, password) order, with the
	 * server address as server and the port as key.
	 */
	public void initPlayer(String mUUID,String mUserName,String mPassword,String mServerIP,String mServerPort)
	{
		// Rebuilds the player after playStop. It calls setPlayView directly because the holder
		// callback was already added by init.
		if(player==null)
		{
			player=new EgMediaPlayer();
			player.setPlayView(this);
			player.setEventListener(this);
		}
		if(player!=null)
		{
			if(!player.connect(mUUID,mServerIP,mServerPort,mUserName,mPassword))
			{
				L.e("connect failed!");
				return ;
			}
			// Reached only after a successful connect.
			setZOrderOnTop(true);
		}
	}
	public void playStop()
	{
		if(player!=null)
		{
			// The player is released before it is dropped, and later wrapper calls do nothing
			// until initPlayer runs.
			player.release();
			player=null;
		}
	}
	
	private void playPause()
	{
		if(player!=null)
		{
			player.pause();
		}
	}
	/**
	 * Only speakSound changes this flag.
	 */
	private boolean bSpeaking=false;
	
	/**
	 * speak and stopSpeak;
	 */
	public void speakSound() {
		if(player!=null)
		{
			if (!bSpeaking) {
				player.speak();
				bSpeaking=true;
			} else {
				player.stopSpeak();
				bSpeaking=false;
			}
		}
	}
	
	/**
	 * only speak ;
	 */
	public void speak() {
		if(player!=null)
		{
			player.speak();
		}
	}
	private void startRecord()
	{
		if(player==null)
		{
			return ;
		}
		// The name has one-second resolution, so two recordings started in the same second get the
		// same path.
		SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
		String timestamp=format.format(new Date());
		String fileName="/storage/emulated/0/"+timestamp+".mp4";
		player.saveAsMp4(fileName);
	}
	private void stopRecord()
	{
		if(player==null)
		{
			return ;
		}
		player.stopsave();
	}
	public void saveJpeg()
	{
		if(player==null)
		{
			return ;
		}
		// Fixed path, so each snapshot writes to the same file.
		String fileName="/storage/emulated/0/test.jpg";
		player.savejpeg(fileName);
	}
	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
		L.e("surfacecreated!");
		// The identity check ignores callbacks from any other holder.
		if(holder==getHolder()&&player!=null)
		{
			player.setPlayView(this);
		}
	}
	@Override
	public void surfaceChanged(SurfaceHolder holder,int format,int width,int height)
	{
		L.e("surfacechanged!width:"+width+",heigth:"+height);
		if(player!=null)
		{
			// Re-sends the surface after a size or format change.
			player.setPlayView(this);
		}
		
	}
	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
		if(player!=null)
		{
			// Stops playback without releasing, so the player survives for a new surface.
			player.stop();
		}
	}
	@Override
	public void onEvent(int eventId,long param1,long param2,float param3)
	{
		String msg;
		switch(eventId)
		{
		case -1:msg="IOTC_CONNECT_UID_ST_FAILED";
		break;
		case 0:msg="IOTC_CONNECT_UID_ST_START";
		break;
		case 1:msg="IOTC_CONNECT_UID_ST_CONNECTING";
		break;
		case 2:msg="IOTC_CONNECT_UID_ST_CONNECTED";
		break;
		// Returns early, which skips the shared log at the end. Playback starts only while a
		// player exists.
		case 3:
			msg="Device Started!";
			L.e(msg);
			if(player!=null){
				if (isPlayConnectLisenter!=null){
					msg=" isPlayConnect "+msg;
					L.e(msg);
					isPlayConnectLisenter.isPlayConnect(true);
				}
				player.play();
			}
			return;
		case 4:msg="Video playing";
		break;
		case 5:msg="No Data";
		break;
		// Any unlisted id, such as 6, reports false to the connect listener and then logs
		// "default:6".
		default:if (isPlayConnectLisenter!=null){
			msg="  Device default! ";
			L.e(msg);
			isPlayConnectLisenter.isPlayConnect(false);
		}
		msg="default:"+eventId;
		break;
		}
		L.e(msg);
	}

	public interface PlayConnectLisenter{
		void isPlayConnect(boolean isConnect);
	}

	/**
	 * A null argument is ignored, so clearing needs removeIsPlayConnectListener.
	 */
	public static void setIsPlayConnectLisenter(PlayConnectLisenter lisenter){
		if (lisenter!=null){
			isPlayConnectLisenter=lisenter;
		}
	}
	public static void removeIsPlayConnectListener(){
		if(isPlayConnectLisenter!=null){
			isPlayConnectLisenter=null;
		}
	}

}
