package report;

/** Something that reports at a given severity. */
public interface Reporter {
    void report(Severity severity);
}
