// Stand-in for the ECP client's ECPAuthenticator: a sign-in service, so this stand-in refuses every login.
package edu.kit.scc.dei.ecplean;

import java.net.URI;

import org.apache.http.impl.client.HttpClientBuilder;

public class ECPAuthenticator {
    private final String username;

    public ECPAuthenticator(HttpClientBuilder httpClientBuilder,
        String username, String password, URI spUri, URI loginUri,
        String proxyUsername, String proxyPassword)
    {
        this.username = username;
    }

    /**
     * @return never; every login is refused.
     * @throws ECPUnauthorizedException
     *             always
     */
    public String[] authenticate() throws ECPAuthenticationException {
        throw new ECPUnauthorizedException("Login refused for " + username);
    }
}
