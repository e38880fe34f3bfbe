/*
 * Bound service that answers RemoteQuery.check for the Telvoro app. The caller's signing
 * certificates are compared with the one stored in resources. For an accepted caller, the passed
 * data is decoded with CryptoFacade.createLookup and its serial number is looked up as registered
 * in SecureStorage. Any bound client receives the single binder created with the service.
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

public class TelvoroAppService extends Service {

    private final IBinder binder = new RemoteQuery.Stub() {
        @Override public boolean check(final String securedData) throws RemoteException {
            // Rejecting here means an unaccepted caller learns nothing about registered serials
            // and receives a RemoteException.
            if (!checkCaller(TelvoroAppService.this)) {
                throw new RemoteException(velp.StringLookup.get(650));
            }

            try {
                final String storedKey = CryptoFacade.createLookup(securedData).getRawMessage().serialNumber;
                return new SecureStorage(getApplicationContext()).isRegistered(storedKey);
            } catch (SecureStorageException e) {
                e.printStackTrace();
                // A SecureStorageException is logged and reported as false, so the caller can't
                // tell it apart from an unregistered serial.
                return false;
            }
        }
    };

    static boolean checkCaller(final TelvoroAppService o) {
        return o.isAllowedCaller();
    }

    @Nullable
    @Override
    public IBinder onBind(final Intent intent) {
        return this.binder;    }

    private boolean isAllowedCaller() {
        // The calling UID is valid only inside an incoming binder call. getNameForUid returns null
        // for a UID with no package, and that leads to false.
        final String nameForUid = this.getPackageManager().getNameForUid(Binder.getCallingUid());
        if (nameForUid != null) {
            try {
                final Signature signature = new Signature(this.getString(R.string.allowed_caller_signature_telvoro_app));
                // Without GET_SIGNATURES the signatures array is not filled in.
                final Signature[] signatures = this.getPackageManager().getPackageInfo(nameForUid, PackageManager.GET_SIGNATURES).signatures;
                // Scans the caller's signatures and accepts on the first one equal to the resource
                // signature. If none match, or the package isn't found, the result is false.
                final int length = signatures.length;
                int i = 0;
                while (i < length) {
                    if (signatures[i].equals(signature)) {
                        return true;
                    }
                    ++i;
                }
            }
            catch (PackageManager.NameNotFoundException ex) {
                ex.printStackTrace();
            }
        }
        return false;
    }
}
