/*
 * Drives the call blocker through Robolectric. Each test reaches its screen from a home tile via
 * HomeTest, adds numbers by typing, from contacts or from the call log, and reads the table back
 * through its own DatabaseClass in stored(). PhoneData is registered under the contacts or
 * call-log authority to supply those rows. EndCallShadow counts endCall() in a static field, so
 * the blocking test resets it before counting. Each test expects the block table to start empty.
 */
package com.quavanix.callblocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.Telephony;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quavanix.truecalleridblock.HomeTest;
import com.quavanix.truecalleridblock.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTelecomManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The call blocker: adding numbers three ways, the list, the switch, and the blocking itself. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BlockerTest.EndCallShadow.class)
public class BlockerTest {
    /** Records TelecomManager.endCall(), which Robolectric's own shadow only answers false to. */
    @Implements(TelecomManager.class)
    public static class EndCallShadow extends ShadowTelecomManager {
        /**
         * Static, so the count persists across shadow instances and tests until it is reset.
         */
        static int ended;

        @Implementation
        public boolean endCall() {
            ended++;
            // Reports success, so the caller sees the call as ended.
            return true;
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();

    /** Each stored row as "number msg call". */
    private List<String> stored() {
        DatabaseClass dc = new DatabaseClass(context);
        // A separate DatabaseClass on the same blocklist.db file sees whatever the app's screens
        // and receiver wrote.
        Cursor c = dc.open().getData();
        List<String> rows = new ArrayList<>();
        while (c.moveToNext()) {
            rows.add(c.getString(0) + " " + c.getString(1) + " " + c.getString(2));
        }
        c.close();
        dc.close();
        return rows;
    }

    /**
     * Seeds a row directly, bypassing the screens.
     */
    private void store(String number, boolean msg, boolean call) {
        DatabaseClass dc = new DatabaseClass(context);
        dc.open();
        dc.createEntry(number, msg, call);
        dc.close();
    }

    private void addTyped(BlockSelection selection, String text) {
        selection.findViewById(R.id.add_new).performClick();
        // Request code 1 identifies the typed-number screen. The two activities are built
        // separately, so the result is handed back by hand.
        ShadowActivity.IntentForResult request = shadowOf(selection).getNextStartedActivityForResult();
        assertEquals(1, request.requestCode);
        AddActivity add = Robolectric.buildActivity(AddActivity.class, request.intent).setup().get();
        ((EditText) add.findViewById(R.id.textValue)).setText(text);
        add.findViewById(R.id.btnDone).performClick();
        shadowOf(selection).receiveResult(request.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
    }

    @Test
    public void typedNumberIsStoredWithoutLeadingZeroAndOtherTextIsRefused() {
        BlockSelection selection = HomeTest.fromHome(R.id.imageView5, BlockSelection.class);
        addTyped(selection, "0123");
        // The leading zero of "0123" is dropped, and both flags default to "1".
        assertEquals(Arrays.asList("123 1 1"), stored());

        addTyped(selection, "12-3");
        assertEquals("Number cant containt extra charachter", ShadowToast.getTextOfLatestToast());
        // A refused entry leaves the table as it was.
        assertEquals(Arrays.asList("123 1 1"), stored());
    }

    @Test
    public void numberPickedFromContactsIsStoredWithoutPlus() {
        PhoneData contacts = Robolectric.setupContentProvider(PhoneData.class, ContactsContract.AUTHORITY);
        ContentValues row = new ContentValues();
        row.put(ContactsContract.CommonDataKinds.Phone.DATA1, "+441234567890");
        Uri picked = contacts.insert(Uri.parse("content://com.android.contacts/data"), row);

        BlockSelection selection = HomeTest.fromHome(R.id.imageView5, BlockSelection.class);
        selection.findViewById(R.id.from_contacts).performClick();
        ShadowActivity.IntentForResult request = shadowOf(selection).getNextStartedActivityForResult();
        assertEquals(1001, request.requestCode);
        // The contacts pick uses request code 1001. The "+" of "+441234567890" is not stored.
        shadowOf(selection).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(picked));

        assertEquals(Arrays.asList("441234567890 1 1"), stored());
    }

    @Test
    public void callLogDialogListsNewestFirstAndStoresTheChosenNumber() {
        PhoneData calls = Robolectric.setupContentProvider(PhoneData.class, CallLog.AUTHORITY);
        // The dates are 100, 300, 200 and 50, so a newest-first list reads 300, 200, 100, 50. That
        // puts "09876543210" first and the empty number last.
        String[][] log = {{"5550001111", "100"}, {"09876543210", "300"}, {"+447700900123", "200"}, {"", "50"}};
        for (String[] call : log) {
            ContentValues row = new ContentValues();
            row.put(CallLog.Calls.NUMBER, call[0]);
            row.put(CallLog.Calls.DATE, Long.parseLong(call[1]));
            calls.insert(CallLog.Calls.CONTENT_URI, row);
        }

        BlockSelection selection = HomeTest.fromHome(R.id.imageView5, BlockSelection.class);
        selection.findViewById(R.id.from_call_logs).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = dialog.getListView();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            shown.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
        }
        assertEquals(Arrays.asList("09876543210", "+447700900123", "5550001111", ""), shown);

        shadowOf(dialog).clickOnItem(0);
        // The first entry "09876543210" is stored without its leading zero.
        assertEquals(Arrays.asList("9876543210 1 1"), stored());

        // A private caller's entry has an empty number: choosing it must not crash the screen.
        selection.findViewById(R.id.from_call_logs).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        // The empty number is stored as an empty string, which formats as " 1 1".
        assertEquals(Arrays.asList("9876543210 1 1", " 1 1"), stored());
    }

    @Test
    public void blockedListShowsTogglesStoresThemAndDeletes() {
        store("123", true, true);
        // "456" has its message flag off, so its two checkboxes can be told apart.
        store("456", false, true);

        // BlockedList is reached through BlockCalls' button2, as a user would reach it.
        BlockedList screen = HomeTest.assertOpens(HomeTest.fromHome(R.id.imageView7, BlockCalls.class), R.id.button2, BlockedList.class);
        ListView list = (ListView) screen.findViewById(R.id.list_item_iterator);
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("456", ((TextView) second.findViewById(R.id.number)).getText().toString());
        assertFalse(((CheckBox) second.findViewById(R.id.chkMsg)).isChecked());
        assertTrue(((CheckBox) second.findViewById(R.id.chkCall)).isChecked());

        View first = list.getAdapter().getView(0, null, list);
        first.findViewById(R.id.chkCall).performClick();
        // Unchecking the call box of the first row rewrites only that row's call flag.
        assertEquals(Arrays.asList("123 1 0", "456 0 1"), stored());

        first.findViewById(R.id.btnDelete).performClick();
        assertEquals(Arrays.asList("456 0 1"), stored());
        // The adapter is fetched again so the check covers the list as reloaded after the delete.
        ListAdapter reloaded = list.getAdapter();
        assertEquals(1, reloaded.getCount());
        assertEquals("456", ((TextView) reloaded.getView(0, null, list).findViewById(R.id.number)).getText().toString());
    }

    @Test
    public void settingsSwitchIsStoredAndShownAgainAndItsButtonOpensTheList() {
        BlockCalls settings = HomeTest.fromHome(R.id.imageView7, BlockCalls.class);
        CheckBox blockCalls = (CheckBox) settings.findViewById(R.id.block_calls);
        assertFalse(blockCalls.isChecked());
        blockCalls.performClick();
        // The receiver reads this same preference file and key before it blocks anything.
        assertTrue(context.getSharedPreferences("call_setings", Context.MODE_PRIVATE).getBoolean("isenabled", false));

        // A new instance shows the stored state, not a default.
        BlockCalls again = HomeTest.fromHome(R.id.imageView7, BlockCalls.class);
        assertTrue(((CheckBox) again.findViewById(R.id.block_calls)).isChecked());
        again.findViewById(R.id.button2).performClick();
        assertEquals(BlockedList.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    private void ring(String number) {
        // A ringing phone-state broadcast carrying the caller's number. Idling the main looper
        // then delivers it to the registered receivers.
        context.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
        ShadowLooper.idleMainLooper();
    }

    /** Sends an SMS from the sender in this GSM deliver PDU; true when a receiver aborted it. */
    private boolean smsAborted(String pdu) {
        // Each pair of hex digits becomes one byte. For example, "0C" becomes 12.
        byte[] bytes = new byte[pdu.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(pdu.substring(2 * i, 2 * i + 2), 16);
        }
        final boolean[] reachedInbox = {false};
        IntentFilter inbox = new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        // Priority -1 makes this receiver run after the default priority 0 in the ordered
        // broadcast, so an abort by an earlier receiver keeps it from running.
        inbox.setPriority(-1);
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                reachedInbox[0] = true;
            }
        }, inbox);
        // getMessagesFromIntent reads the PDUs from the "pdus" extra and their encoding from
        // "format".
        context.sendOrderedBroadcast(new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[]{bytes}).putExtra("format", "3gpp"), null);
        ShadowLooper.idleMainLooper();
        return !reachedInbox[0];
    }

    @Test
    public void switchedOnBlockerEndsCallsAndAbortsMessagesFromFlaggedNumbers() {
        // The first number has both flags on; the second has only its message flag on.
        store("9876543210", true, true);
        store("5550001111", true, false);
        EndCallShadow.ended = 0;

        ring("+919876543210");
        // With the switch off, even a matching number is let through.
        assertEquals("switch off", 0, EndCallShadow.ended);

        HomeTest.fromHome(R.id.imageView7, BlockCalls.class).findViewById(R.id.block_calls).performClick();
        // "+919876543210" is expected to match the stored "9876543210" under
        // PhoneNumberUtils.compare, so endCall is counted once.
        ring("+919876543210");
        assertEquals(1, EndCallShadow.ended);
        ring("5550001111");
        // The number matches, but its call flag is "0", so the count stays at 1.
        assertEquals("call flag off", 1, EndCallShadow.ended);

        // from +919876543210, then from 5550001234
        assertTrue(smsAborted("00040C9119896745230100006221218100000002E834"));
        // The sender matches no stored row, so the message reaches the lower-priority receiver.
        assertFalse(smsAborted("00040A81550500214300006221218100000002E834"));
    }
}
