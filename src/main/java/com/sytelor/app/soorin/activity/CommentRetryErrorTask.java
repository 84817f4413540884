/*
 * Retry action for a comment post that failed on the network; calls postComment again with the
 * stored text and rating.
 */
package com.sytelor.app.soorin.activity;

class CommentRetryErrorTask implements Runnable {
    final CommentInsertErrorListener listener;

    CommentRetryErrorTask(CommentInsertErrorListener commentInsertErrorListener) {
        this.listener = commentInsertErrorListener;
    }

    @Override
    public void run() {
        this.listener.activity.postComment(this.listener.comment, this.listener.rating);
    }
}
