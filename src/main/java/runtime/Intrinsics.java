package runtime;

/** Null checks of the Kotlin runtime, handed on to kotlin-stdlib. */
public final class Intrinsics {
    public static void checkNotNullParameter(Object value, String name) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }
}
