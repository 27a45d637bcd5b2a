/*
 * Wraps one file in a BufferedInputStream and offers reads that report failure as -1 instead of
 * throwing. open must succeed first; until then every read returns -1, and reset and mark do
 * nothing. Every method shares the two stream fields, and close releases them and sets both back
 * to null so the object can be opened again. IOExceptions are caught and printed, never rethrown.
 */
package app.util;

import androidx.annotation.Keep;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

@Keep
public class BufferedFileReader {
    private FileInputStream fileStream;
    private BufferedInputStream bufferedStream;

    public void open(String path) {
        // A null or empty path, or one naming no existing file, leaves the streams as they were
        // and raises no error.
        if (path == null || path.length() <= 0) {
            return;
        }
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        try {
            fileStream = new FileInputStream(file);
            bufferedStream = new BufferedInputStream(fileStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    public int readBytes(byte[] bytes) {
        if (bufferedStream == null || bytes == null) {
            return -1;
        }
        int res = -1;
        try {
            // The result is the number of bytes read, which can be fewer than bytes.length. End of
            // file also gives -1, the same value returned when no stream is open or reading fails,
            // so callers cannot tell these cases apart.
            res = bufferedStream.read(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return res;
    }

    public void close() {
        try {
            if (fileStream != null) {
                fileStream.close();
            }
            if (bufferedStream != null) {
                bufferedStream.close();
            }
            fileStream = null;
            bufferedStream = null;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public int readByte() {
        if (bufferedStream == null) {
            return -1;
        }
        int re = -1;
        try {
            re = bufferedStream.read();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return re;
    }

    public void resetStream() {
        if (bufferedStream == null) {
            return;
        }
        try {
            // Rewinds to the last mark. With no mark, or after more bytes than the mark's
            // readLimit, BufferedInputStream throws, and that is only printed.
            bufferedStream.reset();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public int readRange(byte[] bytes, int offset, int length) {
        if (bufferedStream == null || bytes == null || length < 0 || offset < 0) {
            return -1;
        }
        int res = -1;
        try {
            // offset and length are only checked for being negative. If offset + length exceeds
            // bytes.length, read throws IndexOutOfBoundsException, which is not caught. A length
            // of 0 returns 0.
            res = bufferedStream.read(bytes, offset, length);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * readLimit is the number of bytes that may be read before reset stops working.
     */
    public void mark(int readLimit) {
        if (bufferedStream == null) {
            return;
        }
        bufferedStream.mark(readLimit);
    }

}
