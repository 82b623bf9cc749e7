/*
 * Small helpers for streams and strings: reading a whole stream into text, closing without
 * throwing, and joining strings with a delimiter.
 */
package lv.pasts.app.utils;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class IOUtil {
    /**
     * Reads with the platform default charset and never closes the stream, which stays the
     * caller's to close.
     */
    public static String toString(InputStream inputStream) throws IOException {

        final String newLine = System.getProperty("line.separator");

        final BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

        final StringBuilder result = new StringBuilder();

        String line;

        boolean notFirstLine = false;

        while ((line = reader.readLine()) != null) {

            // The separator goes only between lines, so a trailing line break is dropped and
            // "\r\n" input comes back with the local separator.
            result.append(notFirstLine ? newLine : "").append(line);

            notFirstLine = true;

        }

        return result.toString();
    }

    /**
     * A null argument is skipped, and an IOException from close is swallowed.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
            // do nothing
        }
    }

    /**
     * An empty array returns "" before the trim below, which would otherwise need a delimiter to
     * strip.
     */
    public static String join(final String delimiter, final String[] s) {

        if (s.length == 0) return "";
        StringBuilder buffer = new StringBuilder();
        for (final String item : s) {
            buffer.append(delimiter).append(item);
        }
        // Every item got a leading delimiter, so the first one is cut off: "," with {"a","b"}
        // gives ",a,b" and then "a,b".
        return buffer.toString().substring(delimiter.length());

    }
}
