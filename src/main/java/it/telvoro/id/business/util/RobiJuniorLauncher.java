/*
 * Opens the RobiJunior app when a transaction came from it and the package named in resources is
 * installed. Otherwise it does nothing.
 */
package it.telvoro.id.business.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import it.telvoro.id.R;
import it.telvoro.id.business.model.Transaction;

public class RobiJuniorLauncher {


	/**
	 * True only when the transaction has RobiJunior origin and the package manager finds the
	 * package. A NameNotFoundException means the package isn't installed and yields false.
	 */
	private static boolean isRobiJuniorInstalled(@NonNull Context context, Transaction transaction){
		PackageManager pm = context.getPackageManager();
		try {
			if (transaction.isRobiJuniorOrigin()){
				pm.getPackageInfo(context.getString(R.string.robi_junior_package_name), PackageManager.GET_ACTIVITIES);
				return true;
			}
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
		return false;
	}


	public static void launchRobiJunior(@NonNull Context context, Transaction transaction){

		if (isRobiJuniorInstalled(context, transaction)) {
			if (transaction.isRobiJuniorOrigin()) {
				Intent appIntent = context.getPackageManager().getLaunchIntentForPackage(context.getString(R.string.robi_junior_package_name));
				context.startActivity(appIntent);
			}
		}
	}
}
