/*
 * Implementers get a single call that carries no reason for the stop.
 */
package app.media;

/**
 * Told when the location flow stops without a fix (permission or settings refused, prompt
 * closed), so the screen can hide its progress.
 */
public interface ProgressHideListener {
    void dismissProgressDialog();
}
