package report;

/** How serious a report is. */
public enum Severity {
    DEFAULT
}
