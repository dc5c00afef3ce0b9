package lang;

/** The one value a task returns when it has nothing to return. */
public final class Unit {
    public static final Unit INSTANCE = new Unit();
}
