/*
 * Predicate over jsoup elements: true when the element's outer HTML holds the store details path.
 */
package app.listeners;

import java.util.function.Predicate;

import kotlin.jvm.internal.Intrinsics;
import org.jsoup.nodes.Element;

public final class StoreLinkFilter implements Predicate<Element> {
    @Override
    public final boolean test(Element element) {
        String html = element.outerHtml();
        Intrinsics.checkNotNullExpressionValue(html, "a.toString()");
        return html.contains("/store/apps/details?id=");
    }
}
