/*
 * Forwards messages to a log4j logger, turning each message object into text first, so null logs
 * as "null".
 */
package io.gallemex.RSMC.util;

/**
 * Thin wrapper around the mod log FML hands out at pre-init.
 */
public class Logger {
	private final org.apache.logging.log4j.Logger log;

	public Logger(org.apache.logging.log4j.Logger log) {
		this.log = log;
	}

	public void info(Object message) {
		log.info(String.valueOf(message));
	}

	public void warn(Object message) {
		log.warn(String.valueOf(message));
	}

	public void debug(Object message) {
		log.debug(String.valueOf(message));
	}

	public void error(Object message) {
		log.error(String.valueOf(message));
	}

	/**
	 * The params fill log4j's {} placeholders in the message.
	 */
	public void error(String message, Object... params) {
		log.error(message, params);
	}

	/**
	 * Uses the throwable's toString as the message and logs its stack trace with it.
	 */
	public void error(Throwable t) {
		log.error(t.toString(), t);
	}
}
