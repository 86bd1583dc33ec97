/*
 * Base Typeface helpers that load fonts through a temporary file: a resource or stream is copied
 * into a fresh cache file, read with Typeface.createFromFile, and the file is deleted in finally
 * whether loading worked or not. findBestMatch is a generic scorer over any array whose entries
 * expose weight and italic through a StyleAccessor, and findFontInfo applies it to font infos.
 * TypefaceCompatApi29Impl overrides the family and font-info builders.
 */
package typeface.compat;

import androidx.core.content.res.FontResourcesParserCompat;
import androidx.core.provider.FontsContractCompat;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import java.io.File;
import java.io.InputStream;

/**
 * The base implementation class for Typeface
 */
public class TypefaceCompatBaseImpl {

    /**
     * Interface used to get/set the style from/to the generic type.
     */
    public interface StyleAccessor<T> {
        int getWeight(T info);

        boolean isItalic(T info);
    }

    /**
     * Find the entry that is best match for a given style.
     *
     * @param array       The array of Font styles entries.
     * @param targetStyle Typeface.BOLD or Typeface.NORMAL.
     * @return the best matching entry.
     */
    public static <T> T findBestMatch(T[] array, int targetStyle, StyleAccessor<T> accessor) {
        int targetWeight = (targetStyle & Typeface.BOLD) == 0
                ? 400 : 700;
        boolean targetItalic = (targetStyle & Typeface.ITALIC) != 0;
        T bestMatch = null;
        int bestScore = Integer.MAX_VALUE;
        for (T item : array) {
            // Weight distance is doubled and an italic mismatch adds only 1, so weight decides
            // unless weights tie. For a BOLD upright target (700), a 700 italic entry scores 1 and
            // a 400 upright entry scores 600.
            int score = 2 * Math.abs(accessor.getWeight(item) - targetWeight)
                    + ((accessor.isItalic(item) == targetItalic) ? 0 : 1);
            // The null check accepts the first item whatever its score. The strict comparison
            // keeps the earliest entry on ties, and an empty array returns null.
            if (bestMatch == null || bestScore > score) {
                bestMatch = item;
                bestScore = score;
            }
        }
        return bestMatch;
    }

    /**
     * Create the Typeface from font family entries.
     *
     * @return Typeface
     */
    public Typeface createFromFontFamilies(Context context,
                                           FontResourcesParserCompat.FontFamilyFilesResourceEntry fontFamilyFiles, Resources resources,
                                           int style) {
        throw null;
    }

    public Typeface createFromResource(Context context,
                                       Resources resources, int id, String path, int style) {
        // Null here means there is no cache directory or no free file name.
        File tmpFile = TypefaceCompatUtil.createTempFile(context);
        if (tmpFile == null) {
            return null;
        }

        try {
            // A bad resource id makes openRawResource throw a RuntimeException, which the catch
            // below turns into null.
            if (!TypefaceCompatUtil.writeResourceToFile(tmpFile, resources, id)) {
                return null;
            }

            return Typeface.createFromFile(tmpFile.getPath());
        } catch (RuntimeException e) {
            return null;
        } finally {
            // Runs on every path once the file exists, including success, so each call tries to
            // remove its temp file.
            tmpFile.delete();
        }
    }

    /**
     * Create Typeface from a given list of font files and return the best result that has
     * the given style.
     */
    public Typeface createFromFontInfos(Context context,
                                        FontsContractCompat.FontInfo[] fonts, int style) {
        throw null;
    }

    public Typeface createFromStream(Context context, InputStream is) {
        // Same temp-file flow as createFromResource, but the bytes come from a caller-supplied
        // stream, which is left open.
        File file = TypefaceCompatUtil.createTempFile(context);
        if (file == null) {
            return null;
        }
        try {
            if (!TypefaceCompatUtil.writeStreamToFile(file, is)) {
                return null;
            }

            return Typeface.createFromFile(file.getPath());
        } catch (RuntimeException e) {
            return null;
        } finally {
            file.delete();
        }
    }

    /**
     * Return the font info from the given list that best matches the given style.
     */
    public FontsContractCompat.FontInfo findFontInfo(int style, FontsContractCompat.FontInfo[] fonts) {
        // Scores the infos with findBestMatch through a FontInfoStyleAccessor; an empty
        // array yields null.
        return findBestMatch(fonts, style, new FontInfoStyleAccessor());
    }
}
