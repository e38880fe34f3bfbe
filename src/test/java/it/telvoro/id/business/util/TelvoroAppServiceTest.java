/*
 * Tests the bound TelvoroAppService through its RemoteQuery binder interface. callerSignedWith
 * registers a fake caller package with Robolectric's package manager and makes its uid the calling
 * uid. It then binds the service and wraps the binder exactly as a client process would.
 * messageFor builds a secure-channel message in which only the serial changes. The service must
 * answer check only for callers with the allowed signature, and answer true only for serials with
 * stored key material.
 */
package it.telvoro.id.business.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.RemoteException;

import com.cyvevex.digipass.sdk.utils.utilities.sc.UtilitiesSDKSecureChannelMessage;
import com.cyvevex.digipass.sdk.utils.utilities.sc.UtilitiesSDKSecureChannelMessageGenerator;

import it.telvoro.id.R;
import it.telvoro.id.business.security.SecurityService;
import it.telvoro.ipc.RemoteQuery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBinder;

@RunWith(RobolectricTestRunner.class)
public class TelvoroAppServiceTest {
    /**
     * A fixed uid that ties the installed fake package, the uid-to-name mapping and the binder's
     * calling uid to one another.
     */
    private static final int CALLER_UID = 10123;

    private static RemoteQuery callerSignedWith(String signatureHex) {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo caller = new PackageInfo();
        // The package name comes from the app's own resources, so the service finds the caller
        // under the name it expects.
        caller.packageName = context.getString(R.string.telvoro_app_package_name);
        caller.applicationInfo = new ApplicationInfo();
        caller.applicationInfo.packageName = caller.packageName;
        caller.applicationInfo.uid = CALLER_UID;
        // Robolectric's Signature takes the signature bytes as a hex string. This is the one value
        // that differs between the allowed caller and the refused caller.
        caller.signatures = new Signature[]{new Signature(signatureHex)};
        shadowOf(context.getPackageManager()).installPackage(caller);
        // Both the installed package and the uid-to-name mapping are set up, so the service can
        // find the package whether it starts from the uid or from the name.
        shadowOf(context.getPackageManager()).setNameForUid(CALLER_UID, caller.packageName);
        // This must be set before check is called, because the service reads the calling uid
        // during the binder call.
        ShadowBinder.setCallingUid(CALLER_UID);
        TelvoroAppService service = Robolectric.setupService(TelvoroAppService.class);
        // Stub.asInterface wraps the service's binder the way a client process would, so check
        // goes through the same binder path a real client uses.
        return RemoteQuery.Stub.asInterface(service.onBind(new Intent()));
    }

    private static String messageFor(String serial) {
        UtilitiesSDKSecureChannelMessage message = new UtilitiesSDKSecureChannelMessage();
        // Every field except the serial is fixed, so the two results of the test can differ only
        // because of the serial.
        message.protocolVersion = 1;
        message.serialNumber = serial;
        message.nonce = "0102030405060708";
        message.body = "00";
        message.authenticationTag = "0000000000000000";
        return UtilitiesSDKSecureChannelMessageGenerator.generateSecureChannelMessage(message).getMessage();
    }

    @Test
    public void answersWhetherTheSerialIsActivatedHere() throws Throwable {
        // Only the first serial gets key material; the second one checked is never stored.
        new SecurityService(RuntimeEnvironment.getApplication()).storeKeyMaterial("1234567890", new byte[]{1}, new byte[]{2});
        RemoteQuery query = callerSignedWith(RuntimeEnvironment.getApplication().getString(R.string.allowed_caller_signature_telvoro_app));
        assertTrue(query.check(messageFor("1234567890")));
        assertFalse(query.check(messageFor("1111111111")));
    }

    @Test
    public void aCallerWithAnotherSignatureIsRefused() {
        RemoteQuery query = callerSignedWith("0a0b0c0d");
        // A caller with the wrong signature gets a RemoteException from check, not a false answer.
        assertThrows(RemoteException.class, () -> query.check(messageFor("1234567890")));
    }
}
