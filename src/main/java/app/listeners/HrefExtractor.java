/*
 * Function that maps each jsoup element to its href attribute, as an Object.
 */
package app.listeners;

import com.briremex.arabic_live_tv.AppsActivity;

import java.util.function.Function;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;

public final class HrefExtractor implements Function {
    @Override
    public final Object apply(Object obj) {
        Node node = (Element) obj;
        int i = AppsActivity.START_INDEX;
        return node.attr("href");
    }
}
