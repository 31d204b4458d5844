package com.dradato.polydata;

/**
 * Body of the comment call.
 */
public class CommentRequest {

    private String comment;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
