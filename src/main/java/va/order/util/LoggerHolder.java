package va.order.util;

/**
 * The same log as AppLogger, under the name some classes use.
 */
public class LoggerHolder extends AppLogger {
}
