package com.sytelor.app.soorin.activity;

/** Resends the same comment and rating after the server refused it. */
class CommentRejectedRunnable implements Runnable {
    final CommentInsertListener listener;

    CommentRejectedRunnable(CommentInsertListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.postComment(listener.comment, listener.rating);
    }
}
