// Stand-in for Flutter's method call, also the found-library result of NativeSupport.findNativeLibrary.
package M0;

import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class c_2 {
   public ZipFile d;
   public ZipEntry e;
}
