/*
 * Exercises the byte-file writer FileSink and the two readers on a temporary folder. It then
 * checks StorageUtils and StorageUtils2 against Robolectric's shadow external storage. The first
 * test writes a file, reopens it to add more, and reads the result back through both readers,
 * which pins the open flag, mark and reset, and offset reads together. A missing file or empty
 * path must read as end of stream rather than throw.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import java.io.File;

import com.galveren.amix.core.AMixApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = AMixApp.class)
public class FileStorageUtilsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void writesAppendsAndReadsFiles() throws Exception {
        String path = new File(folder.getRoot(), "data.bin").getPath();
        FileSink sink = new FileSink();
        sink.open(path, true);
        sink.write("abc".getBytes());
        sink.close();
        // The second open, with false, keeps the three bytes already written, so the file ends as
        // abcde.
        sink.open(path, false);
        sink.write('d');
        // writeRange takes offset 1 and length 1, so only the e from xeyz is written.
        sink.writeRange("xeyz".getBytes(), 1, 1);
        sink.close();

        BufferedFileReader reader = new BufferedFileReader();
        reader.open(path);
        assertEquals('a', reader.readByte());
        // Marking after the first byte lets resetStream return to b. The limit of 8 covers the
        // four bytes read in between.
        reader.mark(8);
        byte[] bytes = new byte[8];
        // readBytes returns the count actually read, 4 here, even though the buffer holds 8.
        assertEquals(4, reader.readBytes(bytes));
        assertEquals("bcde", new String(bytes, 0, 4));
        reader.resetStream();
        assertEquals('b', reader.readByte());
        reader.close();

        FileStreamReader reader2 = new FileStreamReader();
        reader2.open(path);
        // Offset 2 and length 3 put the file's first three bytes into bytes[2..4]. The first two
        // slots keep what the earlier read left there.
        assertEquals(3, reader2.readBytes(bytes, 2, 3));
        assertEquals("abc", new String(bytes, 2, 3));
        reader2.close();
        // After close, readBuffer gives -1 instead of throwing.
        assertEquals(-1, reader2.readBuffer(bytes));
    }

    @Test
    public void missingFileReadsAsEndOfStream() {
        BufferedFileReader reader = new BufferedFileReader();
        reader.open(new File(folder.getRoot(), "none").getPath());
        // Opening a missing file does not throw, and the first read reports -1.
        assertEquals(-1, reader.readByte());
        FileStreamReader reader2 = new FileStreamReader();
        reader2.open("");
        assertEquals(-1, reader2.readBuffer(new byte[4]));
    }

    @Test
    public void storageReportsExternalDirectoryAndState() {
        String external = Environment.getExternalStorageDirectory().getAbsolutePath();
        // Both helpers take the path from Environment. Only MEDIA_MOUNTED counts as mounted, so
        // the read-only state below gives false.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertEquals(external, StorageUtils.getExternalStoragePath());
        assertTrue(StorageUtils.isExternalStorageMounted());
        assertEquals(external, StorageUtils2.getExternalPath());
        assertTrue(StorageUtils2.isExternalMounted());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
        assertFalse(StorageUtils.isExternalStorageMounted());
        assertFalse(StorageUtils2.isExternalMounted());
    }
}
