/*
 * Sends messages to the Android log by severity: INFO goes to the debug level, WARNING to the info
 * level and ERROR to the error level.
 */
package it.telvoro.id.business.util;

import android.util.Log;

public class Logger {
	
	public enum Type
	{
		INFO, 
		WARNING, 
		ERROR
	}

	public static void log(Type type, String tag, String message) {

		if (type==Type.INFO) {
			Log.d(tag,message);
		}

		if ((type==Type.WARNING)) {
			Log.i(tag, message);
		}

		if ((type==Type.ERROR)) {
			Log.e(tag, message);
		}
		
	}

}
