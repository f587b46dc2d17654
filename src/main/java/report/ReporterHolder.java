package report;

/** Holds the reporter that TaskRunnable runs of other kinds report through. */
public final class ReporterHolder {
    public Reporter reporter;

    public ReporterHolder(Reporter reporter) {
        this.reporter = reporter;
    }
}
