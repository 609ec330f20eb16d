// Stand-in for the ECP client's ECPUnauthorizedException: the identity provider refused the credentials.
package edu.kit.scc.dei.ecplean;

public class ECPUnauthorizedException extends ECPAuthenticationException {

    public ECPUnauthorizedException(String message) {
        super(message);
    }
}
