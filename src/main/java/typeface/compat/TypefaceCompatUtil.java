/*
 * File helpers for the typeface loaders: createTempFile reserves a unique empty file in the cache
 * directory, writeStreamToFile and writeResourceToFile fill it, and closeQuietly releases streams
 * on every path. mapFileToBuffer instead maps the content behind a Uri straight into memory
 * through ContentResolverCompat. I/O failures come back as null or false rather than exceptions,
 * except that writeResourceToFile lets a failure from openRawResource reach its caller.
 */
package typeface.compat;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.os.StrictMode;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

/**
 * Utility class for creating TypefaceCompat objects
 */
public final class TypefaceCompatUtil {

    private static final String TAG = "TypefaceCompatUtil";
    private static final String CACHE_FILE_PREFIX = ".font";

    /**
     * Closes the Closeable without throwing an exception.
     *
     * @param closeable Closeable to close.
     */
    public static void closeQuietly(Closeable closeable) {
        // A null argument is ignored, so callers can pass a stream that was never opened.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }

    /**
     * Return a new, empty temp file in the cache directory, or null if none could be created.
     */
    public static File createTempFile(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }

        // With pid 1234 and tid 56 the names tried are .font1234-56-0 through .font1234-56-99, so
        // different threads of one process use different name sequences.
        String prefix = CACHE_FILE_PREFIX + Process.myPid() + "-" + Process.myTid() + "-";

        // Give 100 chances to generate a temp file that doesn't exist yet.
        for (int i = 0; i < 100; ++i) {
            File file = new File(cacheDir, prefix + i);
            try {
                // createNewFile returns false if the name already exists, so a file left by an
                // earlier call is skipped. An IOException also moves on to the next index, and
                // after index 99 the method returns null.
                if (file.createNewFile()) {
                    return file;
                }
            } catch (IOException e) {
                // ignore
            }
        }

        return null;
    }

    /**
     * Reads file into a memory buffer
     *
     * @param context The application context
     * @param uri     The URI of the file to open
     * @return a ByteBuffer
     */
    public static MappedByteBuffer mapFileToBuffer(Context context, Uri uri) {
        @SuppressWarnings({"null", "ConstantConditions"})
        ContentResolver resolver = context.getContentResolver();

        try (ParcelFileDescriptor pfd = ContentResolverCompat
                .openFileDescriptor(resolver, uri, "r", null)) {
            // The resolver gave no descriptor, so there is nothing to map.
            if (pfd == null) {
                return null;
            }
            try (FileInputStream in = new FileInputStream(pfd.getFileDescriptor())) {
                FileChannel channel = in.getChannel();
                long size = channel.size();
                // Maps the whole file read-only from offset 0. The mapping stays usable after the
                // try blocks close the stream and the descriptor.
                return channel.map(FileChannel.MapMode.READ_ONLY, 0, size);
            }
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Copy the bytes from is into a file.
     *
     * Note this does not close |is|.
     */
    public static boolean writeStreamToFile(File dest, InputStream is) {
        // Lifts StrictMode's disk-write check for this thread and keeps the old policy, which
        // finally restores whatever happens.
        StrictMode.ThreadPolicy prevPolicy = StrictMode.allowThreadDiskWrites();
        FileOutputStream os = null;
        try {
            // Append is false, so any existing content is truncated and the file holds only the
            // new bytes.
            os = new FileOutputStream(dest, false);
            byte[] buffer = new byte[1024];
            int readLen = 0;
            // Copies in chunks of at most 1024 bytes until read returns -1. A failure mid-copy
            // leaves a partial file and returns false.
            while ((readLen = is.read(buffer)) != -1) {
                os.write(buffer, 0, readLen);
            }
            return true;
        } catch (IOException e) {
            Log.e(TAG, "Error copying resource contents to temp file: " + e.getMessage());
            return false;
        } finally {
            closeQuietly(os);
            StrictMode.setThreadPolicy(prevPolicy);
        }
    }

    /**
     * Copies the whole resource id into file.
     */
    public static boolean writeResourceToFile(File file,
                                              Resources res, int id) {
        // If openRawResource throws, the exception reaches the caller; a stream that was opened is
        // always closed in finally.
        InputStream is = null;
        try {
            is = res.openRawResource(id);
            return writeStreamToFile(file, is);
        } finally {
            closeQuietly(is);
        }
    }

    /**
     * Opens a file descriptor for the given uri through the given resolver.
     */
    public static final class ContentResolverCompat {
        public static ParcelFileDescriptor openFileDescriptor(
                ContentResolver resolver, Uri uri, String mode,
                CancellationSignal cancellationSignal) throws FileNotFoundException {
            // Passes straight through to the resolver; the callers shown pass a null cancellation
            // signal.
            return resolver.openFileDescriptor(uri, mode, cancellationSignal);
        }
    }
}
