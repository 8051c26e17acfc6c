/*
 * Static wrappers around android.system.Os for closing, duplicating and seeking raw file
 * descriptors; each passes failures on as ErrnoException.
 */
package unnamed;

import android.system.ErrnoException;
import android.system.Os;

import java.io.FileDescriptor;

public abstract class FileDescriptors {
    public static void close(FileDescriptor fileDescriptor) throws ErrnoException {
        Os.close(fileDescriptor);
    }

    public static FileDescriptor dup(FileDescriptor fileDescriptor) throws ErrnoException {
        return Os.dup(fileDescriptor);
    }

    /**
     * Moves the offset by j according to whence i (such as OsConstants.SEEK_SET or SEEK_CUR) and
     * returns the resulting offset from the start of the file.
     */
    public static long seek(FileDescriptor fileDescriptor, long j, int i) throws ErrnoException {
        return Os.lseek(fileDescriptor, j, i);
    }
}
