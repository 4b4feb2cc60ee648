package token;

import interop.AuthInterop;

/** Stand-in for Firebase's auth token provider; there is no sign-in service behind it. */
public class AuthTokenProvider implements AuthInterop {
}
