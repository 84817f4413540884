/*
 * Retry action for a comment reply that could not be read; resends the same text and rating
 * through postComment.
 */
package com.sytelor.app.soorin.activity;

class CommentRetryTask implements Runnable {
    final CommentInsertListener listener;

    CommentRetryTask(CommentInsertListener commentInsertListener) {
        this.listener = commentInsertListener;
    }

    @Override
    public void run() {
        this.listener.activity.postComment(this.listener.comment, this.listener.rating);
    }
}
