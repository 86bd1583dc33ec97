/*
 * Predicate over j_2 nodes: the node's s() text goes through f_2.d, and the result comes from
 * h_2.k given that text and the store details path.
 */
package app.listeners;

import com.briremex.arabic_live_tv.AppsActivity;

import java.util.function.Predicate;

import h6.f_2;
import n6.h_2;
import w6.j_2;
import w6.n_2;

public final class StoreLinkFilter implements Predicate {
    @Override
    public final boolean test(Object obj) {
        n_2 node = (j_2) obj;
        int i = AppsActivity.START_INDEX;
        String html = node.s();
        f_2.d("a.toString()", html);
        return h_2.k(html, "/store/apps/details?id=");
    }
}
