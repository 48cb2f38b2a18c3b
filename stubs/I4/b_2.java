// Stand-in for the shrunk logger type: each call hands on to an slf4j Logger.
package I4;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class b_2 {
    public final Logger logger;

    public b_2(String name) {
        this.logger = LoggerFactory.getLogger(name);
    }

    public void f(String message) {
        logger.info(message);
    }

    public void i(String message) {
        logger.warn(message);
    }

    public void c(String message) {
        logger.error(message);
    }

    public void b(Throwable error) {
        logger.error(String.valueOf(error.getMessage()), error);
    }

    public void d(Throwable error, String message) {
        logger.error(message, error);
    }

    public void debug(String message) {
        logger.debug(message);
    }

    public void info(String message) {
        logger.info(message);
    }

    public void warn(String message) {
        logger.warn(message);
    }

    public void error(String message) {
        logger.error(message);
    }
}
