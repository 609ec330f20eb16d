// Stand-in for the ECP client's ECPAuthenticationException: signals a failed ECP sign-in.
package edu.kit.scc.dei.ecplean;

public class ECPAuthenticationException extends Exception {

    public ECPAuthenticationException(String message) {
        super(message);
    }
}
