/*
 * Checked exception for data-access failures, carrying a message and optionally the underlying
 * cause; the DAO and service interfaces declare it.
 */
package lansatro.dst.bss.exception;

import org.apache.log4j.Logger;

public class DataAccessException extends Exception{
    static Logger logger = Logger.getLogger(DataAccessException.class.getName());
    public DataAccessException(String message) {
        super(message);

    }

    public DataAccessException(String message, Throwable cause) {
        super(message, cause);
    }
}
