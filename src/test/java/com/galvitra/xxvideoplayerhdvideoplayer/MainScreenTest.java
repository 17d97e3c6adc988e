/*
 * Robolectric tests of MainActivity's toolbar menu and of the Theme and Setting pages it shows.
 * Each test registers the media provider and builds a fully set-up MainActivity. open taps a menu
 * item by id, where 0 is Video, 1 Music, 2 Theme and 3 Setting, then runs the main looper so the
 * fragment replace has committed before the content area is searched. Colour checks read the
 * static toolbar's ColorDrawable, so the pickers' effect is seen through MainActivity.toolbar.
 */
package com.galvitra.xxvideoplayerhdvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private MainActivity activity;

    @Before
    public void start() {
        MediaRows.register();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps the toolbar's menu item with this id and returns the content area. */
    private View open(int item) {
        // performIdentifierAction calls the toolbar's item listener just as a tap would.
        MainActivity.toolbar.getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.container);
    }

    private void pressPicker(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(button).performClick();
        // AlertDialog delivers button clicks through a handler, so the looper is run before any
        // check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int colour(View view) {
        // Throws ClassCastException if the view's background is not a plain colour.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void menuShowsEachPageAndStartsMusic() {
        assertNotNull(open(2).findViewById(R.id.btncolor));
        assertNotNull(open(3).findViewById(R.id.txttheme));
        assertNotNull(open(0).findViewById(R.id.VideogridView));
        // Music replaces nothing and only starts Audio, so the started intent is checked instead
        // of the content area.
        open(1);
        assertEquals(Audio.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void themePickerCancelsOrColoursToolbar() {
        View theme = open(2);
        theme.findViewById(R.id.btncolor).performClick();
        pressPicker(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("Action canceled!", ShadowToast.getTextOfLatestToast());
        // Cancel leaves the toolbar in a colour other than Brown.
        assertNotEquals(activity.getColor(R.color.Brown), colour(MainActivity.toolbar));

        theme.findViewById(R.id.btncolor).performClick();
        // OK is expected to apply Brown.
        pressPicker(AlertDialog.BUTTON_POSITIVE);
        assertEquals(activity.getColor(R.color.Brown), colour(MainActivity.toolbar));
    }

    @Test
    public void settingPickerColoursToolbarAndSwatch() {
        View setting = open(3);
        setting.findViewById(R.id.txttheme).performClick();
        pressPicker(AlertDialog.BUTTON_POSITIVE);
        assertEquals(activity.getColor(R.color.Brown), colour(MainActivity.toolbar));
        // Setting also paints its imgcolor swatch with the chosen colour.
        assertEquals(activity.getColor(R.color.Brown), colour(setting.findViewById(R.id.imgcolor)));
    }

    @Test
    public void hardwareDialogSetsAccelerationFlag() {
        // Cleared first so that only the dialog's OK can turn the flag on.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        open(3).findViewById(R.id.txthardware).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioButton) dialog.findViewById(R.id.radioButton2)).setChecked(true);
        dialog.findViewById(R.id.btnok).performClick();
        assertTrue((activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED) != 0);
        // OK also dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void orientationDialogLocksPortraitOrLandscape() {
        View setting = open(3);
        setting.findViewById(R.id.txtorient).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // txt2 locks landscape; the dialog is reopened below so that txt1 can switch back to
        // portrait.
        dialog.findViewById(R.id.txt2).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertFalse(dialog.isShowing());

        setting.findViewById(R.id.txtorient).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt1).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }

    @Test
    public void developerOptionsOpenSystemScreen() {
        open(3).findViewById(R.id.txtdevloper).performClick();
        // Developer options leave the app for the system screen named by this Settings action.
        assertEquals(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS,
                shadowOf(activity).getNextStartedActivity().getAction());
    }
}
