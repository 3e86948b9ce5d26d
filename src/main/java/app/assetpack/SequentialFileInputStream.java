package app.assetpack;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Objects;

/** Combines several {@link File}s into a single sequential {@link InputStream}. */
public final class SequentialFileInputStream extends InputStream {

  // The files that need to be combined, in the order they need to be combined.
  private final Enumeration<File> files;

  // The current stream being read from.
  private InputStream currentStream;

  /**
   * Opens the first file right away, so an unreadable first file fails construction; an empty
   * enumeration gives a stream that is already at its end.
   */
  public SequentialFileInputStream(Enumeration<File> files) throws IOException {
    this.files = files;
    advanceToNextFile();
  }

  // Advances to the next file stream or ends the stream if there are no more files.
  final void advanceToNextFile() throws IOException {
    if (currentStream != null) {
      currentStream.close();
    }
    currentStream = files.hasMoreElements() ? new FileInputStream(files.nextElement()) : null;
  }

  @Override
  public final void close() throws IOException {
    // Clearing the current stream makes later reads return -1, and files not yet reached are never
    // opened.
    super.close();
    if (currentStream != null) {
      currentStream.close();
      currentStream = null;
    }
  }

  @Override
  public final int read() throws IOException {
    // An empty file returns -1 at once and is skipped by advancing, so it adds nothing to the
    // output.
    while (currentStream != null) {
      int result = currentStream.read();
      if (result != -1) {
        return result;
      }
      advanceToNextFile();
    }
    return -1;
  }

  @Override
  public final int read(byte[] b, int off, int len) throws IOException {
    // Once every file is consumed this returns -1 before the arguments are checked.
    if (currentStream == null) {
      return -1;
    }
    Objects.requireNonNull(b);
    if (off < 0 || len < 0 || len > b.length - off) {
      throw new IndexOutOfBoundsException();
    }
    if (len == 0) {
      return 0;
    }
    do {
      int result = currentStream.read(b, off, len);
      if (result > 0) {
        return result;
      }
      // Even if a specific stream returned a 0 as part of contract for
      // {@link InputStream.read(byte[], int, int)} we want this version to return only positive
      // or the end-of-stream.
      advanceToNextFile();
    } while (currentStream != null);
    return -1;
  }
}
