package app.glide.thumbnail;

/**
 * The thumbnail query that ThumbnailStreamOpener holds; nothing calls it.
 */
public interface ThumbnailQuery {
}
