/*
 * Predicate over jsoup elements: true when the element's outer HTML holds the store details path.
 */
package app.listeners;

import com.briremex.arabic_live_tv.AppsActivity;

import java.util.function.Predicate;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;

public final class StoreLinkFilter implements Predicate {
    @Override
    public final boolean test(Object obj) {
        Node node = (Element) obj;
        int i = AppsActivity.START_INDEX;
        String html = node.outerHtml();
        Intrinsics.checkNotNullExpressionValue(html, "a.toString()");
        return StringsKt.contains(html, "/store/apps/details?id=", false);
    }
}
