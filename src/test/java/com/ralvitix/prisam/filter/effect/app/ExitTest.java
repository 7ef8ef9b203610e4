package com.ralvitix.prisam.filter.effect.app;

import static com.ralvitix.prisam.filter.effect.app.Host.started;
import static com.ralvitix.prisam.filter.effect.app.Host.storePage;
import static com.ralvitix.prisam.filter.effect.app.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import host.PromoServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {

    @Test
    public void onlineListsTheExitAppsWithoutThisAppAndNoReturnsToTheMainMenu() throws Exception {
        PromoServer promo = new PromoServer();
        ActivityController<Activity_Exit> controller = Robolectric.buildActivity(Activity_Exit.class);
        // Set on the activity before setup() runs its lifecycle, so any request made during that
        // lifecycle goes to the local server and not to the field's default.
        controller.get().serverUrl = promo.address + "/Apps/AppExit/appsexit.php";
        Activity_Exit exit = controller.setup().get();
        ListView list = exit.findViewById(R.id.listView_exit);
        // The list loads off the main thread, so waitFor polls up to 200 times. Each poll lets 100
        // ms of real and looper time pass, so it fails after about 20 seconds.
        waitFor(() -> list.getAdapter() != null);
        promo.stop();

        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Sticker Fun", ((TextView) row.findViewById(R.id.exit_name)).getText().toString());
        assertEquals("Stickers for every picture", ((TextView) row.findViewById(R.id.exit_description)).getText().toString());
        // Clicks position 0 with a null view and id 0; storePage then pops the ACTION_VIEW intent
        // this click started.
        list.performItemClick(null, 0, 0);
        assertEquals("market://details?id=com.example.collage", storePage(exit));

        exit.findViewById(R.id.btn_no).performClick();
        started(exit, MainActivity.class);
        assertTrue(exit.isFinishing());
    }

    @Test
    public void offlineAlertClosesWithOkAndYesClosesTheApp() {
        Host.goOffline();
        Activity_Exit exit = Robolectric.buildActivity(Activity_Exit.class).setup().get();
        AlertDialog alert = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals("Please Connect Internet !!!!", shadowOf(alert).getMessage().toString());
        // The button click dismisses the dialog through a message on the main looper, so the
        // looper is idled before isShowing is checked.
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(alert.isShowing());

        exit.findViewById(R.id.btn_yes).performClick();
        assertTrue(exit.isFinishing());
        // Yes finishes the screen with no activity queued after it, unlike No, which starts
        // MainActivity.
        assertNull(shadowOf(exit).getNextStartedActivity());
    }
}
