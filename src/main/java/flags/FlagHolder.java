package flags;

/** A flag that TaskRunnable kind 1 sets once its moment has come; other threads read it. */
public final class FlagHolder {
    public volatile boolean triggered;
}
