package com.lotus.xsl;

/**
 * Replacement for the LotusXSL processor's exception (no registry serves LotusXSL).
 */
public class XSLProcessorException extends Exception {
	public XSLProcessorException(String message) {
		super(message);
	}

	public XSLProcessorException(Exception cause) {
		super(cause.getMessage(), cause);
	}
}
