/*
 * Click handler that starts HomeActivity from the held MainActivity. The intent carries an empty
 * Bundle, so the new screen gets no extras, and the clicked view is not used.
 */
package app.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.briremex.arabic_live_tv.HomeActivity;
import com.briremex.arabic_live_tv.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HomeOpenListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Bundle bundle = new Bundle();
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public HomeOpenListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
