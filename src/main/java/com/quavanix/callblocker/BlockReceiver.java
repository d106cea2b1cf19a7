package com.quavanix.callblocker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.Telephony;
import android.telecom.TelecomManager;
import android.telephony.PhoneNumberUtils;
import android.telephony.SmsMessage;
import android.telephony.TelephonyManager;

/**
 * Does the blocking that BlockCalls switches on: ends a ringing call from a number whose call flag
 * is on, and aborts an SMS from a number whose message flag is on.
 */
public class BlockReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The master switch that BlockCalls stores. When it is off or was never set, neither calls
        // nor messages are blocked.
        if (!context.getSharedPreferences("call_setings", Context.MODE_PRIVATE).getBoolean("isenabled", false)) {
            return;
        }
        if (Telephony.Sms.Intents.SMS_RECEIVED_ACTION.equals(intent.getAction())) {
            // A long SMS arrives as several parts. The first part whose sender is blocked aborts
            // the whole broadcast.
            for (SmsMessage sms : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
                if (isBlocked(context, sms.getOriginatingAddress(), 1)) {
                    // This stops receivers of lower priority from getting the ordered SMS
                    // broadcast. In the tests, an inbox receiver at priority -1 is never reached.
                    abortBroadcast();
                    return;
                }
            }
        } else if (TelephonyManager.EXTRA_STATE_RINGING.equals(intent.getStringExtra(TelephonyManager.EXTRA_STATE))
                && isBlocked(context, intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER), 2)) {
            ((TelecomManager) context.getSystemService(Context.TELECOM_SERVICE)).endCall();
        }
    }

    /** Whether a stored number matching this one has its flag on (column 1 messages, 2 calls). */
    private boolean isBlocked(Context context, String number, int flag) {
        DatabaseClass DC = new DatabaseClass(context);
        DC.open();
        Cursor c = DC.getData();
        boolean blocked = false;
        // A null number, such as a withheld caller's, matches nothing. The loop stops at the first
        // match.
        while (number != null && !blocked && c.moveToNext()) {
            // compare matches loosely, so a ringing "+919876543210" matches a stored "9876543210".
            // flag is the column index: 1 for msg, 2 for call.
            blocked = PhoneNumberUtils.compare(number, c.getString(0)) && c.getString(flag).equals("1");
        }
        c.close();
        DC.close();
        return blocked;
    }
}
