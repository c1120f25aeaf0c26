package vrts.reporter.render.core;

/**
 * The root interface for all renderer implementations.
 */
public interface ReportRenderer {
}
