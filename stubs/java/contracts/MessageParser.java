package contracts;

/**
 * Stand-in for the token engine's marker interface (outside code that can't be had) for its message parsers. It declares
 * nothing.
 */
public interface MessageParser {
}
