// Stand-in for Flutter's standard method codec: here calls pass between Java objects unchanged.
package io.flutter.plugin.common;

public final class StandardMethodCodec {
   public static final StandardMethodCodec INSTANCE = new StandardMethodCodec();
}
