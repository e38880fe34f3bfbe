/*
 * Opens the Telvoro app for a transaction that came from it, if its package is installed. A
 * first-origin transaction uses the package's standard launch intent. Any other transaction uses
 * an intent with a fixed action, restricted to that package.
 */
package it.telvoro.id.business.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import it.telvoro.id.R;
import it.telvoro.id.business.model.Transaction;

public class TelvoroAppLauncher {


	/**
	 * True only for a Telvoro-origin transaction whose package the package manager finds.
	 * NameNotFoundException maps to false.
	 */
	private static boolean isTelvoroAppInstalled(@NonNull Context context, Transaction transaction){
		PackageManager pm = context.getPackageManager();
		try {
			if (transaction.isTelvoroAppOrigin()){
				pm.getPackageInfo(context.getString(R.string.telvoro_app_package_name), PackageManager.GET_ACTIVITIES);
				return true;
			}
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
		return false;
	}


	public static void launchTelvoroApp(@NonNull Context context, Transaction transaction){

		if (isTelvoroAppInstalled(context, transaction)) {
			if (transaction.isTelvoroAppOrigin()) {
				Intent openAppLinkIntent;
				if (transaction.isFirstOrigin()) {
					openAppLinkIntent = context.getPackageManager().getLaunchIntentForPackage(context.getString(R.string.telvoro_app_package_name));
				} else {
					openAppLinkIntent = new Intent();
					openAppLinkIntent.setPackage(context.getString(R.string.telvoro_app_package_name));
					openAppLinkIntent.setAction(velp.StringLookup.get(2640));
					// CLEAR_TOP reuses an existing instance of the target activity. NEW_TASK lets
					// the start succeed from a context that isn't an activity.
					openAppLinkIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					openAppLinkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}
				context.startActivity(openAppLinkIntent);
			}
		}
	}
}
