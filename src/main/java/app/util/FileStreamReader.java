/*
 * Reads bytes from one local file through a BufferedInputStream that the instance holds between
 * calls. open must come first: until it succeeds, and again after close, every read returns -1 and
 * mark and reset do nothing. Reads return -1 for bad arguments and for a caught IOException as
 * well as for end of file, so -1 alone does not say which happened. mark and reset delegate to the
 * buffered stream, letting a caller re-read bytes within the mark's read limit.
 */
package app.util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import androidx.annotation.Keep;

@Keep
public class FileStreamReader {
    /**
     * Kept only so close can release it; all reads go through bufferedStream. Both fields are null
     * before open and after close.
     */
    private FileInputStream fileStream;
    private BufferedInputStream bufferedStream;
    public int readBytes(byte[] buffer, int offset, int length) {
        // Callers must keep offset + length within buffer.length; only IOException is caught
        // below, so an out-of-range slice throws out of this method. A length of 0 reads nothing
        // and returns 0.
        if (bufferedStream == null || buffer == null || length < 0 || offset < 0) {
            return -1;
        }

        try {
            // 返回读取到的字节数
            return bufferedStream.read(buffer, offset, length);
        } catch (IOException e) {

            e.printStackTrace();
        }

        return -1;
    }
    public void close() {
        try {
            // If a close throws, the catch is reached before the fields are nulled, so they keep
            // their old streams.
            if (fileStream != null) {
                fileStream.close();
            }
            if (bufferedStream != null) {
                bufferedStream.close();
            }

            // 避免再次读取
            fileStream = null;
            bufferedStream = null;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Goes back to the last mark; with no mark, or one invalidated by reading past its limit,
     * BufferedInputStream throws IOException, which is only printed.
     */
    public void reset() {
        if (bufferedStream == null) {
            return;
        }
        try {
            bufferedStream.reset();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * readLimit is how many bytes may be read before a later reset stops working.
     */
    public void mark(int readLimit) {
        if (bufferedStream == null) {
            return;
        }

        bufferedStream.mark(readLimit);
    }
    /**
     * May fill only part of the buffer; the return value is the number of bytes actually read.
     */
    public int readBuffer(byte[] buffer) {
        if (bufferedStream == null || buffer == null) {
            return -1;
        }

        try {
            // 尝试填充缓冲区
            return bufferedStream.read(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return -1;
    }
    /**
     * Returns one byte as 0 to 255, or -1 at end of file or on error.
     */
    public int readByte() {
        if (bufferedStream == null) {
            return -1;
        }

        try {
            return bufferedStream.read();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return -1;
    }
    /**
     * A null or empty path, or a file that does not exist, returns before close, leaving any
     * stream that is already open in use.
     */
    public void open(String fileAbsolute) {
        if (fileAbsolute == null || fileAbsolute.length() <= 0) {
            return;
        }

        File file = new File(fileAbsolute);
        if (!file.exists()) {
            return;
        }

        try {
            // Releases the previous file first; if opening then throws FileNotFoundException, for
            // example for a directory, the reader ends up closed.
            close();
            fileStream = new FileInputStream(file);
            bufferedStream = new BufferedInputStream(fileStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }
}
