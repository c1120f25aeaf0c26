package vrts.reporter.print;

/**
 * Thrown when a report cannot be printed; holds the exception that stopped it, if any.
 */
public class PrintingException extends Exception {

  /**
   * cause may be null when nothing was thrown; getCause then answers null.
   */
  public PrintingException(String message, Throwable cause) {
    super(message, cause);
  }
}
