/*
 * Predicate over the script elements of an app's store page: true for the JSON-LD script that
 * describes the app at appLink, which holds its name and image.
 */
package app.listeners;

import java.util.function.Predicate;

import org.jsoup.nodes.Element;

public final class AppScriptFilter implements Predicate<Element> {
    public final String appLink;

    @Override
    public final boolean test(Element script) {
        return script.attr("type").equals("application/ld+json") && script.data().contains(appLink);
    }

    public AppScriptFilter(String appLink) {
        this.appLink = appLink;
    }
}
