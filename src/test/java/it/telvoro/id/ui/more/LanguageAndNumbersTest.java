/*
 * Taps through two settings screens under Robolectric. Choosing German and saving on the language
 * screen must set the app-wide locale list through AppCompatDelegate. The useful numbers screen
 * must switch its pager pages with its buttons and hand each number to the dialer as an
 * ACTION_DIAL intent. Each test builds its own activity and reads results straight from views, the
 * delegate and the recorded started activities.
 */
package it.telvoro.id.ui.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.viewpager.widget.ViewPager;

import it.telvoro.id.R;
import it.telvoro.id.ui.more.language.LanguageSettingActivity;
import it.telvoro.id.ui.more.usefulNumbers.UsefulNumbersActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The language screen and the useful numbers, as a user taps through them. */
@RunWith(RobolectricTestRunner.class)
public class LanguageAndNumbersTest {

    /**
     * The options are exclusive: clicking language_de selects it and leaves language_system
     * unselected.
     */
    @Test
    public void pickingGermanChangesTheAppLocale() {
        ActivityController<LanguageSettingActivity> screen = Robolectric.buildActivity(LanguageSettingActivity.class).setup();
        View german = screen.get().findViewById(R.id.language_de);
        german.performClick();
        assertTrue(german.isSelected());
        assertFalse(screen.get().findViewById(R.id.language_system).isSelected());

        screen.get().findViewById(R.id.settings_save_button).performClick();
        // Idled so whatever the save posts has run before the locale list is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("de", AppCompatDelegate.getApplicationLocales().toLanguageTags());
        // The application locale list is process-wide, so it is reset to empty to keep German out
        // of later tests.
        AppCompatDelegate.setApplicationLocales(androidx.core.os.LocaleListCompat.getEmptyLocaleList());
    }

    @Test
    public void tappingANumberDialsIt() {
        UsefulNumbersActivity screen = Robolectric.buildActivity(UsefulNumbersActivity.class).setup().get();
        ViewPager pager = screen.findViewById(R.id.view_pager);

        // button_emergency moves the pager to page 1, button_lock back to page 0.
        screen.findViewById(R.id.button_emergency).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        TextView emergency = screen.findViewById(R.id.emergency);
        emergency.performClick();

        // getNextStartedActivity takes the intent off the recorded list, so the second read below
        // gets only the siapay_in intent.
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial data is tel: followed by the text shown; a view showing 12345 gives tel:12345.
        assertEquals("tel:" + emergency.getText(), dial.getData().toString());

        screen.findViewById(R.id.button_lock).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pager.getCurrentItem());
        TextView siapay = screen.findViewById(R.id.siapay_in);
        siapay.performClick();
        assertEquals("tel:" + siapay.getText(), shadowOf(screen).getNextStartedActivity().getData().toString());
    }
}
