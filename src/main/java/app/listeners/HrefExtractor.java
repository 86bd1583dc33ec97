/*
 * Function that maps each j_2 node to whatever node.a("href") returns, as an Object.
 */
package app.listeners;

import com.briremex.arabic_live_tv.AppsActivity;

import java.util.function.Function;

import w6.j_2;
import w6.n_2;

public final class HrefExtractor implements Function {
    @Override
    public final Object apply(Object obj) {
        n_2 node = (j_2) obj;
        int i = AppsActivity.START_INDEX;
        return node.a("href");
    }
}
