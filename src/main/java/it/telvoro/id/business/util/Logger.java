package it.telvoro.id.business.util;

import android.util.Log;

public class Logger {
	
	public enum Type
	{
		INFO, 
		WARNING, 
		ERROR
	}

	/**
	 * Each level is written one step lower on Android: INFO as debug, WARNING as info, ERROR as
	 * error.
	 */
	public static void log(Type error, String tag, String message) {

		if (error==Type.INFO) {
			Log.d(tag,message);
		}

		if ((error==Type.WARNING)) {
			Log.i(tag, message);
		}

		if ((error==Type.ERROR)) {
			Log.e(tag, message);
		}
		
	}

}
