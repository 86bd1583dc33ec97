/*
 * Network checks: isAvailable asks ConnectivityManager for a connected network, and
 * showUnavailable puts the no-connection message on a screen's root view.
 */
package app.listeners;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briremex.arabic_live_tv.R;

public final class Connection {
    private Connection() {
    }

    public static boolean isAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public static void showUnavailable(Activity activity, ViewGroup root) {
        TextView message = new TextView(activity);
        message.setText(R.string.no_connection);
        root.addView(message);
    }
}
