/*
 * Runs the launch splash screen, opens Tab_HomeScreen after about three seconds, and listens for
 * push-notification events while it is in front. onCreate posts SPLASH_THREAD to a main-thread
 * handler, which starts a background thread that waits in 100 ms steps and then starts the home
 * screen and finishes this one. The _destroyed flag, set in onDestroy, stops that thread from
 * opening home once the splash is gone. Push events arrive as extras on the launching or new
 * intent, or through two broadcast receivers registered in onResume and removed in onPause.
 * checkMessage reads the first event extra it finds, and resetIntentValues strips that extra.
 */
package com.SYVAREX;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.BeldeVex.GCM.NetworkStatus;
import com.BeldeVex.GCM.SendTagsCallBack;
import com.arellomobile.android.push.BasePushMessageReceiver;
import com.arellomobile.android.push.PushManager;
import com.arellomobile.android.push.utils.RegisterBroadcastReceiver;

public class Car_App extends FragmentActivity implements
		SendTagsCallBack {

	ImageView iv_call = null;
	ImageView iv_splashscreen = null;
	Button iv_skiptohome = null;
	private static final String APP_ID = "YOUR_PUSHWOOSH_APP_ID";
	private static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
	private static final String SEND_TAGS_STATUS_FRAGMENT_TAG = "send_tags_status_fragment_tag";
	protected boolean _active = true;
	/**
	 * 3000 ms waited in 100 ms sleeps is 30 loop passes while _active stays true.
	 */
	protected int _splashTime = 3000; // time to display the splash screen in ms
	/**
	 * Set when this splash is destroyed, by back or a rotation, so that its thread opens no home.
	 */
	protected volatile boolean _destroyed = false;

	String device_registered = "false";
	NetworkStatus mNetworkStatus = null;

	boolean broadcastPush = true;

	public static final int SPLASH_THREAD = 0;
	public static final int SPLASH_STOP = 1;
	public static final int CLOUD_MESSAGING = 2;

	@Override
	public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
		// Full screen and no title must be requested before setContentView, which is why both come
		// first here.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE); 
        setContentView(R.layout.splashscreen);
        Message msg = new Message();
		msg.what = SPLASH_THREAD;
		// sendMessage only queues the message, so the thread starts on the main looper after
		// onCreate has returned.
		handlersplash.sendMessage(msg);
    };
    
    /**
     * Built during field initialisation on the main thread, so this handler runs its messages on
     * the main looper.
     */
    Handler handlersplash = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case SPLASH_THREAD:
                splashThread.start();
                break;
            case SPLASH_STOP:
                splashThread.stop();
                break;
            case CLOUD_MESSAGING:
            	registerReceivers();
        		// The push library is built with the app and sender ids and started, then any
        		// event extras already on the launching intent are handled.
        		PushManager pushManager = new PushManager(Car_App.this, APP_ID, SENDER_ID);
        		pushManager.onStartup(Car_App.this);
        		checkMessage(getIntent());
                break;
            }
        }
    };

    Thread splashThread = new Thread() {
        @Override
        public void run() {
            try {
                int waited = 0;
                try {
                    // The loop ends once the full splash time has passed or when _active turns
                    // false; waited grows only while _active holds.
                    while (_active && (waited < _splashTime)) {
                        sleep(100);
                        if (_active) {
                            waited += 100;
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } finally {
            	
            	// This is in finally, so the home screen opens and the splash closes even if the
            	// sleep is interrupted, unless the splash is already gone.
            	if (!_destroyed) {
            		Intent intent = new Intent(Car_App.this,Tab_HomeScreen.class);
            		startActivity(intent);
            		finish();
            	}
            }
        }
    };
    
    BroadcastReceiver mBroadcastReceiver = new RegisterBroadcastReceiver() {
		@Override
		public void onRegisterActionReceive(Context context, Intent intent) {
			checkMessage(intent);
		}
	};
    
    private BroadcastReceiver mReceiver = new BasePushMessageReceiver()
	{
		@Override
		protected void onMessageReceive(Intent intent)
		{
			// The payload is read from the pw_data_json_string extra of the push broadcast.
			showMessage("push message is " + intent.getExtras().getString("pw_data_json_string"));
		}
	};
	    
	//Registration of the receivers
	public void registerReceivers()
	{
		// Both action names are prefixed with the package name, so only broadcasts addressed to
		// this app match.
		IntentFilter intentFilter = new IntentFilter(getPackageName() + ".action.PUSH_MESSAGE_RECEIVE");
		
		registerReceiver(mReceiver, intentFilter);
		registerReceiver(mBroadcastReceiver, new IntentFilter(getPackageName() + "." + "com.arellomobile.android.push.REGISTER_BROAD_CAST_ACTION"));
	}
	
	public void unregisterReceivers()
	{
		//Unregister receivers on pause
		try
		{
			// unregisterReceiver throws IllegalArgumentException for a receiver that is not
			// registered; the empty catches let onPause go on when that happens.
			unregisterReceiver(mReceiver);
		}
		catch (Exception e)
		{
		}
		
		try
		{
			unregisterReceiver(mBroadcastReceiver);
		}
		catch (Exception e)
		{
		}
	}	
	@Override
	public void onResume()
	{
		super.onResume();
		// Receivers are registered only while the activity is in the foreground, paired with the
		// removal in onPause.
		registerReceivers();
	}

	@Override
	public void onPause()
	{
		super.onPause();
		unregisterReceivers();
	}

	@Override
	protected void onDestroy()
	{
		// Set before super.onDestroy; the splash thread reads this volatile flag from its own
		// thread and then skips opening home.
		_destroyed = true;
		super.onDestroy();
	}
	
	private void checkMessage(Intent intent)
	{
		if (null != intent)
		{
			// Only the first matching extra, in this order, is handled per call, even when an
			// intent carries several.
			if (intent.hasExtra("PUSH_RECEIVE_EVENT"))
			{
				showMessage("push message is " + intent.getExtras().getString("PUSH_RECEIVE_EVENT"));
			}
			else if (intent.hasExtra("REGISTER_EVENT"))
			{
				showMessage("register");
			}
			else if (intent.hasExtra("UNREGISTER_EVENT"))
			{
				showMessage("unregister");
			}
			else if (intent.hasExtra("REGISTER_ERROR_EVENT"))
			{
				showMessage("register error");
			}
			else if (intent.hasExtra("UNREGISTER_ERROR_EVENT"))
			{
				showMessage("unregister error");
			}

			// Clearing the handled extra keeps the same event from being handled again when the
			// activity's intent is checked later.
			resetIntentValues();
		}
	}
	
	private void resetIntentValues()
	{
		Intent mainAppIntent = getIntent();

		// Removes at most one extra, tested in the same order as checkMessage, so the removed
		// extra is the one just handled.
		if (mainAppIntent.hasExtra("PUSH_RECEIVE_EVENT"))
		{
			mainAppIntent.removeExtra("PUSH_RECEIVE_EVENT");
		}
		else if (mainAppIntent.hasExtra("REGISTER_EVENT"))
		{
			mainAppIntent.removeExtra("REGISTER_EVENT");
		}
		else if (mainAppIntent.hasExtra("UNREGISTER_EVENT"))
		{
			mainAppIntent.removeExtra("UNREGISTER_EVENT");
		}
		else if (mainAppIntent.hasExtra("REGISTER_ERROR_EVENT"))
		{
			mainAppIntent.removeExtra("REGISTER_ERROR_EVENT");
		}
		else if (mainAppIntent.hasExtra("UNREGISTER_ERROR_EVENT"))
		{
			mainAppIntent.removeExtra("UNREGISTER_ERROR_EVENT");
		}

		// mainAppIntent is the object getIntent returned, so the removal already applies to it;
		// setIntent stores it back as the activity's intent.
		setIntent(mainAppIntent);
	}
	
	private void showMessage(String message) {
	}
	
	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		
		//Handle the new intent as the activity's own, then clear it
		setIntent(intent);
		checkMessage(intent);
		// Swapping in an empty intent leaves no event extras for later getIntent calls, including
		// the one on the CLOUD_MESSAGING path.
		setIntent(new Intent());
	}
	@Override
	public void onTaskStarts() {
		
	}

	@Override
	public void onStatusChange(int status) {
		
	}

	@Override
	public void onTaskEnds() {
		
	}	
}
