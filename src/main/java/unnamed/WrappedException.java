/*
 * A RuntimeException whose getMessage returns the trail string handed in rather than anything
 * derived from the cause, which is still kept for the stack trace.
 */
package unnamed;

/**
 * A RuntimeException that carries the trail of method tags added by ExceptionWrapper.wrap.
 */
public class WrappedException extends RuntimeException {

	String message;

	WrappedException(Throwable cause, String message) {
		super(cause);
		this.message = message;
	}

	@Override
	public String getMessage() {
		return message;
	}
}
