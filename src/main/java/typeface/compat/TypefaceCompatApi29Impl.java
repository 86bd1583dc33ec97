/*
 * Builds Typefaces from platform Font and FontFamily objects, which exist from API 29. The family
 * and font-info builders turn each source into a Font, skip any source that fails with
 * IOException, and start a FontFamily.Builder with the first font that loads before adding the
 * rest. findBestFont then scores every font in the family with styleDistance against the requested
 * BOLD and ITALIC bits. The winner's style is set on a CustomFallbackBuilder, so the typeface
 * reports a style that a font in the family really has. No loadable font, or any other exception,
 * gives null. The stream and font-info lookup paths throw instead.
 */
package typeface.compat;

import androidx.core.content.res.FontResourcesParserCompat;
import androidx.core.provider.FontsContractCompat;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.io.InputStream;

/**
 * The implementation class for Typeface for API 29 and later.
 */
public final class TypefaceCompatApi29Impl extends TypefaceCompatBaseImpl {
    /**
     * Best matching font from a given FontFamily and styles.
     *
     * <p>
     * Also this returns first entry if there is no good match.
     *
     * @param family a font family
     * @param style  text style, {@link Typeface#NORMAL} or {@link Typeface#BOLD}
     * @return best matching font.
     */
    public static Font findBestFont(FontFamily family, int style) {
        // Both flags are bit tests, so a style of BOLD|ITALIC sets both, and any other bits are
        // ignored.
        boolean useBold = (style & Typeface.BOLD) != 0;
        boolean useItalic = (style & Typeface.ITALIC) != 0;
        FontStyle bestMatch = new FontStyle(useBold ? FontStyle.FONT_WEIGHT_BOLD
                : FontStyle.FONT_WEIGHT_NORMAL,
                useItalic ? FontStyle.FONT_SLANT_ITALIC
                        : FontStyle.FONT_SLANT_UPRIGHT);

        // Seeding with index 0 means a family with no close match still returns its first font.
        // The strict comparison below keeps the earliest font when scores tie.
        Font bestFont = family.getFont(0);
        int bestScore = styleDistance(bestMatch, bestFont.getStyle());
        for (int i = 1; i < family.getSize(); ++i) {
            Font candidate = family.getFont(i);
            int score = styleDistance(bestMatch, candidate.getStyle());
            if (score < bestScore) {
                bestFont = candidate;
                bestScore = score;
            }
        }
        return bestFont;
    }

    /**
     * Weight counts one point per 100 units, dropping the remainder, and a slant mismatch adds 2.
     * For example, target 700 upright against a 400 italic font scores 3 + 2 = 5, while 750
     * against 700 scores 0.
     */
    public static int styleDistance(FontStyle baseStyle, FontStyle targetStyle) {
        return Math.abs(baseStyle.getWeight() - targetStyle.getWeight()) / 100
                + (baseStyle.getSlant() == targetStyle.getSlant() ? 0 : 2);
    }

    @Override
    public final Typeface createFromFontFamilies(Context context,
                                                 FontResourcesParserCompat.FontFamilyFilesResourceEntry entries, Resources resources, int style) {
        try {
            // Stays null until the first font loads, because FontFamily.Builder needs a font in
            // its constructor; the null also tells below whether anything loaded.
            FontFamily.Builder familyBuilder = null;
            for (FontResourcesParserCompat.FontFileResourceEntry fontFile : entries.getEntries()) {
                try {
                    // Each entry becomes a Font through the builder's weight, slant, TTC index and
                    // variation-settings setters. An IOException from building drops only that
                    // entry.
                    Font font = new Font.Builder(
                            resources, fontFile.getResourceId())
                            .setWeight(fontFile.getWeight())
                            .setSlant(fontFile.isItalic()
                                    ? FontStyle.FONT_SLANT_ITALIC
                                    : FontStyle.FONT_SLANT_UPRIGHT)
                            .setTtcIndex(fontFile.getTtcIndex())
                            .setFontVariationSettings(fontFile.getVariationSettings())
                            .build();
                    if (familyBuilder == null) {
                        familyBuilder = new FontFamily.Builder(font);
                    } else {
                        familyBuilder.addFont(font);
                    }
                } catch (IOException io) {
                    // Just continue the loop.
                }
            }
            // Reached when the entry list was empty or every entry failed to load.
            if (familyBuilder == null) {
                return null;
            }

            FontFamily family = familyBuilder.build();
            // The requested style only picks the base font; the typeface gets that font's own
            // style, not the raw request.
            Font baseFont = findBestFont(family, style);
            return new Typeface.CustomFallbackBuilder(family)
                    .setStyle(baseFont.getStyle())
                    .build();
        } catch (Exception e) {
            // Any non-IO failure, including one from CustomFallbackBuilder, is turned into null
            // rather than thrown.
            return null;
        }
    }

    /**
     * This method and findFontInfo both throw unconditionally, so on this class fonts have to come
     * through createFromFontFamilies, createFromResource or createFromFontInfos.
     */
    @Override
    public final Typeface createFromStream(Context context, InputStream is) {
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }

    @Override
    public final FontsContractCompat.FontInfo findFontInfo(int style, FontsContractCompat.FontInfo[] requestedFonts) {
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }

    @Override
    public final Typeface createFromResource(Context context, Resources resources, int id,
                                             String path, int style) {
        try {
            // Path and style are not used: the font is built straight from the resource id and the
            // typeface takes the font's own style. Any exception, such as one for a bad id,
            // returns null.
            Font font = new Font.Builder(resources, id)
                    .build();
            final FontFamily family = new FontFamily.Builder(font).build();
            return new Typeface.CustomFallbackBuilder(family)
                    .setStyle(font.getStyle())
                    .build();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final Typeface createFromFontInfos(Context context,
                                              FontsContractCompat.FontInfo[] fonts, int style) {
        ContentResolver resolver = context.getContentResolver();
        try {
            FontFamily.Builder familyBuilder = null;
            for (FontsContractCompat.FontInfo font : fonts) {
                // Each descriptor is opened read-only and closed by try-with-resources once its
                // Font is built. A null descriptor skips that font, like an IOException does.
                try (ParcelFileDescriptor descriptor =
                             resolver.openFileDescriptor(font.getUri(), "r", null)) {
                    if (descriptor == null) {
                        continue;
                    }
                    // Weight, slant and TTC index come from the font info; no variation settings
                    // are applied on this path.
                    Font typefaceFont = new Font.Builder(descriptor)
                            .setWeight(font.getWeight())
                            .setSlant(font.isItalic()
                                    ? FontStyle.FONT_SLANT_ITALIC
                                    : FontStyle.FONT_SLANT_UPRIGHT)
                            .setTtcIndex(font.getTtcIndex())
                            .build();
                    if (familyBuilder == null) {
                        familyBuilder = new FontFamily.Builder(typefaceFont);
                    } else {
                        familyBuilder.addFont(typefaceFont);
                    }
                } catch (IOException e) {
                    // We got an IOException while opening font. Continue with the next font.
                }
            }
            // No font info could be opened and built, or the array was empty.
            if (familyBuilder == null) {
                return null;
            }

            FontFamily family = familyBuilder.build();
            Font baseFont = findBestFont(family, style);
            return new Typeface.CustomFallbackBuilder(family)
                    .setStyle(baseFont.getStyle())
                    .build();
        } catch (Exception e) {
            // Just return null.
            return null;
        }
    }
}
