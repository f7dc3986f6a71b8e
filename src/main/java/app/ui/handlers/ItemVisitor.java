/*
 * Two generic callbacks over CommentPost subtypes; ItemAcceptor calls only visitSecond.
 */
package app.ui.handlers;

import social.feed.CommentPost;

public interface ItemVisitor {
    <T extends CommentPost> void visitFirst(T t);

    <T extends CommentPost> void visitSecond(T t);
}
