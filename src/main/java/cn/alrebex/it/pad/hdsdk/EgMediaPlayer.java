/*
 * Wraps a native media library: the public methods forward to native calls for connecting to a
 * device, playback, talk audio, video upload, MP4 recording, JPEG snapshots, mute and quality. The
 * constructor creates the native instance, and setPlayView gives the native side the Surface to
 * draw into. Native code reports events through dispatchEventFromNative, which reposts them to the
 * main looper for the registered listener. RecordRunnable reads 8 kHz mono 16-bit PCM from an
 * AudioRecord and passes each chunk to native code until stopSpeak sets the shared finish flag.
 */
package cn.alrebex.it.pad.hdsdk;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceView;

public class EgMediaPlayer
{
	public interface EgEventListener
	{
		public void onEvent(int eventId,long param1,long param2,float param3);
	}
	private static final String TAG=EgMediaPlayer.class.getName();
	/**
	 * Capture rate in Hz for talk audio. With mono 16-bit PCM this is 16000 bytes per second.
	 */
	private final int sampleRateInHzRecord=8000;
	/**
	 * Holds what nativenew returns at construction.
	 */
	private long mInstance=0;
	private int mRecordBufferSize;
	private AudioRecord maudioRecord;
	private EgEventListener mListener;
	private Handler mHandle;
	/**
	 * Volatile because stopSpeak writes it on the caller's thread while the recording loop reads
	 * it on its own thread.
	 */
	private volatile boolean isFinishRecord=false;
	private String muuid=null;
	private SurfaceView playView=null;
	private class RecordRunnable implements Runnable
	{
		@Override
		public void run()
		{
			// Returns before reading if the recorder failed to initialize.
			if(maudioRecord.getState()!=AudioRecord.STATE_INITIALIZED)
			{
				Log.e(TAG,"UNInitialize!");
				return;
			}
			// Sized to the minimum computed in the constructor, so each read returns at most that
			// many bytes.
			byte[] buffer=new byte[mRecordBufferSize];
			maudioRecord.startRecording();
			int len=0;
			while(!isFinishRecord)
			{
				len=maudioRecord.read(buffer,0,mRecordBufferSize);
				// Invalid-operation and bad-value results skip the chunk and retry, while ERROR or
				// a zero-length read ends the loop. A 640-byte read passes 640 bytes, which is 320
				// samples or 40 ms at 8 kHz.
				if(len==AudioRecord.ERROR_INVALID_OPERATION||len==AudioRecord.ERROR_BAD_VALUE)
				{
					continue;
				}
				else if(len==AudioRecord.ERROR||len==0)
				{
					break;
				}
				nativesetaudiodata(buffer,len);
			}
			Log.d(TAG,"AudioRecord release");
			// Reached both when the flag is set and on a break, so the microphone is freed either
			// way.
			maudioRecord.release();
			maudioRecord=null;
		}
	}
	/**
	 * Runs once at class initialization, before any constructor can call nativenew.
	 */
	static
	{
		System.loadLibrary("egmediasdk");
		System.loadLibrary("mp4v2");
	}
	public EgMediaPlayer()
	{
		mInstance=nativenew();
		// Smallest buffer AudioRecord accepts for 8 kHz mono 16-bit capture.
		mRecordBufferSize=AudioRecord.getMinBufferSize(sampleRateInHzRecord,AudioFormat.CHANNEL_IN_MONO,AudioFormat.ENCODING_PCM_16BIT);
	}
	/**
	 * The view must be non-null. The holder's current Surface is passed, and the surface callbacks
	 * call this again when it changes.
	 */
	public void setPlayView(SurfaceView view)
	{
		playView=view;
		Surface surface=playView.getHolder().getSurface();
		nativesetplayview(surface);
	}
	public boolean connect(String uuid,String server,String key,String account,String password)
	{
		// The uuid is stored before connecting and is kept even if connect returns false.
		muuid=uuid;
		return nativeconnect(uuid,server,key,account,password);
	}
	public void play()
	{
		nativeplay();
	}
	public void stop()
	{
		nativestop();
	}
	public void pause()
	{
		nativepause();
	}
	public void speak()
	{
		nativespeak();
	}
	public void stopSpeak()
	{
		// The flag is set before the native stop so the recording loop exits on its next check.
		isFinishRecord=true;
		nativestopspeak();
	}
	
	public void sendVideo(int blockCount, int keyCycle,int fps,int width)
	{
		nativesendVideo(blockCount,keyCycle,fps,width);
	}
	public void stopSendVideo()
	{
		nativestopSendVideo();
	}
	public void setVideoData(byte[] data,int len)
	{
		nativesetvideodata(data,len);
	}
	
	public void release()
	{
		nativerelease();
	}
	public boolean saveAsMp4(String filePath)
	{
		return nativesaveasmp4(filePath);
	}
	public void stopsave()
	{
		nativestopsave();
	}
	public boolean savejpeg(String filePath)
	{
		return nativesavejpeg(filePath);
	}
	public void mute()
	{
		nativemute();
	}
	public void unmute()
	{
		nativeunmute();
	}
	public void changeResolution(int quality)
	{
		Log.e(TAG,"quality:"+quality);
		nativesetquality(quality);
	}
	public void setEventListener(EgEventListener listener)
	{
		mListener=listener;
		// A main-looper Handler is created only for a non-null listener, and
		// dispatchEventFromNative needs both.
		if(mListener!=null)
		{
			mHandle=new Handler(Looper.getMainLooper());
		}
	}
	public boolean isPlaying()
	{
		return nativeisplaying();
	}
	// Called from native code; forwards the event to the listener on the main thread.
	private void dispatchEventFromNative(int eventId,long param1,long param2,float param3)
	{
		// Events are dropped when no listener is set.
		if(mListener==null||mHandle==null)
		{
			return ;
		}
		class EventRunnable implements Runnable
		{
			private int eventId;
			private long param1;
			private long param2;
			private float param3;
			private EgEventListener listener;
			EventRunnable(EgEventListener listener,int eventId,long param1,long param2,float param3)
			{
				this.listener=listener;
				this.eventId=eventId;
				this.param1=param1;
				this.param2=param2;
				this.param3=param3;
			}
			@Override
			public void run()
			{
				listener.onEvent(eventId,param1,param2,param3);
			}
		}
		// The current listener is captured into the runnable, so a later setEventListener call
		// does not change where an already posted event goes.
		mHandle.post(new EventRunnable(mListener,eventId,param1,param2,param3));
	}
	/**
	 * Implemented in the native libraries loaded by the static block.
	 */
	private native long nativenew();
	private native boolean nativeconnect(String uuid,String server,String key,String account,String password);
	private  native void nativeplay();
	private native void nativestop();
	private native void nativepause();
	private native void nativespeak();
	private native void nativestopspeak();
	private native void nativesendVideo(int blockCount, int keyCycle,int fps,int width);
	private native void nativestopSendVideo();
	private native void nativesetplayview(Surface surface);
	private native void nativesetaudiodata(byte[] data,int len);
	private native void nativesetvideodata(byte[] data,int len);
	private native void nativesetquality(int quality);
	private native void nativerelease();
	private native boolean nativesaveasmp4(String path);
	private native void nativestopsave();
	private native boolean nativesavejpeg(String path);
	private native boolean nativeisplaying();
	
	private native void nativemute();
	private native void nativeunmute();
	
}
