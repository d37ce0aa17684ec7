package i;

/**
 * The thumbnail query that e_2 holds; nothing calls it.
 */
public interface d {
}
