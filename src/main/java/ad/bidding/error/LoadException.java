/*
 * Unchecked exception whose message joins a numeric code and a text.
 */
package ad.bidding.error;

public class LoadException extends RuntimeException {

    public LoadException(int code, String message) {
        super("load ad error: " + code + ", " + message + ". ");
    }

}
