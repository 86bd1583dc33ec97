/*
 * Covers the font helpers. It checks which FontInfo findFontInfo picks for a style, and what
 * styleDistance gives for pairs of FontStyles. It copies a stream into a temp file and maps it
 * back, and checks the null results when a font can't be loaded. Temp files are recognised by a
 * name starting with .font in the cache dir, which lets the last test confirm none are left
 * behind.
 */
package typeface.compat

import android.graphics.Typeface
import android.graphics.fonts.FontStyle
import android.net.Uri
import androidx.core.content.res.FontResourcesParserCompat.FontFamilyFilesResourceEntry
import androidx.core.content.res.FontResourcesParserCompat.FontFileResourceEntry
import androidx.core.provider.FontsContractCompat.FontInfo
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.ByteArrayInputStream
import java.io.File

@RunWith(RobolectricTestRunner::class)
class TypefaceCompatTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun tempFiles() = context.cacheDir.listFiles()!!.filter { it.name.startsWith(".font") }

    @Test
    fun theBestMatchPrefersWeightThenItalic() {
        val uri = Uri.parse("content://fonts/1")
        val lightItalic = FontInfo(uri, 0, 400, true, 0)
        val bold = FontInfo(uri, 0, 700, false, 0)
        val boldItalic = FontInfo(uri, 0, 700, true, 0)
        val fonts = arrayOf(lightItalic, bold, boldItalic)
        val base = TypefaceCompatBaseImpl()
        // BOLD_ITALIC picks the 700 italic and BOLD the upright 700. NORMAL picks the 400 italic
        // over both upright 700s, showing that weight is matched before italic.
        assertSame(boldItalic, base.findFontInfo(Typeface.BOLD_ITALIC, fonts))
        assertSame(bold, base.findFontInfo(Typeface.BOLD, fonts))
        assertSame(lightItalic, base.findFontInfo(Typeface.NORMAL, fonts))
        // Between two equally good matches, the first in the array is kept.
        assertSame(bold, base.findFontInfo(Typeface.BOLD, arrayOf(bold, FontInfo(uri, 0, 700, false, 0))))
        assertNull(base.findFontInfo(Typeface.BOLD, arrayOf()))

        val boldUpright = FontStyle(700, FontStyle.FONT_SLANT_UPRIGHT)
        // 700 upright against 400 italic scores 5, while a 50 weight gap with the same slant
        // scores 0.
        assertEquals(5, TypefaceCompatApi29Impl.styleDistance(boldUpright, FontStyle(400, FontStyle.FONT_SLANT_ITALIC)))
        assertEquals(0, TypefaceCompatApi29Impl.styleDistance(FontStyle(750, FontStyle.FONT_SLANT_UPRIGHT), boldUpright))
    }

    @Test
    fun aStreamIsCopiedToAFreshTempFileAndMappedBack() {
        // 3000 bytes counting up and wrapping at 256, so a copy that drops or reorders data fails
        // the comparison.
        val bytes = ByteArray(3000) { it.toByte() }
        val file = TypefaceCompatUtil.createTempFile(context)!!
        // A second call gives a different file.
        assertNotEquals(file, TypefaceCompatUtil.createTempFile(context))
        file.writeText("old")
        // writeStreamToFile returns true, and the file then holds exactly the stream's bytes.
        assertTrue(TypefaceCompatUtil.writeStreamToFile(file, ByteArrayInputStream(bytes)))
        assertArrayEquals(bytes, file.readBytes())

        val mapped = TypefaceCompatUtil.mapFileToBuffer(context, Uri.fromFile(file))!!
        // The mapped buffer, read from its position to its limit, matches what was written.
        assertArrayEquals(bytes, ByteArray(mapped.remaining()).also { mapped.get(it) })
        // A file that does not exist maps to null.
        assertNull(TypefaceCompatUtil.mapFileToBuffer(context, Uri.fromFile(File(context.cacheDir, "none"))))
    }

    @Test
    fun fontsThatCannotLoadGiveNullAndLeaveNoTempFile() {
        val before = tempFiles()
        // Resource id 0 names no font, so the load returns null.
        assertNull(TypefaceCompatBaseImpl().createFromResource(context, context.resources, 0, "", Typeface.NORMAL))
        // The same temp-file list before and after shows that the failed load left no file behind.
        assertEquals(before, tempFiles())

        val api29 = TypefaceCompatApi29Impl()
        assertNull(api29.createFromResource(context, context.resources, 0, "", Typeface.NORMAL))
        // An entry whose resource id is 0 can't be opened, so building the family gives null.
        val badEntry = FontFileResourceEntry("font", 400, false, null, 0, 0)
        assertNull(api29.createFromFontFamilies(context, FontFamilyFilesResourceEntry(arrayOf(badEntry)), context.resources, Typeface.NORMAL))
        val missing = FontInfo(Uri.fromFile(File(context.cacheDir, "none")), 0, 400, false, 0)
        // A FontInfo pointing at a file that does not exist also gives null.
        assertNull(api29.createFromFontInfos(context, arrayOf(missing), Typeface.NORMAL))
    }
}
