// Stand-in for Tika's ExternalParser stream drain: reads a stream to its end and closes it.
package org.apache.tika.parser.external;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

public class ExternalParser {
   public static void a(InputStream stream) {
      try (InputStream in = stream) {
         byte[] buffer = new byte[1024];
         while (in.read(buffer) != -1) {
            // drained
         }
      } catch (IOException e) {
         throw new UncheckedIOException(e);
      }
   }
}
