/*
 * The app list's adapter: rows as in ChannelsAdapter, but a tap launches the app whose package
 * the row's channel_url holds.
 */
package app.listeners;

public final class AppsAdapter extends ChannelsAdapter {
    public AppsAdapter() {
        super(true);
    }
}
