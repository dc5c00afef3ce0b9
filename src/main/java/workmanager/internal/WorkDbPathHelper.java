/*
 * Holds static constants for work database files: a logger tag built with the library prefix, and
 * three suffixes for the SQLite journal, shared-memory and write-ahead log files.
 */
package workmanager.internal;

import androidx.work.Logger;

import kotlin.jvm.internal.Intrinsics;

public abstract class WorkDbPathHelper {
   public static final String tag;
   public static final String[] suffixes;

   static {
      String prefixedTag = Logger.tagWithPrefix("WrkDbPathHelper");
      Intrinsics.checkNotNullExpressionValue(prefixedTag, "tagWithPrefix(\"WrkDbPathHelper\")");
      tag = prefixedTag;
      suffixes = new String[]{"-journal", "-shm", "-wal"};
   }
}
