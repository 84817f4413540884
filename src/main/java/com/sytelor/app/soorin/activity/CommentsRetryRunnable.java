package com.sytelor.app.soorin.activity;

/** Reloads the comments after a failed or unreadable reply. */
class CommentsRetryRunnable implements Runnable {
    final CommentsActivity activity;

    CommentsRetryRunnable(CommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadComments();
    }
}
