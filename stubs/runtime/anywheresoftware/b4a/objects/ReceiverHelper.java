// Stand-in for the B4A runtime's receiver helper: holds the receiver module's current instance.
package anywheresoftware.b4a.objects;

import android.content.BroadcastReceiver;

public class ReceiverHelper {
    public final BroadcastReceiver receiver;

    public ReceiverHelper(BroadcastReceiver receiver) {
        this.receiver = receiver;
    }
}
