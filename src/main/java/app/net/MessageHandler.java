/*
 * Turns the records a request returns into host actions. handle walks the list, and handleRecord
 * reads each record's type as a number from the TEXT_L field. It then either updates the shared
 * Session or calls one HostCallbacks method with other string fields of that record. Records whose
 * type has no case are ignored.
 */
package app.net;

import app.data.HostCallbacks;
import app.data.Settings;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;

public class MessageHandler extends HttpTransport implements Settings {
    private HostCallbacks callbacks;

    public MessageHandler(HostCallbacks hostCallbacks) {
        callbacks = hostCallbacks;
    }

    // Hands each record that a request returned to the host.
    public void handle(Vector records) {
        // A null list does nothing, just as an empty one does.
        if (records == null) {
            return;
        }
        for (int i = 0; i < records.size(); i++) {
            handleRecord((Hashtable) records.elementAt(i));
        }
    }

    void handleRecord(Hashtable record) {
        int type;
        try {
            // A missing or non-numeric type makes parseInt throw NumberFormatException, and the
            // record is skipped with no callback.
            type = Integer.parseInt((String) record.get(TEXT_L));
        } catch (NumberFormatException numberformatexception) {
            return;
        }
        switch (type) {
            case THREE:
                Session.getInstance().setUserId((String) record.get(TEXT_M));
                Session.getInstance().setLocked(true);
                break;
            case FIVE:
                callbacks.setParam((String) record.get(TEXT_N), (String) record.get(MESSAGE_KEY));
                break;
            case SIX:
                callbacks.showMessage((String) record.get(TEXT_O), (String) record.get(TEXT_P), (String) record.get(TEXT_Q));
                break;
            case TWELVE:
                try {
                    // A malformed URL is printed and the record dropped, and the loop in handle
                    // goes on with the next record.
                    callbacks.openUrl(new URL((String) record.get(TEXT_R)), false, null);
                } catch (MalformedURLException malformedurlexception) {
                    System.out.println(malformedurlexception.toString());
                }
                break;
            case TEN:
                callbacks.reset();
                break;
            default:
                break;
        }
    }
}
