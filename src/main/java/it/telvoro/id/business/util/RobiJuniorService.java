/*
 * Bound service that lets other apps call RemoteQuery.check. It accepts only callers whose signing
 * certificate matches the one stored in resources. It then decodes the passed data with
 * CryptoFacade.createLookup, takes the serial number from the result and answers whether
 * SecureStorage has that serial registered. onBind returns the same binder to every client.
 */
package it.telvoro.id.business.util;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import app.constants3.CryptoFacade;

import it.telvoro.id.R;
import it.telvoro.id.business.security.SecureStorage;
import it.telvoro.id.business.security.SecureStorageException;
import it.telvoro.ipc.RemoteQuery;

public class RobiJuniorService extends Service {

    private final IBinder binder = new RemoteQuery.Stub() {
        @Override public boolean check(final String securedData) throws RemoteException {
            // The caller check runs before any decoding, so a caller without the expected
            // signature gets a RemoteException instead of an answer.
            if (!checkCaller(RobiJuniorService.this)) {
                throw new RemoteException(velp.StringLookup.get(328));
            }

            try {
                final String storedKey = CryptoFacade.createLookup(securedData).getRawMessage().serialNumber;
                return new SecureStorage(getApplicationContext()).isRegistered(storedKey);
            } catch (SecureStorageException e) {
                e.printStackTrace();
                // A storage failure answers false, the same as an unregistered serial.
                return false;
            }
        }
    };

    static boolean checkCaller(final RobiJuniorService o) {
        return o.isAllowedCaller();
    }

    @Nullable
    @Override
    public IBinder onBind(final Intent intent) {
        return this.binder;
    }

    private boolean isAllowedCaller() {
        // Binder.getCallingUid identifies the app on the other side of the current binder call, so
        // this is meaningful only while check is running.
        final String nameForUid = this.getPackageManager().getNameForUid(Binder.getCallingUid());
        if (nameForUid != null) {
            try {
                final Signature signature = new Signature(this.getString(R.string.allowed_caller_signature_robi_junior));
                // GET_SIGNATURES is needed to fill in signatures.
                final Signature[] signatures = this.getPackageManager().getPackageInfo(nameForUid, PackageManager.GET_SIGNATURES).signatures;
                // One matching signature is enough. A null package name or an unknown package
                // falls through to false.
                for (final Signature callerSignature : signatures) {
                    if (callerSignature.equals(signature)) {
                        return true;
                    }
                }
            }
            catch (PackageManager.NameNotFoundException ex) {
                ex.printStackTrace();
            }
        }
        return false;
    }
}
