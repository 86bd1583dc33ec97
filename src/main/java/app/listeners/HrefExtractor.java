/*
 * Function that maps each jsoup element to its href attribute.
 */
package app.listeners;

import java.util.function.Function;

import org.jsoup.nodes.Element;

public final class HrefExtractor implements Function<Element, String> {
    @Override
    public final String apply(Element link) {
        return link.attr("href");
    }
}
