/*
 * Wraps a stream and consumes it as it reads, so calls must follow the header's byte order.
 */
package app.image.io;

import java.io.IOException;
import java.io.InputStream;

/** Reads big-endian unsigned values from an image stream's header. */
public class ImageStreamReader {
    private final InputStream is;

    public ImageStreamReader(InputStream is) {
        this.is = is;
    }

    /**
     * Returns -1 at end of stream.
     */
    public int getUInt8() throws IOException {
        return is.read();
    }

    /**
     * The first byte is the high one: 0x12 then 0x34 give 0x1234. At end of stream the -1 reads
     * are masked, so the result is 0xFFFF instead of -1.
     */
    public int getUInt16() throws IOException {
        return (is.read() << 8 & 0xFF00) | (is.read() & 0xFF);
    }

    /**
     * InputStream.skip may return 0 before the end, so one byte is read to tell a stall from the
     * end. The result is the count actually skipped, less than total only at end of stream.
     */
    public long skip(long total) throws IOException {
        long toSkip = total;
        while (toSkip > 0) {
            long skipped = is.skip(toSkip);
            if (skipped > 0) {
                toSkip -= skipped;
            } else if (is.read() == -1) {
                break;
            } else {
                toSkip--;
            }
        }
        return total - toSkip;
    }
}
