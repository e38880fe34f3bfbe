/*
 * Hosts three pages whose order is fixed by TABS, which maps page positions to menu ids in both
 * directions. A menu tap moves the page, and a page change checks the menu item. Both the launch
 * intent and later intents go through handleNotification; dismissing its message dialog returns to
 * Home.
 */
package it.telvoro.id.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import callbacks.MessageListener;

import it.telvoro.id.R;
import it.telvoro.id.business.security.SdkException;
import it.telvoro.id.business.security.SecurityService;
import it.telvoro.id.business.util.PushTokenSync;
import it.telvoro.id.ui.help.HelpFragment;
import it.telvoro.id.ui.home.HomeFragment;
import it.telvoro.id.ui.more.MoreFragment;
import ui.binding.DialogFragmentPushMessageBinding;
import ui.binding.MainBinding;
import velp.StringLookup;

/**
 * The launcher: Home, Help and More over a ViewPager2 driven by the bottom navigation. A
 * notification's extras preselect its account on Home (1040) or show its message (1035 = 1036).
 */
public class MainActivity extends BaseSecureActivity implements MessageListener {
    /**
     * The order is the page order: index 0 is Home, 1 Help, 2 More, matching createFragment.
     */
    private static final int[] TABS = {R.id.nav_home, R.id.nav_help, R.id.nav_more};

    private MainBinding binding;
    /**
     * Kept so that a HomeFragment created after the notification arrived still receives the
     * license.
     */
    private String pendingLicense;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                if (position == 1) {
                    return new HelpFragment();
                } else if (position == 2) {
                    return new MoreFragment();
                }
                // Any position other than 1 or 2 falls through to Home, which gets the remembered
                // license, possibly null.
                HomeFragment home = new HomeFragment();
                home.setSelectedLicense(pendingLicense);
                return home;
            }

            @Override
            public int getItemCount() {
                return TABS.length;
            }
        });
        // With swiping off, pages change only through the menu and code.
        binding.viewPager.setUserInputEnabled(false);
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the menu in step when code changes the page, as handleNotification and
                // onDismiss do.
                binding.bottomNavigation.getMenu().findItem(TABS[position]).setChecked(true);
            }
        });
        binding.bottomNavigation.setOnItemSelectedListener(item -> {
            for (int i = 0; i < TABS.length; i++) {
                if (TABS[i] == item.getItemId()) {
                    // Passing false jumps to the page without animation; returning true lets the
                    // menu show the item as selected.
                    binding.viewPager.setCurrentItem(i, false);
                }
            }
            return true;
        });
        // A failed token refresh is only logged, so the screen still opens.
        try {
            new PushTokenSync(new SecurityService(this)).refreshToken();
        } catch (SdkException e) {
            Log.d(MainActivity.class.getSimpleName(), String.valueOf(e.getMessage()));
        }
        handleNotification(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newest intent, not the launch one.
        setIntent(intent);
        handleNotification(intent);
    }

    private void handleNotification(Intent intent) {
        String license = intent.getStringExtra(StringLookup.get(1040));
        if (license != null) {
            pendingLicense = license;
            // Home pages that already exist are updated directly, since createFragment runs only
            // for pages not yet made.
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof HomeFragment) {
                    ((HomeFragment) fragment).setSelectedLicense(license);
                }
            }
            binding.viewPager.setCurrentItem(0, false);
        } else if (StringLookup.get(1036).equals(intent.getStringExtra(StringLookup.get(1035)))) {
            // Uses the app's own strings, not text from the intent.
            onMessage(getString(R.string.push_message_title), getString(R.string.push_message_text));
        }
    }

    @Override
    public void onMessage(String title, String text) {
        DialogFragmentPushMessageBinding message = DialogFragmentPushMessageBinding.inflate(getLayoutInflater());
        message.appBar.setVisibility(android.view.View.GONE);
        message.title.setTitle(title);
        message.message.setText(text);
        new MaterialAlertDialogBuilder(this)
                .setView(message.getRoot())
                .setPositiveButton(R.string.ok, (dialog, which) -> onDismiss())
                .show();
    }

    @Override
    public void onDismiss() {
        // Every dismissal of the message dialog returns to Home.
        binding.viewPager.setCurrentItem(0, false);
    }
}
