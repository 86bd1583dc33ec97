/*
 * The StyleAccessor that findFontInfo scores font infos with: a font info's weight and italic.
 */
package typeface.compat;

import androidx.core.provider.FontsContractCompat;

final class FontInfoStyleAccessor implements TypefaceCompatBaseImpl.StyleAccessor<FontsContractCompat.FontInfo> {
    @Override
    public int getWeight(FontsContractCompat.FontInfo info) {
        return info.getWeight();
    }

    @Override
    public boolean isItalic(FontsContractCompat.FontInfo info) {
        return info.isItalic();
    }
}
