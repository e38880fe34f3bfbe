/*
 * Receives Firebase Cloud Messaging pushes and token changes. onMessageReceived acts only on
 * messages that have both a notification part and data. If the data holds the key whose value is
 * treated as a secure message, showSecureNotification parses it with CryptoFacade and posts only
 * for an account that SecureStorage reports as registered. Otherwise, if a second data key equals
 * an expected constant, showNotification posts with the message's id and origin. Both paths share
 * one channel, one notification ID and one PendingIntent slot aimed at MainActivity. onNewToken
 * clears each account's scoped flag that is set, then asks PushTokenSync to refresh the token.
 */
package it.telvoro.id.business.notification;

import results.LookupResult;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import it.telvoro.id.R;
import it.telvoro.id.business.model.Account;
import it.telvoro.id.business.security.SdkException;
import it.telvoro.id.business.security.SecureStorageException;
import it.telvoro.id.business.security.SecurityService;
import it.telvoro.id.business.security.SecureStorage;
import it.telvoro.id.business.util.PushTokenSync;
import it.telvoro.id.ui.MainActivity;

import java.util.List;

import app.constants3.CryptoFacade;
import prefs.AuthPrefs;
import velp.StringLookup;

public class RvsFirebaseMessagingService extends FirebaseMessagingService {

    private static final String logTag = null;

    static {
        // Runs once when the class is initialized, which precedes every StringLookup.get call made
        // by this service's methods.
        StringLookup.register(RvsFirebaseMessagingService.class, 380);
    }

    /**
     * Builds the plain notification. Tapping it reopens MainActivity with three extras: a constant
     * key/value pair, the message id and the origin.
     */
    private void showNotification(String title, String message, String id, String origin) {

        Context context = getApplicationContext();

        Intent intent = new Intent(context, MainActivity.class);

        // CLEAR_TOP together with SINGLE_TOP reuses a MainActivity already at the top of the task,
        // which then receives these extras through onNewIntent instead of being recreated.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        intent.putExtra(StringLookup.get(1035), StringLookup.get(1036));
        intent.putExtra(StringLookup.get(1037), id);
        intent.putExtra(StringLookup.get(1038), origin);

        // Request code 0 plus FLAG_UPDATE_CURRENT makes both methods share one PendingIntent,
        // because extras are ignored when PendingIntents are matched. A newer message therefore
        // overwrites the extras an older, still-visible notification would deliver. FLAG_IMMUTABLE
        // is required on Android 12 and later.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;

        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, flags);

        // set channel for device version 26 and over
        NotificationManager notificationService = (NotificationManager) getApplicationContext().getSystemService(StringLookup.get(1039));

        if (notificationService != null) {

            // Channels exist only from API 26. Re-creating an existing channel updates only its
            // name and description, never the importance the user chose, so repeating this for
            // every message keeps user settings.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

                NotificationChannel channel = new NotificationChannel(
                        getString(R.string.default_notification_channel_id),
                        getString(R.string.notification_channel_name),
                        NotificationManager.IMPORTANCE_HIGH
                );

                channel.setDescription(getString(R.string.notification_channel_description));

                notificationService.createNotificationChannel(channel);
            }

            // build notification
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, getString(R.string.default_notification_channel_id));

            builder.setContentTitle(title);
            builder.setContentText(message);
            builder.setSmallIcon(R.drawable.ic_push);
            builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_push));
            builder.setColor(ContextCompat.getColor(context, R.color.rob_lightGreen));
            builder.setContentIntent(pendingIntent);
            builder.setAutoCancel(true);
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
            builder.setDefaults(NotificationCompat.DEFAULT_ALL);

            // If the user has turned off notifications for the app, nothing is posted, although
            // the channel was still created above.
            if (notificationService.areNotificationsEnabled()) {
                // The fixed ID 1 means each new notification, from either method, replaces the one
                // still shown.
                notificationService.notify(1, builder.build());
            }
        }
    }

    /**
     * Posts only for a secure message that parses and belongs to an account stored on this device.
     * Tapping it opens MainActivity with that account number as the single extra.
     */
    private void showSecureNotification(String title, String message, String secureMessage) {

        // parse secure message
        LookupResult messageResult = CryptoFacade.createLookup(secureMessage);

        // Any nonzero status drops the message silently, with no log entry and no notification.
        if (messageResult.getStatus() != 0) {
            return;
        }

        // The parsed message's serialNumber serves as the account number for both the registration
        // check and the extra.
        String accountNumber = messageResult.getRawMessage().serialNumber;

        // check account support
        Context context = getApplicationContext();

        try {

            SecureStorage secureStorage = new SecureStorage(context);

            // Messages addressed to accounts not registered in SecureStorage are ignored.
            boolean supportedAccount = secureStorage.isRegistered(accountNumber);

            if (!supportedAccount) {
                return;
            }

            Intent intent = new Intent(context, MainActivity.class);

            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            intent.putExtra(StringLookup.get(1040), accountNumber);

            int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;

            // Same target and request code as showNotification, so this update replaces the extras
            // that any notification from either method will deliver.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, flags);

            // set channel for device version 26 and over
            NotificationManager notificationService = (NotificationManager) getApplicationContext().getSystemService(StringLookup.get(1041));

            if (notificationService != null) {

                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

                    NotificationChannel channel = new NotificationChannel(
                            getString(R.string.default_notification_channel_id),
                            getString(R.string.notification_channel_name),
                            NotificationManager.IMPORTANCE_HIGH
                    );

                    channel.setDescription(getString(R.string.notification_channel_description));

                    notificationService.createNotificationChannel(channel);
                }

                // build notification
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, getString(R.string.default_notification_channel_id));

                builder.setContentTitle(title);
                builder.setContentText(message);
                builder.setSmallIcon(R.drawable.ic_push);
                builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_push));
                builder.setColor(ContextCompat.getColor(context, R.color.rob_lightGreen));
                builder.setContentIntent(pendingIntent);
                builder.setAutoCancel(true);
                builder.setPriority(NotificationCompat.PRIORITY_HIGH);
                builder.setDefaults(NotificationCompat.DEFAULT_ALL);

                if (notificationService.areNotificationsEnabled()) {
                    notificationService.notify(1, builder.build());
                }
            }

        } catch (SecureStorageException exception) {
            // A SecureStorageException from any step in the try block is logged at error level,
            // and no notification is posted.
            Log.e(logTag, StringLookup.get(1042) + exception.getMessage());
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {

        // Data-only messages, and notifications whose data is empty, are ignored.
        if (message.getNotification() != null && message.getData().size() > 0) {

            // The secure path wins whenever its key is present; the other branch is tested only
            // when that key is absent. There, the null test before equals keeps a missing key from
            // throwing.
            if (message.getData().get(StringLookup.get(1043)) != null) {

                showSecureNotification(
                        message.getNotification().getTitle(),
                        message.getNotification().getBody(),
                        message.getData().get(StringLookup.get(1043))
                );

            } else if (
                    message.getData().get(StringLookup.get(1044)) != null &&
                    message.getData().get(StringLookup.get(1044)).equals(StringLookup.get(1045))
            ) {

                // id and origin may be null here; they are passed on as extras without any check.
                showNotification(
                        message.getNotification().getTitle(),
                        message.getNotification().getBody(),
                        message.getData().get(StringLookup.get(1046)),
                        message.getData().get(StringLookup.get(1047))
                );
            }
        }
    }

    @Override
    public void onNewToken(@NonNull String newToken) {

        super.onNewToken(newToken);

        try {
            // get account list
            SecurityService securityService = new SecurityService(getApplicationContext());

            List<Account> accounts = securityService.listAccounts();

            // invalidate tokens
            for (Account account : accounts) {

                String accountNumber = account.getLicense();

                // Accounts whose flag is already unset are skipped, so only flags that are set get
                // rewritten to false.
                if (!AuthPrefs.getInstance().isScopedFlag(accountNumber)) {
                    continue;
                }

                AuthPrefs.getInstance().setScopedFlag(accountNumber, false);
            }

            // sync push token
            PushTokenSync pushTokenSync = new PushTokenSync(securityService);

            // Reached only if listing the accounts and clearing their flags finished without an
            // SdkException.
            pushTokenSync.refreshToken();

        } catch (SdkException exception) {
            // An SdkException from any step above is only logged at debug level, so a failed
            // account listing also skips the token refresh.
            Log.d(logTag, StringLookup.get(1048) + exception.getMessage());
        }
    }
}
