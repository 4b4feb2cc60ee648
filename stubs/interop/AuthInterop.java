package interop;

/** Stand-in for Firebase's auth interop type, the key the token provider is registered under. */
public interface AuthInterop {
}
